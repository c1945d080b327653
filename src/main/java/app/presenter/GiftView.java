/*
 * Callbacks GiftSendPresenter uses: gift collections or their error, gift board info, and a send
 * result or its error text.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;

import java.util.List;

import ui.BaseView;

public interface GiftView extends BaseView {
    void showGiftCollections(List<GiftCollectionData> data);
    void showGiftCollectionError(String msg);
    void showGiftInfo(BaseGiftInfoData data);
    void onGiftSent(GiftSendData data);
    void showGiftSendError(String msg);
}
