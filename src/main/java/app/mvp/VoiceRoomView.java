/*
 * View contract for voice-user lists, an error text, and both version-check outcomes.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.VoiceUserData;

import java.util.List;

import ui.BaseView;

public interface VoiceRoomView extends BaseView {

    void showVoiceUsers(List<VoiceUserData> data);

    void showError(String content);

    void onVersionUpdated();

    void onVersionCheckFailed();
}
