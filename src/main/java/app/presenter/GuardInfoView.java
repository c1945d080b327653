/*
 * Receives a single guard record to display.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.GuardInfoData;

import ui.BaseView;

public interface GuardInfoView extends BaseView {

    void showGuardInfo(GuardInfoData data);
}
