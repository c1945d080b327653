/*
 * Pages through invite summaries separately for each type, keeping the next page number per type
 * in a SparseIntArray. Only a code-1 response advances that type's counter, so a failed page is
 * requested again on the next call.
 */
package app.presenter;

import android.util.SparseIntArray;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import net.ApiObserver;
import base.BasePresenter;
import ui.BaseView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InviteSummaryPresenter extends BasePresenter<InviteSummaryView> {
    // next page to request, per type
    private SparseIntArray counts=new SparseIntArray();
    /**
     * Stores the value after the pre-increment, so page 1 becomes 2.
     */
    private void incrementCount(int type){
        int count= counts.get(type);
        counts.put(type,++count);
    }

    private void resetCount(int type){
        counts.put(type,1);
    }

    public void loadInviteSummary(int type) {
        // A missing key reads as 0, which starts the type at page 1; for example, the first call
        // for type 3 requests page 1, and a successful response stores 2.
        if (counts.get(type)==0)
            resetCount(type);
        int count = counts.get(type);
        addDisposable(apiService.getInviteSummary(type,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<InviteSummaryData>>(view) {
                    @Override
                    public void onNext(BaseData<InviteSummaryData> inviteSummaryDataBaseData) {
                        super.onNext(inviteSummaryDataBaseData);
                        if (view==null)
                            return;
                        if (inviteSummaryDataBaseData.getCode()==1){
                            // The counter advances before the view sees the data, so a load
                            // started from showInviteSummary requests the following page.
                            incrementCount(type);
                            view.showInviteSummary(inviteSummaryDataBaseData.getData());
                        } else {
                            view.showToast(inviteSummaryDataBaseData.getMsg());
                            view.onInviteFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseView currentView = view;
                    }
                }));
    }
}
