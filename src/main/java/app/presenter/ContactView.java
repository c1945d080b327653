package app.presenter;

import com.norviza.clubprogram.entiy.ContactMemberData;

import java.util.List;

import view.BaseView;

/**
 * Callbacks for the contact screen. onOrderFailed can receive null as its message when the request
 * errors.
 */
public interface ContactView extends BaseView {

    void showContacts(List<ContactMemberData> data);

    void onSendSuccess();

    void onSendFailed(String msg);

    void onContactsFailed(String msg);

    void onGiftSent(String giftId);

    void onGiftFailed(String msg);

    void onRewardSent(String reward);

    void onRewardFailed(String msg);

    void onOrderPlaced(String goodsId);

    void onOrderFailed(String msg);
}
