/*
 * Callbacks a screen implements to receive an invite lookup's validity and user, a verified
 * invite's check data, the logged-in user data, a message text, and two screen steps.
 */
package mvp;

import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;

import ui.BaseView;

/**
 * Callbacks of the sign-up completion screen.
 */
public interface AuthView extends BaseView {

    void onInviteInfoResult(boolean validity, SimpleUserData simpleUserData);

    void onInviteCodeVerified(CheckData checkData);

    void onLoginSuccess(UserData userData);

    void showMessage(String tip);

    void submitAfterFaceUpload();

    void hideLoading();
}
