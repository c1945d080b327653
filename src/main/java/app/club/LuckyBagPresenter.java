/*
 * Five independent loaders for lucky-bag screens. Each makes one request to apiService on the IO
 * scheduler, delivers results on the Android main thread and keeps its subscription through
 * addDisposable. They share no state, so they can be called in any order. Each sends a response
 * with code 1 to its own success callback on LuckyBagView, any other code to a failure callback
 * with the server message, and a request error to that same failure callback with a fixed text.
 */
package app.club;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LuckyBagPresenter extends BasePresenter<LuckyBagView> {

    /**
     * Calls exchangeReward with someId and pageNum. The response is read only for its code and
     * message, and success calls showBagEmpty without passing any data.
     */
    public void loadLuckyBagRecords(long someId, long pageNum) {
        addDisposable(
                apiService.exchangeReward(someId, pageNum).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData>(view) {
                             @Override
                             public void onNext(BaseData listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }

                                 // Only code 1 counts as success; every other code takes the
                                 // failure branch.
                                 if (listBaseData.getCode() == 1) {
                                     view.showBagEmpty();
                                 } else {
                                     view.showBagFailed(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 view.showBagFailed("获取失败");
                             }
                         })
        );
    }

    /**
     * Fetches getLuckyBagDetail for someId. Success shows the LuckyBagDetailBean, while a code
     * other than 1 or a request error goes to showOpenFailed.
     */
    public void loadLuckyBagDetail(long someId) {
        addDisposable(
                apiService.getLuckyBagDetail(someId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<LuckyBagDetailBean>>(view) {
                             @Override
                             public void onNext(BaseData<LuckyBagDetailBean> listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }
                                 if (listBaseData.getCode() == 1) {
                                     view.showBagDetail(listBaseData.getData());
                                 } else {
                                     view.showOpenFailed(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 view.showOpenFailed("获取失败");
                             }
                         })
        );
    }

    /**
     * Fetches getExchangeRewardTips. On success the returned string goes to showBagSent along with
     * the same someId, so the view can match the text to the bag it asked about. Failures go to
     * showBagDetailFailed.
     */
    public void loadLuckyBagKey(long someId) {
        addDisposable(
                apiService.getExchangeRewardTips(someId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                             @Override
                             public void onNext(BaseData<String> listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }
                                 if (listBaseData.getCode() == 1) {
                                     view.showBagSent(listBaseData.getData(), someId);
                                 } else {
                                     view.showBagDetailFailed(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 view.showBagDetailFailed("获取失败");
                             }
                         })
        );
    }

    /**
     * Fetches getFragmentsShop for someId. Success passes the LuckyBagFragmentBean to showBagList,
     * and failures go to showBagListFailed.
     */
    public void loadLuckyBagFragment(long someId) {
        addDisposable(
                apiService.getFragmentsShop(someId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<LuckyBagFragmentBean>>(view) {
                             @Override
                             public void onNext(BaseData<LuckyBagFragmentBean> listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }
                                 if (listBaseData.getCode() == 1) {
                                     view.showBagList(listBaseData.getData());
                                 } else {
                                     view.showBagListFailed(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 view.showBagListFailed("获取失败");
                             }
                         })
        );
    }

    /**
     * Fetches getUserLuckyBagDetail by luckyBagId. Success shows the UserLuckyBagDetailBean, and
     * failures go to showSendFailed.
     */
    public void loadUserLuckyBagDetail(long luckyBagId) {
        addDisposable(
                apiService.getUserLuckyBagDetail(luckyBagId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<UserLuckyBagDetailBean>>(view) {
                             @Override
                             public void onNext(BaseData<UserLuckyBagDetailBean> detailBeanBaseData) {
                                 super.onNext(detailBeanBaseData);
                                 if (view == null) {
                                     return;
                                 }

                                 if (detailBeanBaseData.getCode() == 1) {
                                     view.showUserBagDetail(detailBeanBaseData.getData());
                                 } else {
                                     view.showSendFailed(detailBeanBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 view.showSendFailed("获取失败");
                             }
                         })
        );
    }
}
