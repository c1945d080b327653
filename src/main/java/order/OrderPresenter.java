/*
 * Backs the order-taking screen: loads pending chat orders, skips or accepts one, saves the
 * voice-call switch, and fetches today's income and the benefit task. Each method issues one
 * request on the I/O scheduler, observes it on the main thread and hands the subscription to
 * addDisposable; results go to one OrderView callback. Most calls read the signed-in user's id and
 * token at call time, while accept and the task list send neither. A successful skip asks the view
 * to reload rather than changing the list here.
 */
package order;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

import base.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.ApiObserver;

/**
 * Order taking (接单): pending chat orders, skip and accept, the voice-call switch, today's income
 * and the limited-time benefit task.
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    public void loadChatOrders() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getChatOrders(user.getUserId(), user.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ChatOrderBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ChatOrderBean>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // The progress dialog closes as soon as a reply arrives, before branching,
                        // so both success and failure hide it; ApiObserver dismisses it again on
                        // completion.
                        view.dismissProgress();
                        if (data.getCode() == 1) {
                            view.onChatOrdersLoaded(data.getData());
                        } else {
                            // On failure the grabbed state is cleared before the server's msg is
                            // reported.
                            view.clearOrderGrabbed();
                            view.onRequestFailed(data.getMsg());
                        }
                    }
                }));
    }

    public void skipChatOrder(long chatOrderId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        // The long order id is sent as its decimal string, for example 42 becomes "42".
        addDisposable(apiService.ignoreChatOrder(user.getUserId(), user.getToken(), String.valueOf(chatOrderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ChatOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ChatOrderBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // Skip returns no list, so the view is asked to fetch the orders again
                            // and show the server's state after the skip.
                            view.loadOrders();
                        } else {
                            view.onRequestFailed(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Accepts the order; the reply itself is written in the reply dialog.
     */
    public void replyChatOrder(ChatOrderBean order) {
        // Only the order id is sent. The order is captured so that on success its type (0 summon,
        // 1 pub, 2 voice) is handed to onReplySucceeded.
        addDisposable(apiService.acceptChatOrder(String.valueOf(order.getChatOrderId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onReplySucceeded(order.getType());
                        } else {
                            view.onRequestFailed(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Saves the user's isAvmi flag (voice-call order taking, 连麦接单).
     */
    public void onCallSwitchChanged(boolean on) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // The server field is a string: true becomes "1" and false "0". This code sets no other
        // field of the request bean.
        bean.isAvmi = on ? "1" : "0";
        addDisposable(apiService.updateUserInfo(user.getUserId(), user.getToken(), bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // The view is told the requested state only after the server accepted
                            // it. On a failure code it gets onRequestFailed and no switch state.
                            view.onCallSwitchChanged(on);
                        } else {
                            view.onRequestFailed(data.getMsg());
                        }
                    }
                }));
    }

    public void loadIncome() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getTodayIncome(user.getUserId(), user.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<IncomeBean>>(view) {
                    @Override
                    public void onNext(BaseData<IncomeBean> data) {
                        super.onNext(data);
                        // Unlike the task list, null income data is filtered out here, so
                        // onIncomeLoaded never receives null; failures are silent.
                        if (view != null && data.getCode() == 1 && data.getData() != null) {
                            view.onIncomeLoaded(data.getData());
                        }
                    }
                }));
    }

    /**
     * minId goes straight to the server with no user id or token. Null task data on code 1 still
     * reaches updateTaskInfo.
     */
    public void loadTaskInfo(long minId) {
        addDisposable(apiService.getBenefitsTaskList(minId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<TaskDtoBean>>(view) {
                    @Override
                    public void onNext(BaseData<TaskDtoBean> data) {
                        super.onNext(data);
                        if (view != null && data.getCode() == 1) {
                            view.updateTaskInfo(data.getData());
                        }
                    }
                }));
    }
}
