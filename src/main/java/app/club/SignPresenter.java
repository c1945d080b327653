/*
 * Loads sign-in data for SignView through three independent requests. Each runs on the io
 * scheduler, is tracked with addDisposable and reports on the main thread. Code 1 hands the parsed
 * data to the matching show method. Each loader sends both a non-1 reply and a transport error to
 * its own text channel: loadSignInfo to showMessage, loadSignRewards to showNotice, loadSignShop
 * to showError.
 */
package app.club;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignPresenter extends BasePresenter<SignView>{
    public void loadSignInfo() {
        // Sign status comes from the getSignShopList endpoint and is read as a SignInfoBean.
        addDisposable(apiService.getSignShopList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SignInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<SignInfoBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            SignPresenter.this.view.showSignInfo(data.getData());
                        } else {
                            SignPresenter.this.view.showMessage(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // "网络异常" means network error; all three loaders use this same fixed text
                        // for transport errors.
                        SignPresenter.this.view.showMessage("网络异常");
                    }
                }));
    }

    public void loadSignRewards() {
        addDisposable(apiService.getSignRewardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SignRewardInfoBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SignRewardInfoBean>> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            SignPresenter.this.view.showRewards(data.getData());
                        } else {
                            SignPresenter.this.view.showNotice(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SignPresenter.this.view.showNotice("网络异常");
                    }
                }));
    }

    public void loadSignShop() {
        // The shop list comes from the signShop endpoint, which is separate from the
        // getSignShopList call used by loadSignInfo.
        addDisposable(apiService.signShop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SignShopListBean>>(view) {
                    @Override
                    public void onNext(BaseData<SignShopListBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            SignPresenter.this.view.showShopList(data.getData());
                        } else {
                            SignPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SignPresenter.this.view.showError("网络异常");
                    }
                }));

    }
}
