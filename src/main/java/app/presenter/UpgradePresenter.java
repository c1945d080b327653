/*
 * Uses a level-up card and then refreshes the cached extra user info, telling an UpgradeView the
 * outcome. The card use must succeed first: only on code 1 does upgrade call loadUserExtInfo.
 * loadUserExtInfo stores the fresh info app-wide and then reports success.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class UpgradePresenter extends BasePresenter<UpgradeView> {

    private void loadUserExtInfo() {
        addDisposable(apiService.getUserExtInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserExtInfo>>(view){
                    @Override
                    public void onNext(BaseData<UserExtInfo> data) {
                        super.onNext(data);
                        // The info is stored before onUpgradeSuccess, so the view reads the
                        // refreshed info when it reacts.
                        MyApplication.getInstance().setUserExtInfo(data.getData());
                        view.onUpgradeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The card has already been used at this point, so a failed refresh still
                        // reports success and leaves the cached info as it was.
                        view.onUpgradeSuccess();
                    }
                }));
    }

    public void upgrade() {
        addDisposable(apiService.useLevelUpCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view){
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // Only code 1 chains the refresh; other codes show the server's message.
                        if (data.getCode()==1){
                            loadUserExtInfo();
                        }else{
                            view.onUpgradeError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures show fixed text.
                        view.onUpgradeError("升级失败，请重试");
                    }
                }));
    }
}
