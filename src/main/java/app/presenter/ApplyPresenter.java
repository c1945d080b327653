/*
 * Sends a singer application on an IO thread and reports the outcome on the main thread. On a
 * non-1 code it passes the server's message, and when the request itself errors it passes a fixed
 * fallback text.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApplyPresenter extends BasePresenter<ApplyView> {
    /**
     * Applies as a singer; the three strings are forwarded to applySinger in the same order.
     */
    public void submitApply(String songName, String songRecording, String songList) {
        addDisposable(apiService.applySinger(songName, songRecording, songList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // Only code 1 counts as success; any other code forwards getMsg unchanged.
                        if (baseData.getCode()==1)
                            view.onApplySuccess();
                        else view.onApplyFailed(baseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors carry no server message, so a fixed text is shown instead of the
                        // Throwable's message.
                        view.onApplyFailed("申请失败");
                    }
                }));
    }
}
