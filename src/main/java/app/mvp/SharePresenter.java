/*
 * Reports a share of contentId through sendRedPacket, with null for the first two arguments and
 * the fixed value "3" as the last. The outcome goes to an ActionView: onActionDone on code 1, or a
 * toast with the server message otherwise.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 分享
 */
public class SharePresenter extends BasePresenter<ActionView> {

    public void shareContent(String contentId) {
        // view is used here before any null check, so it must be non-null when shareContent is
        // called.
        view.showProgress("分享中");
        addDisposable(apiService.sendRedPacket(null, null, contentId, "3").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (SharePresenter.this.view == null) return;
                        if (baseData.getCode() == 1) {
                            SharePresenter.this.view.onActionDone();
                        } else {
                            SharePresenter.this.view.showToast(baseData.getMsg());
                        }
                    }
                })
        );
    }

}
