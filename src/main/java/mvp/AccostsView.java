/*
 * Receives the accost list on success, or the server's message otherwise.
 */
package mvp;

import com.norviza.clubprogram.entiy.AccostsListData;

import ui.BaseView;

/**
 * Callbacks for AccostsPresenter.
 */
public interface AccostsView extends BaseView {
    void showAccosts(AccostsListData accostsListData);

    void showMessage(String message);
}
