/*
 * Manages received song orders: it pages through them by status, rejects single orders and clears
 * the waiting-for-accept red point. Paging state is one pageIndex shared by every status, so
 * switching status needs setPageIndex(1) before the next load, or the new status starts at the old
 * page. Clearing the red point first asks the server to reset it, then zeroes the matching counter
 * held by the application object and posts a RedPointRefreshEvent on EventBus for subscribers.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import event.RedPointRefreshEvent;
import net.ApiObserver;
import base.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SongOrderInPresenter extends BasePresenter<SongOrderView> {
    /**
     * Next page to request; it starts at 1, and only a successful load advances it.
     */
    private int pageIndex=1;

    /**
     * After the first page succeeds this returns 2, since the counter already points at the page
     * to fetch next.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Requests the orders of one status at the current pageIndex. setPageIndex(1) restarts paging
     * from the first page.
     */
    public void loadSongOrders(int status){
        addDisposable(apiService.getReceivedSongOrders(status,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderInBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongOrderInBean>> listBaseData) {
                        super.onNext(listBaseData);
                        if (listBaseData.getCode()==1){
                            view.showSongs(listBaseData.getData());
                            // Incremented after showSongs returns, so a load started inside
                            // showSongs would request the same page again. For example, with
                            // pageIndex 1, success shows page 1 and then stores 2; failures leave
                            // it unchanged so a retry refetches that page.
                            pageIndex++;
                        } else view.showLoadError(listBaseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the rejection path, errors pass the Throwable's own message,
                        // which may be null.
                        view.showLoadError(e.getMessage());
                    }
                }));
    }

    /**
     * Rejects the song order. The returned MoneyValueBean is not read; on success the view is only
     * told the songs changed.
     */
    public void loadMoneyValue(long orderId){
        addDisposable(apiService.rejectSongOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> moneyValueBeanBaseData) {
                        super.onNext(moneyValueBeanBaseData);
                        // Code 1 only tells the view the list changed; this presenter neither
                        // resets pageIndex nor reloads.
                        if (moneyValueBeanBaseData.getCode()==1){
                            view.onSongsChanged();
                        }else view.showSongError(moneyValueBeanBaseData.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSongError(e.getMessage());
                    }
                }));
    }

    public void clearRedPoint() {
        // The red point type sent here is the same literal matched in the loop below.
        addDisposable(apiService.resetRedPoint("received_song_order:wait_for_accept")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RedPointBean>>(view) {
                    @Override
                    public void onNext(BaseData<RedPointBean> orderRedPointBeanBaseData) {
                        super.onNext(orderRedPointBeanBaseData);
                        if (orderRedPointBeanBaseData.getCode()==1){
                            // The local counter is touched only after the server confirms with
                            // code 1; a null list in the application object leaves nothing to
                            // update.
                            List<RedPointBean> data = MyApplication.getInstance().getRedPoints();
                            if (data==null)
                                return;
                            // Every entry whose type matches is zeroed, and each match writes the
                            // list back and posts an event, so duplicate entries of this type
                            // produce one event each.
                            for (RedPointBean bean:data){
                                if ("received_song_order:wait_for_accept".equals(bean.getType())){
                                    bean.setCount(0);
                                    MyApplication.getInstance().setRedPoints(data);
                                    EventBus.getDefault().post(new RedPointRefreshEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only run ApiObserver's handling, and the local counter stays as
                        // it was.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Any value is accepted unchecked and sent as the page of the next load.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
