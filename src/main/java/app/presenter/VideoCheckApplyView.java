/*
 * Success and error callbacks for a video-check application.
 */
package app.presenter;

import ui.BaseView;

public interface VideoCheckApplyView extends BaseView {
    void onApplySuccess();
    void onApplyError(String msg);
}
