/*
 * Receives shop data and action results; each list method takes null when its load failed, and
 * onUseSuccess gets back the id that was applied.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import ui.BaseView;

import java.util.List;

public interface ShopItemView extends BaseView {
    void showCommodities(List<CommodityBean> list);

    void showOwnedDecorations(List<DecorationBean> list);

    void showOwnedAvatarFrames(List<AvatarFrameBean> list);

    void showShopDecorations(List<DecorationBean> list);

    void onUseFailed(String s);

    void onUseSuccess(long id);

    /**
     * Takes no argument, so the caller tracks which purchase succeeded.
     */
    void onBuySuccess();

    void showShopAvatarFrames(List<AvatarFrameBean> list);

    void onBuyFailed(String message);
}
