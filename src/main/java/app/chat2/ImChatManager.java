/*
 * Receives chat messages from the AdapterClient SDK and turns each one into local state changes
 * and EventBus events. The singleton's init must run once, in the app's main process: it
 * initializes the SDK, creates the MessageDispatcher, registers the listener and installs an
 * allow-all filter if none was set. Each received message goes through handleMessage, which
 * updates the cached sender profile, acts on control "action" attributes, handles signalling
 * message types, prunes older local messages and posts reply events by order type. The class also
 * keeps a newest-first list of activities and exposes the message filter.
 */
package app.chat2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.daltelix.AdapterMessageListener;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.chat.AdapterOptions;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.exceptions.AdapterException;
import com.daltelix.util.AdapterLog;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;

import app.dispatch.MessageDispatcher;
import app.event.AccountBlockEvent;
import event.ChatReplyEvent;
import event.PubReplyEvent;
import event.VoiceReplyEvent;
import app.event.ChatRewardEvent;
import app.event.ConfigUpdateEvent;
import app.event.ConversationListLoadedEvent;
import event.ConversationRefreshEvent;
import event.ErrorDialogEvent;
import org.greenrobot.eventbus.EventBus;
import event.FaceVerifyEvent;
import event.PayResultEvent;
import app.event.RedPointEvent;
import app.event.ShowPubTabEvent;
import event.SkillCheckEvent;
import app.event.UserInfoUpdateEvent;
import app.event.VideoCheckEvent;
import event.ViolationOverEvent;
import event.ViolationStartEvent;
import app.event.VoiceMatchEvent;
import app.message.ChatMessages;
import app.util.AppUtils;
import app.util.ConstantPrefs;
import app.util.FileDirs;
import app.util.JsonUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天管理
 */
public final class ImChatManager {

    /**
     * Log tag used when the id of each received message is logged.
     */
    private static final String TAG = "c";

    /**
     * Set by init, even when init then returns false, and passed to the MessageDispatcher
     * constructor; stays null until init runs.
     */
    private Context context = null;
    /**
     * Once true, later init calls return true at once, without registering the listener again or
     * creating a new dispatcher.
     */
    private boolean initialized = false;
    /**
     * Created by initCache during init, so getCache returns null before a successful init.
     */
    private MessageDispatcher cache = null;
    /**
     * Stays null until setFilter or init runs; init installs AllowAllFilter only when no filter is
     * set, so a filter set before init is kept.
     */
    private MessageFilter filter = null;
    private boolean active = false;
    /**
     * Holds activities with the most recently added one at index 0; addActivity skips duplicates.
     */
    private List<Activity> activities = new ArrayList<>();

    /**
     * Kept so unregisterMessageListener can remove the same instance that was added to the chat
     * manager.
     */
    private AdapterMessageListener messageListener;

    private static ImChatManager instance = null;

    private ImChatManager() {
    }

    /**
     * Lazy singleton; the method is synchronized, so concurrent first calls still create only one
     * instance.
     */
    public synchronized static ImChatManager getInstance() {
        if (instance == null) {
            instance = new ImChatManager();
        }
        return instance;
    }

