/*
 * Loads the singer list for one type and hands it to a SingerInfoView. Code 1 goes to
 * showSingerInfos, any other code goes to showError with the server message, and a failed request
 * goes to showError with a fixed network-error text.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SingerInfoBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SingerListPresenter extends BasePresenter<SingerInfoView> {


    /**
     * type is forwarded unchanged to getSingerList, and each call starts its own request.
     */
    public void loadSingerInfos(int type) {

        // The request runs on the IO scheduler and the callbacks run on the main thread;
        // addDisposable keeps the subscription.
        addDisposable(apiService.getSingerList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SingerInfoBean>>>(view) {

                    @Override
                    public void onNext(BaseData<List<SingerInfoBean>> data) {
                        super.onNext(data);

                        // A reply with no view attached is dropped after super.onNext has run.
                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            view.showSingerInfos(data.getData());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing failures get a fixed retry prompt in place of a
                        // server message.
                        view.showError("网络异常，请重试");
                    }
                }));

    }
}
