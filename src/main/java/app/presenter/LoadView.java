/*
 * Generic view callbacks for a loading indicator, error, message and warning texts, and an empty
 * state.
 */
package app.presenter;

import ui.BaseView;

public interface LoadView extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showMessage(String msg);

    void onEmpty();

    void showWarning(String msg);

}
