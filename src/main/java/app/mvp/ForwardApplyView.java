/*
 * Screen contract for one forward application. ForwardApplyPresenter fills it with
 * showForwardInfo, signals it through onRequestHandled and reports failures through showError.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import ui.BaseView;

public interface ForwardApplyView extends BaseView {

    /**
     * 显示代收申请的信息
     */
    void showForwardInfo(ForwardPlatformBean data);

    /**
     * 由请求引起的数据变化
     */
    void onRequestHandled();

    void showError(String msg);
}
