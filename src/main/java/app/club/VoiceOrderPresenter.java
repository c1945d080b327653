/*
 * Handles the voice-call screen's server work: reading the in-progress voice order, loading the
 * other party's public or full profile, ending the order, and forwarding call signalling. Requests
 * run on the io scheduler and report on the Android main thread, and a reply code of 1 means
 * success. Order and full-profile calls sign with the current user's id and token from
 * MyApplication, read at each call. The public profile and call forwarding send only ids.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the voice-call screen. Each request is registered with addDisposable, and its
 * result is handed back to the VoiceCallView.
 */
public class VoiceOrderPresenter extends BasePresenter<VoiceCallView> {

    /**
     * 获取语音订单详情
     */
    public void getVoiceOrderDetail(String paramString) {
        // Long.parseLong on the order id runs before subscribing, so a non-numeric id throws to
        // the caller and no request is made.
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getInProcessVoiceOrder(me.getUserId(), me.getToken(), Long.parseLong(paramString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VoiceOrderData>>(view) {
                    @Override
                    public void onNext(BaseData<VoiceOrderData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onVoiceOrderDetail(data.getData());
                        } else {
                            // Failure codes and stream errors reach the view only as toasts.
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast("网络错误");
                    }
                }));
    }

    /**
     * 获取指定用户用户的基本信息。
     * @param userId                    用户ID
     */
    public void loadPubUserInfo(String userId, boolean checkSelf) {
        // Long.valueOf throws NumberFormatException for a non-numeric id before any request is
        // made. The second getPubInfo argument is fixed at 0L, and checkSelf is accepted but not
        // used by this method.
        long targetId = Long.valueOf(userId);
        addDisposable(apiService.getPubInfo(targetId, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubUserInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubUserInfoBean> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Only code 1 reaches onPubUserLoaded. Other codes produce no view
                        // callback here, and there is no onError override.
                        if (data.getCode() == 1) {
                            view.onPubUserLoaded(data.getData());
                        }
                    }
                }));
    }

    /**
     * 获取指定用户用户的基本信息。
     */
    public void loadUserDetail(String targetId, boolean checkSelf) {
        // Reads the signed-in user on each call, so the latest token is used. checkSelf goes back
        // untouched with the result.
        UserInfo userData = MyApplication.getInstance().getUserInfo();
        String myUserId = userData.getUserId();
        String myToken = userData.getToken();
        addDisposable(apiService.getUserV6(myUserId, myToken, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Only a code 1 reply reaches onUserDetail.
                        if (data.getCode() == 1) {
                            view.onUserDetail(data.getData(), checkSelf);
                        }
                    }
                }));
    }

    /**
     * paramString names the order that is sent to the server. paramString2 is only echoed back to
     * onVoiceOverSuccess.
     */
    public void endVoiceOrder(String paramString, String paramString2) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.finishVoiceOrder(me.getUserId(), me.getToken(), paramString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onVoiceOverSuccess(paramString2);
                        } else {
                            // A message containing "已结束" counts as success, so an order the server
                            // has already closed still ends on the view. Other failures become a
                            // toast.
                            if (data.getMsg().contains("已结束")) {
                                view.onVoiceOverSuccess(paramString2);
                            } else {
                                view.showToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showToast("网络错误");
                    }
                }));
    }

    /**
     * Strips the "co.user." prefix from targetId and parses the rest, so "co.user.77" posts to 77,
     * and turns the JSON object into a UTF-8 JSON body. A non-numeric remainder throws before the
     * request is made.
     */
    public void forwardCallMessage(JSONObject paramJSONObject, String targetId, BaseEvent paramBaseEvent) {
        addDisposable(apiService.rtcCallWithAgora(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJSONObject.toString()), Long.parseLong(
                targetId.replace("co.user.", "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            // The caller's BaseEvent is returned on every outcome, which matches
                            // the result to its forwarded message.
                            view.onForwardCallMessageSuccess(paramBaseEvent);
                        } else {
                            view.onForwardCallMessageFail(paramBaseEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onForwardCallMessageFail(paramBaseEvent);
                    }
                }));
    }
}
