/*
 * Sends chat messages and paid messages to the server, plus two fire-and-forget updates, through
 * the ApiDelegate built in the constructor. Each request runs on the RxJava io scheduler, and its
 * reply is handled on the Android main thread. Message replies drive local side effects: the
 * outgoing AdapterMessage is saved with a status through ChatMessages, a card may be consumed, the
 * remaining accost count may drop, and EventBus events tell listeners what happened. State shared
 * across calls lives in the MyApplication singleton and AppUtils' card store, not in this class.
 */
package app.chat;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;

import event.AccostCountEvent;
import event.BalanceInsufficientEvent;
import event.ChatActionEvent;
import event.ConversationRefreshEvent;
import event.IntimacyChangedEvent;
import event.TalkCountChangedEvent;

import api.ApiDelegate;

import app.message.ChatMessages;

import app.network.ApiRepository;
import app.network.RetrofitProvider;

import observer.ApiSubscriber;

import org.json.JSONObject;

import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class ChatMessageSender {
    /**
     * Delegate that every request goes through; it is set by the constructor and never replaced
     * inside this class.
     */
    protected ApiDelegate api;

    public ChatMessageSender() {
        if (api == null) {
            // Wraps the Retrofit service from RetrofitProvider in an ApiRepository and then in the
            // delegate.
            api = new ApiDelegate(new ApiRepository(RetrofitProvider.getApiService()));
        }
    }
    /**
     * Posts a JSON body for the given uid. The reply goes only to the ApiSubscriber base handling,
     * so the caller gets no result or callback, and the returned disposable is not kept.
     */
    public void submitJson(JSONObject jsonObject, long uid){
        api.submitJsonRequest(jsonObject,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseData>() {
                    @Override
                    public void onNext(BaseData messageResultBeanBaseData) {
                        super.onNext(messageResultBeanBaseData);
                    }
                });
    }
    /**
     * Sends one field/value pair via fetchUserPair with the same fire-and-forget handling as
     * submitJson, so nothing is reported back to the caller.
     */
    public void updateUserField(String field, String value){
        api.fetchUserPair(field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseData>() {
                    @Override
                    public void onNext(BaseData messageResultBeanBaseData) {
                        super.onNext(messageResultBeanBaseData);
                    }
                });
    }
    /**
     * Sends a text message to customerId and returns at once; the outcome for the already-created
     * AdapterMessage arrives later through EventBus. A clean success updates intimacy, cards and
     * the accost count. A code-1 reply whose data mentions "error", any other code, or a transport
     * error marks the message as failed and refreshes the conversation.
     */
    public void sendChatMessage(String customerId, String text, final AdapterMessage message, String requestData,int messageType){
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        CardBean defaultCard = null;
        String cardId = null;
        // Only a user whose sex value is 1 spends a card: the card from AppUtils.findValidCard(1)
        // is chosen now, and its id is sent with the message. Otherwise, or when no card is
        // returned, cardId stays null and no card is removed later.
        if (userInfo.getSex()==1){
            defaultCard = AppUtils.findValidCard(1);
            if (defaultCard != null){
                cardId =  defaultCard.getCardId();
            }
        }
        // The subscriber below is an anonymous class, so it can only capture effectively final
        // locals; defaultCard is assigned twice, which is why this final copy is needed.
        final CardBean finalDefaultCard = defaultCard;
        api.fetchMessage(customerId, text,
                cardId, requestData,messageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseData<MessageResultBean>>() {
                    @Override
                    public void onNext(BaseData<MessageResultBean> messageResultBeanBaseData) {
                        super.onNext(messageResultBeanBaseData);
                        // Code 1 means the request was accepted. Every other code falls to the
                        // failure branch, which reads the server's msg text.
                        if (messageResultBeanBaseData.getCode() == 1) {
                            // A code-1 reply can still be a failed send. If the data's string form
                            // contains "error", the message is saved with status 2, the
                            // conversation is refreshed, and a type-8 ChatActionEvent carries
                            // "发送失败" (send failed).
                            if (messageResultBeanBaseData.getData().toString().contains("error")) {
                                // 发送失败
                                ChatMessages.saveMessageWithStatus(message, customerId, MyApplication.getInstance().getUserInfo().getUserId(), 2, null);
                                ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                                conversationRefreshEvent.setUserId(customerId);
                                EventBus.getDefault().post(conversationRefreshEvent);
                                ChatActionEvent chatActionEvent = new ChatActionEvent(8);
                                chatActionEvent.setUserId(customerId);
                                chatActionEvent.setMessage("发送失败");
                                EventBus.getDefault().post(chatActionEvent);
                            } else {
                                // Intimacy is passed through AppUtils.floorToInt before being
                                // posted, so listeners receive an int for this customer.
                                if (MyApplication.getInstance().getUserInfo().getSex()==1){
                                    IntimacyChangedEvent intimacyChangedEvent = new IntimacyChangedEvent();
                                    intimacyChangedEvent.setIntimacy(AppUtils.floorToInt(messageResultBeanBaseData.getData().getIntimacy()));
                                    intimacyChangedEvent.setUserId(customerId);
                                    EventBus.getDefault().post(intimacyChangedEvent);
                                }
                                if (userInfo.getSex()==1){
                                    // The card chosen before sending is removed only after a
                                    // successful reply, so a failed send keeps it. If no valid
                                    // card of kind 1 remains afterwards, a type-9 ChatActionEvent
                                    // is posted.
                                    if (finalDefaultCard != null) {
                                        AppUtils.removeCard(finalDefaultCard);
                                        // 卡牌用完了
                                        if (AppUtils.countValidCards(1) == 0) {
                                            ChatActionEvent chatActionEvent = new ChatActionEvent(9);
                                            chatActionEvent.setUserId(customerId);
                                            EventBus.getDefault().post(chatActionEvent);
                                        }
                                    }
                                }
                                // When the reply says the accost was used, today's remaining count
                                // is decremented locally and written back (for example, 3 becomes
                                // 2). Then an AccostCountEvent is posted.
                                if (messageResultBeanBaseData.getData().getUseAccost() == 1) {
                                    UserData userData = MyApplication.getInstance().getUserData();
                                    userData.setTodayRemainAccostCount(userData.getTodayRemainAccostCount() - 1);
                                    MyApplication.getInstance().setUserData(userData);
                                    EventBus.getDefault().post(new AccostCountEvent(1, customerId));
                                }
                            }
                        } else {
                            // Every non-1 reply first posts a BalanceInsufficientEvent with the
                            // server's msg, whatever the cause, and the msg text then picks the
                            // remaining steps. getMsg() must not be null here, or the contains
                            // checks throw.
                            BalanceInsufficientEvent balanceInsufficientEvent = new BalanceInsufficientEvent();
                            balanceInsufficientEvent.setMessage(messageResultBeanBaseData.getMsg());
                            balanceInsufficientEvent.setUserId(customerId);
                            EventBus.getDefault().post(balanceInsufficientEvent);
                            // A msg containing "涉嫌违规" saves the message with status 1 instead of 2
                            // and posts a type-5 action event. Both branches end with a
                            // conversation refresh.
                            if (messageResultBeanBaseData.getMsg().contains("涉嫌违规")) {
                                ChatMessages.saveMessageWithStatus(message, customerId, MyApplication.getInstance().getUserInfo().getUserId(), 1, null);
                                ChatActionEvent chatActionEvent = new ChatActionEvent(5);
                                chatActionEvent.setUserId(customerId);
                                EventBus.getDefault().post(chatActionEvent);
                                ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                                conversationRefreshEvent.setUserId(customerId);
                                EventBus.getDefault().post(conversationRefreshEvent);
                            } else {
                                // All other failures save status 2. "余额不足" in the msg posts a
                                // type-3 action with no text, and any other text posts a type-8
                                // action carrying the server's msg.
                                ChatMessages.saveMessageWithStatus(message, customerId, MyApplication.getInstance().getUserInfo().getUserId(), 2, null);
                                if (messageResultBeanBaseData.getMsg().contains("余额不足")) {
                                    ChatActionEvent chatActionEvent = new ChatActionEvent(3);
                                    chatActionEvent.setUserId(customerId);
                                    EventBus.getDefault().post(chatActionEvent);
                                }else{
                                    ChatActionEvent chatActionEvent = new ChatActionEvent(8);
                                    chatActionEvent.setMessage(messageResultBeanBaseData.getMsg());
                                    chatActionEvent.setUserId(customerId);
                                    EventBus.getDefault().post(chatActionEvent);
                                }
                                ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                                conversationRefreshEvent.setUserId(customerId);
                                EventBus.getDefault().post(conversationRefreshEvent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BalanceInsufficientEvent balanceInsufficientEvent = new BalanceInsufficientEvent();
                        balanceInsufficientEvent.setMessage(e.getMessage());
                        balanceInsufficientEvent.setUserId(customerId);
                        EventBus.getDefault().post(balanceInsufficientEvent);
                        ChatMessages.saveMessageWithStatus(message, customerId, MyApplication.getInstance().getUserInfo().getUserId(), 2, null);
                        ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                        conversationRefreshEvent.setUserId(customerId);
                        EventBus.getDefault().post(conversationRefreshEvent);
                    }
                });
    }
    /**
     * Sends a priced message with an image URL to customerId, choosing a card the same way
     * sendChatMessage does. The Integer in the reply is never read; only the code and msg matter.
     * customerId is a long here, so each event and save converts it with String.valueOf.
     */
    public void sendPaidMessage(final long customerId, String message,
                                final AdapterMessage adapterMessage,
                                String imageUrl, long price){

        final UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String cardId = null;
        CardBean defaultCard = null;
        if (userInfo.getSex()==1){
            defaultCard = AppUtils.findValidCard(1);
            if (defaultCard != null){
                cardId =  defaultCard.getCardId();
            }
        }
        final CardBean finalDefaultCard = defaultCard;
        api.fetchIntegerResult(customerId, message, imageUrl, cardId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseData<Integer>>() {
                         @Override
                         public void onNext(BaseData<Integer> messageResultBeanBaseData) {
                             super.onNext(messageResultBeanBaseData);
                             if (messageResultBeanBaseData.getCode() == 1) {
                                 // On success, side effects happen only for a user with sex value
                                 // 1: a TalkCountChangedEvent, then card removal and the type-9
                                 // event if no valid card of kind 1 remains. Paid messages get no
                                 // intimacy or accost handling.
                                 if (userInfo.getSex()==1) {
                                     TalkCountChangedEvent talkCountChangedEvent = new TalkCountChangedEvent();
                                     talkCountChangedEvent.setUserId(customerId);
                                     EventBus.getDefault().post(talkCountChangedEvent);
                                     if (finalDefaultCard != null) {
                                         AppUtils.removeCard(finalDefaultCard);
                                         // 卡牌用完了
                                         if (AppUtils.countValidCards(1) == 0) {
                                             ChatActionEvent chatActionEvent = new ChatActionEvent(9);
                                             chatActionEvent.setUserId(String.valueOf(customerId));
                                             EventBus.getDefault().post(chatActionEvent);
                                         }
                                     }
                                 }
                             } else {
                                 BalanceInsufficientEvent balanceInsufficientEvent = new BalanceInsufficientEvent();
                                 balanceInsufficientEvent.setMessage(messageResultBeanBaseData.getMsg());
                                 balanceInsufficientEvent.setUserId(String.valueOf(customerId));
                                 EventBus.getDefault().post(balanceInsufficientEvent);
                                 // Unlike sendChatMessage, neither branch here posts its own
                                 // refresh. The single ConversationRefreshEvent after the if/else
                                 // covers both the status-1 and status-2 cases.
                                 if (messageResultBeanBaseData.getMsg().contains("涉嫌违规")) {
                                     ChatMessages.saveMessageWithStatus(adapterMessage, String.valueOf(customerId), MyApplication.getInstance().getUserInfo().getUserId(), 1, null);
                                     ChatActionEvent chatActionEvent = new ChatActionEvent(5);
                                     chatActionEvent.setUserId(String.valueOf(customerId));
                                     EventBus.getDefault().post(chatActionEvent);
                                 } else {
                                     ChatMessages.saveMessageWithStatus(adapterMessage, String.valueOf(customerId), MyApplication.getInstance().getUserInfo().getUserId(), 2, null);
                                     if (messageResultBeanBaseData.getMsg().contains("余额不足")) {
                                         ChatActionEvent chatActionEvent = new ChatActionEvent(3);
                                         chatActionEvent.setUserId(String.valueOf(customerId));
                                         EventBus.getDefault().post(chatActionEvent);
                                     }else{
                                         ChatActionEvent chatActionEvent = new ChatActionEvent(8);
                                         chatActionEvent.setMessage(messageResultBeanBaseData.getMsg());
                                         chatActionEvent.setUserId(String.valueOf(customerId));
                                         EventBus.getDefault().post(chatActionEvent);
                                     }
                                 }
                                 ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                                 conversationRefreshEvent.setUserId(String.valueOf(customerId));
                                 EventBus.getDefault().post(conversationRefreshEvent);
                             }
                         }
                         @Override
                         public void onError(Throwable e) {
                             super.onError(e);
                             BalanceInsufficientEvent balanceInsufficientEvent = new BalanceInsufficientEvent();
                             balanceInsufficientEvent.setMessage(e.getMessage());
                             balanceInsufficientEvent.setUserId(String.valueOf(customerId));
                             EventBus.getDefault().post(balanceInsufficientEvent);
                             ChatMessages.saveMessageWithStatus(adapterMessage, String.valueOf(customerId), MyApplication.getInstance().getUserInfo().getUserId(), 2, null);
                             ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent();
                             conversationRefreshEvent.setUserId(String.valueOf(customerId));
                             EventBus.getDefault().post(conversationRefreshEvent);
                         }
                     }
                );
    }
}
