/*
 * Supports the wishlist and gift-sending screen: adding, deleting and listing wishes, loading
 * thank-you template strings, and sending a gift. Each call runs on the io scheduler, reports on
 * the main thread and is registered with addDisposable, and a code of 1 is success. sendGift does
 * the most work. After the server accepts a gift, it writes the returned diamond balance into the
 * cached user data in MyApplication. For lucky gifts it also totals the awards and posts a
 * DynamicIdEvent on the default EventBus, and when the recipient's sex differs from the sender's
 * it sends the result into the chat addressed by userId.
 */
package app.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat2.ChatHelper;
import event.DynamicIdEvent;
import app.message.ChatMessages;
import net.ApiObserver;
import base.BasePresenter;
import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class WishGiftPresenter extends BasePresenter<WishGiftView> {

    /**
     * Adds a wish built from the two ids and the text. Code 1 calls onGiftAdded, and other codes
     * pass the server message to onAddFailed.
     */
    public void addWish(long paramLong, long paramLong2, String paramString) {
        addDisposable(apiService.addWishlist(paramLong, paramLong2, paramString)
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
                            view.onGiftAdded();
                        } else {
                            view.onAddFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors give onAddFailed a fixed text instead of a server message.
                        view.onAddFailed("添加失败");
                    }
                }));
    }

    /**
     * Deletes the wish with the given id, calling onWishDeleted on code 1 and passing the server
     * message to onDeleteFailed otherwise.
     */
    public void deleteWish(long paramLong) {
        addDisposable(apiService.deleteWishlist(paramLong)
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
                            view.onWishDeleted();
                        } else {
                            view.onDeleteFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onDeleteFailed("删除失败");
                    }
                }));
    }

    /**
     * Lists the wishes of the user given by targetId. Stream errors report a fixed text to
     * showWishListError.
     */
    public void loadWishList(String targetId) {
        addDisposable(apiService.getWishlist(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<WishData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<WishData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showWishList(data.getData());
                        } else {
                            view.showWishListError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showWishListError("获取失败");
                    }
                }));
    }

    /**
     * Loads template strings from getThanksWays and hands them to showGiftTemplates, or hands the
     * server message or a fixed text to showGiftTemplatesError.
     */
    public void loadGiftTemplates() {
        addDisposable(apiService.getThanksWays()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<String>>>(view) {
                    @Override
                    public void onNext(BaseData<List<String>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showGiftTemplates(data.getData());
                        } else {
                            view.showGiftTemplatesError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showGiftTemplatesError("获取失败");
                    }
                }));
    }

    public void sendGift(String userId, String toUserId, GiftTemplateData giftTemplateData, int type, int count, boolean realGift, int config) {
        view.showProgress("");
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // toUserId is the recipient sent to the server. userId is used only afterwards, to address
        // chat messages as "co.user." + userId.
        addDisposable(apiService.sendGift(me.getUserId(), me.getToken(), toUserId, giftTemplateData.getGiftTemplateId(), type, count, buildGiftMessage(giftTemplateData, type), config)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> giftSendDataBaseData) {
                        super.onNext(giftSendDataBaseData);
                        if (giftSendDataBaseData.getCode() == 1) {
                            UserData userData = MyApplication.getInstance().getUserData();
                            // boy starts true and becomes false only when the reply names a target
                            // user whose sex differs from the current user's. Every chat message
                            // and the avatar update below run only when it is false.
                            boolean boy = true;//是自己 或者 送别人，是同性。
                            if (giftSendDataBaseData.getData().getTargetUserInfo() != null && userData.getUserInfo().getSex() != giftSendDataBaseData.getData().getTargetUserInfo().getSex()){//送异性
                                boy = false;
                            }
                            if(realGift){
                                // The balance from the reply replaces the cached user's diamond
                                // count and is saved back to MyApplication. Lucky-gift handling is
                                // nested inside this check, so a reply without a balance skips it
                                // entirely.
                                if(giftSendDataBaseData.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(giftSendDataBaseData.getData().getAssetDiamond());
                                    MyApplication.getInstance().setUserData(userData);
                                    if(giftTemplateData.getIsLuck() == 1) {
                                        List<String> prices = giftSendDataBaseData.getData().getLuckGiftPondAwardList();
                                        if (prices != null && prices.size() > 0) {
                                            //计算中奖总金额
                                            int priceSum = 0;
                                            // Each award entry must be a numeric string, because
                                            // Integer.parseInt throws on anything else. For
                                            // example, awards "10" and "20" give priceSum 30.
                                            for (int i = 0; i < prices.size(); i++) {
                                                priceSum += Integer.parseInt(prices.get(i));
                                            }

                                            // BigDecimal.divide with rounding mode 0 (ROUND_UP)
                                            // keeps scale 0 and rounds away from zero. So 30 / 12
                                            // = 2.5 becomes 3, 24 / 12 gives 2, and a total of 0
                                            // gives 0.
                                            int dynamicPrice = new BigDecimal(priceSum).divide(new BigDecimal("12"), 0).intValue();//计算乘以多少
                                            EventBus.getDefault().post(new DynamicIdEvent(dynamicPrice, priceSum));
                                            if(!boy){
                                                // In the real-gift branch a single chat message
                                                // reports the total award.
                                                ChatMessages.sendLuckboxResult(true, "co.user." + userId, "中奖啦！对方获得" + priceSum + "电量，恭喜TA吧~", String.valueOf(priceSum), null);
                                            }
                                        }else {
                                            if(!boy) {
                                                ChatMessages.sendLuckboxResult(false, "co.user." + userId, "未中奖，快去安慰一下吧~", "0", null);
                                            }
                                        }
                                    }
                                }
                            }else{
                                // A gift that is not real goes through the same balance update,
                                // but its lucky result is reported per award entry below.
                                if(giftSendDataBaseData.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(giftSendDataBaseData.getData().getAssetDiamond());
                                    MyApplication.getInstance().setUserData(userData);
                                    if(giftTemplateData.getIsLuck() == 1) {
                                        List<String> prices = giftSendDataBaseData.getData().getLuckGiftPondAwardList();
                                        if (prices != null && prices.size() > 0) {
                                            int priceSum = 0;
                                            for (int i = 0; i < prices.size(); i++) {
                                                priceSum += Integer.parseInt(prices.get(i));
                                                // Here one chat message is sent per award entry
                                                // inside the loop, each carrying that entry's own
                                                // amount, while the real-gift branch sends one
                                                // total.
                                                if(!boy){
                                                    ChatMessages.sendLuckboxResult(true, "co.user." + userId, "中奖啦！获得" + prices.get(i) + "电量", prices.get(i), null);
                                                }
                                            }
                                            // Uses the same rounding as above: awards totalling 25
                                            // give 25 / 12 ≈ 2.08, which rounds up to 3.
                                            int dynamicPrice = new BigDecimal(priceSum).divide(new BigDecimal("12"), 0).intValue();
                                            EventBus.getDefault().post(new DynamicIdEvent(dynamicPrice, priceSum));
                                        }else {
                                            if(!boy) {
                                                ChatMessages.sendLuckboxResult(false, "co.user." + userId, "未中奖，祝您好运", "0", null);
                                            }
                                        }
                                    }
                                }
                            }
                            // When the recipient's sex differs from the sender's, refreshes that
                            // member's cached chat avatar and frame from the reply's target info,
                            // with the reply's intimacy passed through AppUtils.floorToInt.
                            if (!boy) {
                                UserInfo info = giftSendDataBaseData.getData().getTargetUserInfo();
                                MemberData self = new MemberData(info.getUserId(), info.getNickname(), info.getAvatar(),
                                        info.getSex(), info.getCharmValue(), info.getVip(), AppUtils.floorToInt(giftSendDataBaseData.getData().getIntimacy()));
                                ChatHelper.getInstance().updateMemberAvatar(self, info.getAvatarFrame());
                            }
                            // onGiftSent runs after the balance update, events and chat messages,
                            // so the view sees the updated cached balance.
                            view.onGiftSent(giftTemplateData, giftSendDataBaseData.getData());
                        } else {
                            // Failures show the server message, and a message containing "余额不足"
                            // also triggers showInsufficientBalance. There is no onError override,
                            // so stream errors reach only ApiObserver.
                            view.showToast(giftSendDataBaseData.getMsg());
                            if (giftSendDataBaseData.getMsg().contains("余额不足")) {
                                view.showInsufficientBalance();
                            }
                        }
                    }
                }));
    }

    /**
     * Builds the gift chat payload as a JSON string. The top level has im_type "tim", a message_id
     * taken from System.currentTimeMillis() and message_type "gift". A nested message_content
     * holds count, gift_diamond, gift_url, gift_name and cartoonUrl, filled from the template and
     * the count argument, with numbers written as strings.
     */
    private String buildGiftMessage(GiftTemplateData giftTemplateData, int count) {
        JSONObject json = new JSONObject();
        String data = null;
        try {
            json.put("im_type", "tim");
            json.put("message_id", String.valueOf(System.currentTimeMillis()));
            json.put("message_type", "gift");
            JSONObject child = new JSONObject();
            child.put("count", String.valueOf(count));
            child.put("gift_diamond", String.valueOf(giftTemplateData.getDiamond()));
            child.put("gift_url", giftTemplateData.getLogo());
            child.put("gift_name", giftTemplateData.getName());
            child.put("cartoonUrl", giftTemplateData.getCartoonUrl());
            json.put("message_content", child);
            data = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
