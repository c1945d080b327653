/*
 * Serves a voice-room screen through a VoiceRoomView with three kinds of request. checkVersion
 * fetches version data, stores it in MyApplication, posts a SexChangeEvent on the default EventBus
 * and reports onVersionUpdated; on any failure it reports onVersionCheckFailed instead. Three
 * loaders fetch voice-user lists from different endpoints and share one handling: code 1 goes to
 * showVoiceUsers, and any other code goes to showError. uploadEvent reports activation and writes
 * only log lines.
 */
package app.mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VoiceUserData;

import event.SexChangeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import logging.LogUtils;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VoiceRoomPresenter extends BasePresenter<VoiceRoomView> {
    /**
     * Fetches version data. A non-1 code and a failed request both end in onVersionCheckFailed, so
     * the view hears back on every outcome.
     */
    public void checkVersion() {

        addDisposable(apiService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VersionData>>(view) {

                    @Override
                    public void onNext(BaseData<VersionData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            // The data is stored before the event is posted and before the view is
                            // told, so code reached from either one can read the new version data
                            // from MyApplication.
                            MyApplication.getInstance().setVersionData(data.getData());
                            EventBus.getDefault().post(new SexChangeEvent());
                            view.onVersionUpdated();
                        } else {
                            view.onVersionCheckFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stored version data keeps its previous value when the check fails,
                        // because it is set only on code 1.
                        view.onVersionCheckFailed();
                    }
                }));
    }

    /**
     * Loads one page (type) of the users offering the chat skill roomId. Code 1 shows the list; any
     * other code shows the server message.
     */
    public void loadVoiceUsers(long roomId, int type) {

        // roomId and type are forwarded unchanged to getGirlsWithChatSkill.
        addDisposable(apiService.getGirlsWithChatSkill(roomId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {

                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);

                        // A reply with no view attached is dropped after super.onNext has run.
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
                        // Transport or parsing failures show a fixed network-error text, and all
                        // three loaders use the same one.
                        view.showError("网络异常，请重试");
                    }
                }));

    }

    /**
     * Same handling as loadVoiceUsers, for one page (type) of the voice champions.
     */
    public void loadVoiceUsersOfType(int type) {

        // Only the endpoint differs from loadVoiceUsers: getVoiceChampions takes type alone, with
        // no room id.
        addDisposable(apiService.getVoiceChampions(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Same handling as loadVoiceUsers, for one page (group) of the voice square.
     */
    public void loadVoiceUsersOfGroup(int group) {

        // Only the endpoint differs: getVoiceGirls takes group. The result arrives through the
        // same showVoiceUsers as the other loaders, so the view cannot tell which loader answered.
        addDisposable(apiService.getVoiceGirls(group)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * Reports the app's activation (imei, oaid, deviceId, model, sourceFor, ua, androidId, in that
     * order) to the server. The outcome only goes to the log, and the view is never called.
     */
    public void uploadEvent(String type,String siteId,String position,String price,String image,String obj,String userId) {

        // The seven arguments are forwarded unchanged to reportActivation, in the order received.
        addDisposable(apiService.reportActivation(type, siteId, position, price, image, obj, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // The reply is checked only for code 1; its body is never read.
                        if (data.getCode() == 1) {
                            LogUtils.log("回传成功:"+"uploadEventActive");
                        } else {
                            LogUtils.log("回传失败:"+"duploadEventActive");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are logged like a rejected code, so the log is the
                        // only trace of a failed report.
                        super.onError(e);
                        LogUtils.log("回传失败:"+"uploadEventActive");
                    }
                }));
    }



}
