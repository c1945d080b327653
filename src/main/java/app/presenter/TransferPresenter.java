/*
 * Accepts a received song order by sending its id with the recording string on an IO thread. It
 * tells the TransferView on the main thread whether the request went through.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TransferPresenter extends BasePresenter<TransferView> {
    /**
     * Accepts the song order with the uploaded recording. Only the response code decides the
     * outcome; the returned MoneyValueBean is not read.
     */
    public void transfer(long songOrderId, String songRecording) {
        // Both arguments go to acceptSongOrder as given; no check for an empty recording is made
        // here.
        addDisposable(apiService.acceptSongOrder(songOrderId, songRecording)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> moneyValueBeanBaseData) {
                        super.onNext(moneyValueBeanBaseData);
                        if (moneyValueBeanBaseData.getCode()==1)
                            view.onTransferSuccess();
                        else view.onTransferFailed(moneyValueBeanBaseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request errors pass the Throwable's message, which can be null, while
                        // rejections pass getMsg, so onTransferFailed must handle both.
                        view.onTransferFailed(e.getMessage());
                    }
                }));
    }
}
