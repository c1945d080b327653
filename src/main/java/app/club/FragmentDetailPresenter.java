/*
 * Loads the detail list for one data id through getUserFragmentsDetail. The request runs on the IO
 * scheduler, results arrive on the Android main thread, and the subscription is registered through
 * addDisposable. A response with code 1 passes its list to showFragmentDetails. Any other code
 * passes the server message to showFragmentDetailError, and a request error sends a fixed message
 * to the same method.
 */
package app.club;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.FragmentDetailData;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FragmentDetailPresenter extends BasePresenter<FragmentDetailView> {

    public void loadFragmentDetails(long dataId) {
        addDisposable(
                apiService.getUserFragmentsDetail(dataId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<List<FragmentDetailData>>>(view) {
                             @Override
                             public void onNext(BaseData<List<FragmentDetailData>> listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }

                                 if (listBaseData.getCode() == 1) {
                                     view.showFragmentDetails(listBaseData.getData());
                                 } else {
                                     view.showFragmentDetailError(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 // A request error reaches the view as a fixed text, not as the
                                 // exception's message.
                                 view.showFragmentDetailError("获取失败");
                             }
                         })
        );
    }
}
