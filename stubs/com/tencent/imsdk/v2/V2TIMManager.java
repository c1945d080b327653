// Stand-in for the Tencent IM SDK v2: V2TIMManager and its conversation, message and offline-push
// managers, working in-process. Every user has a local store (conversations "c2c_<peer>" with
// unread counts and last message, messages per peer, receive option); one user at a time is logged
// in. Every operation runs on the Android main looper and answers there, as the real SDK calls
// back. sendMessage stores the message in the sender's store and delivers a copy into the
// receiver's store (the receiver sees it when logged in, at once or at its next login).
//
// Entry points for the app's backend stand-in and for tests (the "server side"):
//   V2TIMManager.getInstance().deliverFromPeer(fromUserId, toUserId, customData) - a C2C custom
//     message from fromUserId (an IM account such as "co.user.12" or "admin") to toUserId; with the
//     two-argument form, to the logged-in user. The receiver's store gets it (unread +1, last
//     message); if the receiver is logged in, advanced-message listeners get onRecvNewMessage and
//     conversation listeners onNewConversation/onConversationChanged and
//     onTotalUnreadMessageCountChanged. Returns the message id.
//   V2TIMManager.getInstance().sendFromServer(fromUserId, toUserId, customData) - the same, and the
//     sender's store also gets its own copy as sent (its listeners hear of it if it is logged in).
//   V2TIMManager.getInstance().markReadByPeer(peerUserId) - the peer reads what the logged-in user
//     sent it: those messages become peer-read and listeners get onRecvMessageReadReceipts.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager instance = new V2TIMManager();

    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Store> stores = new HashMap<>();
    private final AtomicLong msgSeq = new AtomicLong();
    private volatile boolean initialized;
    private volatile String loginUser;
    private boolean synced;

    /** One user's local data. */
    private static final class Store {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
        int receiveOpt = V2TIMMessage.V2TIM_RECEIVE_MESSAGE;
        V2TIMOfflinePushConfig pushConfig;

        List<V2TIMMessage> of(String peer) {
            List<V2TIMMessage> list = messages.get(peer);
            if (list == null) {
                list = new ArrayList<>();
                messages.put(peer, list);
            }
            return list;
        }

        int totalUnread() {
            int total = 0;
            for (V2TIMConversation c : conversations.values()) total += c.unreadCount;
            return total;
        }
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return instance.offlinePushManager;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private Store store(String user) {
        Store s = stores.get(user);
        if (s == null) {
            s = new Store();
            stores.put(user, s);
        }
        return s;
    }

    private Store mine() {
        return store(loginUser);
    }

    private V2TIMMessage newMessage(String msgID, byte[] data) {
        return new V2TIMMessage(msgID != null ? msgID : "msg-" + System.currentTimeMillis() + "-" + msgSeq.incrementAndGet(), data);
    }

    /** Adds m to owner's conversation with peer; listeners hear of it if owner is logged in. */
    private void add(String owner, String peer, V2TIMMessage m, boolean unread) {
        Store s = store(owner);
        s.of(peer).add(m);
        V2TIMConversation c = s.conversations.get("c2c_" + peer);
        boolean isNew = c == null;
        if (isNew) {
            c = new V2TIMConversation(peer);
            s.conversations.put(c.conversationID, c);
        }
        c.lastMessage = m;
        if (unread) c.unreadCount++;
        if (owner.equals(loginUser)) conversationChanged(c, isNew, unread);
    }

    private void conversationChanged(V2TIMConversation c, boolean isNew, boolean unreadChanged) {
        List<V2TIMConversation> list = Collections.singletonList(c);
        for (V2TIMConversationListener l : conversationListeners) {
            if (isNew) l.onNewConversation(list);
            else l.onConversationChanged(list);
            if (unreadChanged) l.onTotalUnreadMessageCountChanged(mine().totalUnread());
        }
    }

    /** Puts the receiver's copy of a C2C message into its store. */
    private void receive(String from, String to, String msgID, byte[] data) {
        V2TIMMessage m = newMessage(msgID, data);
        m.sender = from;
        m.userID = from;
        m.needReadReceipt = true;
        if (to.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(m);
        }
        add(to, from, m, true);
    }

    public String deliverFromPeer(String fromUserId, byte[] customData) {
        String to = loginUser;
        if (to == null) throw new IllegalStateException("no user is logged in");
        return deliverFromPeer(fromUserId, to, customData);
    }

    public String deliverFromPeer(final String fromUserId, final String toUserId, final byte[] customData) {
        final String msgID = newMessage(null, customData).msgID;
        post(() -> receive(fromUserId, toUserId, msgID, customData));
        return msgID;
    }

    /**
     * A message the server sends from one account to another, as the app's backend does: toUserId
     * gets it as with deliverFromPeer, and fromUserId's store gets its own copy as sent (synced to
     * its devices: if it is logged in, its listeners hear of it as a new message of its own).
     */
    public String sendFromServer(final String fromUserId, final String toUserId, final byte[] customData) {
        return sendFromServer(fromUserId, fromUserId, toUserId, toUserId, customData);
    }

    /**
     * As above between two accounts known by other ids in this conversation (a pub chat's
     * anonymous ids): toUserId gets the message from fromAlias, and fromUserId's copy is filed in
     * its conversation with toAlias.
     */
    public String sendFromServer(final String fromUserId, final String fromAlias, final String toUserId, final String toAlias,
                                 final byte[] customData) {
        final String msgID = deliverFromPeer(fromAlias, toUserId, customData);
        post(() -> {
            V2TIMMessage m = newMessage(msgID, customData);
            m.sender = fromUserId;
            m.userID = toAlias;
            m.self = true;
            m.read = true;
            m.needReadReceipt = true;
            if (fromUserId.equals(loginUser)) {
                for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvNewMessage(m);
            }
            add(fromUserId, toAlias, m, false);
        });
        return msgID;
    }

    /** What user's devices hold of the conversation with peer: each message's data, oldest first. */
    public List<String> storedMessages(String user, String peer) {
        List<String> list = new ArrayList<>();
        for (V2TIMMessage m : store(user).of(peer)) {
            list.add(new String(m.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8));
        }
        return list;
    }

    public void markReadByPeer(final String peerUserId) {
        post(() -> {
            if (loginUser == null) return;
            List<V2TIMMessageReceipt> receipts = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000;
            for (V2TIMMessage m : mine().of(peerUserId)) {
                if (m.self && m.needReadReceipt && !m.peerRead) {
                    m.peerRead = true;
                    m.readTime = now;
                    receipts.add(new V2TIMMessageReceipt(m.msgID, peerUserId, true, now));
                }
            }
            if (receipts.isEmpty()) return;
            for (V2TIMAdvancedMsgListener l : msgListeners) l.onRecvMessageReadReceipts(receipts);
        });
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (sdkAppID <= 0) return false;
        initialized = true;
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) {
                l.onConnecting();
                l.onConnectSuccess();
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    /** The user signature is issued by the app's server; it must be present. */
    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        post(() -> {
            if (!initialized) {
                callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
            } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            } else {
                loginUser = userID;
                synced = false;
                callback.onSuccess();
                // Conversations that got messages while the user was away come with the sync.
                List<V2TIMConversation> changed = new ArrayList<>(mine().conversations.values());
                synced = true;
                for (V2TIMConversationListener l : conversationListeners) {
                    l.onSyncServerFinish();
                    if (!changed.isEmpty()) {
                        l.onConversationChanged(changed);
                        l.onTotalUnreadMessageCountChanged(mine().totalUnread());
                    }
                }
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        post(() -> {
            loginUser = null;
            synced = false;
            callback.onSuccess();
        });
    }

    public int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public class V2TIMConversationManager {

        public void addConversationListener(final V2TIMConversationListener listener) {
            conversationListeners.add(listener);
            post(() -> {
                if (loginUser != null && synced) listener.onSyncServerFinish();
            });
        }

        public void getConversation(final String conversationID, final V2TIMValueCallback<V2TIMConversation> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else if (conversationID == null || !conversationID.startsWith("c2c_")) {
                    callback.onError(ERR_INVALID_PARAMETERS, "invalid conversationID");
                } else {
                    // A conversation without messages yet is answered empty and not listed.
                    V2TIMConversation c = mine().conversations.get(conversationID);
                    callback.onSuccess(c != null ? c : new V2TIMConversation(conversationID.substring(4)));
                }
            });
        }

        public void deleteConversation(final String conversationID, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                remove(conversationID, true);
                callback.onSuccess();
            });
        }

        public void deleteConversationList(final List<String> conversationIDList, final boolean clearMessage,
                                           final V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                List<V2TIMConversationOperationResult> results = new ArrayList<>();
                for (String id : conversationIDList) {
                    remove(id, clearMessage);
                    results.add(new V2TIMConversationOperationResult());
                }
                callback.onSuccess(results);
            });
        }

        private void remove(String conversationID, boolean clearMessage) {
            Store s = mine();
            V2TIMConversation c = s.conversations.remove(conversationID);
            if (clearMessage && conversationID.startsWith("c2c_")) s.messages.remove(conversationID.substring(4));
            if (c != null && c.unreadCount > 0) {
                for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(s.totalUnread());
            }
        }

        public void cleanConversationUnreadMessageCount(final String conversationID, long cleanTimestamp, long cleanSequence, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                V2TIMConversation c = mine().conversations.get(conversationID);
                if (c != null) {
                    for (V2TIMMessage m : mine().of(c.userID)) m.read = true;
                    if (c.unreadCount > 0) {
                        c.unreadCount = 0;
                        conversationChanged(c, false, true);
                    }
                }
                callback.onSuccess();
            });
        }
    }

    public class V2TIMMessageManager {

        public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
            msgListeners.add(listener);
        }

        /** A new message is the logged-in user's own until it is sent or stored. */
        public V2TIMMessage createCustomMessage(byte[] data) {
            V2TIMMessage m = newMessage(null, data);
            m.sender = loginUser;
            m.self = true;
            return m;
        }

        /** groupID and offlinePushInfo are not used for C2C messages (callers pass null). */
        public String sendMessage(final V2TIMMessage message, final String receiver, String groupID, int priority,
                                  boolean onlineUserOnly, Object offlinePushInfo, final V2TIMSendCallback<V2TIMMessage> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                } else if (receiver == null || receiver.isEmpty()) {
                    callback.onError(ERR_INVALID_PARAMETERS, "invalid receiver");
                } else {
                    String sender = loginUser;
                    message.sender = sender;
                    message.userID = receiver;
                    message.self = true;
                    message.read = true;
                    message.needReadReceipt = true;
                    message.timestamp = System.currentTimeMillis() / 1000;
                    add(sender, receiver, message, false);
                    receive(sender, receiver, message.msgID, message.customElem.getData());
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
            });
            return message.msgID;
        }

        /** Stores a message as if sent from sender to userID, without sending it. */
        public String insertC2CMessageToLocalStorage(final V2TIMMessage message, final String userID, final String sender,
                                                     final V2TIMValueCallback<V2TIMMessage> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                message.sender = sender;
                message.self = loginUser.equals(sender);
                message.userID = message.self ? userID : sender;
                message.read = true;
                message.timestamp = System.currentTimeMillis() / 1000;
                add(loginUser, message.userID, message, false);
                callback.onSuccess(message);
            });
            return message.msgID;
        }

        /** Newest first, older than option's last message; count 0 means all. */
        public void getHistoryMessageList(final V2TIMMessageListGetOption option, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                List<V2TIMMessage> all = mine().of(option.userID);
                int end = all.size();
                if (option.lastMsg != null) {
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).msgID.equals(option.lastMsg.msgID)) end = i;
                    }
                }
                long since = option.getTimePeriod > 0 ? System.currentTimeMillis() / 1000 - option.getTimePeriod : 0;
                List<V2TIMMessage> page = new ArrayList<>();
                for (int i = end - 1; i >= 0 && (option.count <= 0 || page.size() < option.count); i--) {
                    if (all.get(i).timestamp >= since) page.add(all.get(i));
                }
                callback.onSuccess(page);
            });
        }

        public void findMessages(final List<String> messageIDList, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                List<V2TIMMessage> found = new ArrayList<>();
                for (List<V2TIMMessage> list : mine().messages.values()) {
                    for (V2TIMMessage m : list) {
                        if (messageIDList.contains(m.msgID)) found.add(m);
                    }
                }
                if (found.isEmpty()) callback.onError(ERR_INVALID_PARAMETERS, "message not found");
                else callback.onSuccess(found);
            });
        }

        public void deleteMessages(final List<V2TIMMessage> messages, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                for (V2TIMMessage del : messages) {
                    List<V2TIMMessage> list = mine().of(del.userID);
                    for (Iterator<V2TIMMessage> it = list.iterator(); it.hasNext(); ) {
                        if (it.next().msgID.equals(del.msgID)) it.remove();
                    }
                    V2TIMConversation c = mine().conversations.get("c2c_" + del.userID);
                    if (c == null) continue;
                    boolean unreadChanged = !del.self && !del.read && c.unreadCount > 0;
                    if (unreadChanged) c.unreadCount--;
                    c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
                    conversationChanged(c, false, unreadChanged);
                }
                callback.onSuccess();
            });
        }

        /** Marks the peer's messages read; the sender's copies become peer-read in its store. */
        public void sendMessageReadReceipts(final List<V2TIMMessage> messages, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                long now = System.currentTimeMillis() / 1000;
                for (V2TIMMessage m : messages) {
                    if (m.self) continue;
                    m.read = true;
                    for (V2TIMMessage copy : store(m.sender).of(loginUser)) {
                        if (copy.msgID.equals(m.msgID)) {
                            copy.peerRead = true;
                            copy.readTime = now;
                        }
                    }
                }
                callback.onSuccess();
            });
        }

        public void getMessageReadReceipts(final List<V2TIMMessage> messages, final V2TIMValueCallback<List<V2TIMMessageReceipt>> callback) {
            post(() -> {
                List<V2TIMMessageReceipt> receipts = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    receipts.add(new V2TIMMessageReceipt(m.msgID, m.userID, m.peerRead, m.readTime));
                }
                callback.onSuccess(receipts);
            });
        }

        /** The receive option of the logged-in account (notify or not); the time window is not kept. */
        public void setAllReceiveMessageOpt(final int opt, int startHour, int startMinute, int startSecond, long duration, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                mine().receiveOpt = opt;
                callback.onSuccess();
            });
        }

        public void getAllReceiveMessageOpt(final V2TIMValueCallback<V2TIMReceiveMessageOptInfo> callback) {
            post(() -> {
                if (loginUser == null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                else callback.onSuccess(new V2TIMReceiveMessageOptInfo(mine().receiveOpt));
            });
        }
    }

    /** Keeps the vendor push token of the logged-in account; nothing pushes here. */
    public class V2TIMOfflinePushManager {

        public void setOfflinePushConfig(final V2TIMOfflinePushConfig config, final V2TIMCallback callback) {
            post(() -> {
                if (loginUser == null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                mine().pushConfig = config;
                callback.onSuccess();
            });
        }
    }
}
