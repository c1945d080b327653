/*
 * Receives a page of diamond detail records, or an error message from the server or from an
 * exception.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import java.util.List;

import ui.BaseView;

public interface DiamondDetailView extends BaseView {
    void showDiamondDetails(List<DiamondDetailListData> data);
    void showDiamondError(String msg);
}
