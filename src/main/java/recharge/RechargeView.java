/*
 * Callbacks RechargePresenter drives: the loaded offer summary, a ready pay order, or an error
 * text, plus BaseView's toast.
 */
package recharge;

import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;

import ui.BaseView;

/**
 * Callbacks of the top-up dialog.
 */
public interface RechargeView extends BaseView {

    void onSummaryLoaded(RechargeSummaryBean summary);

    void onPayOrderReady(RechargeData data);

    void onError(String msg);
}
