/*
 * Loads one product's detail by id and hands it to a CommodityDetailView. The request runs on the
 * IO scheduler and the result arrives on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommodityDetailPresenter extends BasePresenter<CommodityDetailView> {

    public void loadCommodityDetail(long commodityId) {
        addDisposable(apiService.getProductDetail(commodityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<CommodityDetailBean>>(view) {
                    @Override
                    public void onNext(BaseData<CommodityDetailBean> data) {
                        super.onNext(data);
                        // Every outcome ends in showCommodityDetail: the data on code 1, and null
                        // on any other code or on a network error. The view must treat null as a
                        // failed load.
                        if (data.getCode() == 1) {
                            CommodityDetailPresenter.this.view.showCommodityDetail(data.getData());
                        } else {
                            CommodityDetailPresenter.this.view.showCommodityDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommodityDetailPresenter.this.view.showCommodityDetail(null);
                    }
                }));
    }
}
