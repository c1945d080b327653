/*
 * View contract for skill check submission, with its path, and for voice intro saving.
 */
package app.presenter;

import ui.BaseView;

public interface VoiceIntroView extends BaseView {

    void onSkillCheckSubmitted(String path);

    void onVoiceIntroSaved();
}
