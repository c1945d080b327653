package presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VoiceMessageBean;

import org.json.JSONException;
import org.json.JSONObject;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Replies to an accepted chat order (接单回复) with text (type 1) or voice (type 2) and an optional
 * photo. The reply also goes to the order's owner as a chat message whose chat_order_type is the
 * order's type, which tells the owner's app which summon it answers.
 */
public class SummonReplyPresenter extends BasePresenter<SummonReplyView> {

    public void replyOrder(ChatOrderBean order, String content, int type, String photo, VoiceMessageBean voice) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.replyChatOrder(user.getUserId(), user.getToken(), String.valueOf(order.getChatOrderId()),
                        content, type, photo, buildReplyMessage(order, content, voice))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        view.dismissProgress();
                        if (data.getCode() == 1) {
                            view.onReplySuccess(type);
                        } else {
                            view.showToast(data.getMsg());
                            view.onReplyFailed(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * A text message, or with a voice a voice message whose url carries the duration.
     */
    private String buildReplyMessage(ChatOrderBean order, String content, VoiceMessageBean voice) {
        JSONObject message = new JSONObject();
        try {
            message.put("im_type", "tim");
            message.put("message_id", String.valueOf(System.currentTimeMillis()));
            message.put("send_time", String.valueOf(System.currentTimeMillis()));
            message.put("chat_order_type", String.valueOf(order.getType()));
            JSONObject body = new JSONObject();
            if (voice != null) {
                message.put("message_type", "voice");
                body.put("url", content);
                body.put("local_path", voice.getLocalPath());
            } else {
                message.put("message_type", "text");
                body.put("text", content);
            }
            message.put("message_content", body);
        } catch (JSONException e) {
            return null;
        }
        return message.toString();
    }
}
