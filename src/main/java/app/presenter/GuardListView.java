/*
 * Receives guard pages from GuardPresenter and the outcome of remove and update calls, with
 * failures reported as text.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.GuardInfoData;

import java.util.List;

import ui.BaseView;

public interface GuardListView extends BaseView {
    void showGuards(List<GuardInfoData> data);

    void showGuardError(String msg);

    void onRemoveSuccess(int guardId);

    void onRemoveFailed(String msg);

    void onUpdateSuccess(int guardId, int level);

    void onUpdateFailed(String msg);
}
