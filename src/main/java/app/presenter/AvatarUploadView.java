/*
 * Callbacks for face login results and for a finished avatar change.
 */
package app.presenter;

import ui.BaseView;

public interface AvatarUploadView extends BaseView {
    void onLoginSuccess();

    void onLoginFailed(String s);

    void onAvatarUploaded(String data);
}
