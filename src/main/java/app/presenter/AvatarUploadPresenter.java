/*
 * Changing an avatar runs in two steps: uploadAvatar shows a progress text and hands a type-2
 * UploadTask to the UploadManager instance, and the listener's success callback passes the task's
 * result URL to saveAvatar. saveAvatar records that URL with modifyAvatar and hands the server's
 * returned string to onAvatarUploaded. Upload failures are posted to the main thread through the
 * Activity given to uploadAvatar, while both network requests come back there through their own Rx
 * chains. Face login does not touch the upload path.
 */
package app.presenter;

import android.app.Activity;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import net.ApiObserver;
import base.BasePresenter;
import app.util.UploadManager;
import app.util.UploadTask;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Handles face login and the two-step avatar change: upload the file, then save the upload's
 * result URL on the server.
 */
public class AvatarUploadPresenter extends BasePresenter<AvatarUploadView> {

    /**
     * Second step of the change; on code 1 the view gets the server's returned string, not the URL
     * that was sent.
     */
    private void saveAvatar(String avatar){
        addDisposable(apiService.modifyAvatar(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> stringBaseData) {
                        super.onNext(stringBaseData);
                        // Skips every view call when the presenter holds no view.
                        if (view==null)
                            return;
                        if (stringBaseData.getCode()==1){
                            view.onAvatarUploaded(stringBaseData.getData());
                        } else view.showToast(stringBaseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors end in a fixed toast text.
                        view.showToast("更新失败");
                    }
                }));
    }

    /**
     * Verifies the face: logs in with phone and the (encrypted) face image url. The returned
     * UserData is not read here.
     */
    public void login(String phone, String faceUrl){
        addDisposable(apiService.loginWithFace(phone,faceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> userDataBaseData) {
                        super.onNext(userDataBaseData);
                        // Code 1 alone means the face login passed; other codes send the server's
                        // message to onLoginFailed.
                        if (userDataBaseData.getCode()==1)
                            view.onLoginSuccess();
                        else view.onLoginFailed(userDataBaseData.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onLoginFailed("网络异常，请重试");
                    }
                }));
    }

    public void uploadAvatar(Activity activity, String file) {
        // Within this class, only the failure callback below dismisses this progress display.
        view.showProgress("正在上传...");
        UploadTask task = new UploadTask();
        task.setType(2);
        task.setSourcePath(file);
        UploadManager.getInstance().upload("avatar", task, new UploadManager.UploadListener() {
            @Override
            public boolean isCancelled() {
                // The listener never reports itself cancelled, and setCancelled ignores its
                // argument.
                return false;
            }

            @Override
            public void onUploadFailed(String message, UploadTask task) {
                if (view==null)
                    return;
                // The failure callback's thread is not assumed; runOnUiThread puts the view calls
                // on the main thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissProgress();
                        view.showToast(message);
                    }
                });
            }

            @Override
            public void onUploadSuccess(UploadTask task) {
                // saveAvatar's Rx chain returns to the main thread by itself, so no runOnUiThread
                // is needed on success.
                saveAvatar(task.getResultUrl());
            }

            @Override
            public void setCancelled(boolean cancelled) {

            }

            @Override
            public void onUploadProgress(UploadTask task, long progress, long max) {

            }
        });
    }

}
