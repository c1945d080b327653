/*
 * Receives the forward platform list from ForwardPlatformPresenter, or an error message through
 * showError.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.util.List;

import ui.BaseView;

public interface ForwardPlatformListView extends BaseView {

    void showForwardPlatforms(List<ForwardPlatformBean> data);

    /**
     * 显示错误
     */
    void showError(String msg);
}
