/*
 * Success and failure callbacks for a custom gift submission.
 */
package app.presenter;

import ui.BaseView;

public interface CustomGiftView extends BaseView {
    void onGiftSubmitSuccess();
    void onGiftSubmitError(String msg);
}
