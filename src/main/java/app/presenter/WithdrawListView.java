/*
 * Receives each page of withdrawal records that WithdrawListPresenter loads.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.WithdrawData;

import java.util.List;

import ui.BaseView;

public interface WithdrawListView extends BaseView {
    void showWithdrawList(List<WithdrawData> data);
}
