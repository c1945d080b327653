package mvp;

import ui.BaseView;

/**
 * Callbacks of the restricted account screen.
 */
public interface WithdrawView extends BaseView {

    void showNickName(String nickName);
}
