/*
 * Runs the chat screen's server calls. Each public method reads the signed-in user's id and token
 * from MyApplication where the endpoint needs them, starts one apiService request on the io
 * scheduler, registers it through addDisposable, and delivers the BaseData reply on the Android
 * main thread. A reply code of 1 is taken as success and goes to a ChatView success callback;
 * other codes mostly hand the server msg to a failure callback or a toast. sendGift and
 * sendAccostMessage also write back into the shared UserData held by MyApplication, and
 * sendAccostMessage posts an AccostCountEvent on the default EventBus.
 */
package app.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import event.AccostCountEvent;
import net.ApiObserver;
import base.BasePresenter;
import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks skip their view calls if the view is gone.
 */
public class ChatPresenter extends BasePresenter<ChatView> {
    /**
     * 构建礼物消息 JSON
     */
    private String buildGiftMessage(EaseGift gift, int count) {
        // Builds the gift message body that sendGift sends with its request: fixed im_type and
        // message_type fields, a message_id taken from the current time in milliseconds, and a
        // nested message_content object holding the gift fields.
        JSONObject body = new JSONObject();
        // Stays null if any put throws, so the method then returns null and sendGift passes that
        // null on as the message.
        String json = null;
        try {
            body.put("im_type", "tim");
            // Two messages built within the same millisecond share the same id.
            body.put("message_id", String.valueOf(System.currentTimeMillis()));
            body.put("message_type", "gift");

            JSONObject content = new JSONObject();
            // count is stored as a string, so 3 becomes "3", while the gift fields are copied
            // exactly as their getters return them.
            content.put("count", String.valueOf(count));
            content.put("gift_diamond", gift.getGift_diamond());
            content.put("gift_url", gift.getGift_url());
            content.put("gift_name", gift.getGift_name());
            // Always set to "1" here, whatever gift or count is passed.
            content.put("is_ask_gift", "1");
            body.put("message_content", content);

            json = body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    public void confirmRequest(String orderId) {
        // Sends orderId to the addToBlacklist endpoint; code 1 calls onConfirmSuccess and any
        // other code hands the server msg to onConfirmFailed.
        addDisposable(apiService.addToBlacklist(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // The null check runs after super.onNext, so the base observer still sees
                        // every reply even when the view has gone.
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onConfirmSuccess();
                        } else {
                            ChatPresenter.this.view.onConfirmFailed(data.getMsg());
                        }
                    }
                }));
    }
    public void cancelOrder(String orderId) {
        // getUserInfo is dereferenced at once, so a stored user must exist or the call fails
        // before any request is made.
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Removes the talk for orderId through deleteTalk; success calls onCancelSuccess, and
        // other codes show the server msg as a toast.
        addDisposable(apiService.deleteTalk(me.getUserId(), me.getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onCancelSuccess();
                        } else {
                            ChatPresenter.this.view.showToast(data.getMsg());
                        }
                    }
                }));
    }
    public void loadSkills(String friendId) {
        // Only code 1 reaches the view with the skill list; other codes end with no ChatView
        // callback.
        addDisposable(apiService.getChatSkills(friendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillData>> data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onSkillsLoaded(data.getData());
                        }
                    }

                    // Adds nothing to the base error handling, so a transport error produces no
                    // skill callback on the view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    public void loadWishes(String friendId) {
        // Unlike loadSkills, both a non-1 code and a transport error reach onWishesFailed, so an
        // attached view hears of every outcome.
        addDisposable(apiService.getWishlist(friendId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<WishData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<WishData>> data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onWishesLoaded(data.getData());
                        } else {
                            ChatPresenter.this.view.onWishesFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error reports fixed text.
                        if (ChatPresenter.this.view == null) return;
                        // The fixed text means "fetch failed", since no server msg exists on this
                        // path.
                        ChatPresenter.this.view.onWishesFailed("获取失败");
                    }
                }));
    }

    public void loadUserDetail(String targetUserId) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        // Looks up targetUserId's profile using the caller's own id and token; only code 1 reaches
        // onUserLoaded, and other codes are dropped.
        addDisposable(apiService.getUserV6(userId, token, targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onUserLoaded(data.getData());
                        }
                    }
                }));
    }

    public void refreshUserStatus(String targetUserId) {
        // Sends targetUserId to removeFromBlacklist; success calls onStatusUpdated, and failure
        // shares onConfirmFailed with confirmRequest, so that callback alone does not show which
        // request failed.
        addDisposable(apiService.removeFromBlacklist(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onStatusUpdated();
                        } else {
                            ChatPresenter.this.view.onConfirmFailed(data.getMsg());
                        }
                    }
                }));

    }

    /**
     * 发送礼物
     */
    public void sendGift(String targetUserId, EaseGift gift, int count, int giftType, int sendType) {
        // This call uses view directly, so a view must be attached when sendGift is called.
        view.showProgress("");
        // A null result from buildGiftMessage does not stop the request; it is sent as the
        // message.
        String message = buildGiftMessage(gift, count);
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Parameters go in this order: sender id and token, receiver, the gift's template id,
        // count, giftType, the JSON message, sendType.
        addDisposable(apiService.sendGift(
                        me.getUserId(),
                        me.getToken(),
                        targetUserId,
                        gift.getGift_template_id(),
                        count,
                        giftType,
                        message,
                        sendType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> data) {
                        super.onNext(data);
                        // The local balance update runs before any view check, so it happens even
                        // after the view has gone; data.getData() is dereferenced, so a success
                        // reply must carry data.
                        if (data.getCode() == 1) {
                            // 更新本地钻石余额
                            UserData userData = MyApplication.getInstance().getUserData();
                            // A null assetDiamond leaves the stored balance as it was; otherwise
                            // the new value replaces it and the changed UserData is saved back
                            // through setUserData.
                            if (data.getData().getAssetDiamond() != null) {
                                userData.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                                MyApplication.getInstance().setUserData(userData);
                            }
                            if (ChatPresenter.this.view != null) ChatPresenter.this.view.onGiftSent(data.getData());
                        } else {
                            if (ChatPresenter.this.view != null) ChatPresenter.this.view.onGiftFailed(data.getMsg());
                        }
                    }
                }));
    }

    public void sendAccostMessage(String targetUserId, String content, String extra, int giftTemplateId, int useAccost) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // Sends content, extra and useAccost; giftTemplateId is not part of the request and is
        // only handed back to onMessageSent on success.
        addDisposable(apiService.sendSkillTemplate(me.getUserId(), me.getToken(), targetUserId, content, extra, useAccost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MessageResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<MessageResultBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            if (ChatPresenter.this.view != null) ChatPresenter.this.view.onMessageSent(content, giftTemplateId);
                            // Intimacy is pushed only when the signed-in user's sex field is 1,
                            // after AppUtils.floorToInt turns it into the int the view takes.
                            if (ChatPresenter.this.view != null && MyApplication.getInstance().getUserInfo().getSex() == 1) {
                                ChatPresenter.this.view.onIntimacyLoaded(AppUtils.floorToInt(data.getData().getIntimacy()));
                            }
                            // When the reply reports the accost as used, the stored daily
                            // remaining count drops by one (5 becomes 4), is saved, and an
                            // AccostCountEvent carrying 1 and the target id is posted; this runs
                            // whether or not the view is still attached.
                            if (data.getData().getUseAccost() == 1) {
                                UserData userData = MyApplication.getInstance().getUserData();
                                userData.setTodayRemainAccostCount(userData.getTodayRemainAccostCount() - 1);
                                MyApplication.getInstance().setUserData(userData);
                                EventBus.getDefault().post(new AccostCountEvent(1, targetUserId));
                            }
                        } else {
                            // On failure the toast always comes first; a msg containing "余额不足"
                            // (insufficient balance) then also triggers onInsufficientBalance, and
                            // a null msg skips that check.
                            if (ChatPresenter.this.view == null) return;
                            ChatPresenter.this.view.showToast(data.getMsg());
                            if (data.getMsg() != null && data.getMsg().contains("余额不足")) {
                                ChatPresenter.this.view.onInsufficientBalance();
                            }
                        }
                    }
                }));
    }

    public void loadDiamondBalance(){
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // On code 1 only the record's assetDiamond string goes to onDiamondLoaded; unlike
        // sendGift, the stored UserData is not updated here, and other codes are ignored.
        addDisposable(apiService.getUserAsset(me.getUserId(), me.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onDiamondLoaded(data.getData().getAssetDiamond());
                        }
                    }
                }));
    }

    public void saveRemark(String targetUserId, String remark){
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // On success the view gets back the same remark string it asked for, followed by a "备注成功"
        // (remark saved) toast; otherwise the server msg is toasted.
        addDisposable(apiService.setRemark(me.getUserId(), me.getToken(), targetUserId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (ChatPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            ChatPresenter.this.view.onRemarkSaved(remark);
                            ChatPresenter.this.view.showToast("备注成功");
                        } else {
                            ChatPresenter.this.view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
