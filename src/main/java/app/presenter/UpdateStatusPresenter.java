package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdateStatusPresenter extends BasePresenter<UpdateResultView> {
    /**
     * Switches the guard feature on (1) or off (0). errorCode is not sent to the server. It is
     * only echoed back through onUpdateFailed so the caller can tell which update failed.
     */
    public void updateStatus(int id, int errorCode) {
        addDisposable(apiService.updateGuardOpenSetting(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Skips the callbacks if the view was detached during the request.
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1)
                            view.onUpdateSuccess(id);
                        else view.onUpdateFailed(errorCode, baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures use a fixed message with the same errorCode.
                        view.onUpdateFailed(errorCode, "更新失败");
                    }
                }));
    }
}
