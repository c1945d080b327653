/*
 * Sends a nickname change on the I/O scheduler and reports the outcome to the view on the main
 * thread. On code 1 the view gets the saved name, on any other code the server's msg, and on a
 * transport error a fixed toast.
 */
package mvp;

import com.norviza.clubprogram.entiy.BaseData;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Nickname change on the restricted account screen.
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public void changeNickName(String nickName) {
        addDisposable(apiService.modifyNickname(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // When the response carries no data, the nickname the caller sent is shown
                        // instead, so this path never gives the view null.
                        if (data.getCode() == 1) {
                            // The server answers with the nickname it saved.
                            view.showNickName(data.getData() != null ? data.getData() : nickName);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError logs the error and dismisses the progress dialog before
                        // the fixed toast.
                        super.onError(e);
                        if (view != null) {
                            view.showToast("修改失败");
                        }
                    }
                }));
    }
}
