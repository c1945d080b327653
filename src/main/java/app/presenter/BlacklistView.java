/*
 * Callbacks through which BlacklistPresenter delivers a page of blacklisted users, load errors,
 * and unblock outcomes.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BlackListUserInfoBean;

import java.util.List;

import ui.BaseView;

public interface BlacklistView extends BaseView {
    void showBlacklist(List<BlackListUserInfoBean> data);
    void showBlacklistError(String msg);
    void onUnblockSuccess();
    void showUnblockError(String msg);
}
