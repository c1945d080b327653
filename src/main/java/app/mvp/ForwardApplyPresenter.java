/*
 * Handles forward (代收) requests for one user id and reports the outcome to a ForwardApplyView.
 * removeRequest, approveRequest and ignoreRequest each call a different API, and on code 1 they
 * call loadForwardInfo with the same uid so the view is refilled from the server. updatePrivilege
 * instead signals the view through onRequestHandled. Every method passes the server message to
 * showError on a non-1 code, and a fixed network message when the chain errors.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ForwardApplyPresenter extends BasePresenter<ForwardApplyView> {
    /**
     * 删除请求
     */
    public void removeRequest(long uid) {
        // Calls applyForwardAsReceiver with uid. On success the view is refreshed from the server
        // rather than patched locally.
        addDisposable(apiService.applyForwardAsReceiver(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ForwardApplyPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            // The reload reuses the same uid, so the detail shown next is for the
                            // user just acted on. It is a second request, registered with
                            // addDisposable like the first.
                            loadForwardInfo(uid);
                        } else {
                            ForwardApplyPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardApplyPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }

    /**
     * 批准代收
     */
    public void approveRequest(long uid) {
        addDisposable(apiService.approveForwardAsSender(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ForwardApplyPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            // The reload only starts here and its result arrives later, so the
                            // toast below is shown first.
                            loadForwardInfo(uid);
                            ForwardApplyPresenter.this.view.showToast("已通过申请");
                        } else {
                            ForwardApplyPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardApplyPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }

    /**
     * 忽略请求
     */
    public void ignoreRequest(long uid) {
        // Same flow as removeRequest, but the call is closeForwardAsReceiver.
        addDisposable(apiService.closeForwardAsReceiver(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ForwardApplyPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            loadForwardInfo(uid);
                        } else {
                            ForwardApplyPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardApplyPresenter.this.view.showError("网络异常，请重试");

                    }
                }));
    }

    /**
     * 关闭代收特权或拒绝申请，成功后按 isAllow 给出对应提示
     */
    public void updatePrivilege(long uid, final boolean isAllow) {
        // rejectForwardAsSender is called whatever isAllow is; isAllow only picks which toast
        // follows a code-1 reply.
        addDisposable(apiService.rejectForwardAsSender(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ForwardApplyPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            if (isAllow) {
                                ForwardApplyPresenter.this.view.showToast("已关闭代收消息特权");
                            } else {
                                ForwardApplyPresenter.this.view.showToast("已拒绝申请");
                            }
                            // Unlike the other actions, nothing is reloaded here; the view reacts
                            // through onRequestHandled.
                            ForwardApplyPresenter.this.view.onRequestHandled();
                        } else {
                            ForwardApplyPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardApplyPresenter.this.view.showError("网络异常，请重试");

                    }
                }));
    }

    /**
     * 加载代收申请信息
     */
    public void loadForwardInfo(long uid) {
        // Fetches the ForwardPlatformBean for uid and passes it to showForwardInfo. The request
        // methods above also use it as their refresh step.
        addDisposable(apiService.getForwardDetail(uid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformBean>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformBean> data) {
                        super.onNext(data);
                        if (ForwardApplyPresenter.this.view == null) return;

                        if (data.getCode() == 1) {
                            ForwardApplyPresenter.this.view.showForwardInfo(data.getData());
                        } else {
                            ForwardApplyPresenter.this.view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ForwardApplyPresenter.this.view.showError("网络异常，请重试");
                    }
                }));
    }

}
