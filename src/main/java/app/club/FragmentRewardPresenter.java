/*
 * Loads the reward list for one data id through getExchangeDetail. The request runs on the IO
 * scheduler, results arrive on the Android main thread, and the subscription is registered through
 * addDisposable. A response with code 1 passes its list to showFragmentRewards. Any other code
 * passes the server message to showFragmentRewardError, and a request error sends a fixed message
 * to the same method.
 */
package app.club;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.FragmentRewardData;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class FragmentRewardPresenter extends BasePresenter<FragmentRewardView>{

    public void loadFragmentRewards(long dataId) {
        addDisposable(
                apiService.getExchangeDetail(dataId).subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribeWith(new ApiObserver<BaseData<List<FragmentRewardData>>>(view) {
                             @Override
                             public void onNext(BaseData<List<FragmentRewardData>> listBaseData) {
                                 super.onNext(listBaseData);
                                 if (view == null) {
                                     return;
                                 }

                                 if (listBaseData.getCode() == 1) {
                                     view.showFragmentRewards(listBaseData.getData());
                                 } else {
                                     view.showFragmentRewardError(listBaseData.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 // A request error reaches the view as a fixed text, not as the
                                 // exception's message.
                                 view.showFragmentRewardError("获取失败");
                             }
                         })
        );
    }
}
