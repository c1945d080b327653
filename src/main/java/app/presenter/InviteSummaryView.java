/*
 * Receives one invite-summary page, or a notice that loading it failed.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import ui.BaseView;

public interface InviteSummaryView extends BaseView {
    void showInviteSummary(InviteSummaryData data);

    void onInviteFailed();
}
