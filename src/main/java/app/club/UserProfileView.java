/*
 * Callbacks driven by UserProfilePresenter: profile data, diamond balance and remark, the results
 * of invite, follow, block and skill requests, and their error messages.
 */
package app.club;

import com.norviza.clubprogram.entiy.PubUserInfoBean;
import ui.BaseView;

public interface UserProfileView extends BaseView {
    void onSent(int type);

    void showUserInfo(PubUserInfoBean bean);

    void showBlockError(String msg);

    void showSendError(String msg);

    void showFollowError(String msg);

    void onSkillSent(int i, int call);

    void showDiamondCount(String assetDiamond);

    void showRemark(String remark);

    void onFollowed();

    void showInsufficientBalance();

    void onBlocked();
}
