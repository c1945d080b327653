/*
 * Fetches intimacy data for the user given by targetId and delivers it on the main thread to an
 * IntimacyView, with the subscription registered through addDisposable.
 */
package app.club;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IntimacyData;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IntimacyPresenter extends BasePresenter<IntimacyView> {

    /**
     * 获取亲密度
     *
     * @param targetId 对方ID
     */
    public void loadIntimacy(String targetId) {
        addDisposable(apiService.getIntimacy(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<IntimacyData>>(view) {
                    @Override
                    public void onNext(BaseData<IntimacyData> intimacyDataBaseData) {
                        super.onNext(intimacyDataBaseData);
                        // Skips delivery when no view is attached. Code 1 shows the data, and any
                        // other code shows the server message.
                        if (view == null) {
                            return;
                        }
                        if (intimacyDataBaseData.getCode() == 1) {
                            view.showIntimacy(intimacyDataBaseData.getData());
                        } else {
                            view.showIntimacyError(intimacyDataBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors go only to ApiObserver's own handling, so the view
                        // receives neither showIntimacy nor showIntimacyError in that case.
                        super.onError(e);
                    }
                }));
    }
}
