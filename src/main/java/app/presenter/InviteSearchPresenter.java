/*
 * Searches invite summaries by keyword and passes the matching items, or an error message, to an
 * InviteSearchView. The request runs on the io scheduler and its result is handled on the main
 * thread. The result is dropped if the view is null by then.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class InviteSearchPresenter extends BasePresenter<InviteSearchView> {
    /**
     * The keyword is sent unchanged, with no trimming or empty check here.
     */
    public void searchInviteSummary(String keyword) {
        addDisposable(apiService.searchInvites(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<InviteSummaryItemBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<InviteSummaryItemBean>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showInviteSummary(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Network failures show fixed text, while server refusals pass the
                        // server's message through the same showError.
                        view.showError("搜索失败");
                    }
                }));
    }
}
