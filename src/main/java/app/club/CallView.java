/*
 * Callbacks through which VideoCallPresenter reports to a video call screen: the other user's
 * profile, the in-progress video order, call message forwarding results and an ended order.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;

import ui.BaseView;

public interface CallView extends BaseView {
    void onUserDetail(UserData userData, boolean shouldHide);

    void onVideoOrderLoaded(VideoOrderData videoOrderInfo);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);

    void onOrderEnded(String orderId);
}
