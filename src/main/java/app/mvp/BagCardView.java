/*
 * View contract for the card list: one call with the loaded cards, or one call with an error text.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.my.BagCardBean;

import java.util.List;

import ui.BaseView;

public interface BagCardView extends BaseView {

    void showError(String content);

    void showBagCards(List<BagCardBean> data);
}
