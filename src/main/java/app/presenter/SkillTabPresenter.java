/*
 * Loads the voice plaza skill tabs and hands them to a SkillTabView. The request runs on the io
 * scheduler and the result is handled on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class SkillTabPresenter extends BasePresenter<SkillTabView> {
    public void loadSkillTabs() {
        addDisposable(apiService.getVoicePlazaSkills()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillTabItemBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillTabItemBean>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Codes other than 1 are ignored, so the view gets no callback and keeps
                        // whatever tabs it already had.
                        if (data.getCode() == 1) {
                            view.showSkillTabs(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to the base observer, and the view gets no call from
                        // this class.
                        super.onError(e);
                    }
                }));
    }
}
