/*
 * A process-wide singleton that starts the IM SDK and keeps per-account chat data: remarks,
 * members and conversation records. Each kind is loaded lazily from LocalChatStore, and the
 * in-memory copy is updated on every write. Mutators write the store first, then the cache. IM
 * conversation events are queued on a Handler, merged into the local records by
 * onConversationUpdated, and announced with a ConversationListChangedEvent. Every store is built
 * from the context saved by initialize. Unread counters live in ConstantPrefs.
 */
package app.chat2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterConversation;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.chat.AdapterOptions;
import com.daltelix.wrapper.AdapterConversationListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dispatch.MessageDispatcher;
import app.localdb.LocalChatDao;
import app.localdb.LocalChatStore;
import app.util.ConstantPrefs;
import event.ConversationListChangedEvent;
import shengyi.chat.app.R;

/**
 * 聊天数据：IM 初始化、成员缓存、备注、会话记录和未读数。成员、备注、会话都存在当前用户的本地库里，
 * 内存里只是它们的缓存；缓存以不带 "co.user." 前缀的用户 id 为键。
 */
public class ChatHelper {

    /**
     * 大于该值的用户 id 是公会（酒馆）账号，它们的会话是二级会话。
     */
    private static final long PUB_USER_ID_BASE = 18900000000L;

    private static ChatHelper instance;

    private Context context;
    private Handler handler;
    private String currentUserId;
    private HashMap<String, String> userAliases;
    private Map<String, MemberData> members;
    private List<LocalConversationBean> conversations;
    private AdapterConversationListener conversationListener;

    /**
     * The instance is created lazily under the class lock, so concurrent first calls share one
     * instance.
     */
    public synchronized static ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    private LocalChatStore store() {
        // A new store object is built on each call from the context saved by initialize.
        return new LocalChatStore(context);
    }

    private static String bareId(String userId) {
        // Strips every occurrence of "co.user."; for example, "co.user.123" becomes "123", and
        // null stays null.
        return userId == null ? null : userId.replace("co.user.", "");
    }

    /**
     * 初始化聊天 sdk
     */
    public synchronized void initialize(Context context) {
        // The application context is kept because the singleton outlives any single screen.
        this.context = context.getApplicationContext();
        AdapterOptions options = new AdapterOptions();
        options.setAppKey(context.getString(R.string.im_app_id));
        ImChatManager.getInstance().init(this.context, options);
    }

    /**
     * 会话更新在这个 looper 上处理
     */
    public void initHandler(Looper looper) {
        // Replaces any earlier handler. post() falls back to the main looper when this was never
        // called.
        handler = new Handler(looper);
    }

    /**
     * 切换账号时丢掉上一个账号的缓存，下次读取时从新账号的库里加载。
     */
    public synchronized void setCurrentUserId(String userId) {
        // The caches survive only a repeat of the same id. Any change, including to or from null,
        // drops all three, so the next getter reloads from the new account's store. A call with
        // null therefore always clears them.
        if (currentUserId == null || !currentUserId.equals(userId)) {
            userAliases = null;
            members = null;
            conversations = null;
        }
        currentUserId = userId;
    }

