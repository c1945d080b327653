/*
 * Sends game-match screen requests through the shared apiService and reports each outcome to the
 * attached GameView. Every method follows the same path: it builds a request, runs it on the io
 * scheduler, observes it on the Android main thread and registers the subscription with
 * addDisposable. A reply counts as success only when getCode() == 1. Other codes send either the
 * reply's message or the caller's own argument to a failure callback. Voice-order and user lookups
 * read the signed-in user's id and token from MyApplication at call time, so they need a logged-in
 * user.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import java.util.List;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GameMatchPresenter extends BasePresenter<GameView> {

    /**
     * Serializes the JSON object as a UTF-8 JSON request body and posts it for the peer whose id
     * is the string with the "co.user." prefix removed, so "co.user.1024" is sent as 1024. The
     * same BaseEvent is handed back on success, on a failure code and on a stream error, which
     * lets the view tell which forwarded message the result belongs to.
     */
    public void forwardCallMessage(JSONObject paramJSONObject, String paramString, BaseEvent paramBaseEvent) {
        // Long.parseLong runs before any request is built, so an id that is not numeric after
        // stripping the prefix throws NumberFormatException in the caller and nothing is sent.
        addDisposable(apiService.rtcCallWithAgora(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJSONObject.toString()), Long.parseLong(paramString.replace("co.user.", "")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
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

    /**
     * Fetches one game's details by id. A code 1 reply delivers its data, any other code delivers
     * the server message, and a stream error delivers a fixed failure text.
     */
    public void loadGameDetail(long paramLong) {
        addDisposable(apiService.getGameDetail(paramLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GameDetailData>>(view) {
                    @Override
                    public void onNext(BaseData<GameDetailData> data) {
                        super.onNext(data);
                        // Returns without any view callback when no view is attached.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onGetGameDetailSuccess(data.getData());
                        } else {
                            view.onGetGameDetailFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetGameDetailFailed("加载失败");
                    }
                }));
    }

    /**
     * Loads the users offered for matching on the given game, with the same success,
     * server-message and fixed-text failure routing as loadGameDetail.
     */
    public void loadGameMatchGirls(long gameId) {
        addDisposable(apiService.getGameMatchGirls(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<UserInfo>>>(view) {
                    @Override
                    public void onNext(BaseData<List<UserInfo>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onGetGameMatchGirlsSuccess(data.getData());
                        } else {
                            view.onGetGameMatchGirlsFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onGetGameMatchGirlsFailed("获取失败");
                    }
                }));
    }

    /*
     * 获取语音订单详情
     */
    public void getVoiceOrderDetail(String paramString) {
        // The order id string is parsed as a long before subscribing, so a non-numeric id throws
        // here. The request carries the current user's id and token.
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
                            // A non-success code surfaces only as a toast of the server message,
                            // with no separate failure callback.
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
     */
    public void loadUserDetail(String targetId, boolean checkSelf) {
        // checkSelf is not used in the request. It is passed unchanged to onUserDetail so the view
        // can tell which lookup answered.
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
                        // Only code 1 reaches the view. Other codes produce no view callback here,
                        // and there is no onError override, so stream errors go only to
                        // ApiObserver.
                        if (data.getCode() == 1) {
                            view.onUserDetail(data.getData(), checkSelf);
                        }
                    }
                }));
    }

    /**
     * Asks the server to finish the order named by paramString. paramString2 is not sent and only
     * travels back to onVoiceOverSuccess.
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
                            // A failure whose message contains "已结束" is treated as success, so
                            // ending an order the server has already closed still moves the view
                            // into its finished state. Any other failure is shown as a toast.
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

}
