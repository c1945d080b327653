package chat;

import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import ui.BaseView;

/**
 * Callbacks for ChatOrderPresenter: the created order, or the server's message on failure.
 */
public interface ChatOrderView extends BaseView {
    void onPublishSuccess(ChatOrderBean chatOrderBean);

    void onPublishError(String msg);
}