    /**
     * 退出 IM，清掉当前账号的缓存并关闭它的本地库。callBack 可以为 null。
     */
    public void logout(final AdapterCallBack callBack) {
        AdapterClient.getInstance().logout(new AdapterCallBack() {
            @Override
            public void onSuccess() {
                setCurrentUserId(null);
                // The local database is released only after the IM logout succeeds. On error the
                // caches and the database stay as they were.
                LocalChatDao.getInstance().release();
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callBack != null) {
                    callBack.onError(code, error);
                }
            }
        });
    }

    public MessageDispatcher getNotificationProvider() {
        return ImChatManager.getInstance().getCache();
    }

    /*********************************备注*********************************/

    public synchronized HashMap<String, String> getUserAliases() {
        if (userAliases == null) {
            // The first access reads all remarks from the store. Later calls return the same map,
            // so callers share it.
            userAliases = store().queryRemarks();
        }
        return userAliases;
    }

    /**
     * 用服务器上的好友备注替换本地全部备注
     */
    public synchronized void setUserAliases(HashMap<String, String> aliases) {
        // The store is written before the cache is replaced. The cache takes its own copy, so
        // later edits to the caller's map do not reach it.
        store().saveRemarks(aliases);
        userAliases = new HashMap<>(aliases);
    }

    public String getUserAlias(String userId) {
        return getUserAliases().get(bareId(userId));
    }

    public synchronized void setUserAlias(String userId, String alias) {
        // The store and the cache are both keyed by the bare id, so prefixed and bare ids address
        // the same remark.
        store().saveRemark(bareId(userId), alias);
        getUserAliases().put(bareId(userId), alias);
    }

    public synchronized void removeUserAlias(String userId) {
        store().deleteRemark(bareId(userId));
        getUserAliases().remove(bareId(userId));
    }

    /**
     * 酒馆公开身份邀请消息的 id，按酒馆用户保存
     */
    public void saveUserSetting(String userId, String msgId) {
        // Saved under the bare id; getStoredAlias reads the same record back by the same key.
        store().savePubInvite(bareId(userId), msgId);
    }

    public String getStoredAlias(String userId) {
        return store().queryPubInviteMsgId(bareId(userId));
    }

    /*********************************成员*********************************/

    public synchronized Map<String, MemberData> getMembers() {
        if (members == null) {
            // All members are read from the store on first access for the current account.
            members = store().queryAllMembers();
        }
        return members;
    }

    public synchronized void updateMember(MemberData member) {
        store().saveMember(member);
        // The cache key is member.getUserId() unchanged, unlike the lookups by user id, which
        // strip the prefix.
        getMembers().put(member.getUserId(), member);
    }

    public synchronized void updateMemberAvatar(MemberData member, String avatarFrame) {
        // The frame is set on the passed object before saving, so callers holding that object see
        // the change.
        member.setAvatarFrame(avatarFrame);
        store().saveMemberWithFrame(member, avatarFrame);
        getMembers().put(member.getUserId(), member);
    }

    public synchronized void updateMemberColor(MemberData member, String avatarFrame, int nameColor) {
        member.setAvatarFrame(avatarFrame);
        member.setNicknameChangeColor(nameColor);
        store().saveMemberWithFrameAndColor(member, avatarFrame, nameColor);
        getMembers().put(member.getUserId(), member);
    }

    /**
     * 只更新已缓存的成员；亲密度只升不降，和本地库的规则一致。
     */
    public synchronized void updateIntimacy(String userId, int intimacy) {
        // Looks only in the cache; an unknown user is ignored and nothing is stored.
        MemberData member = getMembers().get(bareId(userId));
        // Only a strictly higher value is saved. With 50 cached, a new 30 or 50 changes nothing,
        // while 60 is written.
        if (member != null && intimacy > member.getIntimacy()) {
            member.setIntimacy(intimacy);
            store().saveMember(member);
        }
    }

    public synchronized void removeMember(String userId) {
        store().deleteFriend(bareId(userId));
        getMembers().remove(bareId(userId));
    }

    /*********************************会话*********************************/

    /**
     * 监听 IM 会话变化，把它们写进本地会话记录
     */
    public synchronized void addConversationListener() {
        // The listener is created once and reused, but every call registers it with the chat
        // manager again.
        if (conversationListener == null) {
            conversationListener = new AdapterConversationListener() {
                @Override
                public void onNewConversation(List<AdapterConversation> list) {
                    post(list);
                }

                @Override
                public void onConversationChanged(List<AdapterConversation> list) {
                    post(list);
                }
            };
        }
        AdapterClient.getInstance().chatManager().addConversationEventListener(conversationListener);
    }

    private void post(final List<AdapterConversation> list) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every conversation in the batch is merged first, then a single change event is
                // posted for the whole batch.
                for (AdapterConversation conversation : list) {
                    onConversationUpdated(conversation);
                }
                EventBus.getDefault().post(new ConversationListChangedEvent());
            }
        });
    }

    public synchronized List<LocalConversationBean> getConversations() {
        if (conversations == null) {
            // Loaded once from the store. The returned list is the live cache that
            // updateConversation and removeCached modify.
            conversations = store().queryConversations();
        }
        return conversations;
    }

    /**
     * 普通会话（不含公会账号和官方消息）；reload 为 true 时先从本地库重新读取。
     */
    public synchronized List<LocalConversationBean> getPrimaryConversations(boolean reload) {
        return filterConversations(reload, false);
    }

    /**
     * 公会（酒馆）会话和官方消息
     */
    public synchronized List<LocalConversationBean> getSecondaryConversations(boolean reload) {
        return filterConversations(reload, true);
    }

    private List<LocalConversationBean> filterConversations(boolean reload, boolean secondary) {
        if (reload) {
            // Dropping the cache makes getConversations re-read the store.
            conversations = null;
        }
        List<LocalConversationBean> ret = new ArrayList<>();
        for (LocalConversationBean bean : getConversations()) {
            // Each conversation lands in exactly one of the two lists.
            if (isSecondary(bean.getConversationId()) == secondary) {
                ret.add(bean);
            }
        }
        return ret;
    }

    private static boolean isSecondary(String conversationId) {
        // "admin" is always secondary. Other ids count as secondary only when numeric and above
        // the base: "18900000001" is secondary, "13800000000" is not, and a non-numeric id such as
        // "abc" reaches the catch and is primary.
        if ("admin".equals(conversationId)) {
            return true;
        }
        try {
            return Long.parseLong(conversationId) > PUB_USER_ID_BASE;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public synchronized void updateConversation(LocalConversationBean bean, boolean isUpdate) {
        // Save, then remove every cached entry with the same id before appending. This leaves one
        // entry per id, placed at the end of the list.
        store().saveConversation(bean, isUpdate);
        removeCached(bean.getConversationId());
        getConversations().add(bean);
    }

    public synchronized void removeConversation(String conversationId) {
        // The prefix is stripped for both the store and the cache.
        store().deleteConversation(bareId(conversationId));
        removeCached(bareId(conversationId));
    }

    private void removeCached(String conversationId) {
        List<LocalConversationBean> list = getConversations();
        // Walks backwards so removals do not shift entries that are still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getConversationId().equals(conversationId)) {
                list.remove(i);
            }
        }
    }

    /**
     * 用 IM 会话（最后一条消息、未读数）更新本地会话记录。系统消息会话只更新系统未读数。
     */
    public synchronized void onConversationUpdated(AdapterConversation conversation) {
        String conversationId = bareId(conversation.conversationId());
        AdapterMessage last = conversation.getLastMessage();
        // A conversation with no last message is skipped entirely, so it never creates a record.
        if (conversationId == null || last == null) {
            return;
        }
        // Ids starting with "system" never get a record; only "system_message" updates the system
        // unread counter.
        if (conversationId.startsWith("system")) {
            if ("system_message".equals(conversationId)) {
                setSystemUnreadCount(conversation.getUnreadMsgCount());
            }
            return;
        }
        LocalConversationBean bean = null;
        // The last matching entry is kept. updateConversation then removes every entry with this
        // id and re-adds this one.
        for (LocalConversationBean item : getConversations()) {
            if (item.getConversationId().equals(conversationId)) {
                bean = item;
            }
        }
        if (bean == null) {
            // A new record starts with only its id; the steps below fill in the rest.
            bean = new LocalConversationBean();
            bean.setConversationId(conversationId);
        }
        bean.setUnreadCount(conversation.getUnreadMsgCount());
        bean.setLastUpdateTime(last.getMsgTime());
        bean.setMsgShow(getMessageDigest(last));
        bean.setLastMsgType(last.getStringAttribute("chat_order_type", ""));
        // True when the last message was received rather than sent.
        bean.setIsGirlNoReply(last.direct() == AdapterMessage.Direct.RECEIVE);
        // The attribute's default is the record's existing value, so a message without it keeps
        // what the record had.
        bean.setUserInfo(last.getStringAttribute("message_userinfo", bean.getUserInfo()));
        // false is passed for isUpdate for both new and existing records.
        updateConversation(bean, false);
    }

    /**
     * 会话列表里显示的最后一条消息摘要
     */
    private static String getMessageDigest(AdapterMessage message) {
        JSONObject content = null;
        try {
            // Missing or unparseable content leaves content null; the text types then show an
            // empty digest.
            content = new JSONObject(message.getStringAttribute("message_content", ""));
        } catch (JSONException e) {
        }
        String type = message.getStringAttribute("message_type", "");
        switch (type) {
            case "text":
            case "custom_tip":
            case "notice_message":
                return content == null ? "" : content.optString("text");
            case "voice":
                return "[语音]";
            case "image":
                // An image whose content has online "1" gets the live-photo label; any other image
                // gets the plain one.
                return content != null && "1".equals(content.optString("online")) ? "[实拍图片]" : "[图片]";
            case "video":
                return "[视频]";
            case "sticker":
                return "[表情]";
            case "gift":
            case "ask_gift":
                return "[礼物]";
            case "person_card":
                return "[名片]";
            case "call_invite":
                return "[通话邀请]";
            default:
                // Unknown or missing types show the generic label.
                return "[消息]";
        }
    }

    /*********************************未读数*********************************/

    public int getInteractUnreadCount() {
        // The counters live in ConstantPrefs rather than in the account store, so setCurrentUserId
        // does not clear them.
        return ConstantPrefs.getInt("interactUnreadCount");
    }

    public void setInteractUnreadCount(int count) {
        ConstantPrefs.putInt("interactUnreadCount", count);
    }

    public void setSystemUnreadCount(int count) {
        ConstantPrefs.putInt("systemUnreadCount", count);
    }

    public void setServiceUnreadCount(int count) {
        ConstantPrefs.putInt("serviceUnreadCount", count);
    }
}
