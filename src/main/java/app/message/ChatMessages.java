/*
 * Builds chat messages and stores them through the chat client. Each builder puts together a JSON
 * object and hands its string form to AdapterMessage.createSendMessage. The object holds a
 * "message_type", usually a "send_time" in epoch milliseconds kept as a string, a
 * "message_content" object, and a "message_userinfo" field. That field is the Gson JSON of the
 * sender user, nested as a string. Several builders fall back to getEaseUser, which looks the
 * member up in ChatHelper's member map when no user is passed. The send methods then go through
 * saveMessage, which adds the "co.user." prefix to both ids and passes the message and callback to
 * the chat manager's saveSendMessage.
 */
package app.message;

import com.google.gson.Gson;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat2.ChatHelper;
import app.util.JsonUtil;

/**
 * Chat message builders and senders.
 */
public class ChatMessages {

    /**
     * Turns a conversation id into an EaseUser built from the cached MemberData. Builders use it
     * when the caller passes no user.
     */
    public static EaseUser getEaseUser(String conversationId) {
        // replace removes every occurrence of the literal, which is the same text as
        // conversationIdPrefix. So "co.user.42" becomes "42", and an id without the prefix passes
        // through unchanged.
        String tempString = conversationId.replace("co.user.", "");
        MemberData memberData = ChatHelper.getInstance().getMembers().get(tempString);
        // Unknown members give null. Builders then serialize that null with Gson, which yields the
        // string "null" in message_userinfo.
        if (memberData == null) {
            return null;
        }

        // Sex, VIP and charm level are numbers in MemberData but are stored as strings here.
        return new EaseUser(tempString,
                memberData.getNickname(),
                String.valueOf(memberData.getSex()),
                memberData.getAvatar(),
                String.valueOf(memberData.getVip()),
                String.valueOf(memberData.getCharmLevel()), "0");
    }

    /**
     * Saves two person-card messages one after the other. The first is saved with targetId as
     * sender and the current user as receiver, and carries the current user's id. The second is
     * built and saved only after the first succeeds. It goes from the current user to targetId and
     * carries the userId parameter.
     */
    public static void sendPersonCard(String targetId, String userId, EaseUser easeUser, AdapterValueCallback<AdapterMessage> callback) {
        // 先发消息给自己
        if (easeUser == null) easeUser = getEaseUser(targetId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "person_card");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            jsonObject.put("userId", MyApplication.getInstance().getUserInfo().getUserId());

            // The card's user is stored as a JSON string inside the JSON object, not as a nested
            // object.
            jsonObject.put("message_userinfo", new Gson().toJson(easeUser));

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure turns the body into null, and null is what createSendMessage then
            // receives.
            jsonObject = null;
        }

