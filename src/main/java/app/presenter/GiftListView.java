/*
 * Receives the gift list that GiftListPresenter loaded successfully.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.GiftListBean;

import ui.BaseView;

public interface GiftListView extends BaseView {
    void showGiftList(GiftListBean data);
}
