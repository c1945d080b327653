package app.presenter;

import base.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SkillData;
import network.ApiObserver;

import java.util.List;

public class SkillPresenter extends BasePresenter<SkillView> {

    /**
     * userId is passed to the service unchanged. Code 1 shows the list, and any other code shows
     * the server's message.
     */
    public void loadSkills(String userId) {

        addDisposable(apiService.getSkills(userId)
                .subscribeOn(wd.a_2.b())
                .observeOn(md.a_2.a())
                .subscribeWith(new ApiObserver<BaseData<List<SkillData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillData>> listBaseData) {
                        super.onNext(listBaseData);
                        // A detached view means the result is dropped.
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
     * Only roomId, userId and priceId are sent to the service. resultCode and errorMsg are not
     * sent; they are only handed to the view on failure, together with roomId.
     */
    public void updateSkill(long roomId, long userId, long priceId, long resultCode, long errorMsg) {
        addDisposable(apiService.updateSkill(roomId, userId, priceId)
                .subscribeOn(wd.a_2.b())
                .observeOn(md.a_2.a())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) return;
                        if (baseData.getCode() == 1) {
                            view.onUpdateSuccess();
                        } else {
                            // Non-success codes carry the server's message. Network errors use a
                            // fixed text instead.
                            view.showUpdateError(baseData.getMsg(), roomId, resultCode, errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showUpdateError("更新失败", roomId, resultCode, errorMsg);
                    }
                }));
    }
}
