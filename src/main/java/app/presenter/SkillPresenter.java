/*
 * Loads a user's chat skills and updates one skill's status and price, reporting to a SkillView.
 * Both requests run on io and report on the main thread. Code 1 counts as success, other codes
 * pass the server message, and network errors pass a fixed text.
 */
package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SkillData;
import net.ApiObserver;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SkillPresenter extends BasePresenter<SkillView> {

    /**
     * userId goes to getChatSkills as text, and the list from the response is handed to showSkills
     * unchanged.
     */
    public void loadSkills(String userId) {

        addDisposable(apiService.getChatSkills(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillData>> listBaseData) {
                        super.onNext(listBaseData);
                        if (view == null) return;
                        if (listBaseData.getCode() == 1) {
                            view.showSkills(listBaseData.getData());
                        } else {
                            view.showSkillError(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showSkillError("加载失败");
                    }
                }));
    }

    /**
     * Only skillId, status and price are sent to the service. oldStatus and oldPrice are not
     * sent; they are only handed to the view on failure, together with skillId.
     */
    public void updateSkill(long skillId, long status, long price, long oldStatus, long oldPrice) {
        // No local state changes here. onUpdateSuccess carries no values, so on success the view
        // keeps whatever it showed before the call.
        addDisposable(apiService.updateChatSkill(skillId, status, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) return;
                        if (baseData.getCode() == 1) {
                            view.onUpdateSuccess();
                        } else {
                            view.showUpdateError(baseData.getMsg(), skillId, oldStatus, oldPrice);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Network errors report the same skillId and old values as a server
                        // rejection, so the view can handle both alike.
                        view.showUpdateError("更新失败", skillId, oldStatus, oldPrice);
                    }
                }));
    }
}
