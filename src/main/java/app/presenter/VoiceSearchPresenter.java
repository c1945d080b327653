/*
 * Loads users for the voice search list and sends a private message to one of them, reporting both
 * through a VoiceSearchView. Sending may attach a card taken from AppUtils, and that card is
 * removed only after the server confirms the send. The chat message object passed in gets status 2
 * on every failure path. On success the view is given the list position instead.
 */
package app.presenter;

import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;

import java.util.List;

import app.util.AppUtils;
import io.reactivex.schedulers.Schedulers;
import base.BasePresenter;
import net.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VoiceSearchPresenter extends BasePresenter<VoiceSearchView> {

    public void loadVoiceSearchUsers() {
        addDisposable(apiService.heartVoiceSearch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<List<VoiceSearchUserBean>>>(view) {
            @Override
            public void onNext(BaseData<List<VoiceSearchUserBean>> baseData) {
                super.onNext(baseData);
                // Any non-1 code or network error shows null, so the view must handle a null list
                // as a failure.
                if (baseData.getCode() == 1) {
                    VoiceSearchPresenter.this.view.showVoiceSearchUsers(baseData.getData());
                } else {
                    VoiceSearchPresenter.this.view.showVoiceSearchUsers(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoiceSearchPresenter.this.view.showVoiceSearchUsers(null);
            }
        }));
    }

    /**
     * 发消息
     */
    public void sendVoiceMessage(String userId, String msg, final AdapterMessage imMessage, String msgId, int cardType, final int position) {
        final UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        CardBean cardBean = null;
        String cardId = null;
        // sex 为 1 时才取卡
        if (userInfo.getSex() == 1) {
            cardBean = AppUtils.findValidCard(1);
            if (cardBean != null) {
                cardId = cardBean.getCardId();
            }
        }
        // A final copy is needed so the observer below can reach the card chosen here.
        final CardBean sendCardBean = cardBean;

        addDisposable(apiService.sendPmAndEasemob(userInfo.getUserId(), userInfo.getToken(), userId, msg, cardId, msgId, cardType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new ApiObserver<BaseData<MessageResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<MessageResultBean> messageResultBean) {
                        super.onNext(messageResultBean);
                        if (VoiceSearchPresenter.this.view == null) {
                            return;
                        }
                        if (messageResultBean.getCode() == 1) {
                            // A code 1 reply can still fail: if the data's toString contains
                            // "error", the message is marked failed. In that case neither
                            // onMessageSent nor onMessageError is called.
                            if (messageResultBean.getData().toString().contains("error")) {
                                // 返回内容含 error 时标记发送失败
                                imMessage.setStatus(2);
                            } else {
                                // 扣除卡片
                                if (userInfo.getSex() == 1) {
                                    // The card is removed only after a confirmed send, so a failed
                                    // send keeps the card for the next try.
                                    if (sendCardBean != null) {
                                        AppUtils.removeCard(sendCardBean);
                                    }
                                }
                                // The position comes from the caller unchanged, so the view can
                                // update that same row.
                                VoiceSearchPresenter.this.view.onMessageSent(position);
                            }
                        } else {
                            // A server rejection tells the view before the status changes. The
                            // network error path below does the same with the exception's message.
                            VoiceSearchPresenter.this.view.onMessageError(messageResultBean.getMsg());
                            imMessage.setStatus(2);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        VoiceSearchPresenter.this.view.onMessageError(e.getMessage());
                        imMessage.setStatus(2);
                    }
                }));
    }
}
