/*
 * Receives ContactPresenter's contact lists and the outcome of each request; frame, reward and
 * order successes carry the target user id as text.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.ContactMemberData;

import java.util.List;

import ui.BaseView;

public interface ContactView extends BaseView {

    void showContacts(List<ContactMemberData> data);

    void onSendSuccess();

    void onSendFailed(String msg);

    void onContactsFailed(String msg);

    void onGiftSent(String targetUserId);

    void onGiftFailed(String msg);

    void onRewardSent(String targetUserId);

    void onRewardFailed(String msg);

    void onOrderPlaced(String targetUserId);

    void onOrderFailed(String msg);
}
