/*
 * Loads refund reasons and submits a refund in two steps, reporting each through a RefundView.
 * submitRefundOrder posts step 1 and submitRefundDetail posts step 2, both with a
 * RefundSubmitBean. Both steps report through showRefundSubmitResult, so the callback alone does
 * not tell the view which step finished. Requests run on the IO scheduler and callbacks run on the
 * main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RefundPresenter extends BasePresenter<RefundView> {

    public void loadRefundReason() {
        addDisposable(apiService.getRefundResult().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<RefundResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<RefundResultBean> refundResultBean) {
                        super.onNext(refundResultBean);
                        // The result is dropped if the view field is null by the time the response
                        // arrives.
                        if (RefundPresenter.this.view == null) {
                            return;
                        }
                        // Success passes the data with an empty message. Any other code passes
                        // null data with the server message, so null data marks a failure.
                        if (refundResultBean.getCode() == 1) {
                            RefundPresenter.this.view.showRefundResult(refundResultBean.getData(), "");
                        } else {
                            RefundPresenter.this.view.showRefundResult(null, refundResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error also passes null data, this time with a fixed failure
                        // text.
                        RefundPresenter.this.view.showRefundResult(null, "加载失败");
                    }
                }));
    }

    public void submitRefundOrder(RefundSubmitBean refundBean) {
        // The response body is read only for its code and message, so a raw BaseData is enough
        // here.
        addDisposable(apiService.submitRefundStep1(refundBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData refundResultBean) {
                        super.onNext(refundResultBean);
                        if (RefundPresenter.this.view == null) {
                            return;
                        }
                        // Code 1 reports true with an empty message. Other codes report false with
                        // the server text, and a network error reports false with a fixed text.
                        if (refundResultBean.getCode() == 1) {
                            RefundPresenter.this.view.showRefundSubmitResult(true, "");
                        } else {
                            RefundPresenter.this.view.showRefundSubmitResult(false, refundResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RefundPresenter.this.view.showRefundSubmitResult(false, "加载失败");
                    }
                }));
    }

    public void submitRefundDetail(RefundSubmitBean refundBean) {
        // Handles the response the same way as submitRefundOrder but posts to the step 2 endpoint.
        // The view needs its own state to know which step it called.
        addDisposable(apiService.submitRefundStep2(refundBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData refundResultBean) {
                        super.onNext(refundResultBean);
                        if (RefundPresenter.this.view == null) {
                            return;
                        }
                        if (refundResultBean.getCode() == 1) {
                            RefundPresenter.this.view.showRefundSubmitResult(true, "");
                        } else {
                            RefundPresenter.this.view.showRefundSubmitResult(false, refundResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RefundPresenter.this.view.showRefundSubmitResult(false, "加载失败");
                    }
                }));
    }
}
