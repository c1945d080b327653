/*
 * Fetches guard lists page by page and changes or removes a guard relation, reporting to a
 * GuardListView. Neither list call overrides onError, so their network failures are left to
 * ApiObserver's own handling. Update and remove do not send the level argument; they only return
 * it to the view on success.
 */
package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import net.ApiObserver;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GuardPresenter extends BasePresenter<GuardListView> {

    /**
     * page is passed to getGuardMeUserList as given, and the response list goes to showGuards
     * unchanged, so paging and empty pages are left to the view.
     */
    public void loadGuards(int page) {

        addDisposable(apiService.getGuardMeUserList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GuardInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GuardInfoData>> listBaseData) {
                        super.onNext(listBaseData);
                        // Responses that arrive when view is null are ignored.
                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {

                            view.showGuards(listBaseData.getData());
                        } else {
                            view.showGuardError(listBaseData.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Loads one page of the users I guard. Results go to the same showGuards and
     * showGuardError as loadGuards, so the view gets no signal about which call they came from.
     */
    public void loadGuardHistory(int page) {
        // Same flow as loadGuards against getMyGuardUserList, with the page number passed through
        // unchanged.
        addDisposable(apiService.getMyGuardUserList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GuardInfoData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GuardInfoData>> listBaseData) {
                        super.onNext(listBaseData);
                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {
                            view.showGuards(listBaseData.getData());
                        } else {
                            view.showGuardError(listBaseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends userId and type to updateGuardAnonymous. On success the view gets level and type back
     * as onUpdateSuccess's two arguments, in that order.
     */
    public void updateGuard(int level, String userId, int type) {
        addDisposable(apiService.updateGuardAnonymous(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onUpdateSuccess(level, type);
                        } else {
                            view.onUpdateFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This handler does not call super.onError, so ApiObserver's own error
                        // handling is skipped and only this message reaches the view.
                        view.onUpdateFailed("更新失败");
                    }
                }));
    }

    /**
     * Only userId goes to deleteGuard. level is kept for the callback and passed to
     * onRemoveSuccess.
     */
    public void removeGuard(int level, String userId) {
        addDisposable(apiService.deleteGuard(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onRemoveSuccess(level);
                        } else {
                            view.onRemoveFailed(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in updateGuard, super.onError is not called, so only this fixed text
                        // is reported.
                        view.onRemoveFailed("解除失败");
                    }
                }));
    }
}
