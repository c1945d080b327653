/*
 * Reports an update result: success echoes the sent id, and failure gives the caller's error code
 * and a text.
 */
package app.presenter;

import ui.BaseView;

public interface UpdateResultView extends BaseView {
    void onUpdateSuccess(int code);

    void onUpdateFailed(int errorCode, String s);
}
