/*
 * Pages through the current user's diamond detail records and shows each page, or an error, on a
 * DiamondDetailView. The user id and token are read from the app-wide cached user on every call.
 * pageIndex advances only after a page with code 1, so a failed request repeats the same page.
 * Callers reset paging through setPageIndex.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class DiamondDetailPresenter extends BasePresenter<DiamondDetailView> {

    /**
     * The 1-based page number sent with the next request.
     */
    private int pageIndex = 1;

    /**
     * Loads the page (20 rows) at pageIndex, using the cached user's id and token.
     */
    public void loadDiamondDetails() {
        // A user must already be cached, because the result is dereferenced without a check.
        UserInfo user = MyApplication.getInstance().getUserInfo();
        String userId = user.getUserId();
        String token = user.getToken();

        addDisposable(apiService.getDiamondDetails(userId, token, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DiamondDetailListData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DiamondDetailListData>> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showDiamondDetails(data.getData());
                            // For example, after pages 1 and 2 load, the next call asks for page 3
                            // with 20 rows.
                            pageIndex++;
                        } else {
                            view.showDiamondError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showDiamondError(e.getMessage());
                    }
                })
        );
    }
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int i) {
        this.pageIndex = i;
    }
}
