/*
 * Drives the gift panel: it loads gift templates and the user's diamond balance, builds a JSON
 * gift message, and sends gifts either through publishGiftTemplate (sendPubGift) or sendGift. Each
 * request runs on the io scheduler and reports to GiftView on the main thread through an
 * ApiObserver registered with addDisposable. On success the returned diamond balance is written
 * back into the application's UserData. For luck gifts the award amounts are summed, posted as a
 * DynamicIdEvent and reported to the recipient through ChatMessages, using targetUser, which
 * setTargetUser must supply beforehand.
 */
package app.club;

import app.chat2.ChatHelper;
import event.DynamicIdEvent;
import net.ApiObserver;
import app.message.ChatMessages;
import base.BasePresenter;
import app.util.AppUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 礼物
 */
public class GiftPresenter extends BasePresenter<GiftView> {

    /**
     * Builds the chat payload the server attaches to a gift. The outer object holds the im type, a
     * millisecond-timestamp message id and the gift type, and wraps a content object with count,
     * diamond price, logo, name and cartoon URL, all as strings. Returns null if JSON assembly
     * throws, and both callers pass that null on to the API unchanged.
     */
    private String buildGiftMessage(GiftTemplateData data, int num) {
        JSONObject jsonObject = new JSONObject();
        String message;
        try {
            jsonObject.put("im_type", "tim");
            jsonObject.put("message_id", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("message_type", "gift");
            JSONObject msgContentObject = new JSONObject();
            msgContentObject.put("count", String.valueOf(num));
            msgContentObject.put("gift_diamond", String.valueOf(data.getDiamond()));
            msgContentObject.put("gift_url", data.getLogo());
            msgContentObject.put("gift_name", data.getName());
            msgContentObject.put("cartoonUrl", data.getCartoonUrl());

            jsonObject.put("message_content", msgContentObject);
            message = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            message = null;
        }
        return message;
    }

    /**
     * 礼物赞赏
     */
    public void sendPubGift(long targetId, GiftTemplateData data, int giftNum, long channelId) {
        view.showProgress("");
        String message = buildGiftMessage(data, giftNum);
        // Unlike sendGift, this request carries no user id or token, only the target, template id,
        // count, message and channel.
        addDisposable(apiService.publishGiftTemplate(targetId, data.getGiftTemplateId(), giftNum, message,
                channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubGiftResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubGiftResultBean> response) {
                        super.onNext(response);
                        // Code 1 is success; any other code goes to the toast branch below.
                        if (response.getCode() == 1) {
                            // The balance update and luck-draw handling run only when the response
                            // carries a diamond balance, but onPubGiftSent is called for every
                            // success either way.
                            if (response.getData().getAssetDiamond() != null) {
                                UserData userData = MyApplication.getInstance().getUserData();
                                userData.getUserInfo().setAssetDiamond(response.getData().getAssetDiamond());
                                // Passes the UserData back through setUserData after its balance
                                // was changed in place.
                                MyApplication.getInstance().setUserData(userData);
                                if (data.getIsLuck() == 1) {
                                    List<String> luckGiftPondAwardList = response.getData().getLuckGiftPondAwardList();
                                    // A non-empty award list means the draw won. Each entry is a
                                    // numeric string amount, and a non-numeric entry makes
                                    // Integer.parseInt throw.
                                    if (luckGiftPondAwardList != null && luckGiftPondAwardList.size() > 0) {
                                        int drawWinNum = 0;
                                        for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                            drawWinNum += Integer.parseInt(luckGiftPondAwardList.get(i));
                                        }
                                        BigDecimal bigDecimal = new BigDecimal(drawWinNum);
                                        // Rounding mode 0 is BigDecimal.ROUND_UP at scale 0, so
                                        // any remainder rounds up: awards of 10 and 15 give
                                        // drawWinNum 25 and prestige 3, while 24 gives exactly 2.
                                        int prestige = bigDecimal.divide(new BigDecimal("12"), 0).intValue();
                                        EventBus.getDefault().post(new DynamicIdEvent(prestige, drawWinNum));
                                        // 中奖了，给对方发送消息
                                        ChatMessages.sendLuckboxResult(true, "co.user." + targetId, "中奖啦！对方获得" + drawWinNum
                                                + "电量，恭喜TA吧~", String.valueOf(drawWinNum), targetUser);
                                    } else {
                                        // 未中奖，给对方发送消息
                                        ChatMessages.sendLuckboxResult(false, "co.user." + targetId, "未中奖，快去安慰一下吧~", "0", targetUser);
                                    }
                                }
                            }

                            view.onPubGiftSent(data, response.getData());
                        } else {
                            view.showToast(response.getMsg());
                            // The insufficient-balance prompt is chosen by searching the server's
                            // message text for that phrase, not by a response code.
                            if (response.getMsg().contains("余额不足")) {
                                view.showBalanceInsufficient();
                            }
                        }
                    }
                }));
    }

    /**
     * Recipient passed to every ChatMessages.sendLuckboxResult call. It stays null until
     * setTargetUser is called, so callers should set it before sending a luck gift.
     */
    private EaseUser targetUser = null;

    public void setTargetUser(EaseUser targetUser) {
        this.targetUser = targetUser;
    }

    /**
     * 获取电量余额
     */
    public void loadDiamondBalance() {
        // Uses the logged-in user's id and token from the application; the reply comes back as a
        // UserInfo, and only its assetDiamond is shown.
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getUserAsset(me.getUserId(), me.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> response) {
                        super.onNext(response);
                        // Skips the update if the view was detached while the request was in
                        // flight.
                        if (view == null) {
                            return;
                        }
                        if (response.getCode() == 1) {
                            view.showDiamondBalance(response.getData().getAssetDiamond());
                        }
                    }
                }));
    }

    /**
     * 加载礼物
     */
    public void loadGiftTemplates() {
        addDisposable(apiService.getGiftTemplatesByScene()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GiftSceneTemplateData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GiftSceneTemplateData>> response) {
                        super.onNext(response);
                        if (view == null) {
                            return;
                        }

                        // Dismisses progress before checking the code, so the indicator also
                        // closes on failure responses.
                        view.dismissProgress();
                        if (response.getCode() == 1) {
                            view.showSceneTemplates(response.getData());
                        }
                    }
                }));
    }

    /**
     * 赠送礼物
     */
    public void sendGift(String targetUserId, String connectId, GiftTemplateData data, int giftNum, int callConnectStatus, boolean requestType, int requestType1) {
        view.showProgress("");
        String message = buildGiftMessage(data, giftNum);

        UserInfo me = MyApplication.getInstance().getUserInfo();
        // connectId, callConnectStatus and requestType1 only go to the server. targetUserId is
        // used only to address the chat conversation, and requestType only picks how luck results
        // are messaged below.
        addDisposable(apiService.sendGift(me.getUserId(), me.getToken(), connectId, data.getGiftTemplateId(), giftNum, callConnectStatus, message, requestType1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> response) {
                        super.onNext(response);
                        if (response.getCode() == 1) {
                            UserData userData = MyApplication.getInstance().getUserData();
                            // 同性
                            boolean isSameCharge = false;
                            // isSameCharge is false only when the response has target info and the
                            // two sexes differ; missing target info counts as true. This also
                            // guarantees targetUserInfo is non-null wherever the !isSameCharge
                            // branches read it.
                            if (response.getData().getTargetUserInfo() != null && userData.getUserInfo().getSex() != response.getData().getTargetUserInfo().getSex()) {
                                isSameCharge = false;
                            } else {
                                isSameCharge = true;
                            }

                            // When requestType is true, a win sends one message with the summed
                            // amount. When it is false, the loop below sends one message per award
                            // entry, and the no-win text differs.
                            if (requestType) {
                                if (response.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(response.getData().getAssetDiamond());
                                    MyApplication.getInstance().setUserData(userData);

                                    if (data.getIsLuck() == 1) {
                                        List<String> luckGiftPondAwardList = response.getData().getLuckGiftPondAwardList();
                                        if (luckGiftPondAwardList != null && luckGiftPondAwardList.size() > 0) {
                                            int drawWinNum = 0;
                                            for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                                drawWinNum += Integer.parseInt(luckGiftPondAwardList.get(i));
                                            }

                                            BigDecimal bigDecimal = new BigDecimal(drawWinNum);
                                            // Same up-rounding division as sendPubGift: three
                                            // awards of 5 give 15 and prestige 2.
                                            int prestige = bigDecimal.divide(new BigDecimal("12"), 0).intValue();
                                            EventBus.getDefault().post(new DynamicIdEvent(prestige, drawWinNum));

                                            // Result messages go to the recipient only for
                                            // opposite-sex pairs, but the balance and event
                                            // updates happen regardless.
                                            if (!isSameCharge) {
                                                // 中奖了，给对方发送消息
                                                ChatMessages.sendLuckboxResult(true, "co.user." + targetUserId, "中奖啦！对方获得" + drawWinNum
                                                        + "电量，恭喜TA吧~", String.valueOf(drawWinNum), targetUser);
                                            }
                                        } else {
                                            if (!isSameCharge) {
                                                // 未中奖，给对方发送消息
                                                ChatMessages.sendLuckboxResult(false, "co.user." + targetUserId, "未中奖，快去安慰一下吧~", "0", targetUser);
                                            }
                                        }
                                    }
                                }
                            } else {

                                if (response.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(response.getData().getAssetDiamond());
                                    MyApplication.getInstance().setUserData(userData);

                                    if (data.getIsLuck() == 1) {
                                        List<String> luckGiftPondAwardList = response.getData().getLuckGiftPondAwardList();
                                        if (luckGiftPondAwardList != null && luckGiftPondAwardList.size() > 0) {
                                            int drawWinNum = 0;
                                            for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                                drawWinNum += Integer.parseInt(luckGiftPondAwardList.get(i));
                                                // Sends inside the loop, so an award list of three
                                                // entries produces three chat messages, each quoting
                                                // its own amount, before the total is posted.
                                                if (!isSameCharge) {
                                                    // 中奖了，给对方发送消息
                                                    ChatMessages.sendLuckboxResult(true, "co.user." + targetUserId, "中奖啦！获得" + luckGiftPondAwardList.get(i) + "电量", luckGiftPondAwardList.get(i), targetUser);
                                                }
                                            }
                                            BigDecimal bigDecimal = new BigDecimal(drawWinNum);
                                            int prestige = bigDecimal.divide(new BigDecimal("12"), 0).intValue();
                                            EventBus.getDefault().post(new DynamicIdEvent(prestige, drawWinNum));
                                        } else {
                                            if (!isSameCharge) {
                                                // 未中奖，给对方发送消息
                                                ChatMessages.sendLuckboxResult(false, "co.user." + targetUserId, "未中奖，祝您好运", "0", targetUser);
                                            }
                                        }
                                    }
                                }
                            }

                            // Refreshes the recipient's member record in chat from the response's
                            // target info. Intimacy arrives as a double and is converted with
                            // AppUtils.floorToInt, and the avatar frame is passed alongside.
                            if (!isSameCharge) {
                                // 与设置头像框
                                UserInfo targetUserInfo = response.getData().getTargetUserInfo();
                                String avatarUrl = targetUserInfo.getAvatar();
                                String nickName = targetUserInfo.getNickname();
                                int sex = targetUserInfo.getSex();
                                int charmValue = targetUserInfo.getCharmValue();
                                String userId = targetUserInfo.getUserId();
                                int vip = targetUserInfo.getVip();
                                double intimacyDouble = response.getData().getIntimacy();
                                int intimacy = AppUtils.floorToInt(intimacyDouble);
                                MemberData memberData = new MemberData(userId, nickName, avatarUrl, sex, charmValue, vip, intimacy);
                                ChatHelper.getInstance().updateMemberAvatar(memberData, targetUserInfo.getAvatarFrame());
                            }

                            // onGiftSent fires for every success response, whatever the balance
                            // and luck branches did.
                            view.onGiftSent(data, response.getData());
                        } else {
                            view.showToast(response.getMsg());
                            if (response.getMsg().contains("余额不足")) {
                                view.showBalanceInsufficient();
                            }
                        }
                    }
                }));
    }
}
