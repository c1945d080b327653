/*
 * Loads the blacklist one page at a time and removes single users from it, reporting each result
 * to a BlacklistView. Each request runs on the RxJava io scheduler and is observed on the Android
 * main thread, so the view callbacks run on the UI thread. pageIndex is the only shared state.
 * loadBlacklist reads it and advances it after a successful page, and callers can read it or reset
 * it.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class BlacklistPresenter extends BasePresenter<BlacklistView> {

    /**
     * The 1-based page to request next. It grows only when a page arrives with code 1, so a failed
     * load asks for the same page again.
     */
    private int pageIndex = 1;

    public void loadBlacklist() {
        addDisposable(apiService.getBlacklist(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<BlackListUserInfoBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<BlackListUserInfoBean>> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showBlacklist(data.getData());
                            // The index is advanced only after the page is shown. For example, if
                            // pages 1 and 2 load successfully, the next call requests page 3.
                            pageIndex++;
                        } else {
                            view.showBlacklistError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBlacklistError(e.getMessage());
                    }
                }));
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void removeFromBlacklist(String userId) {
        addDisposable(apiService.removeFromBlacklist(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // If the view is gone by the time the reply arrives, the reply is dropped.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onUnblockSuccess();
                        } else {
                            view.showUnblockError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Setting this back to 1 makes the next loadBlacklist start again from the first page.
     */
    public void setPageIndex(int i) {
        this.pageIndex = i;
    }
}
