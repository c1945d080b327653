/*
 * Sends a single request for each loadDiamond call and turns the reply into one view call. Code 1
 * passes the asset diamond value from the reply body to showDiamond as a string. Any other code
 * passes the server message to showError, and a failed request passes a fixed song-order failure
 * text.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Orders a song (songorders/pub: target user roomId, song name userId) and passes the new diamond
 * balance to a DiamondView.
 */
public class DiamondPresenter extends BasePresenter<DiamondView> {

    public void loadDiamond(long roomId, String userId) {

        addDisposable(apiService.publishSongOrder(roomId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {

                    @Override
                    public void onNext(BaseData<MoneyValueBean> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            // Relies on a code-1 reply always carrying a body; a null getData()
                            // here would throw inside the callback.
                            view.showDiamond(data.getData().getAssetDiamond());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing failures show a fixed song-order failure text
                        // instead of a server message.
                        view.showError("点唱失败");
                    }
                }));

    }


}
