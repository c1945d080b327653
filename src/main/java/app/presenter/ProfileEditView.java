/*
 * Callbacks for the profile edit screen: one saved-value callback per field, nickname and update
 * errors, the edit config, and the cached user. onNicknameSaved receives the server's value; the
 * other saved callbacks receive the value that was sent.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

import ui.BaseView;

public interface ProfileEditView extends BaseView {

        void onHeightSaved(String height);

        void onMeasurementSaved(String measurement);

        void onWeightSaved(String weight);

        void onAgeSaved(String age);

        void onProfessionSaved(String profession);

        void onNicknameError(String msg);

        void showUpdateError(String msg);

        void showModifyConfig(ProfileModifyConfigBean data);

        void showUserInfo(UserInfo data);

        void onNicknameSaved(String nickname);

}
