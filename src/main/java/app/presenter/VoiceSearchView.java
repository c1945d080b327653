/*
 * Gets a sent row's index, send errors, and the search users, which are null on failure.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.VoiceSearchUserBean;

import java.util.List;

import ui.BaseView;

public interface VoiceSearchView extends BaseView {
    void onMessageSent(int index);
    void onMessageError(String msg);
    void showVoiceSearchUsers(List<VoiceSearchUserBean> data);
}
