/*
 * Sends one blink box request and reports either the returned result or an error message to a
 * BlinkBoxView. The request runs on the io scheduler and its reply is handled on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class BlinkBoxPresenter extends BasePresenter<BlinkBoxView> {
    public void sendBlinkBox() {
        addDisposable(apiService.openHeartBlinkBox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<BlinkBoxResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<BlinkBoxResultBean> data) {
                        super.onNext(data);
                        // Only code 1 counts as success. Any other code passes the server's
                        // message on instead of data.
                        if (data.getCode() == 1) {
                            view.showBlinkBoxResult(data.getData());
                        } else {
                            view.showBlinkBoxError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing failures show fixed text rather than the exception
                        // message.
                        view.showBlinkBoxError("发送失败");
                    }
                }));
    }
}
