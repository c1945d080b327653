/*
 * Shows one accost list of a given type in a two-column grid, loaded through AccostsPresenter,
 * which answers in showAccosts. Each response replaces accostList, and refreshList copies the
 * users not yet accosted into users, hands that list to the adapter and scrolls to the top.
 * Confirming the reply dialog marks the user as accosted in accostList and refilters, so the card
 * disappears without a new request. Taps first check the result's expiry timestamp and reload
 * instead of acting when the data is absent or stale. An AccostCountEvent only updates the
 * remaining-count text.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.AccostsListData;
import com.norviza.clubprogram.entiy.AccostsUserData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.microphone.adapter.StartChatAdapter;
import com.norviza.clubprogram.view.microphone.dialog.AccostsReplyDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.dialog.RedBagTipDialog;

import event.AccostCountEvent;

import mvp.AccostsView;
import mvp.AccostsPresenter;

import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartChatSubFragment extends BaseMvpFragment<AccostsPresenter> implements AccostsView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_accost_time)
    TextView tvAccostTime;//今日剩余搭讪次数

    private StartChatAdapter adapter;
    /**
     * Latest full server result, null until the first response; the filter and the expiry checks
     * read it.
     */
    private AccostsListData accostList;
    private int type = TYPE_NEW;//列表的类型
    /**
     * Filtered view of accostList, cleared and refilled in place; the adapter is always given this
     * same instance.
     */
    private List<AccostsUserData> users = new ArrayList<>();
    public static int TYPE_NEW = 1;//类型 1新 2老 3最新
    public static int TYPE_OLD = 2;//类型 1新 2老 3最新
    public static int TYPE_NEW_NEW = 3;//类型 1新 2老 3最新
    private boolean showRefreshToast = false;//是否需要请求完成后显示"刷新成功"这个Toast
    /** Set once a list left empty by the filter has been requested again, so the next one stops. */
    private boolean requestedAgain = false;

    /**
     * Stores the type in the arguments as well as in the field, because initView overwrites the
     * field from the arguments.
     */
    public StartChatSubFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /** Used when the system recreates the page; initView reads the type back from the arguments. */
    public StartChatSubFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_chat_sub;
    }

    @Override
    protected AccostsPresenter createPresenter() {
        return new AccostsPresenter();
    }

    /**
     * 根据服务器返回的全部数据，过滤列表，剔除已搭讪的
     */
    private void filterUnaccosted() {
        // Example: a response with three users whose hasAccost values are 1, 0 and 1 leaves only
        // the second user in users.
        users.clear();
        for (AccostsUserData accostsUserData : accostList.getList()) {
            if (accostsUserData.getHasAccost() == 0) {
                users.add(accostsUserData);
            }
        }
        //如果服务器返回数据不为空，但是经过过滤后全都被剔除了
        if (accostList.getList().size() != 0 && users.size() == 0) {
            //再次请求一次
            if (!requestedAgain) {
                // Example: three users all with hasAccost 1 leave users empty, so one more request
                // is sent; if that answer is also fully filtered, requestedAgain is already true
                // and no third request follows. A response that leaves at least one user, or an
                // empty response, resets the flag.
                requestedAgain = true;
                loadAccosts();
            }
        } else {
            requestedAgain = false;
        }
    }

    /**
     * 标记DataList中指定userId的已搭讪
     *
     * @param userId 指定用户ID
     */
    private void markAccosted(String userId) {
        // Sets the flag on every entry with that id, not just the first, and the next filter then
        // drops all of them.
        for (AccostsUserData accostsUserData : accostList.getList()) {
            if (accostsUserData.getUserId().equals(userId)) {
                accostsUserData.setHasAccost(1);
            }
        }
    }

    /**
     * 对全部列表进行过滤并刷新显示
     */
    private void refreshList() {
        filterUnaccosted();
        // The adapter gets the same users instance every time, so the in-place refill is what
        // changes the shown data; notifyDataSetChanged then redraws.
        adapter.setNewData(users);
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Ends any load-more state the adapter is in.
        adapter.loadMoreComplete();
    }

    public void updateRemainCount() {
        // Returns early when the count view field is null or no user data is stored.
        if (tvAccostTime == null) return;
        UserData userInfoBean = MyApplication.getInstance().getUserData();
        if (userInfoBean == null) {
            return;
        }
        tvAccostTime.setText(String.valueOf(userInfoBean.getTodayRemainAccostCount()));
    }

    public void loadAccosts() {//请求新数据
        presenter.getAccostsList(type);
    }

    public void forceReload() {//强制走请求
        // Unlike a swipe refresh, this shows no progress indicator; it only arms the success
        // toast.
        showRefreshToast = true;
        presenter.getAccostsList(type);
    }

    @Override
    public void showAccosts(AccostsListData accostsListData) {
        // The empty-state layout is attached on the first response, so no placeholder appears
        // before data has loaded.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(R.layout.layout_no_accosts, recyclerView);
        }
        swipeLayout.setRefreshing(false);
        dismissProgress();
        // The flag is cleared after one toast, so later loads without a refresh, such as the
        // automatic re-request, show no toast.
        if (showRefreshToast) {
            showRefreshToast = false;
            showToast("刷新成功");
        }
        this.accostList = accostsListData;
        refreshList();
    }

    @Override
    protected void initView() {
        super.initView();
        // The field is overwritten from the arguments, so both constructors end up with the type
        // given at creation.
        type = getArguments().getInt("type");
        EventBus.getDefault().register(this);
        adapter = new StartChatAdapter();

        // Two columns, with zero spacing passed to the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(adapter);
        if (type == TYPE_NEW_NEW) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener((adapter, view, position) -> {
            AccostsUserData user = (AccostsUserData) adapter.getItem(position);
            if (user == null) return;
            // A missing or expired result is reloaded instead of opening the profile, so this tap
            // does nothing visible and the user must tap again.
            if (accostList == null || accostList.getResultExpireClientTimestamp() < System.currentTimeMillis()) {
                loadAccosts();
                return;
            }
            UserHomepageActivity.startAccost(context, user.getUserId(), true);
        });
        View headView = LayoutInflater.from(context).inflate(R.layout.rcv_empth_foot, recyclerView, false);
        // Adds a footer view from rcv_empth_foot below the list items.
        adapter.addFooterView(headView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AccostsUserData user = (AccostsUserData) adapter.getItem(position);
                if (user == null) return;
                int id = view.getId();
                if (id == R.id.img_redbag) {
                    RedBagTipDialog dialog = new RedBagTipDialog(context, user.getNickname());
                    dialog.show();
                } else if (id == R.id.iv_chat_icon) {
                    // Users whose sex value is 2 and whose community certification flag is 0 get a
                    // toast and cannot open the reply dialog.
                    if (MyApplication.getInstance().getUserInfo().getSex() == 2 && MyApplication.getInstance().getUserInfo().getIsCommunityCertification() == 0) {
                        showToast("请先完成认证");
                        return;
                    }
                    if (accostList == null || accostList.getResultExpireClientTimestamp() < System.currentTimeMillis()) {
                        loadAccosts();
                        return;
                    }

                    AccostsReplyDialogFragment fragment = AccostsReplyDialogFragment.newInstance(user.getUserId(), user.getAvatar(), user.getNickname(),
                            AppUtils.formatIpLocation(user.getIpLocationName()), user.getVip());
                    fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
                    fragment.setCancelable(false);
                    fragment.setCallback(new AccostsReplyDialogFragment.Callback() {
                        @Override
                        public void onConfirm() {
                            // Removes the user locally without a new request, because the filter
                            // drops entries marked as accosted.
                            markAccosted(user.getUserId());
                            refreshList();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        swipeLayout.setOnRefreshListener(() -> {
            // Shows a progress indicator and arms the success toast; showAccosts clears both when
            // the response arrives.
            showProgress("");
            showRefreshToast = true;
            //请求数据
            loadAccosts();
        });
        UserData userInfoBean = MyApplication.getInstance().getUserData();
        // Without stored user data, initView returns here, so neither the count nor the first list
        // request happens until a refresh.
        if (userInfoBean == null) {
            return;
        }
        tvAccostTime.setText(String.valueOf(userInfoBean.getTodayRemainAccostCount()));
        //请求数据
        loadAccosts();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering is skipped when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(AccostCountEvent event) {
        // Only the count text changes; the list is not reloaded.
        updateRemainCount();
    }
}
