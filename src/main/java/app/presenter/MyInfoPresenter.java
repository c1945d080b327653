/*
 * Each request runs on an IO thread and reports back on the main thread through its own pair of
 * LoadView callbacks, one for success and one for failure. Because these are shared generic
 * callbacks, the view can only tell which request finished by which method fires. A network error
 * calls the same failure callback as a server rejection, but with null instead of the server's
 * message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shop address add, delete and update requests that share one LoadView and map their outcomes
 * onto its generic callbacks.
 */
public class MyInfoPresenter extends BasePresenter<LoadView> {
    /**
     * Adds an address with every field sent unchanged; success is reported by onEmpty and
     * rejection by showError.
     */
    public void saveInfo(String province, String city, String area, String street, String detailAddress, String receiverName, String receiverMobile, long isDefault) {
        addDisposable(apiService.addUserAddress(province, city, area, street, detailAddress, receiverName, receiverMobile, isDefault)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode()==1)
                            view.onEmpty();
                        else view.showError(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Null here marks a request error, so showError must accept a null
                        // message.
                        view.showError(null);
                    }
                }));
    }

    /**
     * Deletes the address with the given id; no local list is changed here.
     */
    public void cancelOrder(long addressId){
        addDisposable(apiService.deleteUserAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // A successful delete is signalled only by hideLoading.
                        if (baseData.getCode()==1)
                            view.hideLoading();
                        else view.showWarning(baseData.getMsg());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors pass null, as in the other two requests.
                        view.showWarning(null);
                    }
                }));
    }

    /**
     * Updates an address. The service takes the address id as its last argument while this method
     * takes it first. Keep both orders in step when either signature changes.
     */
    public void submitWithdraw(long addressId, String province, String city, String area, String street, String detailAddress, String receiverName, String receiverMobile, long isDefault){
        // All seven address fields are Strings, so a shuffled argument here still compiles;
        // compare against the service signature when editing.
        addDisposable(apiService.updateUserAddress(province, city, area, street, detailAddress, receiverName, receiverMobile, isDefault, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Code 1 maps to showLoading, and a rejection to showMessage with the
                        // server's text.
                        if (baseData.getCode()==1)
                            view.showLoading();
                        else view.showMessage(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null message again means the request itself failed.
                        view.showMessage(null);
                    }
                }));
    }

}
