/*
 * Callbacks that GiftPresenter invokes on the main thread: the template list, the diamond balance,
 * the results of the two send paths, and the insufficient-balance prompt that follows an error
 * toast.
 */
package app.club;

import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import ui.BaseView;

public interface GiftView extends BaseView {
    /**
     * 显示余额不足提示
     */
    void showBalanceInsufficient();

    /**
     * 礼物模板加载成功
     */
    void showSceneTemplates(List<GiftSceneTemplateData> list);

    /**
     * 礼物赞赏成功结果
     */
    void onPubGiftSent(GiftTemplateData data, PubGiftResultBean giftData);

    /**
     * Receives the balance string straight from the asset response.
     */
    void showDiamondBalance(String assetDiamond);

    void onGiftSent(GiftTemplateData data, GiftSendData gift);
}
