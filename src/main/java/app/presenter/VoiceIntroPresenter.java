/*
 * Submits a skill check path and saves a voice introduction URL, then updates the application's
 * cached user data to match. submitSkillCheck calls its own endpoint, marks the stored skill check
 * status and posts a SkillCheckEvent on the EventBus. saveVoiceIntroduce goes through
 * submitUserInfo, which sends the update with the current user's id and token and reports through
 * a SaveCallback. Replies run on the main thread, and code 1 means success.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import base.BasePresenter;
import event.SkillCheckEvent;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class VoiceIntroPresenter extends BasePresenter<VoiceIntroView> {

    /**
     * On code 1 the local copy is updated before the view hears anything. The cached UserData gets
     * skill check status 2 and is saved, then SkillCheckEvent(true, "") is posted, then
     * onSkillCheckSubmitted gets the same path that was sent. getUserData must not return null
     * here.
     */
    public void submitSkillCheck(String path) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.submitSkillCheck(userInfo.getUserId(), userInfo.getToken(), path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            UserData userData = MyApplication.getInstance().getUserData();
                            SkillStatus skillCheck = userData.getSkillCheck();
                            // A user with no skill check record yet gets a new SkillStatus, so the
                            // status can always be set.
                            if (skillCheck == null) {
                                skillCheck = new SkillStatus();
                            }
                            skillCheck.setSkillCheckStatus(2);
                            userData.setSkillCheck(skillCheck);
                            MyApplication.getInstance().saveUserData(userData);
                            EventBus.getDefault().post(new SkillCheckEvent(true, ""));
                            view.onSkillCheckSubmitted(path);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }


    /**
     * clubMode only picks which success toast is shown, and that toast comes before
     * callback.onSuccess. A refusal passes the server message to onFailure and an error passes a
     * fixed message; this method shows no toast for either.
     */
    private void submitUserInfo(UpdateUserInfoReqBean reqBean, boolean clubMode, SaveCallback callback) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        addDisposable(apiService.updateUserInfo(userId, token, reqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            if (clubMode) {
                                view.showToast("更新成功");
                            } else {
                                view.showToast("提交审核成功");
                            }
                            callback.onSuccess();

                        } else {
                            callback.onFailure(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Skips the callback when no view is attached, as onNext does.
                        if (view == null) {
                            return;
                        }
                        callback.onFailure("设置失败");
                    }
                })
        );

    }

    interface SaveCallback {

        void onSuccess();

        void onFailure(String msg);
    }


    /**
     * The url goes into voiceIntroduce unchanged. On success the cached UserData's user info gets
     * the same url and is stored back with setUserData before onVoiceIntroSaved is called. Any
     * failure message, whether from the server or fixed, is toasted.
     */
    public void saveVoiceIntroduce(final String url, final boolean clubMode) {
        UpdateUserInfoReqBean reqBean = new UpdateUserInfoReqBean();
        reqBean.voiceIntroduce = url;
        submitUserInfo(reqBean, clubMode, new SaveCallback() {
            @Override
            public void onSuccess() {
                UserData userData = MyApplication.getInstance().getUserData();
                userData.getUserInfo().setVoiceIntroduce(url);
                MyApplication.getInstance().setUserData(userData);
                view.onVoiceIntroSaved();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }
}