        AdapterMessage message1 = AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
        // easeUser may be reassigned above, so this copy gives the anonymous callback an
        // effectively final variable to capture.
        EaseUser finalEaseUser = easeUser;
        // Only the first save's callback is wired here. The caller's callback sees the second
        // save's result, or the first save's error.
        saveMessage(message1, targetId, MyApplication.getInstance().getUserInfo().getUserId(), new AdapterValueCallback<AdapterMessage>() {
            @Override
            public void onSuccess(AdapterMessage value) {
                // 再发消息给对方
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("message_type", "person_card");
                    long time = System.currentTimeMillis();
                    jsonObject.put("send_time", String.valueOf(time));
                    // Unlike the first copy, this one records the userId parameter rather than the
                    // current user's id.
                    jsonObject.put("userId", userId);

                    jsonObject.put("message_userinfo", new Gson().toJson(finalEaseUser));

                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                AdapterMessage message = AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
                // The caller's callback is passed straight through, so it reports the second
                // save's outcome.
                saveMessage(message, MyApplication.getInstance().getUserInfo().getUserId(), targetId, callback);
            }

            @Override
            public void onError(int error, String errorMsg) {
                // A failed first save ends the chain, and the second message is never built.
                callback.onError(error, errorMsg);
            }
        });
    }


    /**
     * Builds a "text" message with the content under message_content.text. The user is looked up
     * from `to` when none is passed.
     */
    public static AdapterMessage createTextMessage(String to, String content,int sendStatus, EaseUser user) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "text");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("text", content);
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }


        // If a JSON step threw, the message is created from a null body.
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * Same layout as createTextMessage, plus a top-level "message_id" taken from messageId.
     */
    public static AdapterMessage createTextMessageWithId(String to, String content, EaseUser user, String messageId) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "text");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            jsonObject.put("message_id", messageId);
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("text", content);
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * Command messages carry only the type and the given content object. They have no send_time
     * and no user info.
     */
    public static AdapterMessage createCmdMessage(JSONObject message_content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "cmd");
            jsonObject.put("message_content", message_content);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }


    /**
     * Unlike most builders, this one does no user lookup. A null user is serialized as is, so
     * sendLuckboxResult resolves the user first.
     */
    public static AdapterMessage createLuckboxResultMessage(boolean isLuckGame, String content, String totalGamePcsAward, EaseUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "luckbox_result");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("total_award", totalGamePcsAward);
            // The boolean is encoded as a string, for example true gives "1" and false gives "0".
            jsonObject1.put("is_luck", isLuckGame ? "1" : "0");
            jsonObject1.put("text", content);

            jsonObject.put("message_content", jsonObject1);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * Uses the sticker's name as the text and its URL as the url. data must be non-null: a
     * NullPointerException from data.getName() is not caught by the JSONException handler.
     */
    public static AdapterMessage createStickerMessage(String to, StickerData data, EaseUser user, String messageId) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "sticker");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            jsonObject.put("message_id", messageId);
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("text", data.getName());
            contentJsonObject.put("url", data.geturl());
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * The content parameter is stored under "local_path", next to the remote url. voicetype is
     * stored as a decimal string, for example 2 gives "2".
     */
    public static AdapterMessage createVoiceMessage(String to, String url, String content, int voicetype, EaseUser user, String messageId) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "voice");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            jsonObject.put("message_id", messageId);
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("url", url);
            contentJsonObject.put("local_path", content);
            contentJsonObject.put("voice_type", String.valueOf(voicetype));

            jsonObject.put("message_content", contentJsonObject);

            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * isVideo is written as a string of the int, for example 1 gives "1". The text goes beside it
     * in message_content.
     */
    public static AdapterMessage createCallInviteMessage(String to, int isVideo, String content, EaseUser user) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "call_invite");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("text", content);
            jsonObject1.put("is_video", String.valueOf(isVideo));
            jsonObject.put("message_content", jsonObject1);

            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * Tip messages have no send_time and do no user lookup. sendCustomTip resolves the user before
     * calling.
     */
    public static AdapterMessage createCustomTipMessage(String text, EaseUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "custom_tip");

            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("text", text);
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * challenge must be non-null. Its name is used both in the display text and in challenge_name,
     * and there is no user fallback here.
     */
    public static AdapterMessage createHeartbeatChallengeMessage(String to, HeartBeatChallengeBean challenge, EaseUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", "heartbeat_challenge");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            JSONObject contentJsonObject = new JSONObject();
            // The text is a fixed label prefix followed by the challenge name.
            contentJsonObject.put("text", "心动挑战：" + challenge.getName());
            contentJsonObject.put("challenge_type_id", challenge.getChallengeTypeId());
            contentJsonObject.put("challenge_name", challenge.getName());
            contentJsonObject.put("challenge_icon", challenge.getIcon());
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
    }

    /**
     * Builds an "image" or "video" message from isImage. The messageId argument goes only into the
     * local "send_type" attribute, not into the JSON body.
     */
    public static AdapterMessage createMediaMessage(boolean isImage, String path, String online, int isTop, String messageId, EaseUser user) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", isImage ? "image" : "video");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            // The "send_fail" key is written only for a non-zero isTop. With 0 the key is absent
            // from the body.
            if (isTop != 0) {
                jsonObject.put("send_fail", isTop);
            }
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("url", path);
            contentJsonObject.put("online", online);
            jsonObject.put("message_content", contentJsonObject);

            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        AdapterMessage message = AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
        // getSendType falls back to this local attribute when the message's own "send_type"
        // attribute is "0" or absent.
        message.setLocalAttribute("send_type", messageId);
        return message;

    }

    /**
     * There are two ids here: messageId2 becomes the body's "message_id", while messageId becomes
     * the local "send_type". Unlike createMediaMessage, this one looks the user up from `to`.
     */
    public static AdapterMessage createMediaMessageWithId(boolean isImage, String path, String online, String to, String messageId, EaseUser user, String messageId2) {
        if (user == null) user = getEaseUser(to);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message_type", isImage ? "image" : "video");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));
            jsonObject.put("message_id", messageId2);
            JSONObject contentJsonObject = new JSONObject();
            contentJsonObject.put("url", path);
            contentJsonObject.put("online", online);
            jsonObject.put("message_content", contentJsonObject);
            jsonObject.put("message_userinfo", new Gson().toJson(user));

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        AdapterMessage message = AdapterMessage.createSendMessage(jsonObject == null ? null : jsonObject.toString());
        message.setLocalAttribute("send_type", messageId);
        return message;

    }

    /**
     * Saved with `to` as the sender id and the current user as the receiver id.
     */
    public static void sendCustomTip(String to, String text, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        AdapterMessage message = createCustomTipMessage(text, user != null ? user : getEaseUser(to));
        saveMessage(message, to, MyApplication.getInstance().getUserInfo().getUserId(), callback);
    }

    /**
     * Saved with no callback, so the result of the save is not reported back.
     */
    public static void sendLuckboxResult(boolean winner, String to, String text, String total, EaseUser user) {
        AdapterMessage message = createLuckboxResultMessage(winner, text, total, user != null ? user : getEaseUser(to));
        saveMessage(message, to, MyApplication.getInstance().getUserInfo().getUserId(), null);
    }

    /**
     * Adds the conversation prefix to both ids when needed, then hands everything to the chat
     * manager's saveSendMessage.
     */
    public static void saveMessage(AdapterMessage message, String fromId, String toId, AdapterValueCallback<AdapterMessage> callback) {

        // A null message returns at once, and the callback is never invoked.
        if (message == null) return;
        // The check uses contains, not startsWith. "7" becomes "co.user.7", while "co.user.7" is
        // left unchanged.
        if (!fromId.contains(conversationIdPrefix)) fromId = conversationIdPrefix + fromId;
        if (!toId.contains(conversationIdPrefix)) toId = conversationIdPrefix + toId;
        AdapterClient.getInstance().chatManager().saveSendMessage(message, fromId, toId, callback);
    }

    /**
     * Same as saveMessage, except that a non-zero inviteStatus is first applied through
     * updateStatusBeforeSave.
     */
    public static void saveMessageWithStatus(AdapterMessage message, String fromId, String toId, int inviteStatus, AdapterValueCallback<AdapterMessage> callback) {

        if (message == null) return;
        // With status 0 the message is saved unchanged. Otherwise the message returned by
        // updateStatusBeforeSave is the one saved.
        if (inviteStatus != 0) {
            message = message.updateStatusBeforeSave(inviteStatus);
        }
        if (!fromId.contains(conversationIdPrefix)) fromId = conversationIdPrefix + fromId;
        if (!toId.contains(conversationIdPrefix)) toId = conversationIdPrefix + toId;
        AdapterClient.getInstance().chatManager().saveSendMessage(message, fromId, toId, callback);
    }

    /**
     * Saved from the current user to toUserId, the opposite direction of the other send helpers
     * here. If the lookup returns null, createTextMessage repeats it.
     */
    public static void sendText(String toUserId, String content, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        AdapterMessage message = createTextMessage(toUserId, content, 0, user != null ? user : getEaseUser(toUserId));
        saveMessage(message, MyApplication.getInstance().getUserInfo().getUserId(), toUserId, callback);
    }

    /**
     * Uses "0" as the send type, which is also the value getSendType treats as unset.
     */
    public static void sendMedia(boolean isImage, String toUserId, String path, String online, int isTop, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        sendMediaWithType(isImage, toUserId, path, online, isTop, "0", callback, user);
    }

    /**
     * Saved with toUserId as the sender id and the current user as the receiver id.
     */
    public static void sendMediaWithType(boolean isImage, String toUserId, String path, String online, int isTop, String messageId, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        AdapterMessage message = createMediaMessage(isImage, path, online, isTop, messageId, user != null ? user : getEaseUser(toUserId));
        saveMessage(message, toUserId, MyApplication.getInstance().getUserInfo().getUserId(), callback);
    }

    /**
     * sendStatus reaches the saved message through saveMessageWithStatus, which changes the
     * message only when the status is non-zero.
     */
    public static void sendTextWithStatus(String toUserId, String content, int sendStatus, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        AdapterMessage message = createTextMessage(toUserId, content, sendStatus, user != null ? user : getEaseUser(toUserId));
        saveMessageWithStatus(message, toUserId, MyApplication.getInstance().getUserInfo().getUserId(), sendStatus, callback);
    }

    /**
     * Passes status 0, so saveMessageWithStatus saves the message without a status update.
     */
    public static void sendPlainText(String toUserId, String text, AdapterValueCallback<AdapterMessage> callback, EaseUser user) {
        sendTextWithStatus(toUserId, text, 0, callback, user != null ? user : getEaseUser(toUserId));
    }

    /**
     * The user is always looked up from toUserId, and the save is done without a callback.
     */
    public static void sendHeartbeatChallenge(String toUserId, HeartBeatChallengeBean challenge) {
        AdapterMessage message = createHeartbeatChallengeMessage(toUserId, challenge, getEaseUser(toUserId));
        saveMessage(message, toUserId, MyApplication.getInstance().getUserInfo().getUserId(), null);
    }

    /**
     * Builds a gift message and saves it with toUserId as sender and the current user as receiver.
     * The message is marked with local "message_invite_status" 1.
     */
    public static void sendGiftMessage(String name, String url, String gift_diamond, int count, String toUserId,
                                       EaseUser easeUser, AdapterValueCallback<AdapterMessage> callback) {

        JSONObject jsonObject = new JSONObject();
        String body = null;
        try {
            jsonObject.put("message_type", "gift");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("count", String.valueOf(count));
            jsonObject1.put("gift_diamond", gift_diamond);
            jsonObject1.put("gift_name", name);
            jsonObject1.put("gift_url", url);
            // JSONObject.put with a null value removes the key, so the body has no "cartoonUrl"
            // entry.
            jsonObject1.put("cartoonUrl", null);


            jsonObject.put("message_content", jsonObject1);
            jsonObject.put("message_userinfo", new Gson().toJson(easeUser));
            // body is assigned only after every put succeeds. On a JSONException it stays null,
            // and the message is created from null.
            body = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdapterMessage message =
                AdapterMessage.createSendMessage(body);
        // This marker is stored only locally on the message, not in the JSON body.
        message.setLocalAttribute("message_invite_status", 1);
        saveMessage(message, toUserId, MyApplication.getInstance().getUserInfo().getUserId(), callback);
    }


    /**
     * Same gift body as sendGiftMessage, but saved from the current user to toUserId, followed by
     * a notification.
     */
    public static void sendGiftAndNotify(String name, String url, String gift_diamond, int count, String toUserId,
                                         EaseUser easeUser, AdapterValueCallback<AdapterMessage> callback) {

        JSONObject jsonObject = new JSONObject();
        String body = null;
        try {
            jsonObject.put("message_type", "gift");
            long time = System.currentTimeMillis();
            jsonObject.put("send_time", String.valueOf(time));

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("count", String.valueOf(count));
            jsonObject1.put("gift_diamond", gift_diamond);
            jsonObject1.put("gift_name", name);
            jsonObject1.put("gift_url", url);
            jsonObject1.put("cartoonUrl", null);


            jsonObject.put("message_content", jsonObject1);
            jsonObject.put("message_userinfo", new Gson().toJson(easeUser));
            body = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdapterMessage message =
                AdapterMessage.createSendMessage(body);
        message.setLocalAttribute("message_invite_status", 1);
        saveMessage(message, MyApplication.getInstance().getUserInfo().getUserId(), toUserId, callback);
        // The notification is raised right after the save call returns, not from its callback. It
        // is issued whatever the callback later reports.
        ChatHelper.getInstance().getNotificationProvider().notifyMessage(message);
    }

    /**
     * Looks for "send_type" first among the message's attributes, then among its local attributes.
     * "0" means unset at both levels. For example, if the regular attribute is absent (default
     * "0") and the local one is "5", the result is "5". If neither is set, the result is "0".
     */
    public static String getSendType(AdapterMessage adapterMessage) {
        String messageId = adapterMessage.getStringAttribute("send_type", "0");
        if ("0".equals(messageId)) {
            messageId = adapterMessage.getLocalStringAttribute("send_type", "0");
        }
        return messageId;
    }

    /**
     * Parses the message_content attribute and reads its "text" field through
     * JsonUtil.getJsonString, with extraId as the third argument.
     */
    public static String getTextContent(AdapterMessage adapterMessage, String extraId) {
        JSONObject result = null;
        try {
            // The default "" is not valid JSON, so a missing attribute throws here and leaves
            // result null. That null is still passed to JsonUtil.
            result = new JSONObject(adapterMessage.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
        }
        return JsonUtil.getJsonString(result, "text", extraId);
    }

    /**
     * The same prefix is written as a literal in getEaseUser, so both must stay equal for lookups
     * and saves to agree.
     */
    private static final String conversationIdPrefix = "co.user.";

}
