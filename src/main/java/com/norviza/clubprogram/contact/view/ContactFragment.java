/*
 * Shows the contact list for one of three friend types, chosen by three tab labels, with
 * pull-to-refresh, a side letter bar and item clicks. Every load calls presenter.loadContacts with
 * the SwipeRefreshLayout and the current friendType. Results come back through showContacts, which
 * builds the SortAdapter on the first call and swaps its data on later ones. The fragment
 * registers with EventBus in initView and unregisters in onDestroy; a RefreshEvent reloads the
 * current type.
 */
package com.norviza.clubprogram.contact.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.contact.model.SortAdapter;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.SideBar;

import event.RefreshEvent;

import java.util.List;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.presenter.ContactPresenter;
import app.presenter.ContactView;

/**
 * 联系人模板界面
 */
public class ContactFragment extends BaseMvpFragment<ContactPresenter> implements ContactView, SideBar.OnTouchingLetterChangedListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycle_contact)
    RecyclerView contactRecycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.tv_close_friend)
    TextView closeFriendTv;
    @BindView(R.id.tv_normal_friend)
    TextView normalFriendTv;
    @BindView(R.id.tv_pub_friend)
    TextView pubFriendTv;

    private List<ContactMemberData> contacts;
    private SortAdapter sortAdapter;
    private int friendType = 1;//好友类型 1亲密好友 2普通好友 3公会频道对话

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    public void showContacts(List<ContactMemberData> contacts) {
        this.contacts = contacts;
        // The first call sets up the layout manager, empty view and click listener once.
        // setContacts runs before setNewData so that getLetterPosition scans the same list the
        // adapter displays.
        if (sortAdapter != null) {
            sortAdapter.setContacts(contacts);
            sortAdapter.setNewData(this.contacts);
        } else {
            sortAdapter = new SortAdapter(this.contacts);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            contactRecycleView.setLayoutManager(manager);
            sortAdapter.setEmptyView(R.layout.layout_data, contactRecycleView);
            contactRecycleView.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener(this);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactMemberData temp = (ContactMemberData) adapter.getItem(position);
        // getItem can return null, hence the check.
        if (temp != null) {
            // The UID is a long compared against this bound: larger ids open PubChatActivity with
            // a "co.user." prefix, others open the homepage with the id as a string.
            if (temp.getUserId() > 18900000000L) {//该UID类型为公会ID
                PubChatActivity.start(getActivity(), "co.user." + temp.getUserId());
            } else {
                UserHomepageActivity.start(getActivity(), String.valueOf(temp.getUserId()));
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; without it, the default bus would keep a
        // reference to the destroyed fragment.
        EventBus.getDefault().register(this);
        // friendType starts at 1, so that tab starts highlighted.
        closeFriendTv.setTextColor(Color.parseColor("#3BC0FF"));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads whichever type is currently selected.
                presenter.loadContacts(swipeLayout, friendType);
            }
        });
        // Each tab sets friendType, highlights itself, resets the other two to white and reloads;
        // the three handlers differ only in their tab and type.
        closeFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 1;
                closeFriendTv.setTextColor(Color.parseColor("#3BC0FF"));
                normalFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                pubFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType);
            }
        });
        normalFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 2;
                normalFriendTv.setTextColor(Color.parseColor("#3BC0FF"));
                closeFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                pubFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType);
            }
        });
        pubFriendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friendType = 3;
                pubFriendTv.setTextColor(Color.parseColor("#3BC0FF"));
                normalFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                closeFriendTv.setTextColor(context.getResources().getColor(R.color.white));
                presenter.loadContacts(swipeLayout, friendType);
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = sortAdapter.getLetterPosition(s.charAt(0));
        // -1 means no row has this letter, so the list stays where it is; otherwise that row is
        // scrolled to the top with zero offset.
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) contactRecycleView.getLayoutManager();
            if (layoutManager != null)
                layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected void loadData() {
        // The first load uses friendType 1 unless a tab has already been tapped.
        presenter.loadContacts(swipeLayout, friendType);
   }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    public void onDestroy() {
        contacts = null;
        // Unregisters only when registered, since unregistering an object that is not registered
        // is not needed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onContactsFailed(String msg) {
        // Stops the refresh indicator; the list keeps what it showed before.
        swipeLayout.setRefreshing(false);
    }

    /**
     * The send, gift, reward and order callbacks of ContactView do nothing on this screen.
     */
    @Override
    public void onSendSuccess() {
    }

    @Override
    public void onSendFailed(String msg) {
    }

    @Override
    public void onGiftSent(String giftId) {
    }

    @Override
    public void onGiftFailed(String msg) {
    }

    @Override
    public void onRewardSent(String reward) {
    }

    @Override
    public void onRewardFailed(String msg) {
    }

    @Override
    public void onOrderPlaced(String goodsId) {
    }

    @Override
    public void onOrderFailed(String msg) {
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        presenter.loadContacts(swipeLayout, friendType);
    }
}
