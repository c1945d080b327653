/*
 * Fetches the user's address list on an IO thread and hands it to the AddressListView on the main
 * thread. Whenever the server code is not 1 or the request errors, it passes null instead of a
 * list, so the view has one entry point for both outcomes.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListView> {
    public void loadAddresses(){
        addDisposable(apiService.getUserAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<OrderAddressBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<OrderAddressBean>> listBaseData) {
                        super.onNext(listBaseData);
                        // Code 1 is the only success value, and getData is passed on unchecked.
                        if (listBaseData.getCode()==1)
                            view.showAddresses(listBaseData.getData());
                        else view.showAddresses(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showAddresses(null);
                    }
                }));
    }
}
