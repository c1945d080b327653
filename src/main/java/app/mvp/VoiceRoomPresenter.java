package app.mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VoiceUserData;

import event.SexChangeEvent;

import java.util.List;

import bus.EventDispatcher;
import logging.LogUtils;
import mainthread.MainThreadScheduler;
import network.ApiObserver;
import presenter.BasePresenter;
import schedulers.IoScheduler;

/**
 * Presenter for the voice room: the version check, user lists by room, type or group, and event
 * upload.
 */
public class VoiceRoomPresenter extends BasePresenter<VoiceRoomView> {
    /**
     * Fetches version data. On code 1 the data is stored on the application instance before anyone
     * is told, so handlers of the posted event and onVersionUpdated already see the new values.
     */
    public void checkVersion() {

        addSubscription(apiService.getVersion()
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData<VersionData>>(view) {

                    @Override
                    public void onNext(BaseData<VersionData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            MyApplication.getInstance().setVersionData(data.getData());
                            // This event is posted after every successful version fetch, not only
                            // when some value changed.
                            EventDispatcher.getDefault().post(new SexChangeEvent());
                            view.onVersionUpdated();
                        } else {
                            // A non-1 code and a network error both end in onVersionCheckFailed,
                            // so the view cannot tell them apart.
                            view.onVersionCheckFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onVersionCheckFailed();
                    }
                }));
    }

    /**
     * Loads the users of one room, filtered by type. Code 1 shows the list; any other code shows
     * the server message.
     */
    public void loadVoiceUsers(long roomId, int type) {

        addSubscription(apiService.getVoiceUsers(roomId, type)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);

                        // A detached view drops the response.
                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            view.showVoiceUsers(data.getData());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));

    }

    /**
     * Same handling as loadVoiceUsers, but the list is chosen by type alone.
     */
    public void loadVoiceUsersOfType(int type) {

        addSubscription(apiService.getVoiceUsersByType(type)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            view.showVoiceUsers(data.getData());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));

    }

    /**
     * Same handling as loadVoiceUsers, but the list is chosen by group.
     */
    public void loadVoiceUsersOfGroup(int group) {

        addSubscription(apiService.getVoiceUsersByGroup(group)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {

                            view.showVoiceUsers(data.getData());

                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));

    }

    /**
     * Reports an event to the server. The outcome only goes to the log, and the view is never
     * called.
     */
    public void uploadEvent(String type,String siteId,String position,String price,String image,String obj,String userId) {

        addSubscription(apiService.uploadEventActive(type, siteId, position, price, image, obj, userId)
                .subscribeOn(IoScheduler.get())
                .observeOn(MainThreadScheduler.get())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // Code 1 logs success. Any other code, or a network error, logs failure.
                        if (data.getCode() == 1) {
                            LogUtils.log("回传成功:"+"uploadEventActive");
                        } else {
                            LogUtils.log("回传失败:"+"duploadEventActive");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("回传失败:"+"uploadEventActive");
                    }
                }));
    }



}
