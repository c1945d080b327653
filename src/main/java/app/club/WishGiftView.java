/*
 * Callbacks a wishlist and gift screen implements for wish-list results, template strings, add and
 * delete outcomes, a sent gift, and an insufficient balance.
 */
package app.club;

import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

import ui.BaseView;

public interface WishGiftView extends BaseView {
    void showWishList(List<WishData> result);

    void showInsufficientBalance();

    void showGiftTemplatesError(String msg);

    void showGiftTemplates(List<String> datas);

    void onGiftAdded();

    /**
     * Receives both the template that was sent and the server's send result.
     */
    void onGiftSent(GiftTemplateData giftTemplate, GiftSendData giftSendData);

    void onAddFailed(String msg);

    void onDeleteFailed(String msg);

    void showWishListError(String msg);

    void onWishDeleted();
}
