/*
 * Receives whether accepting a song order succeeded, with a failure message otherwise.
 */
package app.presenter;

import ui.BaseView;

public interface TransferView extends BaseView {
    void onTransferSuccess();

    void onTransferFailed(String s);
}
