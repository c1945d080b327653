/*
 * Callbacks that ChatPresenter uses to hand version, login, user-data, URL and error results to
 * the screen.
 */
package app.chat;

import com.norviza.clubprogram.entiy.login.UserData;

import ui.BaseView;

public interface ChatView extends BaseView {
    void onVersionReady();
    void onVersionFailed();
    void onLoginSuccess();
    void onUserRefreshed();
    void onUserLoadFailed();
    void showUrl(String url);
    void showError(String message);
    void showUserData(boolean loadMission, UserData userData);
}
