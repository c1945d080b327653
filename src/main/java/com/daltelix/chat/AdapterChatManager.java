/*
 * Wraps the Tencent IM SDK's V2TIM conversation and message managers behind one shared instance
 * and turns SDK objects into AdapterConversation and AdapterMessage. The constructor registers SDK
 * listeners whose callbacks fan out to the registered AdapterConversationListener and
 * AdapterMessageListener lists. The add and remove methods maintain those lists, and the delete
 * and save paths notify them too. Public calls build SDK options or id lists, call the SDK
 * asynchronously and report back through adapter callbacks, prefixing bare user ids with "c2c_" to
 * form conversation ids. The syncOk flag gates getConversation until the SDK reports that its
 * server sync has finished, and deletions failing with code 7008 are retried after short random
 * delays.
 */
package com.daltelix.chat;

import android.os.Handler;

import com.daltelix.AdapterCallBack;
import com.daltelix.AdapterMessageListener;
import com.daltelix.wrapper.AdapterConversationListener;
import com.daltelix.wrapper.AdapterValueCallback;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AdapterChatManager {

    /**
     * Conversation listeners, kept free of duplicates by the identity check in
     * addConversationEventListener. It is a plain ArrayList, so callers share one unsynchronized
     * list.
     */
    private final List<AdapterConversationListener> conversationEventListenerList = new ArrayList<>();

    /**
     * Starts false and becomes true only in onSyncServerFinish. Until then getConversation answers
     * with code 1 and never reaches the SDK.
     */
    private boolean syncOk = false;

    /**
     * Message listeners notified by the SDK message callbacks and by the delete and save paths.
     * getMessageListenerList hands out this same list, not a copy.
     */
    private final List<AdapterMessageListener> messageListenerList = new ArrayList<>();

    /**
     * Every construction adds another pair of listeners to the SDK, so the getInstance path is
     * what keeps this to one registration in normal use.
     */
    public AdapterChatManager() {
        /**
         * 监听 Conversation
         */
        initConversationListener();

        initMessageListener();
    }

    /**
     * Wraps each SDK conversation in order and returns a new list. An empty input gives an empty
     * list.
     */
    private List<AdapterConversation> convertTIMConversationToAdapterConversation(List<V2TIMConversation> timConversations) {
        List<AdapterConversation> adapterConversations = new ArrayList<>();
        for (V2TIMConversation timConversation : timConversations) {
            adapterConversations.add(new AdapterConversation(timConversation));
        }
        return adapterConversations;
    }

    private List<AdapterConversationListener> getConversationEventListenerList() {
        return conversationEventListenerList;
    }

    /**
     * volatile makes a fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private volatile static AdapterChatManager instance;

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists. The
     * second test inside the lock stops two racing threads from both constructing and
     * double-registering the SDK listeners.
     */
    public static AdapterChatManager getInstance() {
        if (instance == null) {
            synchronized (AdapterClient.class) {
                if (instance == null) {
                    instance = new AdapterChatManager();
                }
            }
        }
        return instance;
    }

    private void initConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onSyncServerFinish() {
                // Only this callback sets the flag; nothing resets it to false.
                syncOk = true;
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                // The SDK list is converted again inside the loop, so each listener gets its own
                // fresh list of wrappers.
                for (AdapterConversationListener listener : getConversationEventListenerList()) {
                    listener.onNewConversation(convertTIMConversationToAdapterConversation(conversationList));
                }
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (AdapterConversationListener listener : getConversationEventListenerList()) {
                    listener.onConversationChanged(convertTIMConversationToAdapterConversation(conversationList));
                }
            }

            // The unread total is not forwarded to any adapter listener.
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {

            }
        });
    }

    private void initMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
                // Each receipt is forwarded separately, so a batch of three receipts with two
                // listeners produces six onRecvMessageReadReceipts calls.
                for (V2TIMMessageReceipt receipt : receiptList) {
                    String userID = receipt.getUserID();
                    long timestamp = receipt.getTimestamp();
                    for (AdapterMessageListener listener : getMessageListenerList()) {
                        // The receipt timestamp is scaled by 1000 before forwarding, so a receipt
                        // timestamp of 5 reaches listeners as 5000.
                        listener.onRecvMessageReadReceipts(userID, timestamp * 1000);
                    }
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID, V2TIMUserFullInfo operateUser, String reason) {
                List<String> tempList = new ArrayList<>();
                tempList.add(msgID);
                V2TIMManager.getMessageManager().findMessages(tempList, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        // The id is not in local storage, so there is nothing to delete and no
                        // listener is told.
                        if (v2TIMMessages.isEmpty()) {
                            return;
                        }
                        V2TIMManager.getMessageManager().deleteMessages(v2TIMMessages, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                List<AdapterMessageListener> messageListenerList = getMessageListenerList();
                                List<AdapterMessage> adapterMessages = new ArrayList<>();
                                // Only the first found message is reported, matching the single id
                                // that was searched for.
                                adapterMessages.add(new AdapterMessage(v2TIMMessages.get(0)));
                                for (AdapterMessageListener listener : messageListenerList) {
                                    listener.onMessageDelete(adapterMessages);
                                }
                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {

                    }
                });

            }

            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                // A new one-element list is built per listener, so one listener changing its list
                // cannot affect another.
                for (AdapterMessageListener listener : getMessageListenerList()) {
                    ArrayList<AdapterMessage> adapterMessages = new ArrayList<>();
                    adapterMessages.add(new AdapterMessage(v2TIMMessage));
                    listener.onMessageReceived(adapterMessages);
                }
            }
        });
    }


    /**
     * Reads one page of history for a user, optionally anchored at adapterMessage. It also sends
     * read receipts for the peer's messages when role is 1. When role is 2 on the first page, it
     * reports whether the peer has read the newest own message.
     */
    private void loadMoreOldMsgFromLocal(String userId, AdapterMessage adapterMessage, int pageSize, int role, AdapterValueCallback<List<AdapterMessage>> adapterValueCallback) {


        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(3);
        // A null anchor leaves the SDK's default starting point, which also marks this as the
        // first page for the role 2 check below.
        if (adapterMessage != null) {
            option.setLastMsg(adapterMessage.getSDKMsg());
        }
        option.setCount(pageSize);
        option.setUserID(userId);

        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // Inserting each wrapper at index 0 reverses the SDK order: SDK results [a, b, c]
                // reach the caller as [c, b, a].
                List<AdapterMessage> msgs = new ArrayList<>();
                List<V2TIMMessage> sdkSelfMsg = new ArrayList<>();
                List<V2TIMMessage> sdkOtherMsg = new ArrayList<>();
                for (V2TIMMessage msg : v2TIMMessages) {
                    msgs.add(0, new AdapterMessage(msg));

                    /**
                     * 对对方消息 直接回复已读回执
                     */
                    if (role == 1 && !msg.isSelf() && msg.isNeedReadReceipt()) {
                        sdkOtherMsg.add(msg);
                    }

                    /**
                     * 对自己消息 只需要回复第一条 且仅作客户端判断依据
                     */
                    if (adapterMessage == null && role == 2 && msg.isSelf() && msg.isNeedReadReceipt() && sdkSelfMsg.isEmpty()) {
                        sdkSelfMsg.add(msg);
                    }
                }
                // The page goes to the caller before any receipt work starts, so the receipt
                // results below arrive after onSuccess.
                adapterValueCallback.onSuccess(msgs);

                // Sending receipts is fire-and-forget; its success or failure is not reported to
                // the caller.
                if (!sdkOtherMsg.isEmpty()) {
                    V2TIMManager.getMessageManager().sendMessageReadReceipts(sdkOtherMsg, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }

                // sdkSelfMsg holds at most one message, the first qualifying own message in SDK
                // order, and only on a first page with role 2.
                if (!sdkSelfMsg.isEmpty()) {
                    V2TIMManager.getMessageManager().getMessageReadReceipts(sdkSelfMsg, new V2TIMValueCallback<List<V2TIMMessageReceipt>>() {
                        @Override
                        public void onSuccess(List<V2TIMMessageReceipt> receiptList) {
                            // Receipts are indexed by message id so each page message can be
                            // matched in one lookup.
                            Map<String, V2TIMMessageReceipt> map = new HashMap<>();
                            for (V2TIMMessageReceipt receipt : receiptList) {
                                map.put(receipt.getMsgID(), receipt);
                            }
                            for (V2TIMMessage msg : v2TIMMessages) {
                                V2TIMMessageReceipt receipt = map.get(msg.getMsgID());
                                if (receipt != null) {
                                    // The read state reaches the caller through onError with code
                                    // 100000 and text "1" when the peer has read the message, "0"
                                    // otherwise, after onSuccess has already delivered the page.
                                    adapterValueCallback.onError(100000, receipt.isPeerRead() ? "1" : "0");
                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }

            }

            @Override
            public void onError(int code, String desc) {
                // A failed history read is passed through with the SDK's code and text, and no
                // receipt work runs.
                adapterValueCallback.onError(code, desc);
            }
        });
    }

    /**
     * Null is ignored, and a listener already present by reference identity is not added twice.
     */
    public void addConversationEventListener(AdapterConversationListener adapterConversationListener) {
        if (adapterConversationListener == null) {
            return;
        }
        for (AdapterConversationListener listener : conversationEventListenerList) {
            if (listener == adapterConversationListener) {
                return;
            }
        }

        conversationEventListenerList.add(adapterConversationListener);
    }

    /**
     * The duplicate check compares by reference identity, so a second equal but distinct listener
     * object is still added.
     */
    public void addMessageListener(AdapterMessageListener adapterMessageListener) {
        if (messageListenerList == null) {
            return;
        }
        for (AdapterMessageListener listener : messageListenerList) {
            if (listener == adapterMessageListener) {
                return;
            }
        }
        messageListenerList.add(adapterMessageListener);
    }

    /**
     * An id without "c2c_" anywhere in it gets the prefix, so "u1" becomes "c2c_u1" while "c2c_u1"
     * stays as it is. A null userId throws here.
     */
    public void deleteConversation(String userId, boolean clearMessage, AdapterCallBack callBack) {
        if (!userId.contains("c2c_")) {
            userId = "c2c_" + userId;
        }
        if (clearMessage) {
            // With clearMessage true the single-conversation SDK delete is used.
            V2TIMManager.getConversationManager().deleteConversation(userId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }
            });
        } else {
            List<String> conversationIDList = new ArrayList<>();
            conversationIDList.add(userId);
            // With clearMessage false the list API is called with a one-element list and false as
            // its message flag. Any success reports plain success without inspecting the
            // per-conversation results.
            V2TIMManager.getConversationManager().deleteConversationList(conversationIDList, clearMessage, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
                @Override
                public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }
            });
        }

    }

    /**
     * Each id gets the same "c2c_" prefix rule as deleteConversation, then all go to the SDK in
     * one list call, for example ["u1", "c2c_u2"] becomes ["c2c_u1", "c2c_u2"].
     */
    public void deleteConversations(List<String> userIds, boolean clearMessage, AdapterCallBack callBack) {
        List<String> conversationIDList = new ArrayList<>();
        for (String userId : userIds) {
            if (!userId.contains("c2c_")) {
                userId = "c2c_" + userId;
            }
            conversationIDList.add(userId);
        }
        V2TIMManager.getConversationManager().deleteConversationList(conversationIDList, clearMessage, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    /**
     * Deletes one message from local storage. On success, listeners get the caller's own
     * AdapterMessage object before the callback fires.
     */
    public void deleteMsg(AdapterMessage adapterMessage, AdapterCallBack callBack) {
        List<V2TIMMessage> selectedMessageList = new ArrayList<>();
        selectedMessageList.add(adapterMessage.getSDKMsg());
        V2TIMManager.getMessageManager().deleteMessages(selectedMessageList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                List<AdapterMessage> adapterMessages = new ArrayList<>();
                adapterMessages.add(adapterMessage);
                for (AdapterMessageListener listener : getMessageListenerList()) {
                    listener.onMessageDelete(adapterMessages);
                }

                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                // Only code 7008 enters the delayed retry loop; any other failure goes straight to
                // the callback.
                if (code == 7008) {
                    tryDeleteMsg(selectedMessageList, callBack, 0, code, desc);
                } else {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }
            }
        });
    }

    /**
     * time counts retries already made. Retries run while time is at most 5, so after the first
     * failure there are up to six more attempts (seven in all) before the callback gets the code
     * and text from the last failure.
     */
    private void tryDeleteMsg(List<V2TIMMessage> selectedMessageList, AdapterCallBack callBack, int time, int code, String desc) {
        if (time > 5) {
            if (callBack != null) {
                callBack.onError(code, desc);
            }
            return;
        }
        Random random = new Random();
        // nextInt(301) yields 0 to 300, so each retry waits between 200 and 500 milliseconds.
        int randomNumber = random.nextInt(301) + 200;
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, as the SDK callback thread does here.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getMessageManager().deleteMessages(selectedMessageList, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        List<AdapterMessageListener> messageListenerList = getMessageListenerList();
                        List<AdapterMessage> adapterMessages = new ArrayList<>();
                        // On a retried success, listeners are told about every message of the list.
                        for (V2TIMMessage selectedMessage : selectedMessageList) {
                            adapterMessages.add(new AdapterMessage(selectedMessage));
                        }
                        for (AdapterMessageListener listener : messageListenerList) {
                            listener.onMessageDelete(adapterMessages);
                        }

                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A repeated 7008 recurses with time + 1 and the newest code and text. Any
                        // other error ends the loop at once.
                        if (code == 7008) {
                            tryDeleteMsg(selectedMessageList, callBack, time + 1, code, desc);
                        } else {
                            if (callBack != null) {
                                callBack.onError(code, desc);
                            }
                        }
                    }
                });
            }
        }, randomNumber);

    }

    /**
     * Deletes a message known only by id, with no callback. The caller hears of success only
     * through onMessageDelete, and lookup failures and errors other than 7008 are dropped.
     */
    public void deleteMsgByID(String msgId) {
        List<String> tempList = new ArrayList<>();
        tempList.add(msgId);
        V2TIMManager.getMessageManager().findMessages(tempList, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // An id not found locally ends the call silently.
                if (v2TIMMessages.isEmpty()) {
                    return;
                }
                V2TIMManager.getMessageManager().deleteMessages(v2TIMMessages, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        List<AdapterMessageListener> messageListenerList = getMessageListenerList();
                        List<AdapterMessage> adapterMessages = new ArrayList<>();
                        adapterMessages.add(new AdapterMessage(v2TIMMessages.get(0)));
                        for (AdapterMessageListener listener : messageListenerList) {
                            listener.onMessageDelete(adapterMessages);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (code == 7008) {
                            // The retry runs with a null callback, so its final outcome is seen
                            // only through listeners on success.
                            tryDeleteMsg(v2TIMMessages, null, 0, code, desc);
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Deletes all given messages in one SDK call. On success, listeners receive the caller's own
     * list object instead of new wrappers.
     */
    public void deleteMsgs(List<AdapterMessage> adapterMessages, AdapterCallBack callBack) {
        List<V2TIMMessage> selectedMessageList = new ArrayList<>();
        for (AdapterMessage adapterMessage : adapterMessages) {
            selectedMessageList.add(adapterMessage.getSDKMsg());
        }
        V2TIMManager.getMessageManager().deleteMessages(selectedMessageList, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                for (AdapterMessageListener listener : getMessageListenerList()) {
                    listener.onMessageDelete(adapterMessages);
                }

                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 7008) {
                    tryDeleteMsg(selectedMessageList, callBack, 0, code, desc);
                } else {
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                }

            }
        });
    }

    public void getConversation(String userId, AdapterValueCallback<AdapterConversation> adapterValueCallback) {
        // Conversations are refused with code 1 until the SDK has finished its server sync.
        if (!syncOk) {
            adapterValueCallback.onError(1, "请稍后");
            return;
        }
        // The prefix is always added here, so userId must be the bare id: passing "c2c_u1" would
        // look up "c2c_c2c_u1".
        V2TIMManager.getConversationManager().getConversation("c2c_" + userId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation conversation) {
                adapterValueCallback.onSuccess(new AdapterConversation(conversation));
            }

            @Override
            public void onError(int code, String desc) {
                adapterValueCallback.onError(code, desc);
            }
        });
    }

    /**
     * Looks a message up by id and returns the first match; an empty or null result becomes an
     * error instead of a null success.
     */
    public void getMessage(String msgId, AdapterValueCallback<AdapterMessage> callback) {
        List<String> tempList = new ArrayList<>();
        tempList.add(msgId);
        V2TIMManager.getMessageManager().findMessages(tempList, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                if (v2TIMMessages == null || v2TIMMessages.isEmpty()) {
                    // 6017: the IM service's invalid-parameter code, as for an unknown id.
                    callback.onError(6017, "message not found");
                    return;
                }
                callback.onSuccess(new AdapterMessage(v2TIMMessages.get(0)));
            }

            @Override
            public void onError(int i, String s) {
                callback.onError(i, s);
            }
        });
    }

    /**
     * Returns the live list, which the SDK callbacks here also iterate.
     */
    public List<AdapterMessageListener> getMessageListenerList() {
        return messageListenerList;
    }

    /**
     * Without an anchor message but with a positive timestamp, one SDK history request of up to
     * 100 messages for that time period runs first. Its result is discarded and the local page
     * read follows whether it succeeds or fails. All other cases go straight to the page read.
     */
    public void loadMoreOldMsgFromDB(String userId, AdapterMessage earliestMessages, int pageSize, long timestamp, int role, AdapterValueCallback<List<AdapterMessage>> adapterValueCallback) {

        if (earliestMessages == null && (timestamp > 0)) {
            V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
            option.setGetType(1);
            option.setGetTimePeriod(timestamp);
            option.setCount(100);
            option.setUserID(userId);

            V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
                @Override
                public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                    loadMoreOldMsgFromLocal(userId, earliestMessages, pageSize, role, adapterValueCallback);
                }

                @Override
                public void onError(int code, String desc) {
                    loadMoreOldMsgFromLocal(userId, earliestMessages, pageSize, role, adapterValueCallback);
                }
            });
        } else {
            loadMoreOldMsgFromLocal(userId, earliestMessages, pageSize, role, adapterValueCallback);
        }
    }

    /**
     * Reads the latest num messages for a user in one request, with no anchor and no receipt
     * handling.
     */
    public void loadMsgFromDbByUserId(String userId, int num, AdapterValueCallback<List<AdapterMessage>> adapterValueCallback) {

        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(3);
        option.setCount(num);
        option.setUserID(userId);

        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                List<AdapterMessage> msgs = new ArrayList<>();
                for (V2TIMMessage msg : v2TIMMessages) {
                    // Reversed as in loadMoreOldMsgFromLocal: SDK results [a, b, c] are delivered
                    // as [c, b, a].
                    msgs.add(0, new AdapterMessage(msg));
                }
                adapterValueCallback.onSuccess(msgs);
            }

            @Override
            public void onError(int code, String desc) {
                adapterValueCallback.onError(code, desc);
            }
        });
    }

    /**
     * Applies the same "c2c_" prefix rule as deleteConversation. The outcome is ignored, so
     * callers get no confirmation.
     */
    public void markAllMessagesAsRead(String userId) {
        if (!userId.contains("c2c_")) {
            userId = "c2c_" + userId;
        }
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(userId, 0, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * A receipt is sent only for a message from the other side that asks for one; own messages and
     * messages without the flag do nothing.
     */
    public void markMessageAsRead(AdapterMessage adapterMessage) {
        List<V2TIMMessage> tempList = new ArrayList<>();
        V2TIMMessage msg = adapterMessage.getSDKMsg();
        if (!msg.isSelf() && msg.isNeedReadReceipt()) {
            tempList.add(msg);
        }

        if (!tempList.isEmpty()) {
            V2TIMManager.getMessageManager().sendMessageReadReceipts(tempList, new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }


    /**
     * Matches by reference identity. Returning right after remove ends the iteration before the
     * changed list would be iterated again, which avoids a ConcurrentModificationException.
     */
    public void removeConversationEventListener(AdapterConversationListener adapterConversationListener) {
        if (adapterConversationListener == null) {
            return;
        }
        for (AdapterConversationListener listener : conversationEventListenerList) {
            if (listener == adapterConversationListener) {
                conversationEventListenerList.remove(listener);
                return;
            }
        }
    }

    /**
     * Same identity match and immediate return as removeConversationEventListener.
     */
    public void removeMessageListener(AdapterMessageListener adapterMessageListener) {
        if (adapterMessageListener == null) {
            return;
        }
        for (AdapterMessageListener listener : messageListenerList) {
            if (listener == adapterMessageListener) {
                messageListenerList.remove(listener);
                return;
            }
        }
    }


    /**
     * Stores a message in local storage as a one-to-one message from sender to receiver. The
     * caller's callback gets the stored copy first, then each listener gets onMessageSend with its
     * own wrapper of that copy.
     */
    public void saveSendMessage(AdapterMessage adapterMessage, String sender, String receiver, AdapterValueCallback<AdapterMessage> adapterValueCallback) {
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(adapterMessage.getSDKMsg(), sender, receiver, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                if (adapterValueCallback != null) {
                    adapterValueCallback.onSuccess(new AdapterMessage(message));
                }
                for (AdapterMessageListener listener : getMessageListenerList()) {
                    listener.onMessageSend(new AdapterMessage(message));
                }
            }

            // A failed insert reaches only the caller; listeners are not told.
            @Override
            public void onError(int i, String s) {
                if (adapterValueCallback != null) {
                    adapterValueCallback.onError(i, s);
                }
            }
        });
    }

    /**
     * Inserts messages one SDK call each and reports completion once after every insert has
     * answered.
     */
    public void saveSendMessages(List<AdapterMessage> adapterMessages, AdapterValueCallback<AdapterMessage> adapterValueCallback) {
        // A one-element array gives the anonymous callback a mutable counter shared by all
        // inserts.
        int[] count = {0};
        V2TIMValueCallback<V2TIMMessage> timCallback = new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Completion fires when the count reaches the list size, for example the third
                // answer out of three.
                count[0]++;
                if (count[0] == adapterMessages.size()) {
                    if (adapterValueCallback != null) {
                        adapterValueCallback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                // Failures count toward completion exactly like successes, so the caller always
                // sees onSuccess(null) and never learns which insert failed.
                count[0]++;
                if (count[0] == adapterMessages.size()) {
                    if (adapterValueCallback != null) {
                        adapterValueCallback.onSuccess(null);
                    }
                }
            }
        };

        for (AdapterMessage msg : adapterMessages) {
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg.getSDKMsg(), msg.getTo(), msg.getFrom(), timCallback);
        }
    }

    /**
     * Sends to receiver as a one-to-one message with no group id and no offline push info.
     * Progress updates are ignored and only the final result reaches the callback.
     */
    public void sendMessage(AdapterMessage adapterMessage, String receiver, AdapterValueCallback<AdapterMessage> adapterValueCallback) {
        V2TIMManager.getMessageManager().sendMessage(adapterMessage.getSDKMsg(), receiver, null, 1, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (adapterValueCallback != null) {
                    adapterValueCallback.onSuccess(new AdapterMessage(v2TIMMessage));
                }
            }

            @Override
            public void onError(int i, String s) {
                if (adapterValueCallback != null) {
                    adapterValueCallback.onError(i, s);
                }
            }
        });
    }
}
