/*
 * Gets the status result with an empty message, or null with a message, plus the outcomes of video
 * avatar uploads.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

import ui.BaseView;

public interface VideoApplyView extends BaseView {
    void onApplyResult(ApplyVideoGirlResultBean data, String errorMsg);
    void onUploadSuccess();
    void onUploadError(String msg);
}
