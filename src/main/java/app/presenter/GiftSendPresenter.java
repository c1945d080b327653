/*
 * Drives a gift screen: it loads a user's gift collections and gift board info, and it sends a
 * gift, reporting each result through GiftView. Each request runs on the IO scheduler and its
 * callbacks run on the main thread. Sending builds a JSON gift message first and posts it with the
 * signed-in user's id and token. On success it writes the returned diamond balance into the cached
 * user data before telling the view.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GiftSendPresenter extends BasePresenter<GiftView> {

    public void loadGiftCollections(String userId) {
        addDisposable(apiService.getGiftCollection(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<List<GiftCollectionData>>>(view) {
            @Override
            public void onNext(BaseData<List<GiftCollectionData>> listBaseData) {
                super.onNext(listBaseData);
                if (GiftSendPresenter.this.view == null) {
                    return;
                }
                if (listBaseData.getCode() == 1) {
                    GiftSendPresenter.this.view.showGiftCollections(listBaseData.getData());
                } else {
                    GiftSendPresenter.this.view.showGiftCollectionError(listBaseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network failure shows a fixed failure text instead of the exception's message.
                GiftSendPresenter.this.view.showGiftCollectionError("加载失败");
            }
        }));
    }

    public void loadGiftInfo(String userId) {
        addDisposable(apiService.getGiftBoard(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<BaseGiftInfoData>>(view) {
            @Override
            public void onNext(BaseData<BaseGiftInfoData> listBaseData) {
                super.onNext(listBaseData);
                if (GiftSendPresenter.this.view == null) {
                    return;
                }
                // Only code 1 updates the view. Other codes are dropped silently.
                if (listBaseData.getCode() == 1) {
                    GiftSendPresenter.this.view.showGiftInfo(listBaseData.getData());
                }
            }
        }));
    }

    public void sendGift(String userId, final EaseGift gift, final int count, int giftType, final int askGiftType) {
        // Progress is shown before the request is built, and nothing in this method hides it
        // again.
        view.showProgress("");
        UserInfo me = MyApplication.getInstance().getUserInfo();

        // The gift message is built on the calling thread before subscribing. If JSON building
        // fails, null is passed as the message argument.
        addDisposable(apiService.sendGift(me.getUserId(), me.getToken(), userId, gift.getGift_template_id(), count, giftType, buildGiftMessage(gift, count), askGiftType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> giftSendBeanBaseData) {
                        super.onNext(giftSendBeanBaseData);
                        if (giftSendBeanBaseData.getCode() == 1) {
                            // 更新账户金额
                            UserData userData = MyApplication.getInstance().getUserData();
                            // The balance is replaced only when the response carries one, and a
                            // null value leaves the cached balance as it was. The whole UserData
                            // is then written back through setUserData.
                            if (giftSendBeanBaseData.getData().getAssetDiamond() != null) {
                                userData.getUserInfo().setAssetDiamond(giftSendBeanBaseData.getData().getAssetDiamond());
                                MyApplication.getInstance().setUserData(userData);
                            }

                            // The view is told after the cache update, so it can read the new
                            // balance straight away.
                            GiftSendPresenter.this.view.onGiftSent(giftSendBeanBaseData.getData());
                        } else {
                            GiftSendPresenter.this.view.showGiftSendError(giftSendBeanBaseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * 构造gift消息
     */
    private String buildGiftMessage(EaseGift gift, int count) {
        // Stays null if any put throws JSONException, because msg is assigned only after the whole
        // object has been built.
        String msg = null;
        JSONObject message = new JSONObject();
        try {
            // 字段添加
            message.put("im_type", "tim");
            // The message id is the current epoch time in milliseconds, written as a string.
            message.put("message_id", String.valueOf(System.currentTimeMillis()));
            message.put("message_type", "gift");
            // 礼物字段
            JSONObject content = new JSONObject();
            // The count is stored as text, so 3 becomes "3". is_ask_gift below is the fixed text
            // "1", and this method takes no ask-gift flag.
            content.put("count", String.valueOf(count));
            content.put("gift_diamond", gift.getGift_diamond());
            content.put("gift_url", gift.getGift_url());
            content.put("gift_name", gift.getGift_name());
            content.put("is_ask_gift", "1");
            message.put("message_content", content);

            msg = message.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }
}
