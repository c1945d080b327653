/*
 * Results of the SMS code request and of the deletion that uses the code.
 */
package app.presenter;

import ui.BaseView;

public interface VideoVerifyView extends BaseView {
    void onVideoCheckResult(boolean canUpload);
    void onUploadResult(boolean success, String errorMsg);
}
