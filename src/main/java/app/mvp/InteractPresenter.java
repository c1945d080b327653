/*
 * Loads interaction items page by page for an InteractView. page starts at 1 and is sent with each
 * getDynamicDetails call, along with two null arguments. It advances only after a code-1 response
 * that reaches the view, so a rejected load asks for the same page again.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.InteractData;

import java.util.List;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InteractPresenter extends BasePresenter<InteractView> {

    private int page = 1;

    public void loadInteracts() {
        addDisposable(apiService.getDynamicDetails(null, null, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<InteractData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<InteractData>> baseData) {
                        super.onNext(baseData);
                        if (InteractPresenter.this.view == null) return;

                        if (baseData.getCode() == 1) {
                            InteractPresenter.this.view.showInteracts(baseData.getData());
                            // Example: two successful calls fetch pages 1 and 2 and leave page at
                            // 3, which getPage then returns.
                            page++;
                        }
                    }
                }));
    }

    public int getPage() {
        return page;
    }
}
