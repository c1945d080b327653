/*
 * Gets pass or fail for StatusUpdatePresenter's code request and its code check.
 */
package app.presenter;

import ui.BaseView;

public interface SimpleResultView extends BaseView {

    void onUpdateResult(boolean success);

    void onSubmitResult(boolean success);
}
