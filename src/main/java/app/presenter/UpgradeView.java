/*
 * Reports whether using the level-up card succeeded, with a message on failure.
 */
package app.presenter;

import ui.BaseView;

public interface UpgradeView extends BaseView {
    void onUpgradeSuccess();
    void onUpgradeError(String msg);
}
