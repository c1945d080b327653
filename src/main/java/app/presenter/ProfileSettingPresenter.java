/*
 * Pushes the user's call and profile settings to the server and tells a CallSettingView the
 * outcome. Each public method starts one RxJava request on the io scheduler, handles its reply on
 * the Android main thread and registers the subscription through addDisposable. Avatar visibility,
 * video call visibility and voice price go through the private updateUserInfo, which sends the
 * current user's id and token and reports back through a SettingCallback. Game switches, video
 * switches and video price use their own endpoints and restore the old values on refusal or error.
 * A server code of 1 means success throughout.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PriceConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import java.util.ArrayList;
import java.util.List;

import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfileSettingPresenter extends BasePresenter<CallSettingView> {

    /**
     * Starts two separate requests, one for voice and one for video price options. They run
     * independently, so either list may reach the view first, and a failure in one doesn't stop
     * the other. Each option becomes the price followed by a fixed per-minute suffix, so a price
     * of 30 gives "30电量/分钟".
     */
    public void loadPriceOptions(int charmLevel, boolean levelUpCardInUse) {
        addDisposable(apiService.getVoicePriceOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<PriceConfigBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<PriceConfigBean>> data) {
                        super.onNext(data);
                        // Stops here when view is null, so a reply that arrives with no view
                        // attached does nothing.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            List<String> list = new ArrayList<>();
                            // Keeps the server's order. An empty data list yields an empty options
                            // list, not a warning.
                            for (PriceConfigBean bean : data.getData()) {
                                list.add(bean.getPrice() + "电量/分钟");
                            }
                            // Voice options go to showVoicePriceOptions; the video handler below
                            // uses showVideoPriceOptions.
                            view.showVoicePriceOptions(list);

                        } else {
                            view.showWarning(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors get a fixed warning rather than a server message.
                        view.showWarning("网络错误");
                    }
                })
        );
        addDisposable(apiService.getVideoPriceOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<PriceConfigBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<PriceConfigBean>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            List<String> list = new ArrayList<>();
                            for (PriceConfigBean bean : data.getData()) {
                                list.add(bean.getPrice() + "电量/分钟");
                            }
                            // Video options go to showVideoPriceOptions, not showVoicePriceOptions,
                            // so they land in a different list from the voice ones.
                            view.showVideoPriceOptions(list);

                        } else {
                            view.showWarning(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWarning("网络错误");
                    }
                })
        );
    }

    /**
     * Sends isAvi as "1" for public and "0" for hidden. On success the view shows the requested
     * state. On refusal or error it shows the opposite, which puts the switch back: asking for
     * true and being refused calls showAvatarPublic(false).
     */
    public void setAvatarPublic(boolean avatarPublic) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isAvi = avatarPublic ? "1" : "0";
        updateUserInfo(bean, new SettingCallback() {
            @Override
            public void onSuccess() {
                view.showAvatarPublic(avatarPublic);
            }

            @Override
            public void onFailure() {
                view.showAvatarPublic(!avatarPublic);
            }
        });
    }

    /**
     * Same pattern as setAvatarPublic, for video call visibility, reported through
     * showVideoCallPublic.
     */
    public void setVideoCallPublic(boolean videoCallPublic) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Same "1"/"0" mapping as isAvi, written to the isAvmi field.
        bean.isAvmi = videoCallPublic ? "1" : "0";
        updateUserInfo(bean, new SettingCallback() {
            @Override
            public void onSuccess() {
                view.showVideoCallPublic(videoCallPublic);
            }

            @Override
            public void onFailure() {
                view.showVideoCallPublic(!videoCallPublic);
            }
        });
    }

    /**
     * Sets the game chat (acceptGameChat) and game match (acceptGameMatch) switches.
     * oldAcceptGameChat and oldAcceptGameMatch are carried only so the view can be put back when
     * the server refuses the change or the request fails. On success the new switches are shown.
     */
    public void sendGameSwitches(int acceptGameChat, int acceptGameMatch, int oldAcceptGameChat, int oldAcceptGameMatch) {
        // Calls updateAcceptGameStatus directly instead of going through updateUserInfo, so no
        // success toast is shown here.
        addDisposable(apiService.updateAcceptGameStatus(acceptGameChat, acceptGameMatch).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showGameSwitches(acceptGameChat, acceptGameMatch);
                        } else {
                            view.restoreGameSwitches(oldAcceptGameChat, oldAcceptGameMatch, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the refusal path, an error carries a fixed message instead of one
                        // from the server.
                        view.restoreGameSwitches(oldAcceptGameChat, oldAcceptGameMatch, "更新失败");
                    }
                })
        );
    }


    /**
     * voicePrice is sent as given, with no checks. Success shows it through showVoicePrice; failure
     * shows a fixed toast.
     */
    public void setVoicePrice(String voicePrice) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Only voicePrice is set; the other request fields stay as a new UpdateUserInfoReqBean has
        // them.
        bean.voicePrice = voicePrice;
        updateUserInfo(bean, new SettingCallback() {
            @Override
            public void onSuccess() {
                view.showVoicePrice(voicePrice);
            }

            @Override
            public void onFailure() {
                // The shown price is not reverted here. On refusal this toast comes first and
                // updateUserInfo then toasts the server message; on a request error only this
                // toast appears.
                view.showToast("设置失败");
            }
        });
    }


    /**
     * Sets the video chat, video order and video avatar switches (acceptVideoChat,
     * acceptVideoOrder, videoAvatarOpen). The three old values let restoreVideoSwitches restore the
     * previous switches when the update is refused or errors out. On success the new ones are
     * shown.
     */
    public void sendVideoSwitches(int acceptVideoChat, int acceptVideoOrder, int videoAvatarOpen,
                                  int oldAcceptVideoChat, int oldAcceptVideoOrder, int oldVideoAvatarOpen) {
        // Sends all three new values in one updateVideoOpenStatus call. Restoring passes all three
        // old values together, so a refusal puts back every switch, not just the one the user
        // changed.
        addDisposable(apiService.updateVideoOpenStatus(acceptVideoChat, acceptVideoOrder, videoAvatarOpen).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showVideoSwitches(acceptVideoChat, acceptVideoOrder, videoAvatarOpen);
                        } else {
                            view.restoreVideoSwitches(oldAcceptVideoChat, oldAcceptVideoOrder, oldVideoAvatarOpen, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.restoreVideoSwitches(oldAcceptVideoChat, oldAcceptVideoOrder, oldVideoAvatarOpen, "更新失败");

                    }
                })
        );
    }


    /**
     * Keeps updateUserInfo generic: each setter supplies what to show on success and on failure.
     * onFailure runs both when the server refuses (code not 1) and when the request errors.
     */
    interface SettingCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Reads userId and token from the application's stored UserInfo at call time. getUserInfo must
     * return non-null, otherwise this throws before any request is made.
     */
    private void updateUserInfo(UpdateUserInfoReqBean data, final SettingCallback callback) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        addDisposable(apiService.updateUserInfo(userId, token, data)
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
                            // The setter's callback runs before the toast, so the view's state is
                            // updated first.
                            callback.onSuccess();
                            // With isInCall on, the success toast adds that the price takes
                            // effect after the current call ends.
                            if (MyApplication.getInstance().isInCall()) {
                                view.showToast("设置成功，连麦价格将在连麦结束后生效");
                            } else {
                                view.showToast("更新成功");
                            }
                        } else {
                            // On refusal the callback reverts or reports first, and the server's
                            // message is toasted after it.
                            callback.onFailure();
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the callback still runs, but this method adds no toast, so any
                        // message comes from the callback itself.
                        if (view == null) {
                            return;
                        }
                        callback.onFailure();
                    }
                })
        );
    }

    /**
     * oldPrice is the video price to restore in the view when the price change is refused or
     * fails. price reaches showVideoPrice only on success.
     */
    public void setVideoPrice(int price, int oldPrice) {
        // Uses updateVideoPrice instead of updateUserInfo, so it has its own in-call toast saying
        // the price applies after the video ends. Example: with price 50 and oldPrice 30, code 1
        // calls showVideoPrice(50). Any other code calls restoreVideoPrice(30, server message),
        // and an error calls restoreVideoPrice(30) with a fixed message.
        addDisposable(apiService.updateVideoPrice(price)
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
                            view.showVideoPrice(price);
                            if (MyApplication.getInstance().isInCall()) {
                                view.showToast("设置成功，视频中修改视频价格需在视频结束后再生效");
                            } else {
                                view.showToast("更新成功");
                            }
                        } else {
                            view.restoreVideoPrice(oldPrice, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.restoreVideoPrice(oldPrice, "更新失败");
                    }
                })
        );
    }
}
