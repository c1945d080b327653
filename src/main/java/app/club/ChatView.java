/*
 * Callbacks that ChatPresenter uses to report chat-screen results; successes carry the loaded
 * data, and failures carry the server msg or fixed text.
 */
package app.club;

import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;

import java.util.List;

import ui.BaseView;

public interface ChatView extends BaseView {
    void onConfirmSuccess();

    void onCancelSuccess();

    void onSkillsLoaded(List<SkillData> skills);

    void onWishesLoaded(List<WishData> wishes);

    void onWishesFailed(String msg);

    void onUserLoaded(UserData data);

    void onStatusUpdated();

    /**
     * Shared by the failure paths of confirmRequest and refreshUserStatus.
     */
    void onConfirmFailed(String msg);

    void onGiftSent(GiftSendData data);

    void onGiftFailed(String msg);

    /**
     * giftTemplateId is the value the caller passed to sendAccostMessage, not a value read from
     * the reply.
     */
    void onMessageSent(String text, int giftTemplateId);

    void onInsufficientBalance();

    void onDiamondLoaded(String diamond);

    void onIntimacyLoaded(int intimacy);

    void onRemarkSaved(String remark);
}
