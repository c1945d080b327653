/*
 * Saves single profile fields and loads what the profile edit screen needs, reporting to a
 * ProfileEditView. Weight, measurement, profession, age and height each fill one field of a fresh
 * UpdateUserInfoReqBean and go through updateProfile. updateProfile calls updateUserInfo with the
 * cached user's id and token, and on code 1 it runs a per-field callback before the success toast.
 * The nickname uses its own modifyNickname call. All requests run on the io scheduler and reply on
 * the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

public class ProfileEditPresenterImpl extends BasePresenter<ProfileEditView>
        implements ProfileEditPresenter {


    /**
     * notifyHeight and the other notify helpers only forward the saved value to the view. They run
     * from updateProfile's success path, after the view null check there.
     */
    private void notifyHeight(String height) {

            view.onHeightSaved(height);



    }

    private void notifyMeasurement(String measurement) {

            view.onMeasurementSaved(measurement);


    }

    private void notifyProfession(String profession) {

            view.onProfessionSaved(profession);


    }

    private void notifyWeight(String weight) {

            view.onWeightSaved(weight);


    }

    /**
     * 统一提交修改：显示加载 → 请求接口 → 成功时回调并提示，失败时提示错误。
     */
    private void updateProfile(UpdateUserInfoReqBean bean,
                                Runnable onSuccess) {
        // The cached user must be present. Its id and token authenticate the update, while the
        // bean carries only the field that the caller set.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();

        // showProgress is called with empty text before the request starts; this method never
        // hides it.
        view.showProgress("");
        addDisposable(apiService.updateUserInfo(userId, token, bean)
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
                            // The field callback runs before the toast. For example, setAge("25")
                            // gives the view onAgeSaved("25") and then the success toast.
                            onSuccess.run();
                            view.showToast("修改成功");
                        } else {
                            // A refusal goes to showUpdateError with the server's message, and no
                            // field callback runs.
                            view.showUpdateError(data.getMsg());
                        }
                    }
                }));
    }

    private void notifyAge(String age) {

            view.onAgeSaved(age);


    }

    @Override
    public void loadModifyConfig() {
        addDisposable(apiService.getProfileModifyConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ProfileModifyConfigBean>>(view) {
                    @Override
                    public void onNext(BaseData<ProfileModifyConfigBean> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Only code 1 reaches the view. Any other code leaves the config unshown,
                        // with no error callback.
                        if (data.getCode() == 1) {
                            view.showModifyConfig(data.getData());
                        }
                    }
                }));
    }

    @Override
    public void setWeight(String weight) {
        // Each setter builds a new bean, so every request carries exactly one field.
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.weight = weight;
        updateProfile(bean, () -> notifyWeight(weight));
    }

    @Override
    public void setNickname(String nickname) {
        addDisposable(apiService.modifyNickname(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // The nickname passed to the view is the value the server returned,
                            // not the argument.
                            view.onNicknameSaved(data.getData());
                        } else {
                            view.onNicknameError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network failures report fixed text through onNicknameError.
                        view.onNicknameError("修改失败");
                    }
                }));
    }

    @Override
    public void setMeasurement(String measurement) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.measurement = measurement;
        updateProfile(bean, () -> notifyMeasurement(measurement));
    }

    @Override
    public void setProfession(String profession) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.profession = profession;
        updateProfile(bean, () -> notifyProfession(profession));
    }

    @Override
    public void pushUserInfo() {
        // No request is made; the view gets the app-wide cached user as it is.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        view.showUserInfo(userInfo);
    }

    @Override
    public void setAge(String age) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.age = age;
        updateProfile(bean, () -> notifyAge(age));
    }

    @Override
    public void setHeight(String height) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.height = height;
        updateProfile(bean, () -> notifyHeight(height));
    }
}
