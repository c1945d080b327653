/*
 * Callbacks for a voice call view: the other user's profile with a hide flag, a public user
 * record, voice order details, a finished voice order's id and both call message forwarding
 * outcomes.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import ui.BaseView;

public interface VoiceCallView extends BaseView {
    void onUserDetail(UserData userData, boolean shouldHide);

    void onPubUserLoaded(PubUserInfoBean pubUserInfo);

    void onVoiceOrderDetail(VoiceOrderData orderData);

    void onVoiceOverSuccess(String orderId);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);
}
