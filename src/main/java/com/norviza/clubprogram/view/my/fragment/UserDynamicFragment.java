/*
 * Lists one user's DynamicData entries, loaded page by page through DynamicListPresenter, and
 * handles taps on them: opening the detail screen, playing video or voice, sending a gift and
 * toggling a like. newInstance stores the shown user and the video type as arguments; initView
 * reads them back, wires the adapter and requests the first page with lastTimestamp "0". Each
 * reply reaches showDynamicList, which pages freely for the viewer's own profile or for an
 * opposite-sex user with isTalkRelation 1, and otherwise shows at most three entries with footers
 * and no load-more. Like and gift taps record their row in clickedPosition so the later callbacks
 * can update it. The fragment stays registered on EventBus from initView until onDestroy.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.DynamicChangedEvent;
import event.DynamicEvent;
import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.List;

import app.dialog.RechargeNoticeDialog;

import app.presenter.DynamicListPresenter;
import app.presenter.DynamicListView;

import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.chat2.ChatHelper;

public class UserDynamicFragment extends BaseMvpFragment<DynamicListPresenter> implements DynamicListView {
    @BindView(R.id.recycler_view)
    RecyclerView rvDynamic;

    private UserData userData;// 用户信息
    private MyDynamicAdapter adapter;
    private List<DynamicData> dynamicList = new ArrayList<>();
    /**
     * Row shared by the like and gift actions; onLikeSuccess and the gift-complete callback read
     * it when they fire, not when the request was made.
     */
    private int clickedPosition;// 点击动态所在位置
    private TextView unlockTextView;
    /**
     * Paging cursor sent with each load; "0" asks for the first page and tells showDynamicList to
     * replace rather than append, and after each non-empty reply it becomes the last entry's
     * topTimestamp.
     */
    private String lastTimestamp = "0";// 动态最后的时间戳
    /**
     * Read from the "isVideo" argument and passed unchanged to every loadDynamicList call.
     */
    private int videoType = 0;

    /**
     * Both values go into the fragment arguments under the keys initView reads back, so they are
     * still there if the fragment is recreated.
     */
    public static UserDynamicFragment newInstance(int videoType , UserData userData) {
        Bundle bundle = new Bundle();
        UserDynamicFragment fragment = new UserDynamicFragment();
        bundle.putInt("isVideo" , videoType);
        bundle.putSerializable("userData", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before the userData check so that the unregister in onDestroy pairs with it
        // even when initView returns early.
        EventBus.getDefault().register(this);
        userData = (UserData) getArguments().getSerializable("userData");
        videoType =  getArguments().getInt("isVideo", 0);
        // Without a user, the list gets no adapter and no listeners, and no request is sent.
        if (userData == null) {
            return;
        }
        rvDynamic.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyDynamicAdapter(dynamicList, true, false);
        // Lets header and footer views show together with the empty view when the list has no
        // entries.
        adapter.setHeaderAndEmpty(true);
        rvDynamic.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_my_dynamic_list_empty_view, rvDynamic);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicData dynamicData = (DynamicData) adapter.getItem(position);
                CommunityDetailActivity.start(context, dynamicData.getDynamicId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicData dynamicData = (DynamicData) UserDynamicFragment.this.adapter.getData().get(position);
                if (dynamicData == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.layout_video: //视频
                        VideoActivity.startWithVideoUrl(getActivity(), dynamicData.getPhoto());
                        break;
                    case R.id.layout_voice: //播放语音
                        // Returns without playing when the photo field holds the literal text
                        // "null".
                        if ("null".equals(dynamicData.getPhoto())) {
                            return;
                        }
                        LottieAnimationView ivVoice = view.findViewById(R.id.iv_voice);
                        ImageView ivVoiceControl = view.findViewById(R.id.iv_voice_control);
                        // Playback is handed to the host activity, so this cast throws
                        // ClassCastException unless the fragment is hosted by
                        // UserHomepageActivity.
                        UserHomepageActivity activity = (UserHomepageActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.playDynamicVoice(dynamicData, ivVoice, ivVoiceControl);
                        break;
                    case R.id.tv_gift: // 送礼
                        // Gifting is refused when the logged-in user's id matches the entry's
                        // author id.
                        if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())) {
                            showToast("不能对自己送礼");
                            return;
                        }
                        // Saved so onGiftSendComplete writes the updated entry back to this row.
                        clickedPosition = position;
                        String userId = dynamicData.getUserId();
                        String dynamicId = dynamicData.getDynamicId();
                        int userSex = dynamicData.getUserBox().getSex();
                        int sex = MyApplication.getInstance().getUserInfo().getSex();
                        // A sender with sex 1 and vip 0 gets the recharge notice instead of the
                        // gift dialog; for any other sender, an entry whose author has sex 1 and
                        // vip 0 is refused with a toast.
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                            if (MyApplication.getInstance().getUserInfo().getVip() == 0) {
                                new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog()).show();
                                return;
                            }
                        } else if (dynamicData.getSex() == 1 && dynamicData.getVip() == 0) {
                            showToast("非VIP男用户无法接收礼物");
                            return;
                        }
                        GiftDialogFragment fragment = GiftDialogFragment.newChatInstanceFrom(userId, dynamicId, 2, false, 5);
                        fragment.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                            @Override
                            public void onBalanceInsufficient() {
                                showRechargeDialog();
                            }

                            @Override
                            public void onGiftSendComplete(GiftTemplateData giftTemplate, int selectedCount, GiftSendData giftSendData) {
                                UserDynamicFragment.this.showToast("送礼成功");
                                // Posts GiftSentEvent on the default EventBus for any subscriber.
                                EventBus.getDefault().post(new GiftSentEvent());
                                //是否赠送过礼物
                                if (dynamicData.getIsSendGift() == 0) {
                                    dynamicData.setIsSendGift(1);
                                }
                                //收到的钻石
                                String price = AppUtils.multiplyDecimal(String.valueOf(giftTemplate.getDiamond()), String.valueOf(selectedCount));
                                String diamond = dynamicData.getReceiveDiamond();
                                String receiveGift = AppUtils.addDecimal(diamond, price);
                                dynamicData.setReceiveDiamond(receiveGift);
                                UserDynamicFragment.this.adapter.setData(clickedPosition, dynamicData);
                                // Only when the recipient's sex differs from the viewer's, the
                                // chat member cache gets an entry built from userBox if it has
                                // none or its nickname is empty; an existing named entry is left
                                // as it is.
                                boolean sameSex = dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                                if (!sameSex) {
                                    MemberData member = ChatHelper.getInstance().getMembers().get(dynamicData.getUserId());
                                    if (member == null || TextUtils.isEmpty(member.getNickname())) {
                                        member = new MemberData(
                                                dynamicData.getUserId(),
                                                dynamicData.getUserBox().getNickname(),
                                                dynamicData.getUserBox().getAvatar(),
                                                dynamicData.getUserBox().getSex(),
                                                dynamicData.getUserBox().getCharmValue(),
                                                dynamicData.getUserBox().getVip());
                                        ChatHelper.getInstance().updateMember(member);
                                    }
                                }
                            }
                        });
                        fragment.show(getChildFragmentManager(), "GiftDialogFragment");
                        break;
                    case R.id.tv_like: // 点赞
                        clickedPosition = position;
                        // Requests the opposite state: isLike 1 asks for 0, any other value asks
                        // for 1, and onLikeSuccess applies the result.
                        presenter.likeDynamic(dynamicData.getDynamicId(), dynamicData.getIsLike() == 1 ? 0 : 1);
                        break;
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Skipped when there is no presenter; lastTimestamp is the cursor for the next
                // page.
                if (presenter == null) {
                    return;
                }
                presenter.loadDynamicList(userData.getUserInfo().getUserId(), lastTimestamp , videoType);
            }
        }, rvDynamic);
        // First page request; lastTimestamp is still "0" here, so the reply replaces the list.
        presenter.loadDynamicList(userData.getUserInfo().getUserId(), lastTimestamp, videoType);
    }

    /**
     * Loading starts in initView, so nothing happens here.
     */
    @Override
    protected void loadData() {
    }

    /**
     * 显示充值弹窗
     */
    private void showRechargeDialog() {
        RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    protected DynamicListPresenter createPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    public void onDestroy() {
        // Checks registration before unregistering, pairing with the register call in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DynamicEvent event) {
        throw null;
    }

    @Subscribe
    public void onEvent(DynamicChangedEvent event) {
        // Reloads only when the shown profile is the logged-in user's own; resetting lastTimestamp
        // to "0" makes showDynamicList replace the list.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(userData.getUserInfo().getUserId())) {
            lastTimestamp = "0";
            presenter.loadDynamicList(userData.getUserInfo().getUserId(), lastTimestamp, videoType);
        }
    }

    @Override
    public void showDynamicList(List<DynamicData> dynamicList) {
        // An empty reply clears the list on the first page and keeps it on later pages; both end
        // load-more, and the early return leaves lastTimestamp unchanged.
        if (dynamicList.size() == 0) { //如果没有动态了，显示加载完成的view
            if ("0".equals(lastTimestamp)) {
                adapter.setNewData(new ArrayList<>());
            }
            adapter.loadMoreEnd();
            return;
        } else {
            // Own profile: full paging, replacing the list on the first page and appending after
            // it.
            if (userData.getUserInfo().getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) { //自己的动态
                if ("0".equals(lastTimestamp)) {
                    adapter.setNewData(dynamicList);
                } else {
                    adapter.addData(dynamicList);
                }
                adapter.loadMoreComplete();
            } else if (userData.getUserInfo().getSex() == MyApplication.getInstance().getUserInfo().getSex()) { //同性别
                if (dynamicList.size() > 3) {
                    List<DynamicData> list = new ArrayList<>();
                    // Copies indices 0, 1 and 2, then stops at 2; a reply of 10 entries yields the
                    // first 3.
                    for (int i = 0; i < dynamicList.size(); i++) {
                        if (i < 3) {
                            list.add(dynamicList.get(i));
                        }
                        if (i == 2) {
                            break;
                        }
                    }
                    adapter.setNewData(list);
                    View view = LayoutInflater.from(context).inflate(R.layout.foot_view_user_only_for_friend, rvDynamic, false);
                    adapter.setFooterView(view);
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setNewData(dynamicList);
                }
                adapter.loadMoreEnd();
            } else { //异性
                // Opposite sex with isTalkRelation 1: footers left from an earlier capped reply
                // are removed, and paging works as for the own profile.
                if (userData.getUserInfo().getIsTalkRelation() == 1) { //已经联系过
                    if (adapter.getFooterLayoutCount() >= 1) {
                        adapter.removeAllFooterView();
                    }
                    if ("0".equals(lastTimestamp)) {
                        adapter.setNewData(dynamicList);
                    } else {
                        adapter.addData(dynamicList);
                    }
                    adapter.loadMoreComplete();
                } else { //没有联系过
                    // Not contacted yet: more than three entries shows the first three with the
                    // friends-only and unlock footers, three or fewer shows all of them with only
                    // the unlock footer, and load-more is then turned off.
                    if (dynamicList.size() > 3) {
                        List<DynamicData> list = new ArrayList<>();
                        for (int i = 0; i < dynamicList.size(); i++) {
                            if (i < 3) {
                                list.add(dynamicList.get(i));
                            }
                            if (i == 2) {
                                break;
                            }
                        }
                        adapter.setNewData(list);
                        View view = LayoutInflater.from(context).inflate(R.layout.foot_view_user_only_for_friend, rvDynamic, false);
                        adapter.addFooterView(view);
                        View view1 = LayoutInflater.from(context).inflate(R.layout.foot_view_user_unlock, rvDynamic, false);
                        adapter.addFooterView(view1);
                        // Tapping unlock opens the chat with this user, whose id is prefixed with
                        // "co.user.".
                        unlockTextView = view1.findViewById(R.id.tv_unlock);
                        unlockTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 解锁聊天
                                ChatActivity.startChatFrom(context, "co.user." + userData.getUserInfo().getUserId(), 5);
                            }
                        });
                    } else {
                        adapter.setNewData(dynamicList);
                        View view = LayoutInflater.from(context).inflate(R.layout.foot_view_user_unlock, rvDynamic, false);
                        adapter.setFooterView(view);
                        unlockTextView = view.findViewById(R.id.tv_unlock);
                        unlockTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 解锁聊天
                                ChatActivity.startChatFrom(context, "co.user." + userData.getUserInfo().getUserId(), 5);
                            }
                        });
                    }
                    adapter.setEnableLoadMore(false);
                    adapter.loadMoreEnd();
                }
            }
        }
        // The cursor comes from the last entry of the full reply, not the three-entry slice; this
        // line is reached only for a non-empty reply, so the index is at least 0.
        lastTimestamp = dynamicList.get(dynamicList.size() - 1).getTopTimestamp();
    }

    @Override
    public void onDynamicError() {
    }

    @Override
    public void onLikeSuccess(int isLike) {
        // Reads the row saved by the like tap and returns if no item is there.
        DynamicData dynamicData = adapter.getItem(clickedPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsLike(isLike);
        // Moves the count one step toward the new state and clamps at 0: count 0 with isLike 0
        // gives max(0, -1) = 0, and count 4 with isLike 1 gives 5.
        dynamicData.setLikeCount(Math.max(0, dynamicData.getLikeCount() + (isLike == 1 ? 1 : -1)));
        adapter.setData(clickedPosition, dynamicData);
    }
}
