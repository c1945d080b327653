/*
 * Shows the shop's avatar frames in a two-column grid, lets the user select one to preview on
 * their own avatar, and buys, renews, applies or opens a way to obtain a frame through
 * ShopItemPresenter. initView wires up the grid, pull-to-refresh, the bottom action button and the
 * adapter's per-item buy and use callbacks. initData asks the presenter for frames, and the
 * presenter answers through the ShopItemView callbacks below. showShopAvatarFrames puts a no-frame
 * entry in front of the list. selectItem and showSelectedDetail share selectedPosition, an index
 * into that same list, to drive the highlight and the bottom bar.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.adapter.MyDressUpAvatarAdapter;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.AvatarChangedEvent;
import event.BuySuccessEvent;

import app.dialog.CommonWarningDialog;

import app.presenter.ShopItemPresenter;
import app.presenter.ShopItemView;

import app.util.AppUtils;
import app.util.DeepLinkRouter;
import app.util.StringUtils;

import shengyi.chat.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDressUpFragment extends BaseMvpFragment<ShopItemPresenter> implements ShopItemView {
    /**
     * Sentinel for selectedPosition meaning nothing is highlighted; -1 can never be a list index.
     */
    private static int NO_SELECTION = -1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.view_avatar)
    AvatarFrameView previewAvatarView;
    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;
    /**
     * Index into avatarList, counting the inserted no-frame entry at 0, or NO_SELECTION; it is
     * reset on every successful load.
     */
    private int selectedPosition = NO_SELECTION;
    private MyDressUpAvatarAdapter avatarAdapter;
    /**
     * The same list object that is handed to the adapter, so setSelected and setUsing calls on its
     * items change what the adapter draws once a row is notified; null until the first successful
     * load.
     */
    private List<AvatarFrameBean> avatarList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_dress_up;
    }

    @Override
    protected ShopItemPresenter createPresenter() {
        return new ShopItemPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        avatarAdapter = new MyDressUpAvatarAdapter();
        // Two columns: index 0 (no frame) sits top-left and the server's frames follow from index
        // 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(avatarAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped in showShopAvatarFrames, on both the success path and the
                // null path.
                presenter.loadShopAvatarFrames();
            }
        });
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });
        // The bottom button acts on the highlighted frame by its type: type 1 confirms a purchase,
        // type 2 opens its activity URL, and any other type opens IncomeRankActivity.
        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (avatarList.get(selectedPosition).getType() == 1) {
                    // The confirmation text is built from the frame's name, expiry days and
                    // diamond price; only onConfirm sends a request, and cancel does nothing.
                    CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            presenter.buyWithMoney(avatarList.get(selectedPosition).getAvatarFrameId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "购买【" + avatarList.get(selectedPosition).getName() + "】头像框，有效期" + avatarList.get(selectedPosition).getExpireDays() + "天，需支付" + avatarList.get(selectedPosition).getDiamond() + "电量，是否确认购买？");
                    dialog.setCancelText("考虑下");
                    dialog.setConfirmText("确定");
                    dialog.show();
                } else if (avatarList.get(selectedPosition).getType() == 2) {
                    if (!StringUtils.isEmptyOrNull(avatarList.get(selectedPosition).getActivityUrl())) {
                        if (StringUtils.isEmptyOrNull(avatarList.get(selectedPosition).getActivityUrl())) {
                            return;
                        }
                        // A URL that DeepLinkRouter does not handle (it returns false) is opened
                        // in WebviewActivity after AppUtils.addUserParamsSafe has added the user
                        // parameters.
                        if (!DeepLinkRouter.handleDeepLink(getActivity(), getChildFragmentManager(), avatarList.get(selectedPosition).getActivityUrl())) {
                            WebviewActivity.startWithUrl(getActivity(), AppUtils.addUserParamsSafe(avatarList.get(selectedPosition).getActivityUrl()));
                        }
                    }
                } else {
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Per-item buttons inside the grid act on the tapped item directly, so they do not depend
        // on selectedPosition. Their results come back through onBuySuccess/onBuyFailed and
        // onUseSuccess/onUseFailed.
        avatarAdapter.setUseListener(new MyDressUpAvatarAdapter.ClickListener() {
            @Override
            public void buy(AvatarFrameBean avatarFrame) {
                // The same confirmation as the type 1 branch of the bottom button, but the frame
                // is taken from the callback argument.
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        presenter.buyWithMoney(avatarFrame.getAvatarFrameId());
                    }

                    @Override
                    public void cancel() {

                    }
                }, "购买【" + avatarFrame.getName() + "】头像框，有效期" + avatarFrame.getExpireDays() + "天，需支付" + avatarFrame.getDiamond() + "电量，是否确认购买？");
                dialog.setCancelText("考虑下");
                dialog.setConfirmText("确定");
                dialog.show();
            }

            @Override
            public void use(long avatarFrameId) {
                presenter.applyAvatarFrame(avatarFrameId);
            }
        });
    }

    @Override
    protected void initData() {
        // First load; the presenter delivers the result to showShopAvatarFrames, or null on
        // failure.
        presenter.loadShopAvatarFrames();
    }

    /**
     * Refreshes the bottom bar from selectedPosition. Position 0 is the inserted no-frame entry,
     * so it is treated like no selection and the bar is hidden.
     */
    private void showSelectedDetail() {
        if (selectedPosition == NO_SELECTION || selectedPosition == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            AvatarFrameBean avatarFrame = avatarList.get(selectedPosition);
            UserInfo info = com.norviza.clubprogram.application.MyApplication.getInstance().getUserInfo();
            // The preview combines the signed-in user's avatar, sex and vip level from
            // MyApplication with the selected frame's image.
            previewAvatarView.setAvatarFrame(info.getAvatar(), avatarFrame.getImage(), info.getSex(), info.getVip());

            // Type 1 frames are bought with a price per period. For example, diamond 30 and
            // expireDays 7 show "30电量/7天" with the renew button.
            if (avatarFrame.getType() == 1) {
                tvDesc.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvGoAndGet.setVisibility(View.VISIBLE);
                tvPrice.setText(avatarFrame.getDiamond() + "电量/" + avatarFrame.getExpireDays() + "天");
                tvGoAndGet.setText("续费");
            } else {
                // For other types the button stays visible unless the frame is type 2 with no
                // activity URL, because that click branch would have nowhere to go.
                if (avatarFrame.getType() == 2 && StringUtils.isEmptyOrNull(avatarFrame.getActivityUrl())) {
                    tvGoAndGet.setVisibility(View.GONE);
                } else {
                    tvGoAndGet.setVisibility(View.VISIBLE);
                }
                tvPrice.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(avatarFrame.getActivityDesc());
                tvGoAndGet.setText("前往获取");
            }
            if (StringUtils.isEmptyOrNull(avatarFrame.getDescNote())) {
                avatarDetailTv.setVisibility(View.GONE);
            } else {
                avatarDetailTv.setVisibility(View.VISIBLE);
                avatarDetailTv.setText(avatarFrame.getDescNote());
            }
        }
    }

    /**
     * Toggles the highlight and notifies only the rows that changed. For example, with 3 selected:
     * tapping 3 clears it and leaves NO_SELECTION, while tapping 5 clears 3 and selects 5. It
     * always ends by refreshing the bottom bar.
     */
    private void selectItem(int position) {
        // Taps before the first load are ignored; after a successful load the list holds at least
        // the no-frame entry.
        if (avatarList == null || avatarList.size() == 0) {
            return;
        }
        // When called with NO_SELECTION while nothing is selected, the index stays -1 and no row
        // is touched, so only showSelectedDetail runs; showShopAvatarFrames relies on this.
        if (selectedPosition == NO_SELECTION) {
            selectedPosition = position;
            if (selectedPosition != NO_SELECTION) {
                avatarList.get(position).setSelected(true);
                avatarAdapter.notifyItemChanged(position);
            }
        } else {
            if (selectedPosition == position) {
                avatarList.get(selectedPosition).setSelected(false);
                avatarAdapter.notifyItemChanged(selectedPosition);
                selectedPosition = NO_SELECTION;
            } else {
                avatarList.get(selectedPosition).setSelected(false);
                avatarAdapter.notifyItemChanged(selectedPosition);
                selectedPosition = position;
                avatarList.get(position).setSelected(true);
                avatarAdapter.notifyItemChanged(position);
            }
        }
        showSelectedDetail();
    }

    @Override
    public void showShopAvatarFrames(List<AvatarFrameBean> avatarFrames) {
        // A null list is how a failed load arrives. Earlier data stays shown, and only the refresh
        // spinner is stopped.
        if (avatarFrames == null) {
            showToast("加载失败");
            swipeLayout.setRefreshing(false);
            return;
        }
        avatarList = avatarFrames;
        // the first entry stands for "no frame" and is in use when no other frame is
        AvatarFrameBean emptyFrameBean = new AvatarFrameBean();
        emptyFrameBean.setUsing(1);
        // For example, if any server frame reports using == 1, the no-frame entry is marked as not
        // in use; if none does, it stays marked as in use.
        for (AvatarFrameBean bean : avatarFrames) {
            if (bean.getUsing() == 1) {
                emptyFrameBean.setUsing(0);
                break;
            }
        }
        // Inserting at 0 shifts every server frame up by one, which is why showSelectedDetail
        // treats index 0 as the no-frame entry.
        avatarList.add(0, emptyFrameBean);
        avatarAdapter.setNewData(avatarFrames);
        // The whole list arrives in one response, so the adapter is told there is no further page
        // to load.
        avatarAdapter.loadMoreEnd();
        // The old index refers to the previous list, so a reload clears any previous selection
        // and hides the bottom bar.
        selectedPosition = NO_SELECTION;
        selectItem(selectedPosition);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showShopDecorations(List<DecorationBean> decorations) {

    }

    @Override
    public void showOwnedAvatarFrames(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void showOwnedDecorations(List<DecorationBean> decorations) {

    }

    @Override
    public void onBuySuccess() {
        // Only a toast and an event are produced here; the list is not reloaded in this method.
        showToast("续费成功");
        EventBus.getDefault().post(new BuySuccessEvent());
    }

    @Override
    public void onBuyFailed(String msg) {
        // The recharge dialog is shown only when the user's sex is 1 and the failure message
        // mentions an insufficient balance; every other failure is shown as a toast.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && msg.contains("余额不足")) {
            RechargeDialogFragment.newInstance("0").show(this.getChildFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onUseSuccess(long frameId) {
        showToast("使用成功");
        // Exactly the frame with the returned id is marked in use and all others are cleared,
        // including the no-frame entry. A full data-set refresh is needed because any row's state
        // may have flipped.
        for (AvatarFrameBean avatarFrame : avatarList) {
            if (avatarFrame.getAvatarFrameId() == frameId) {
                avatarFrame.setUsing(1);
                // Other screens learn the new frame image through this event; the 100 is passed
                // through unchanged.
                EventBus.getDefault().post(new AvatarChangedEvent(avatarFrame.getImage(), 100));
            } else {
                avatarFrame.setUsing(0);
            }
        }
        avatarAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCommodities(List<CommodityBean> list) {

    }

    @Override
    public void onUseFailed(String msg) {
        showToast(msg);
    }

}
