/*
 * Fetches one list type of accost candidates for an AccostsView. The request runs on the io
 * scheduler, is handled on the main thread and is registered through addDisposable.
 */
package mvp;

import com.norviza.clubprogram.entiy.AccostsListData;
import com.norviza.clubprogram.entiy.BaseData;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Users offered for accost (搭讪), by list type (newest, new, old).
 */
public class AccostsPresenter extends BasePresenter<AccostsView> {

    /**
     * Sends the client's current time, against which the server sets resultExpireClientTimestamp.
     */
    public void getAccostsList(int type) {
        // The timestamp is taken when the request is built here, not when it is sent.
        addDisposable(apiService.getAccostsByType(System.currentTimeMillis(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<AccostsListData>>(view) {
                    @Override
                    public void onNext(BaseData<AccostsListData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // Code 1 hands the list to showAccosts; any other code shows the server's
                        // msg. Only onNext is handled here.
                        if (data.getCode() == 1) {
                            view.showAccosts(data.getData());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
