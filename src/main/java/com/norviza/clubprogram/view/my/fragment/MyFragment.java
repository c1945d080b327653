/*
 * Builds the personal tab. It shows a header with avatar, name, ID, level and wallet, a card area
 * for verification and sharing, and a four-column grid of menu entries that each open another
 * screen. Most values come from the user data held by MyApplication. The presenter fetches fresh
 * data, and its callbacks save and redisplay it, while EventBus events update single parts such as
 * the diamond count, red points or avatar. Every grid edit goes through addOrUpdateMenu or
 * removeMenuByType, which key entries by type number and re-sort after each change. initView must
 * run updateUserInfoView before the first presenter request, because that call fills the userInfo
 * field the request reads.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.widget.MyFragmentMenuAdapter;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.MyFragmentMenuBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.club.activity.MyBagActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.LuckyCheckoutFragment;
import com.norviza.clubprogram.view.my.activity.ApplyVideoGirlActivity;
import com.norviza.clubprogram.view.my.activity.AssetRecordActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;
import com.norviza.clubprogram.view.my.activity.CommodityOrderListActivity;
import com.norviza.clubprogram.view.my.activity.DressUpMallActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.GuardMeActivity;
import com.norviza.clubprogram.view.my.activity.GuardWhoActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentListActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderInActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderOutActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarStatusActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.activity.VideoGirlStatusActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import event.AvatarChangedEvent;
import event.DiamondChange;
import event.LevelUpCardEvent;
import event.PayResultEvent;
import event.RedPointRefreshEvent;
import event.SexChangeEvent;
import event.SkillCheckEvent;
import event.UserInfoChangedEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.dialog.CashOutRuleDialog;

import mvp.MyPresenter;
import mvp.MyView;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ImageLoader;
import app.util.ConstantPrefs;
import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyView {

    private final String TAG = "MyFragment";

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.view_avatar)
    com.norviza.clubprogram.widget.AvatarFrameView avatarFrameView;
    @BindView(R.id.tv_name)
    GradientTextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_new_version_notice)
    TextView tvNewVersionNotice;
    @BindView(R.id.tv_diamond_number)
    TextView tvDiamondNumber;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_vip_level)
    ImageView tvVipLevel;
    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;
    @BindView(R.id.rl_diamond)
    RelativeLayout rlDiamond;
    @BindView(R.id.layout_diamond)
    LinearLayout layoutDiamond;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_voice_item)
    FrameLayout layoutVoiceItem;
    @BindView(R.id.layout_share_item)
    ImageView layoutShareItem;
    @BindView(R.id.layout_girl_share)
    LinearLayout layoutGirlShare;
    @BindView(R.id.layout_single_share)
    ImageView layoutSingleShare;
    @BindView(R.id.tv_title_diamond)
    TextView tvTitleDiamond;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.iv_boy_first_recharge)
    ImageView iv_boy_first_recharge;
    @BindView(R.id.img_account_health)
    ImageView accountHealthImg;

    private MyFragmentMenuAdapter menuAdapter;
    /**
     * Cached copy of the stored user info, set only by updateUserInfoView. It is null until that
     * first call. Click handlers, the refresh listener and the event handlers read this copy
     * rather than the stored one, so it can lag behind changes that do not pass through
     * updateUserInfoView.
     */
    private UserInfo userInfo;
    /**
     * Read by updateShareViews; it is set in initView before the first updateShareViews call
     * there.
     */
    private boolean singleShareEnabled = false;
    /**
     * Backing list for the grid. It holds at most one entry per type as long as it is edited
     * through addOrUpdateMenu. It is only changed inside runOnUiThread blocks, and each change is
     * followed by a sort and notifyDataSetChanged through notifyMenuChanged.
     */
    private List<MyFragmentMenuBean> menuItems = new ArrayList<>();

    /**
     * Grid order follows the type number, ascending, not the order of insertion. For example, a
     * female user's items show as 1, 2, 3, 4, 5, 6, 7, 8, 9, 10.
     */
    private void sortMenuItems() {
        Collections.sort(menuItems, new Comparator<MyFragmentMenuBean>() {
            @Override
            public int compare(MyFragmentMenuBean o1, MyFragmentMenuBean o2) {
                // Integer.compare avoids the overflow that subtracting two types could cause.
                // Collections.sort is stable, so entries of equal type keep their current relative
                // order.
                return Integer.compare(o1.getType(), o2.getType());
            }
        });
    }

    /**
     * Posts the sort and the refresh to the UI thread. Activity.runOnUiThread runs the block at
     * once when it is already on that thread, so callers already inside a UI-thread block see the
     * grid update before they return.
     */
    private void notifyMenuChanged() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortMenuItems();
                menuAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The song-order entries carry the red points of their types. */
    private void refreshHeader() {
        List<RedPointBean> redPoints = MyApplication.getInstance().getRedPoints();
        // When the application holds no red point list, the song-order entries keep whatever
        // counts they already have.
        if (redPoints == null) return;
        for (RedPointBean bean : redPoints) {
            if ("pubed_song_order:bean_accept".equals(bean.getType())) {
                // Rebuilds type 5 with the same name and icon that initMenuItems uses, plus the
                // count, so addOrUpdateMenu in effect overwrites only the count. Bean types other
                // than these two are ignored.
                addOrUpdateMenu(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5, bean.getCount()));
            } else if ("received_song_order:wait_for_accept".equals(bean.getType())) {
                addOrUpdateMenu(new MyFragmentMenuBean("收到的点唱", R.mipmap.icon_setting_song_order_in, 6, bean.getCount()));
            }
        }
    }

    private void addVideoGirlMenu() {
        // Sex 1 gets no type 1 entry at all. For any other value the label is picked from two
        // status fields: check status 2 with avatar status 2 gives the first label, check status 2
        // with avatar status 1 gives the second, and any other check status gives the third. With
        // no extended info the entry is left as it was.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) removeMenuByType(1);
        else {
            final UserExtInfo videInfo = MyApplication.getInstance().getUserExtInfo();
            if (videInfo != null) {
                if (videInfo.getVideoCheckStatus() == 2) {
                    if (videInfo.getVideoAvatarStatus() == 2) {
                        addOrUpdateMenu(new MyFragmentMenuBean("视频女神", R.mipmap.icon_setting_video_girl, 1));
                    } else {
                        addOrUpdateMenu(new MyFragmentMenuBean("上传视频形象", R.mipmap.icon_setting_video_girl, 1));
                    }
                } else {
                    addOrUpdateMenu(new MyFragmentMenuBean("申请视频女神", R.mipmap.icon_setting_video_girl, 1));
                }
            }
        }
    }

    /**
     * Upserts by type. Every existing entry with the same type takes the new name, icon and red
     * point count, and the bean is appended only when none matched. A null bean is ignored without
     * touching the grid.
     */
    private void addOrUpdateMenu(final MyFragmentMenuBean menuBean) {
        if (menuBean == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean exist = false;
                for (MyFragmentMenuBean bean : menuItems) {
                    if (bean.getType() == menuBean.getType()) {
                        bean.setName(menuBean.getName());
                        bean.setIcon(menuBean.getIcon());
                        bean.setRedPoints(menuBean.getRedPoints());
                        exist = true;
                    }
                }
                if (!exist) {
                    menuItems.add(menuBean);
                }
                // Runs on every call, even when only an existing entry changed, so the grid always
                // redraws.
                notifyMenuChanged();
            }
        });
    }

    /**
     * Only the entries shared by every user are added here. Types 1, 7 and 10 depend on sex and are
     * added by updateUserInfoView.
     */
    private void initMenuItems() {
        // Called from initView before updateUserInfoView, so these defaults are in place when
        // refreshHeader, at the end of that method, writes the song-order counts over them.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addOrUpdateMenu(new MyFragmentMenuBean("个人主页", R.mipmap.club_icon_my_homepage, 2));
                addOrUpdateMenu(new MyFragmentMenuBean("心动商城", R.mipmap.icon_dress_up_mall, 3));
                addOrUpdateMenu(new MyFragmentMenuBean("我的订单", R.mipmap.icon_my_order, 4));
                addOrUpdateMenu(new MyFragmentMenuBean("我的点唱", R.mipmap.icon_setting_song_order_out, 5));
                addOrUpdateMenu(new MyFragmentMenuBean("收到的点唱", R.mipmap.icon_setting_song_order_in, 6));
                addOrUpdateMenu(new MyFragmentMenuBean("收支记录", R.mipmap.club_icon_my_list_record, 9));
                addOrUpdateMenu(new MyFragmentMenuBean("我的背包", R.mipmap.icon_my_bag, 8));
                MyApplication.getInstance().getUserInfo().getSex();
            }
        });
    }

    /**
     * Sets the share and voice card views from the stored user data. Nothing changes when the user
     * data or its user info is missing, or, for sex values other than 1, when the skill status is
     * missing. singleShareEnabled only ever turns the single share view on here; when it is false,
     * that view keeps its current visibility.
     */
    private void updateShareViews() {
        UserData data = MyApplication.getInstance().getUserData();
        if (data != null) {
            if (data.getUserInfo() == null) {
                return;
            }
            int sex = data.getUserInfo().getSex();
            if (sex == 1) {
                layoutGirlShare.setVisibility(View.GONE);
                if (singleShareEnabled) {
                    layoutSingleShare.setVisibility(View.VISIBLE);
                }
            } else {
                SkillStatus skillStatus = data.getSkillCheck();
                if (skillStatus == null) {
                    return;
                }
                int skillCheckStatus = skillStatus.getSkillCheckStatus();
                switch (skillCheckStatus) {
                    default:
                        // Skill status 为初始或其他状态时
                        layoutGirlShare.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the share item's space in the layout
                        // when sharing is off.
                        layoutShareItem.setVisibility(singleShareEnabled ? View.VISIBLE : View.INVISIBLE);
                        tvReason.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Skill status 为审核拒绝状态时
                        layoutGirlShare.setVisibility(View.VISIBLE);
                        layoutShareItem.setVisibility(singleShareEnabled ? View.VISIBLE : View.INVISIBLE);
                        tvReason.setVisibility(View.VISIBLE);
                        tvReason.setText("审核未通过");
                        tvReason.setBackgroundResource(R.drawable.bg_text_error);
                        break;
                    case 2:
                        // Skill status 为审核中状态时
                        layoutGirlShare.setVisibility(View.VISIBLE);
                        layoutShareItem.setVisibility(singleShareEnabled ? View.VISIBLE : View.INVISIBLE);
                        tvReason.setVisibility(View.VISIBLE);
                        tvReason.setText("认证审核中");
                        tvReason.setBackgroundResource(R.drawable.bg_text_warm);
                        break;
                    case 3:
                        // Skill status 为审核成功状态时
                        layoutGirlShare.setVisibility(View.GONE);
                        if (singleShareEnabled) {
                            layoutSingleShare.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Removes only the first entry of the given type. It still refreshes the grid when no entry
     * matches, so a call for an absent type only redraws.
     */
    private void removeMenuByType(final int menuType) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyFragmentMenuBean menuToRemove = null;
                for (MyFragmentMenuBean bean : menuItems) {
                    if (bean.getType() == menuType) {
                        menuToRemove = bean;
                        break;
                    }
                }
                if (menuToRemove != null) {
                    menuItems.remove(menuToRemove);
                }
                notifyMenuChanged();
            }
        });
    }

    @Override
    public void showSingerInfo(SingerInfoBean singerInfoBean) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    /**
     * Returns quietly while no presenter is set; otherwise it asks the presenter for a full user
     * data refresh.
     */
    public void reloadPresenter() {
        if (presenter == null) {
            return;
        }
        ((MyPresenter) presenter).refreshUserData();
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // Ends the pull-to-refresh spinner if it is running, then shows the diamond count from the
        // response. The parameter shadows the userInfo field, which is not updated here.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        tvDiamondNumber.setText(userInfo.getAssetDiamond());
    }

    @Override
    public void onUserDataRefreshed(UserData userData, boolean loadSuccess) {
        // The stored token is copied into the fresh data before saving, so the saved user data
        // keeps the token already held, whatever token the response carried. The views are then
        // redrawn from the saved copy.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String token = userInfo.getToken();
        userData.getUserInfo().setToken(token);
        MyApplication.getInstance().saveUserData(userData);
        updateUserInfoView();
        updateShareViews();
    }

    @Override
    public void onUserDataLoaded(UserData userData) {

    }

    @Override
    protected void initView() {
        super.initView();
        // Pairs with the unregister in onDestroy; every @Subscribe handler below depends on this
        // registration.
        EventBus.getDefault().register(this);
        // The title bar gets the dimen_44 height and a top margin equal to the status bar height,
        // so it sits below the status bar. The new params object replaces whatever the layout file
        // set.
        int statusBarHeight = AppUtils.getStatusBarHeight(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleBar.setLayoutParams(layoutParams);
        menuAdapter = new MyFragmentMenuAdapter();
        // Four columns, so entries wrap in rows of four in type order.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, 0, 0));
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is on the entry's type, not its position, so sorting or removing
                // entries never changes what a tap opens.
                switch (((MyFragmentMenuBean) adapter.getItem(position)).getType()) {
                    case 1:
                        // Both checks below must pass before any video screen opens. Then check
                        // status 2 routes by avatar status: 1 or 3 goes to the status screen and
                        // anything else to upload. Check status 0 goes to the application screen,
                        // and any other value to the status screen. With no extended info a tap
                        // does nothing.
                        UserData userData = MyApplication.getInstance().getUserData();

                        // Missing face data does not block; only a present, non-2 face status
                        // does. A missing skill check counts as not passed.
                        if (userData.getFaceData() != null && userData.getFaceData().getStatus() != 2) {
                            showToast("请先通过人脸认证");
                        } else if (userData.getSkillCheck() == null || userData.getSkillCheck().getSkillCheckStatus() != 3) {
                            showToast("请先通过语音认证");
                        } else {
                            final UserExtInfo videInfo = MyApplication.getInstance().getUserExtInfo();
                            if (videInfo != null) {
                                if (videInfo.getVideoCheckStatus() == 2) {
                                    if (videInfo.getVideoAvatarStatus() == 1 || videInfo.getVideoAvatarStatus() == 3) {
                                        startActivity(new Intent(getActivity(), UploadVideoAvatarStatusActivity.class));
                                    } else {
                                        startActivity(new Intent(getActivity(), UploadVideoAvatarActivity.class));
                                    }
                                } else if (videInfo.getVideoCheckStatus() == 0) {
                                    startActivity(new Intent(getActivity(), ApplyVideoGirlActivity.class));
                                } else {
                                    startActivity(new Intent(getActivity(), VideoGirlStatusActivity.class));
                                }
                            }
                        }
                        break;
                    case 2:
                        // Uses the cached userInfo field, which updateUserInfoView filled in
                        // initView before the grid could be tapped.
                        UserHomepageActivity.startFromFragmentSimple(MyFragment.this, userInfo.getUserId());
                        break;
                    case 3:
                        DressUpMallActivity.start(MyFragment.this);
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), CommodityOrderListActivity.class));
                        break;
                    case 5:
                        // 支出点歌记录
                        startActivity(new Intent(getActivity(), SongOrderOutActivity.class));
                        break;
                    case 6:
                        // 接收点歌记录
                        startActivity(new Intent(getActivity(), SongOrderInActivity.class));
                        break;
                    case 7:
                        // Both type 7 labels share one type, so the target screen is chosen again
                        // here from the cached sex rather than from the label.
                        if (userInfo.getSex() == 1) {
                            // 男 我守护的
                            startActivity(new Intent(getActivity(), GuardWhoActivity.class));
                        } else  // 女 守护我的
                            startActivity(new Intent(getActivity(), GuardMeActivity.class));
                        break;
                    case 8:
                        startActivity(new Intent(getActivity(), MyBagActivity.class));
                        break;
                    case 9:
                        // Reads the sex from the stored user info rather than the cached field.
                        // Sex 1 opens the account screen and any other value the asset record
                        // screen.
                        if (MyApplication.getInstance().getUserInfo().getSex() == 1){
                            startActivity(new Intent(getActivity(), MyAccountActivity.class));
                        }else {
                            startActivity(new Intent(getActivity(), AssetRecordActivity.class));
                        }
                        break;
                    case 10:
                        startActivity(new Intent(getActivity(), MessageAgentListActivity.class));
                        break;
                }
            }
        });
        // The order matters. The list goes to the adapter first, then the shared entries are
        // added, then updateUserInfoView sets the userInfo field that requestUserInfo reads on the
        // next line. Swapping those last two calls would dereference a null field.
        menuAdapter.setNewData(menuItems);
        initMenuItems();
        updateUserInfoView();
        presenter.requestUserInfo(userInfo.getUserId(), swipeLayout);
        // A pull re-requests user info with the same arguments as the initial request.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MyPresenter) presenter).requestUserInfo(userInfo.getUserId(), swipeLayout);
            }
        });
        singleShareEnabled = AppUtils.shouldShowShare();
        updateShareViews();
        // Each card takes half of the screen width left after the dimen_30 margin, at a 172:76
        // width-to-height ratio. For a 1080 px screen and a 30 px margin: (1080 - 30) / 2 = 525,
        // and 525 * 76 / 172 = 231 after integer division. Multiplying before dividing keeps that
        // precision.
        int width = (int) ((AppUtils.getScreenWidth(activity) - activity.getResources().getDimension(R.dimen.dimen_30)) / 2);
        int height = width * 76 / 172;
        // The cast requires the voice card's parent to be a LinearLayout. The same params object
        // is then given to the share item, so both cards share one instance and end up the same
        // size.
        LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) layoutVoiceItem.getLayoutParams();
        itemParams.width = width;
        itemParams.height = height;
        layoutVoiceItem.setLayoutParams(itemParams);
        layoutShareItem.setLayoutParams(itemParams);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 120 changes anything. It shows the voice card
        // and sets the same reason text and background that updateShareViews uses for skill status
        // 2. Other results leave the views untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 120) {
                layoutVoiceItem.setVisibility(View.VISIBLE);
                tvReason.setText("认证审核中");
                tvReason.setBackgroundResource(R.drawable.bg_text_warm);
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    /**
     * The homepage callbacks below are not used by this tab.
     */
    @Override
    public void onRemarkSaved(String remark) {

    }

    @Override
    public void onBlacklistAdded() {

    }

    @Override
    public void onBlacklistRemoved() {

    }

    @Override
    public void showGiftInfo(BaseGiftInfoData baseGiftInfoData) {

    }

    @Override
    public void showGuardInfo(GuardInfoData guardInfoData) {

    }

    @OnClick({R.id.layout_user_info, R.id.img_set, R.id.img_copy, R.id.img_checkout, R.id.rl_level, R.id.rl_diamond, R.id.tv_edit_data, R.id.layout_voice_item, R.id.layout_share_item, R.id.layout_single_share,R.id.img_account_health})
    public void onClick(View v) {
        // Each bound view id leads to one action. The level and diamond entries branch on the
        // cached sex.
        switch (v.getId()) {
            case R.id.layout_user_info:
                UserHomepageActivity.startFromFragmentSimple(this, userInfo.getUserId());
                break;
            case R.id.img_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.img_copy:
                try {
                    // Copies the unique code from the stored user info. Any exception on the way,
                    // such as a null clipboard service, ends in the same failure toast as a
                    // missing user info.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (MyApplication.getInstance().getUserInfo() == null) {
                        Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
                    } else {
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", MyApplication.getInstance().getUserInfo().getUniqueCode() + ""));
                        Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(getActivity(), "复制失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_edit_data:
                startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
                break;
            case R.id.img_checkout:
                LuckyCheckoutFragment.newInstance().show(getChildFragmentManager(), "LuckyCheckoutFragment");
                break;
            case R.id.rl_level:
                if (userInfo.getSex() == 1) {
                    WebviewActivity.startWithUrlHideTitle(activity, "https://club.example/background/user-vip", true);
                } else {
                    WebviewActivity.startWithUrlHideTitle(activity, "https://club.example/background/charm-level-v2.html", true);
                }
                break;
            case R.id.rl_diamond:
                // Sex 1 opens the recharge dialog. Any other value goes to withdrawal, gated first
                // on a saved card number and then on a per-user preference flag.
                if (userInfo.getSex() == 1) {
                    // 充值
                    RechargeDialogFragment.newInstanceWithSource("0",
                            1).showDialog(getChildFragmentManager());
                } else {
                    // 提现
                    UserData userData = MyApplication.getInstance().getUserData();
                    CertificationData data = userData.getCertification();
                    // A null certification, a null card number or an empty card number all count
                    // as uncertified.
                    if (data == null || data.getCardNo() == null || data.getCardNo().length() <= 0) {
                        // 未认证
                        CertificationCardFragment fragment = new CertificationCardFragment();
                        fragment.show(getChildFragmentManager(), "CertificationCardFragment");
                        // The listener is set after show. It opens the certification screen only
                        // when the dialog confirms.
                        fragment.setOnConfirmListener(new CertificationCardFragment.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(getActivity(), CertificationCardActivity.class));
                            }
                        });
                    } else {
                        // 已认证
                        // 提现须知弹窗
                        boolean is = ConstantPrefs.getBoolean(userData.getUserInfo().getUserId() + "shotCastOurRule");
                        // The preference key is the user ID followed by a fixed suffix, so the
                        // flag is kept separately for each account on the device. While it reads
                        // false, the rule dialog opens instead of the cash-out screen.
                        if (!is) {
                            CashOutRuleDialog dialog = new CashOutRuleDialog(this.getContext());
                            dialog.show();
                        } else {
                            startActivity(new Intent(getActivity(), CashOutActivity.class));
                        }
                    }
                }
                break;
            case R.id.layout_voice_item:
                // Only skill status 2 blocks recording, with a toast. A null status or any other
                // value opens the recording screen. The return leaves onClick just as break would.
                SkillStatus skillStatus = MyApplication.getInstance().getUserData().getSkillCheck();
                if (skillStatus != null) {
                    if (skillStatus.getSkillCheckStatus() == 2) {
                        showToast("审核中");
                        return;
                    }
                }
                // 语音认证
                VoiceRecordActivity.startFromFragment(this, 1);
                break;
            // Both share entries open the same screen; only which of the two views is visible
            // differs by user state.
            case R.id.layout_share_item:
                // 跳转分享页面
                startActivity(new Intent(getActivity(), WXEntryActivity.class));
                break;
            case R.id.layout_single_share:
                startActivity(new Intent(getActivity(), WXEntryActivity.class));
                break;
            case R.id.img_account_health:
                WebviewActivity.startWithUrlHideTitle(getActivity(),"https://club.example/background/health-level.html",true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when initView never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(DiamondChange change) {
        // Computes the new count from the stored diamond value, not the text on screen, and does
        // not write the result back. Change type 2 subtracts the amount and any other type adds
        // it, both through the string decimal helpers. This handler has no threadMode, so it runs
        // on the thread that posted the event.
        String oldDiamond = MyApplication.getInstance().getUserInfo().getAssetDiamond();
        String gold = change.getAmount();
        String diamond;
        if (change.getChangeType() == 2) {
            diamond = AppUtils.subtractDecimal(oldDiamond, gold);
        } else {
            diamond = AppUtils.addDecimal(oldDiamond, gold);
        }
        tvDiamondNumber.setText(diamond);
    }

    @Subscribe
    public void onEvent(RedPointRefreshEvent event) {
        // Re-applies red point counts to the song-order entries from the application's current
        // list.
        refreshHeader();
    }

    @Subscribe
    public void onEvent(SexChangeEvent event) {
        MyApplication.getInstance().getUserInfo().getSex();
    }

    @Subscribe
    public void onEvent(LevelUpCardEvent event) {
        // Refreshes the song-order counts and then the video entry label.
        refreshHeader();
        addVideoGirlMenu();
    }

    @Subscribe
    public void onEvent(PayResultEvent event) {
        // Only the success action does anything. User info is requested again, and for sex 2 the
        // girl share row is swapped for the single share view, as after a passed skill check. The
        // view change is posted to the UI thread because this handler runs on the posting thread.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            presenter.requestUserInfo(userInfo.getUserId(), swipeLayout);
            if (userInfo.getSex() == 2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutGirlShare.setVisibility(View.GONE);
                        if (singleShareEnabled) {
                            layoutSingleShare.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onEvent(AvatarChangedEvent event) {
        // Type 1 carries a new avatar, drawn with the cached frame. Type 100 carries a new frame,
        // drawn with the cached avatar. Type 2 carries a new name, and any other type reloads all
        // user data. The cached userInfo is not updated here.
        switch (event.getType()) {
            case 1:
                avatarFrameView.setAvatarFrame(event.getValue(), userInfo.getAvatarFrame(), userInfo.getSex(), userInfo.getVip());
                break;
            case 100:
                avatarFrameView.setAvatarFrame(userInfo.getAvatar(), event.getValue(), userInfo.getSex(), userInfo.getVip());
                break;
            case 2:
                tvName.setText(event.getValue());
                break;
            default:
                reloadPresenter();
                break;
        }
    }

    @Subscribe
    public void onEvent(SkillCheckEvent event) {
        // Posted to the UI thread because this handler runs on the posting thread and
        // updateShareViews changes views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateShareViews();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so this view update needs no runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoChangedEvent event) {
        updateUserInfoView();
    }

    public void updateUserInfoView() {
        // Re-reads the stored user info into the cached field on every call. The rest of this
        // method and later click handlers use this copy.
        userInfo = MyApplication.getInstance().getUserInfo();
        avatarFrameView.setAvatarFrame(userInfo.getAvatar() ,userInfo.getAvatarFrame() ,userInfo.getSex() ,userInfo.getVip());

        // Only a value of 1 calls enableGradient; other values leave the name view as it is.
        if (userInfo.getNicknameChangeColor() == 1){
            tvName.enableGradient();
        }

        tvName.setText(userInfo.getNickname());

        tvId.setText(String.format("ID:%s", userInfo.getUniqueCode()));
        tvDiamondNumber.setText(userInfo.getAssetDiamond());

        if(userInfo.getSex() == 1){
            accountHealthImg.setVisibility(View.GONE);
        }else {
            accountHealthImg.setVisibility(View.VISIBLE);
            // Health levels 1 and 3 each get their own icon. Every other level, including 0 and 2,
            // gets the third icon.
            switch (userInfo.getAccountHealthLevel()){
                case 1:
                    // 预警
                    ImageLoader.loadResourceImage(accountHealthImg ,R.mipmap.icon_account_health_yellow);
                    break;
                case 3:
                    // 监管
                    ImageLoader.loadResourceImage(accountHealthImg ,R.mipmap.icon_account_health_red);
                    break;
                default:
                    //  正常
                    ImageLoader.loadResourceImage(accountHealthImg ,R.mipmap.icon_account_health_green);
                    break;
            }
        }

        // For sex 1 this branch sets the guard entry, the VIP badge and label, and the
        // first-recharge badge, and removes type 1. The badge image is skipped when
        // matchesStoreVersion is true, while the text label is still set.
        if (userInfo.getSex() == 1) {
            addOrUpdateMenu(new MyFragmentMenuBean("我守护的", R.mipmap.icon_guard_setting, 7));

            if (!AppUtils.matchesStoreVersion(activity)){
                tvVipLevel.setImageResource(AppUtils.getVipBadgeIcon(userInfo.getVip()));
            }
            tvUserLevel.setText(String.format("VIP%s", userInfo.getVip()));

            tvTitleDiamond.setText("钱包充值");

            // The badge needs both the promo flag equal to 1 and an account created no more than
            // 24 hours ago.
            if (MyApplication.getInstance().getUserData().getShowFirstPayPromo() == 1) {
                /**
                 * 显示男用户首冲活动标识 (注册24小时内显示)
                 */
                SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                long timeStamp;
                try {
                    // gmtCreate must match the pattern. On a parse failure timeStamp becomes 0,
                    // which makes the account age decades long and so hides the badge.
                    date = sDateFormat.parse(userInfo.getGmtCreate());
                    timeStamp = date.getTime();
                } catch (ParseException e) {
                    timeStamp = 0;
                    new StringBuilder().append("register time parse failed, Time:").append(userInfo.getGmtCreate());
                }
                long nowTimeInMillis = System.currentTimeMillis();
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int. An account created 10
                // hours ago gives 36,000,000, within the limit, so the badge shows. A creation
                // time in the future gives a negative age and also shows it.
                if (nowTimeInMillis - timeStamp <= 24 * 60 * 60 * 1000) {
                    iv_boy_first_recharge.setVisibility(View.VISIBLE);
                } else {
                    iv_boy_first_recharge.setVisibility(View.GONE);
                }
            } else {
                iv_boy_first_recharge.setVisibility(View.GONE);
            }
            // Clears any type 1 entry left over from an earlier call with another sex value.
            removeMenuByType(1);
        } else {
            // For sex values other than 1, this branch adds guard type 7 with the other label,
            // type 10 and type 1, and sets the withdrawal wording and the charm level icon and
            // title.
            addOrUpdateMenu(new MyFragmentMenuBean("守护我的", R.mipmap.icon_guard_setting, 7));
            // forwarding receives men's messages from another platform: a woman's entry
            addOrUpdateMenu(new MyFragmentMenuBean("代收消息特权", R.mipmap.club_icon_my_list_forward, 10));
            // Adds type 1 with an empty label so the entry exists. addVideoGirlMenu below then
            // relabels it; when no extended info is stored, the empty label stays.
            addOrUpdateMenu(new MyFragmentMenuBean("", R.mipmap.icon_setting_video_girl, 1));

            tvWithdraw.setText("提现");
            tvVipLevel.setImageResource(AppUtils.getCharmIcon(userInfo.getCharmLevel()));
            tvUserLevel.setText(AppUtils.getCharmTitle(userInfo.getCharmLevel()));
            tvTitleDiamond.setText("我的钱包");
            iv_boy_first_recharge.setVisibility(View.GONE);

            addVideoGirlMenu();
        }

        // Runs after both sex branches, so for either sex a true matchesStoreVersion hides the
        // wallet area and removes type 9.
        if (AppUtils.matchesStoreVersion(activity)) {
            layoutDiamond.setVisibility(View.GONE);
            removeMenuByType(9);
        }

        if (AppUtils.isUpdateAvailable(activity)) {
            tvNewVersionNotice.setVisibility(View.VISIBLE);
        } else {
            tvNewVersionNotice.setVisibility(View.GONE);
        }
        // Runs last so the song-order counts are re-applied after the entry changes above.
        refreshHeader();
    }


}
