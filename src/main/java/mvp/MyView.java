package mvp;

import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import ui.BaseView;

/**
 * Callbacks of a user's homepage.
 */
public interface MyView extends BaseView {

    void onUserDataLoaded(UserData userData);

    void onRemarkSaved(String remark);

    void onBlacklistAdded();

    void onBlacklistRemoved();

    void showSingerInfo(SingerInfoBean bean);

    void showGuardInfo(GuardInfoData data);

    void showGiftInfo(BaseGiftInfoData data);

    void showError(String errDesc);

    /**
     * The user's asset info (diamond balance) from requestUserInfo.
     */
    void onUserInfo(UserInfo userInfo);

    /**
     * The own profile reloaded by refreshUserData. Only a successful load is reported.
     */
    void onUserDataRefreshed(UserData userData, boolean loadSuccess);
}
