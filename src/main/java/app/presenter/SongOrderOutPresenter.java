/*
 * Pages through the user's published song orders by status and clears the accepted-order red
 * point. pageIndex starts at 1, is shared across statuses and rises by one only after a code-1
 * page has been shown. Clearing asks the server first, then zeroes the matching local counter and
 * posts a RedPointRefreshEvent.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import event.RedPointRefreshEvent;
import net.ApiObserver;
import base.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SongOrderOutPresenter extends BasePresenter<SongOrderOutView> {
    /**
     * Page sent with the next request; setPageIndex resets it.
     */
    private int pageIndex=1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void loadSongOrders(int status) {
        addDisposable(apiService.getPublishedSongOrders(status,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderOutBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongOrderOutBean>> listBaseData) {
                        super.onNext(listBaseData);
                        if (listBaseData.getCode()==1){
                            view.showSongOrders(listBaseData.getData());
                            // Advanced after showSongOrders, so getPageIndex called inside that
                            // callback still sees the page just delivered; for example, page 3 is
                            // shown and then 4 is stored.
                            pageIndex++;
                        } else view.onSongOrderFailed(listBaseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors pass the Throwable's message, possibly null, to the same failure
                        // callback used for server rejections.
                        view.onSongOrderFailed(e.getMessage());
                    }
                }));
    }

    public void clearRedPoint() {
        // The literal here and the one matched below must stay identical, or the local badge never
        // clears.
        addDisposable(apiService.resetRedPoint("pubed_song_order:bean_accept")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RedPointBean>>(view) {
                    @Override
                    public void onNext(BaseData<RedPointBean> orderRedPointBeanBaseData) {
                        super.onNext(orderRedPointBeanBaseData);
                        if (orderRedPointBeanBaseData.getCode()==1){
                            List<RedPointBean> data = MyApplication.getInstance().getRedPoints();
                            if (data==null)
                                return;
                            // Each matching entry is set to 0, the list is stored back, and a
                            // RedPointRefreshEvent is posted for every match.
                            for (RedPointBean bean:data){
                                if ("pubed_song_order:bean_accept".equals(bean.getType())){
                                    bean.setCount(0);
                                    MyApplication.getInstance().setRedPoints(data);
                                    EventBus.getDefault().post(new RedPointRefreshEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
