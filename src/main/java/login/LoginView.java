/*
 * Implemented by the SMS login screen; LoginPresenter calls these on the main thread when each
 * request finishes.
 */
package login;

import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.login.UserData;

import ui.BaseView;

/**
 * Callbacks of the SMS-code login screen.
 */
public interface LoginView extends BaseView {

    void startCountDown();

    void onSendCodeFailed();

    void onLoginResult(UserData userData);

    void onFriendListLoaded(FriendListData data);
}
