/*
 * Callbacks a lucky-bag screen implements for sending, opening, listing and detailing bags, most
 * of them paired with a failure callback that takes a message.
 */
package app.club;

import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;

import ui.BaseView;

public interface LuckyBagView extends BaseView {
    void showSendFailed(String msg);

    void showOpenFailed(String msg);

    void showBagListFailed(String msg);

    /**
     * Besides the message, this receives a long diamond value, assetDiamond, together with the
     * sent result.
     */
    void showBagSent(String msg, long assetDiamond);

    void showBagList(LuckyBagFragmentBean result);

    void showBagFailed(String msg);

    void showBagEmpty();

    void showBagDetailFailed(String msg);

    void showBagDetail(LuckyBagDetailBean result);

    void showUserBagDetail(UserLuckyBagDetailBean result);
}
