/*
 * Loads the gift list for a target user and shows it in a GiftListView. The request is signed with
 * the cached user's id and token.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.GiftListBean;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GiftListPresenter extends BasePresenter<GiftListView> {

    public void loadGiftList(String targetUserId) {
        // The user info is read from the application instance on every call, so a changed login is
        // picked up.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getGiftMap(userInfo.getUserId(), userInfo.getToken(), targetUserId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<GiftListBean>>(view) {
            @Override
            public void onNext(BaseData<GiftListBean> giftListBean) {
                super.onNext(giftListBean);
                if (GiftListPresenter.this.view == null) {
                    return;
                }
                // Only code 1 reaches the view. Other codes are dropped without any view call, so
                // the view sees nothing when the load fails.
                if (giftListBean.getCode() == 1) {
                    GiftListPresenter.this.view.showGiftList(giftListBean.getData());
                }
            }
        }));
    }
}