    /**
     * Processes one message in fixed steps: sender cache update, config and pub-tab flags, the
     * action switch for text messages, message_type signalling, pruning of older local messages,
     * and order-type events. An empty from_user_id in the remove_friend or remove_pm_record branch
     * returns from the whole method, so the later steps are skipped for that message.
     */
    private void handleMessage(AdapterMessage message) {
        if (message != null && message.direct() !=
                AdapterMessage.Direct.RECEIVE) {
            return;
        }
        //接收到消息时,先取得发消息的用户信息,有就不更新本地缓存，没有就更新
        try {
            // Removes the "co.user." prefix so the id matches the member map keys; for example
            // "co.user.123" becomes "123".
            String from = message.getFrom().replace("co.user.", "");
            // Because && binds tighter than ||, a sender is treated as known when they have a
            // cached entry with a non-empty nickname, or when the id contains "system". Known
            // senders only get their intimacy refreshed; everyone else gets a full profile rebuilt
            // from the message.
            if (ChatHelper.getInstance().getMembers().get(from) != null && !TextUtils.isEmpty(ChatHelper.getInstance().getMembers().get(from).getNickname()) ||
                    from.contains("system")) {
                ChatHelper.getInstance().updateIntimacy(from, AppUtils.parseFloorInt(message.getStringAttribute("intimacy")));
            } else {
                //获取联系人信息
                String userInfo = message.getStringAttribute("message_userinfo");
                //转成实体类
                EaseUser userBean = (new Gson()).fromJson(userInfo, EaseUser.class);
                // Sex, charm level and vip arrive as strings and go through Integer.parseInt. A
                // missing or non-numeric value throws, which the catch below prints, so the cache
                // is left unchanged and handling continues.
                MemberData member = new MemberData(from, userBean.getNickname(), userBean.getAvatar(),
                        Integer.parseInt(userBean.getSex()), Integer.parseInt(userBean.getCharmLevel()), Integer.parseInt(userBean.getVip()));
                member.setIntimacy(AppUtils.parseFloorInt(message.getStringAttribute("intimacy")));
                //更新本地缓存
                ChatHelper.getInstance().updateMember(member);
            }
        } catch (AdapterException e) {
            // Failures in the cache step are only printed; the config, action and type steps below
            // still run for this message.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The attribute defaults to "0", so a message without it never triggers a config refresh.
        if (message.getStringAttribute("update_sys_config", "0").equals("1")) {
            EventBus.getDefault().post(new ConfigUpdateEvent());
        }

        //检测是否推荐关联号，有就显示
        if (message.getStringAttribute("is_pub_message", "0").equals("1")) {
            // The key is the user id plus "showpubtab", so ShowPubTabEvent is posted at most once
            // per account, the first time the flag is read as false.
            if (!ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "showpubtab")) {
                ConstantPrefs.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "showpubtab", true);
                EventBus.getDefault().post(new ShowPubTabEvent());
            }
        }
        // Only text messages go through the action switch; an unknown or empty action matches no
        // case and has no effect.
        if (message.getType() == AdapterMessage.Type.TXT) {
            String action = message.getStringAttribute("action", "");
            switch (action) {
                case "pub_open_invite":
                    JSONObject jsonObj = null;
                    try {
                        // If message_content is not valid JSON, the exception is swallowed and
                        // jsonObj stays null when it is passed to JsonUtil.getJsonString.
                        jsonObj = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String gift_price = JsonUtil.getJsonString(jsonObj, "gift_price", "");
                    String gift_image = JsonUtil.getJsonString(jsonObj, "gift_image", "");
                    String gift_name = JsonUtil.getJsonString(jsonObj, "gift_name", "");
                    String user_nickname = JsonUtil.getJsonString(jsonObj, "user_nickname", "");
                    String user_avatar = JsonUtil.getJsonString(jsonObj, "user_avatar", "");
                    final String pub_user_id = JsonUtil.getJsonString(jsonObj, "pub_user_id", "");
                    // Sends a gift to the pub user. The recipient EaseUser gets the opposite sex
                    // of the current user (sex 1 gives "2", any other value gives "1"), and its
                    // last three fields are "0".
                    ChatMessages.sendGiftAndNotify(gift_name, gift_image, gift_price, 1, pub_user_id, new EaseUser(pub_user_id, user_nickname, String.valueOf(
                            MyApplication.getInstance().getUserInfo().getSex() == 1 ? 2 : 1), user_avatar, "0", "0", "0"), new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage message) {
                            // On success, stores the sent message id under the pub user id without
                            // its prefix. The accept and reject branches call getStoredAlias with
                            // the same stripped id and pass the result to getMessage.
                            ChatHelper.getInstance().saveUserSetting(pub_user_id.replace("co.user.", ""), message.getMsgId());
                            EventBus.getDefault().post(new ConversationListLoadedEvent());
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    // Posted right away, without waiting for the gift send;
                    // ConversationListLoadedEvent follows only if the send succeeds.
                    EventBus.getDefault().post(new ConversationRefreshEvent());
                    break;
                case "pub_open_accept":
                    JSONObject jsonAccept = null;
                    try {
                        jsonAccept = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    final String fromPubUserId = JsonUtil.getJsonString(jsonAccept, "from_pub_user_id", "");
                    final String fromUserId = JsonUtil.getJsonString(jsonAccept, "from_user_id", "");
                    // Looks up the value stored for the inviting pub user and fetches that
                    // message.
                    String oldSettings = ChatHelper.getInstance().getStoredAlias(fromPubUserId.replace("co.user.", ""));
                    AdapterClient.getInstance().chatManager().getMessage(oldSettings, new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage message) {
                            // Marks the stored invite message with local status 2 here, while the
                            // reject branch uses 3, then sends the inviter a person card.
                            message.setLocalAttribute("message_invite_status", 2);
                            ChatMessages.sendPersonCard(fromPubUserId, String.valueOf(fromUserId), null, null);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    break;
                case "pub_open_reject":
                    JSONObject jsonReject = null;
                    try {
                        jsonReject = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    final String fromRejectId = JsonUtil.getJsonString(jsonReject, "from_pub_user_id", "");
                    String rejectStored = ChatHelper.getInstance().getStoredAlias(fromRejectId.replace("co.user.", ""));
                    AdapterClient.getInstance().chatManager().getMessage(rejectStored, new AdapterValueCallback<AdapterMessage>() {
                        @Override
                        public void onSuccess(AdapterMessage message) {
                            // Reject only updates the stored invite's local status; unlike accept,
                            // nothing is sent.
                            message.setLocalAttribute("message_invite_status", 3);
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                    break;
                case "remove_friend":
                    JSONObject json = null;
                    try {
                        json = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String if_its_Friend = JsonUtil.getJsonString(json, "from_user_id", "");
                    // An empty sender id ends handling of the whole message, not only this case.
                    if (StringUtils.isEmptyOrNull(if_its_Friend)) {
                        return;
                    }
                    // Adds a fixed local tip to the conversation with that user, then asks the
                    // conversation list to refresh.
                    ChatMessages.sendCustomTip(if_its_Friend, "tips:\u5bf9\u65b9\u5df2\u89e3\u9664\u5173\u7cfb\uff0c\u6d88\u606f\u8bb0\u5f55\u5c06\u4e8e72\u5c0f\u65f6\u540e\u6e05\u7a7a", null, null);
                    EventBus.getDefault().post(new ConversationRefreshEvent());
                    break;
                case "remove_pm_record":
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String from_user_id = JsonUtil.getJsonString(jsonObject, "from_user_id", "");
                    if (StringUtils.isEmptyOrNull(from_user_id)) {
                        return;
                    }
                    // The conversation is deleted and the alias removed using the raw id, while
                    // the member cache is keyed by the stripped id.
                    AdapterClient.getInstance().chatManager().deleteConversation(from_user_id, true, null);

                    ChatHelper.getInstance().removeMember(from_user_id.replace("co.user.", ""));
                    ChatHelper.getInstance().removeUserAlias(from_user_id);
                    EventBus.getDefault().post(new ConversationRefreshEvent());
                    break;
                // Voice check success sets skill check status 3 and the voice, avmi and
                // voice-match flags to 1, then reuses the recharge-success PayResultEvent.
                case "ETM_VoiceCheckSuccess":
                    UserData newDataSuc = MyApplication.getInstance().getUserData();
                    newDataSuc.getSkillCheck().setSkillCheckStatus(3);
                    newDataSuc.getUserInfo().setIsVoiceOpen(1);
                    newDataSuc.getUserInfo().setIsAvmi(1);
                    newDataSuc.getUserInfo().setIsVoiceMatchOpen(1);
                    MyApplication.getInstance().saveUserData(newDataSuc);
                    EventBus.getDefault().post(new PayResultEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                    break;
                // Voice check failure sets skill status 1 and turns voice off. The text content is
                // saved as the reason under the user id plus "voice_reason" and is also sent in
                // the event.
                case "ETM_VoiceCheckFail":
                    UserData newDataFail = MyApplication.getInstance().getUserData();
                    newDataFail.getSkillCheck().setSkillCheckStatus(1);
                    newDataFail.getUserInfo().setIsVoiceOpen(0);
                    MyApplication.getInstance().saveUserData(newDataFail);
                    ConstantPrefs.putString(MyApplication.getInstance().getUserInfo().getUserId() + "voice_reason", ChatMessages.getTextContent(message, ""));
                    EventBus.getDefault().post(new SkillCheckEvent(false, ChatMessages.getTextContent(message, "")));
                    break;
                case "ETM_VoiceIntroFail":
                    // Intro failure clears only the avmi and voice-match flags; skill check status
                    // is not changed.
                    UserData newDataFailAv = MyApplication.getInstance().getUserData();
                    newDataFailAv.getUserInfo().setIsAvmi(0);
                    newDataFailAv.getUserInfo().setIsVoiceMatchOpen(0);
                    MyApplication.getInstance().saveUserData(newDataFailAv);
                    EventBus.getDefault().post(new SkillCheckEvent(false, ChatMessages.getTextContent(message, "")));
                    break;
                case "ETM_CommunityCertificationSuccess":
                    // Certification success sets face status 2 and the certification flag to 1.
                    UserData faceData = MyApplication.getInstance().getUserData();
                    faceData.getFaceData().setStatus(2);
                    faceData.getUserInfo().setIsCommunityCertification(1);
                    MyApplication.getInstance().saveUserData(faceData);
                    EventBus.getDefault().post(new FaceVerifyEvent(true, null));
                    break;
                case "ETM_CommunityCertificationFail":
                    UserData userData = MyApplication.getInstance().getUserData();
                    // This is the only action branch that checks the stored user data for null
                    // before changing it.
                    if (userData != null) {
                        userData.getFaceData().setStatus(3);
                        userData.getUserInfo().setIsCommunityCertification(0);
                        MyApplication.getInstance().saveUserData(userData);
                        ConstantPrefs.putString(MyApplication.getInstance().getUserInfo().getUserId() + "face_reason", ChatMessages.getTextContent(message, ""));
                        EventBus.getDefault().post(new FaceVerifyEvent(false, ChatMessages.getTextContent(message, "")));
                    }
                    break;
                // Six review outcomes share one VideoCheckEvent that carries no payload, so
                // subscribers can't tell them apart from the event.
                case "ETM_VideoCheckDeny":
                case "ETM_SingerApplyDeny":
                case "ETM_VideoAvatarDeny":
                case "ETM_VideoCheckSuccess":
                case "ETM_SingerUpdateSongDeny":
                case "ETM_SingerApplySuccess":
                    EventBus.getDefault().post(new VideoCheckEvent());
                    break;
                case "redpoint_update":
                    EventBus.getDefault().post(new RedPointEvent());
                    break;
                case "userinfo_update":
                    EventBus.getDefault().post(new UserInfoUpdateEvent());
                    break;
                case "ETM_MatchChatOrder":
                case "ETM_GetVoiceMatch":
                    EventBus.getDefault().post(new VoiceMatchEvent());
                    // Match signals are deleted from local storage after the event is posted, so
                    // they don't stay in the chat history.
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    break;
                case "tim_log_upload":
                    FileDirs.uploadLogs();
                    break;
                case "ETM_VideoChatViolationMute":
                    EventBus.getDefault().post(new ViolationStartEvent());
                    break;
                case "ETM_VideoChatViolationOver":
                    EventBus.getDefault().post(new ViolationOverEvent());
                    break;
                case "ETM_VideoChatAlert":
                    ErrorDialogEvent errorDialogEvent = new ErrorDialogEvent();
                    errorDialogEvent.setMessage(ChatMessages.getTextContent(message, ""));
                    EventBus.getDefault().post(errorDialogEvent);
                    break;
                case "ETM_rechargeSuccess":
                    //充值消息
                    EventBus.getDefault().post(new PayResultEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
                    break;
                case "ETM_AccountBlock":
                    JSONObject jsonBlock = null;
                    try {
                        jsonBlock = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String account_block_text = JsonUtil.getJsonString(jsonBlock, "text", "");
                    AccountBlockEvent accountBlockEvent = new AccountBlockEvent();
                    accountBlockEvent.setText(account_block_text);
                    EventBus.getDefault().post(accountBlockEvent);
                    break;
                case "ETM_SendSummonOrder":
                    AdapterClient.getInstance().chatManager().deleteMsg(message, null);
                    // The unread order count is set to 1 rather than increased, so several summon
                    // orders still give a count of 1.
                    ConstantPrefs.putInt("OrderUnreadCount", 1);
                    break;
                case "ETM_MessageForwardApply":
                case "ETM_MessageForwardOpen":
                    EventBus.getDefault().post(new ConfigUpdateEvent());
                    break;
                case "recall_message":
                    JSONObject jsonRecall = null;
                    try {
                        jsonRecall = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    String recall_id = JsonUtil.getJsonString(jsonRecall, "message_id", "");
                    // Removes a recalled message locally, using the id in message_content's
                    // "message_id" field.
                    AdapterClient.getInstance().chatManager().deleteMsgByID(recall_id);
                    break;
                case "new_chat_reward":
                    ChatRewardEvent chatRewardEvent = new ChatRewardEvent();
                    JSONObject jsonReward = null;
                    try {
                        jsonReward = new JSONObject(message.getStringAttribute("message_content", ""));
                    } catch (JSONException e) {
                    }
                    chatRewardEvent.setText(JsonUtil.getJsonString(jsonReward, "text", ""));
                    // The reward event carries the server time of this message together with the
                    // text.
                    chatRewardEvent.setTime(message.getMsgTime());
                    EventBus.getDefault().post(chatRewardEvent);
                    break;
            }
        }
        //处理消息类型
        String mType = message.getStringAttribute("message_type", "text");
        // Call signalling ("cmd") is passed to EaseCallKit with the raw sender id and content,
        // then deleted locally. Interactive notifications add one to the interaction unread count
        // and are also deleted.
        if ("cmd".equals(mType)) {
            EaseCallKit.getInstance().onCmdMessage(message.getFrom(), message.getStringAttribute("message_content", ""));
            AdapterClient.getInstance().chatManager().deleteMsg(message, null);
        } else if ("interactive_notification".equals(mType)) {
            int unReadAddCount = ChatHelper.getInstance().getInteractUnreadCount();
            ChatHelper.getInstance().setInteractUnreadCount(unReadAddCount + 1);
            //删除信令消息
            AdapterClient.getInstance().chatManager().deleteMsg(message, null);
        }

        // 删除与该用户之间早于本条消息五分钟以上的本地消息
        if (!"0".equals(ChatMessages.getSendType(message))) {
            // Runs only when the send type is not "0" and checks at most 100 local messages from
            // this sender. It deletes those more than 300000 ms older than this message: an
            // incoming message at 1,000,000 removes one stored at 600,000 (a 400,000 gap) but
            // keeps one at 800,000. The message itself has a gap of 0 and is kept.
            AdapterClient.getInstance().chatManager().loadMsgFromDbByUserId(message.getFrom(), 100, new AdapterValueCallback<List<AdapterMessage>>() {
                @Override
                public void onSuccess(List<AdapterMessage> messages) {
                    List<AdapterMessage> del = new ArrayList<>();
                    for (AdapterMessage sendMessage : messages) {
                        if (message.getMsgTime() - sendMessage.getMsgTime() > (1000 * 60 * 5)) {
                            del.add(sendMessage);
                        }
                    }
                    if (!del.isEmpty()) {
                        AdapterClient.getInstance().chatManager().deleteMsgs(del, null);
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
        //获取当前消息订单类型，分发出去
        String orderType = message.getStringAttribute("chat_order_type", "");
        // Order types "0", "1" and "2" post chat, pub and voice reply events with the unstripped
        // sender id; any other non-empty value is ignored.
        if (!StringUtils.isEmptyOrNull(orderType)) {
            if ("0".equals(orderType)) {
                EventBus.getDefault().post(new ChatReplyEvent(message.getFrom()));
            } else if ("1".equals(orderType)) {
                EventBus.getDefault().post(new PubReplyEvent(message.getFrom()));
            } else if ("2".equals(orderType)) {
                EventBus.getDefault().post(new VoiceReplyEvent(message.getFrom()));
            }
        }
    }

    /**
     * 注册消息监听
     */
    private void registerMessageListener() {
        // Only onMessageReceived acts: each message in a batch is logged and handled in list order
        // on the SDK's callback thread. The other callbacks do nothing.
        this.messageListener = new AdapterMessageListener() {
            @Override
            public void onMessageReceived(List<AdapterMessage> messages) {
                for (AdapterMessage message : messages) {
                    AdapterLog.d(TAG, "onMessageReceived id : "
                            + message.getMsgId());
                    handleMessage(message);
                }
            }

            @Override
            public void onMessageSend(AdapterMessage message) {

            }

            @Override
            public void onMessageChange(AdapterMessage message) {

            }

            @Override
            public void onRecvMessageReadReceipts(String conversationId, long timestamp) {

            }

            @Override
            public void onMessageDelete(List<AdapterMessage> messages) {

            }
        };
        // Adds the listener to the SDK chat manager after AdapterClient.init has run in init.
        AdapterClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 销毁消息监听
     */
    private void unregisterMessageListener() {
        // With no listener registered this only leaves the field null, so init can call it at any
        // time.
        if (messageListener != null) {
            AdapterClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
        messageListener = null;
    }

    public MessageDispatcher getCache() {
        return this.cache;
    }





    public MessageFilter getFilter() {
        return this.filter;
    }

    /**
     * 初始化sdk
     *
     * @param context
     * @return true初始化成功，false初始化失败
     */
    public synchronized boolean init(Context context, AdapterOptions options) {
        // An already initialized manager returns true without reading the new context or options.
        if (initialized) {
            return true;
        } else {
            // Removes any earlier listener before anything else, so the listener is not added
            // twice.
            unregisterMessageListener();
            this.context = context;
            // A secondary process or null options return false and leave initialized false, so a
            // later call can retry. The context field has already been replaced at this point.
            if (!isMainProcess(this.context)) {
                return false;
            }
            if (options == null) {
                return false;
            }
            // Order matters: the SDK is initialized first, then the dispatcher is created from the
            // stored context, then the listener is registered.
            AdapterClient.getInstance().init(context, options);
            this.initCache();
            this.registerMessageListener();
            if (this.filter == null) {
                this.filter = new AllowAllFilter();
            }
            this.initialized = true;
            return true;
        }
    }

    void initCache() {
        this.cache = new MessageDispatcher(this.context);
    }

    /**
     * Finds this process's pid in the running process list and returns true only when its name
     * equals the app package name, which the main process uses. No match, a null list or any
     * exception gives false.
     */
    public boolean isMainProcess(Context context) {
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
                if (processInfo.pid == myPid) {
                    return context.getApplicationInfo().packageName.equals(processInfo.processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }





    /**
     * Removal uses equals; an activity not in the list is a no-op.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }




    /**
     * New activities go to index 0, so the list runs newest first; the contains check keeps each
     * activity in the list at most once.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);//把当前Activity放在栈顶了
        }
    }

    /**
     * 设置消息过滤
     *
     * @param messageFilter
     */
    public void setFilter(MessageFilter messageFilter) {
        // Replaces the filter, and null is accepted. A filter set before init is kept, because
        // init fills in AllowAllFilter only when the field is null.
        this.filter = messageFilter;
    }


    /**
     * Three separate yes/no decisions for each message: push, notification and sound.
     */
    public interface MessageFilter {
        boolean allowPush(AdapterMessage message);

        boolean allowNotification(AdapterMessage message);

        boolean allowSound(AdapterMessage message);
    }

    /**
     * 允许所有类
     */
    protected class AllowAllFilter implements MessageFilter {
        protected AllowAllFilter() {
        }

        @Override
        public boolean allowPush(AdapterMessage message) {
            return true;
        }

        @Override
        public boolean allowNotification(AdapterMessage message) {
            return true;
        }

        @Override
        public boolean allowSound(AdapterMessage message) {
            return true;
        }
    }
}
