/*
 * View contract for withdrawals: account info and bound account display, binding success, and
 * cash-out success or an error message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.login.UserData;

import ui.BaseView;

public interface WithdrawView extends BaseView {

    void showAccountInfo(UserData data);

    void showBoundAccount(String account);

    void onAccountBound(String account);

    void onCashOutSuccess();

    void onCashOutError(String msg);
}
