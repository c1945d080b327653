/*
 * Loads the withdrawal history one page at a time for the cached user and shows each page in a
 * WithdrawListView.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.WithdrawData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 提现明细
 */
public class WithdrawListPresenter extends BasePresenter<WithdrawListView> {

    /**
     * The next page to request, starting at 1. It grows only after a successful load, so a failed
     * page is requested again on the next call.
     */
    private int page = 1;

    public void loadWithdrawPage() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getWithdrawList(userInfo.getUserId(), userInfo.getToken(), page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<WithdrawData>>>(view) {
            @Override
            public void onNext(BaseData<List<WithdrawData>> data) {
                super.onNext(data);
                if (data.getCode() == 1) {
                    WithdrawListPresenter.this.view.showWithdrawList(data.getData());
                    // The page moves on after the view has the data. For example, a successful
                    // load of page 1 leaves page at 2.
                    page++;
                } else {
                    WithdrawListPresenter.this.view.showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                WithdrawListPresenter.this.view.showToast(e.getMessage());
            }
        }));
    }

    public int getPage() {
        return page;
    }

    /**
     * Callers reset paging with this: setPage(1) makes the next load start from the first page
     * again.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
