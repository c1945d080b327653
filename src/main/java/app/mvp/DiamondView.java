/*
 * View contract that receives either the new diamond balance as a string or an error text.
 */
package app.mvp;

import ui.BaseView;

public interface DiamondView extends BaseView {

    void showError(String content);

    void showDiamond(String data);
}
