/*
 * Receives refund reasons or an error, and pass or fail for each submit step.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.RefundResultBean;

import ui.BaseView;

public interface RefundView extends BaseView {
    void showRefundResult(RefundResultBean data, String msg);
    void showRefundSubmitResult(boolean success, String msg);
}
