package app.club;

import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;

import java.util.List;

import app.view.BaseView;

/**
 * View for sign-in. It receives sign status, rewards, the shop list, and separate notice, message
 * and error text.
 */
public interface SignView extends BaseView {

    void showSignInfo(SignInfoBean signInfoBean);

    void showRewards(List<SignRewardInfoBean> beans);

    void showNotice(String msg);

    void showMessage(String msg);

    void showShopList(SignShopListBean shopListBean);

    void showError(String msg);
}
