/*
 * Receives the outcome of a singer application, where failures carry a displayable message.
 */
package app.presenter;

import ui.BaseView;

public interface ApplyView extends BaseView {
    void onApplySuccess();

    void onApplyFailed(String s);
}
