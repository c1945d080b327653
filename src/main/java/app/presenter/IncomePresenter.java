package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;

import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IncomePresenter extends BasePresenter<IncomeView> {
    /**
     * type is passed straight to getIncomeSummary. Code 1 shows the income. Any other code shows the
     * server message through showIncomeError, and a network error shows a fixed text there.
     */
    public void loadIncome(int type) {
        addDisposable(apiService.getIncomeSummary(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MyIncomeBean>>(view) {
                    @Override
                    public void onNext(BaseData<MyIncomeBean> data) {
                        super.onNext(data);

                        if (data.getCode() == 1) {
                            view.showIncome(data.getData());

                        } else {
                            view.showIncomeError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showIncomeError("加载失败");
                    }
                })
        );
    }
}
