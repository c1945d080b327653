/*
 * Runs two grab requests and reports each result to a GrabView. Both methods build a JSON
 * notification object tagged as an interactive notification before sending, and
 * sendInteractiveGrab sends the resulting string as the last postComment argument. Code 1 hands
 * the reply body to onGrabbed or onSongOrderGrabbed, and any other code toasts the server message.
 * Neither method overrides onError, so failed requests get only ApiObserver's own handling.
 */
package app.mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends grab requests and passes the returned data to a GrabView. sendInteractiveGrab posts a
 * comment (comments/v2: targetId content, type commentMicIndex, text micContent, photo travelPic,
 * contentType score); sendSongOrderGrab posts a song-order comment (songOrderId systemSongId,
 * targetCommentId songOrderId, contentType grabType, content receiverUserId, photo reviewVoice).
 */
public class GrabPresenter extends BasePresenter<GrabView> {

    /**
     * 麦位抢的请求
     */
    public void sendInteractiveGrab(
            int grabType, String content,
            int commentMicIndex, String micContent, String travelPic, String receiverUserId, int score, int diamond) {
        // Stays null if building the JSON throws; in that case the comment is still posted, with a
        // null message.
        String messageContent = null;
        // The object holds message_type "interactive_notification" and message_content micContent.
        // For example, with micContent "hi" the string carries those two keys with
        // "interactive_notification" and "hi".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "interactive_notification");
            jsonObject.put("message_content", micContent);
            messageContent = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDisposable(apiService.postComment(null, null, content, commentMicIndex, micContent, travelPic, score, messageContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GrabData>>(view) {

                    @Override
                    public void onNext(BaseData<GrabData> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            // Needs saved user info with a non-null user id, because equals is
                            // called on that id.
                            if (!MyApplication.getInstance().getUserInfo().getUserId().equals(receiverUserId)) {
                                MyApplication.getInstance().getUserInfo().getSex();
                            }
                            // onGrabbed runs on every code-1 reply, whether or not the receiver is
                            // the current user.
                            view.onGrabbed(data.getData());


                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * 点唱抢的请求
     */
    public void sendSongOrderGrab(long systemSongId,
                                  final long songOrderId, int grabType,
                                  String receiverUserId,
                                  String reviewVoice) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "interactive_notification");
            jsonObject.put("message_content", receiverUserId);
            jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent no matter how the JSON step above turned out.
        addDisposable(apiService.publishSongOrderComment(systemSongId, songOrderId, grabType, receiverUserId, reviewVoice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SongOrderGrabData>>(view) {

                    @Override
                    public void onNext(BaseData<SongOrderGrabData> data) {
                        super.onNext(data);

                        if (null == view) {
                            return;
                        }

                        if (data.getCode() == 1) {
                            // Code 1 passes the song-order grab body to onSongOrderGrabbed exactly
                            // as received.
                            view.onSongOrderGrabbed(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
