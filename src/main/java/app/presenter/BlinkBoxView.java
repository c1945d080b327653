/*
 * Receives the blink box result on success, or a message on failure.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

import ui.BaseView;

public interface BlinkBoxView extends BaseView {
    void showBlinkBoxResult(BlinkBoxResultBean data);
    void showBlinkBoxError(String msg);
}
