/*
 * Handles singer-profile requests: one read of the singer profile, one read of income configs that
 * is filtered into the allowed song-order prices, and four writes. Every request runs on the io
 * scheduler, is delivered on the main thread and is registered with addDisposable. A write that
 * fails reports through showSingerSaveError. A code-1 write shows nothing itself and relies on the
 * follow-up profile read. That read's success path updates the UserExtInfo held by MyApplication
 * before it updates the view, so a successful write leads to two requests in sequence.
 */
package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import net.ApiObserver;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Every request result goes to view. Each successful write is followed by loadSingerInfo, so the
 * view and the app-wide UserExtInfo always show what the server returned, not the values that were
 * sent.
 */
public class SingerPresenter extends BasePresenter<SingerInfoView> {
    /**
     * 按魅力值筛选可选的点歌价格
     */
    public void loadSongOrderPrices(int charmValue){
        addDisposable(apiService.getIncomeConfigs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData<List<IncomeConfigBean>>>(view){
                @Override
                public void onNext(BaseData<List<IncomeConfigBean>> data) {
                    super.onNext(data);
                    // Returns before the response is read when no view is attached, so nothing is
                    // filtered or shown.
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        // Example: configs with charm thresholds 0, 100 and 500 and prices 0, 5
                        // and 10, with charmValue 300. The first entry is dropped, 100 passes (300
                        // >= 100) and 500 fails, so the view gets [5]. Prices keep the server's
                        // order.
                        List<Integer> singeredIds = new ArrayList<>();
                        if(!data.getData().isEmpty()) {
                            // Removes from the response list itself, so data.getData() lacks the
                            // first entry afterwards; the isEmpty check keeps remove(0) from being
                            // called on an empty list.
                            data.getData().remove(0); // 第一项不参与筛选
                        }
                        for(IncomeConfigBean item : data.getData()) {
                            // A threshold equal to charmValue counts as reached.
                            if (charmValue >= item.getCharmValue()) {
                                singeredIds.add(item.getSongOrderPrice());
                            }
                        }
                        // An empty list is shown when no entry qualifies, or when the response
                        // held one entry or none.
                        view.showSingerIds(singeredIds);
                    }else{
                        view.showSingerStatusError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Transport errors show a fixed message instead of a server message.
                    view.showSingerStatusError("\u7f51\u7edc\u9519\u8bef");
                }
            }));
    }

    /**
     * 我的歌手资料
     */
    public void loadSingerInfo(){
        addDisposable(apiService.getMySingerInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData<MySingerInfoBean>>(view){
                @Override
                public void onNext(BaseData<MySingerInfoBean> data) {
                    super.onNext(data);
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        // Reads the shared UserExtInfo, changes only the singer status and the
                        // song-order flag, and stores that object back through setUserExtInfo so
                        // the application-level copy reflects the server values.
                        UserExtInfo userExtInfo = MyApplication.getInstance().getUserExtInfo();
                        userExtInfo.setSingerStatus(data.getData().getSingerStatus());
                        userExtInfo.setIsSongOrder(data.getData().getIsSongOrder());
                        MyApplication.getInstance().setUserExtInfo(userExtInfo);
                        // Success passes an empty message, while failures pass a null bean with a
                        // message, so callers can test the bean for null.
                        view.showSingerInfo(data.getData(), "");
                    }else{
                        view.showSingerInfo(null, data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showSingerInfo(null, "\u52a0\u8f7d\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerStatus(int status){
        // If the follow-up loadSingerInfo fails, the view gets showSingerInfo with a null bean
        // rather than a save error, even though the write itself succeeded.
        addDisposable(apiService.updateIsSongOrder(status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        // Non-1 codes carry the server message; transport errors below use a fixed
                        // text.
                        view.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerProfile(String songName, String songRecording){
        // Sends the song name and recording values unchanged; success and error routing are the
        // same as in updateSingerStatus.
        addDisposable(apiService.updateSongRecording(songName, songRecording)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        view.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerBio(String songList){
        // Sends songList unchanged to updateSongList; routing matches the other writes.
        addDisposable(apiService.updateSongList(songList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        view.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerSetting(int songOrderPrice){
        // Sends songOrderPrice as given, with the same routing as the other writes, ending in
        // loadSingerInfo on code 1.
        addDisposable(apiService.updateSongOrderPrice(songOrderPrice)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ApiObserver<BaseData>(view){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(view == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        view.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }
}
