package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import network.ApiObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request result goes to mView. Each successful write is followed by loadSingerInfo, so the
 * view and the app-wide UserExtInfo always show what the server returned, not the values that were
 * sent.
 */
public class SingerPresenter extends BasePresenter<SingerInfoView> {
    /**
     * 按魅力值筛选可选的点歌价格
     */
    public void loadSongOrderPrices(int charmValue){
        addSubscribe(ApiService.getIncomeConfigList()
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData<List<IncomeConfigBean>>>(mView){
                @Override
                public void onNext(BaseData<List<IncomeConfigBean>> data) {
                    super.onNext(data);
                    // The view may have detached while the request was running. In that case the
                    // result is dropped.
                    if(mView == null) {
                        return;
                    }
                    // Only code 1 counts as success. Any other code shows the server's message.
                    if(data.getCode() == 1) {
                        // Despite its name, this list collects song-order prices, not ids.
                        List<Integer> singeredIds = new ArrayList<>();
                        // The first config entry is removed before filtering, so its price is
                        // never offered. This changes the list inside data itself.
                        data.getData().remove(0); // 第一项不参与筛选
                        for(IncomeConfigBean item : data.getData()) {
                            // An entry is kept when its charm threshold is at or below charmValue.
                            // For example, charmValue 500 with thresholds 0, 300 and 800 and
                            // prices 10, 20 and 30 gives [10, 20], in server order, with
                            // duplicates kept.
                            if (charmValue >= item.getCharmValue()) {
                                singeredIds.add(item.getSongOrderPrice());
                            }
                        }
                        mView.showSingerIds(singeredIds);
                    }else{
                        mView.showSingerStatusError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerStatusError("\u7f51\u7edc\u9519\u8bef");
                }
            }));
    }

    /**
     * 我的歌手资料
     */
    public void loadSingerInfo(){
        addSubscribe(ApiService.getMySingerInfo()
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData<MySingerInfoBean>>(mView){
                @Override
                public void onNext(BaseData<MySingerInfoBean> data) {
                    super.onNext(data);
                    if(mView == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        // Copies singerStatus and isSongOrder into the shared UserExtInfo and
                        // stores it back. Other screens reading it then see the new values without
                        // their own request.
                        UserExtInfo userExtInfo = MyApplication.getInstance().getUserExtInfo();
                        userExtInfo.setSingerStatus(data.getData().getSingerStatus());
                        userExtInfo.setIsSongOrder(data.getData().getIsSongOrder());
                        MyApplication.getInstance().setUserExtInfo(userExtInfo);
                        // An empty message marks success. Failure paths pass null data together
                        // with a message.
                        mView.showSingerInfo(data.getData(), "");
                    }else{
                        mView.showSingerInfo(null, data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerInfo(null, "\u52a0\u8f7d\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerStatus(int status){
        addSubscribe(ApiService.updateSingerStatus(status)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(mView == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        // Reloading after success means any error from the reload is reported
                        // through showSingerInfo, not showSingerSaveError.
                        loadSingerInfo();
                    }else{
                        mView.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerProfile(String cover, String picList){
        addSubscribe(ApiService.updateSingerProfile(cover, picList)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(mView == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        mView.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerBio(String bio){
        addSubscribe(ApiService.updateSingerBio(bio)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(mView == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        mView.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }

    /**
     * 更新成功后重新加载歌手资料
     */
    public void updateSingerSetting(int isSongOrder){
        addSubscribe(ApiService.updateSongOrderSetting(isSongOrder)
            .subscribeOn(wd.a_2.b())
            .observeOn(md.a_2.a())
            .subscribeWith(new ApiObserver<BaseData>(mView){
                @Override
                public void onNext(BaseData data) {
                    super.onNext(data);
                    if(mView == null) {
                        return;
                    }
                    if(data.getCode() == 1) {
                        loadSingerInfo();
                    }else{
                        mView.showSingerSaveError(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mView.showSingerSaveError("\u66f4\u65b0\u5931\u8d25");
                }
            }));
    }
}
