/*
 * Contract for the profile edit screen: load the edit config, show the cached user, and save one
 * profile field per call.
 */
package app.presenter;

import base.PresenterBase;

public interface ProfileEditPresenter extends PresenterBase<ProfileEditView> {

        void loadModifyConfig();

        void setWeight(String weight);

        void setNickname(String nickname);

        void setMeasurement(String measurement);

        void setProfession(String profession);

        void pushUserInfo();

        void setAge(String age);

        void setHeight(String height);

}
