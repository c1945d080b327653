/*
 * Backs a video call screen through CallView. It loads the other user's profile, reads the
 * in-progress video order, forwards a call-signalling JSON object to the rtcCallWithAgora
 * endpoint, and finishes the order. Each request runs on the io scheduler, is tracked with
 * addDisposable and reports on the main thread, with code 1 as success. Caller values that the
 * request does not carry, such as shouldHide, the BaseEvent and orderId in endOrder, are captured
 * by the observer and handed back to the view with the result.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoCallPresenter extends BasePresenter<CallView> {
    public void loadUserDetail(String targetUserId, boolean shouldHide) {
        // The caller's own id and token are sent with the lookup; shouldHide reaches onUserDetail
        // untouched, and non-1 codes are dropped.
        final UserInfo mUserInfoBean = MyApplication.getInstance().getUserInfo();
        String userId = mUserInfoBean.getUserId();
        String token = mUserInfoBean.getToken();
        addDisposable(apiService.getUserV6(userId, token, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (VideoCallPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            VideoCallPresenter.this.view.onUserDetail(data.getData(), shouldHide);
                        }
                    }

                }));
    }

    public void loadVideoOrder(String orderId) {
        // orderId must be a decimal number: Long.parseLong throws NumberFormatException before any
        // request is made, for example for "abc".
        addDisposable(apiService.getInProcessVideoOrder(Long.parseLong(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VideoOrderData>>(view) {
                    @Override
                    public void onNext(BaseData<VideoOrderData> data) {
                        super.onNext(data);
                        // A server failure toasts its msg; a transport error toasts fixed text
                        // meaning network error.
                        if (data.getCode() == 1) {
                            VideoCallPresenter.this.view.onVideoOrderLoaded(data.getData());
                        } else {
                            VideoCallPresenter.this.view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VideoCallPresenter.this.view.showToast("网络错误");
                    }
                }));
    }

    public void forwardCallMessage(JSONObject object, String userId, BaseEvent event) {
        // The JSON object is sent as a UTF-8 JSON body. The path id is userId with every
        // "co.user." removed and then parsed, so "co.user.1024" becomes 1024; an id that is not
        // numeric after removal throws before the request is made.
        addDisposable(apiService.rtcCallWithAgora(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()), Long.parseLong(userId.replace("co.user.", "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // The same event object goes back through the success or fail callback,
                        // including after a transport error.
                        if (data.getCode() == 1) {
                            VideoCallPresenter.this.view.onForwardCallMessageSuccess(event);
                        } else {
                            VideoCallPresenter.this.view.onForwardCallMessageFail(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VideoCallPresenter.this.view.onForwardCallMessageFail(event);
                    }
                }));
    }

    public void endOrder(String channelId, String orderId) {
        // Only channelId is sent; orderId is kept for the onOrderEnded callback.
        addDisposable(apiService.finishVideoOrder(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            VideoCallPresenter.this.view.onOrderEnded(orderId);
                        } else if (data.getMsg().contains("已结束")) {
                            VideoCallPresenter.this.view.onOrderEnded(orderId);
                        } else {
                            VideoCallPresenter.this.view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VideoCallPresenter.this.view.showToast("网络错误");
                    }
                }));
    }

}
