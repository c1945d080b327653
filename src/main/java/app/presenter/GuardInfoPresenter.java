/*
 * Loads one guard's info by id on an IO thread and passes it to the view on the main thread when
 * the code is 1.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuardInfoPresenter extends BasePresenter<GuardInfoView> {
    public void loadGuardInfo(String guardId){
        addDisposable(apiService.getGuardInfo(guardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GuardInfoData>>(view) {
                    @Override
                    public void onNext(BaseData<GuardInfoData> baseData) {
                        super.onNext(baseData);
                        if (view==null)
                            return;
                        // This class calls the view only for code 1; other codes are dropped here,
                        // and errors are left to ApiObserver's own onError.
                        if (baseData.getCode()==1){
                            view.showGuardInfo(baseData.getData());
                        }
                    }
                }));
    }
}
