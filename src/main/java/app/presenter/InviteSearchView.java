/*
 * Receives the invite summary items a search found, or a message saying why none came back.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import java.util.List;

import ui.BaseView;

public interface InviteSearchView extends BaseView {
    void showInviteSummary(List<InviteSummaryItemBean> items);
    void showError(String msg);
}
