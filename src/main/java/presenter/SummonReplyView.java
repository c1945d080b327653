package presenter;

import ui.BaseView;

/**
 * Callbacks for SummonReplyPresenter.
 */
public interface SummonReplyView extends BaseView {
    /**
     * Receives the content type passed to replyOrder.
     */
    void onReplySuccess(int type);

    void onReplyFailed(String msg);
}
