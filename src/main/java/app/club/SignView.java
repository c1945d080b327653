package app.club;

import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;

import java.util.List;

import ui.BaseView;

/**
 * Callbacks for SignPresenter: sign status, rewards, the shop list, and separate notice, message
 * and error text.
 */
public interface SignView extends BaseView {
    void showSignInfo(SignInfoBean signInfoBean);

    /**
     * Used for sign-info failures.
     */
    void showMessage(String msg);

    void showRewards(List<SignRewardInfoBean> data);

    /**
     * Used for reward-list failures.
     */
    void showNotice(String msg);

    void showShopList(SignShopListBean signShopListBean);

    /**
     * Used for shop-list failures.
     */
    void showError(String msg);
}
