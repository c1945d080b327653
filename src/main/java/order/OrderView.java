package order;

import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

import ui.BaseView;

/**
 * Callbacks for OrderPresenter (order taking).
 */
public interface OrderView extends BaseView {
    void onChatOrdersLoaded(List<ChatOrderBean> data);

    /**
     * Asks the view to load the pending orders again, after one was skipped.
     */
    void loadOrders();

    /**
     * Drops the "taken by someone else" state when the orders could not be loaded.
     */
    void clearOrderGrabbed();

    /**
     * Receives the accepted order's type (0 summon, 1 pub, 2 voice).
     */
    void onReplySucceeded(int type);

    void onRequestFailed(String msg);

    void onCallSwitchChanged(boolean on);

    void onIncomeLoaded(IncomeBean income);

    void updateTaskInfo(TaskDtoBean data);
}
