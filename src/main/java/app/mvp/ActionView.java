/*
 * Callback contract for a view that is told when a single action has finished.
 */
package app.mvp;

import ui.BaseView;

public interface ActionView extends BaseView {

    void onActionDone();
}
