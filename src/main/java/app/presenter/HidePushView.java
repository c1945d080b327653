package app.presenter;

import ui.BaseView;

/**
 * 隐身推荐
 */
public interface HidePushView extends BaseView {

    // 设置隐身推荐
    void showHidePushState(boolean hidePushEnabled);
}
