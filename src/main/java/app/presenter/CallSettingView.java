package app.presenter;

import java.util.List;

import ui.BaseView;

/**
 * Callbacks from ProfileSettingPresenter to the call settings screen: visibility flags, voice and
 * video prices and their options, and the game and video switches.
 */
public interface CallSettingView extends BaseView {
    void showAvatarPublic(boolean avatarPublic);

    void showVideoPrice(int videoPrice);

    void showVideoCallPublic(boolean videoCallPublic);

    void restoreVideoPrice(int oldVideoPrice, String message);

    void showWarning(String message);

    void showVideoPriceOptions(List<String> priceOptions);

    void showVoicePrice(String voicePrice);

    void showGameSwitches(int acceptGameChat, int acceptGameMatch);

    void showVideoSwitches(int acceptVideoChat, int acceptVideoOrder, int videoAvatarOpen);

    void restoreVideoSwitches(int oldAcceptVideoChat, int oldAcceptVideoOrder, int oldVideoAvatarOpen, String message);

    void restoreGameSwitches(int oldAcceptGameChat, int oldAcceptGameMatch, String message);

    void showVoicePriceOptions(List<String> priceOptions);
}
