/*
 * Callbacks for a game screen's view: the other user's profile with a hide flag, game details and
 * matched users with failure text for each, a voice order's details, a finished voice order's id,
 * and call message forwarding results.
 */
package app.club;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import java.util.List;

import ui.BaseView;

public interface GameView extends BaseView {
    void onUserDetail(UserData userData, boolean shouldHide);

    void onGetGameDetailSuccess(GameDetailData gameDetailData);

    void onGetGameDetailFailed(String msg);

    void onGetGameMatchGirlsSuccess(List<UserInfo> list);

    void onGetGameMatchGirlsFailed(String msg);

    void onVoiceOrderDetail(VoiceOrderData orderData);

    void onVoiceOverSuccess(String orderId);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);
}
