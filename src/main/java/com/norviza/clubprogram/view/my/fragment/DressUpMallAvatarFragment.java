/*
 * Lists the avatar frames the user owns in a two-column grid and lets the user select one to
 * preview on their own avatar, then buy, obtain, send or wear it. selectedPosition indexes into
 * avatarList, the list given to the adapter. selectItem changes it and updatePreview redraws the
 * bottom bar from it. Each successful load replaces avatarList and clears the selection, so the
 * bottom bar and its buttons show only while an item of the current list is selected. A purchase
 * goes through a confirmation dialog and the presenter, and on success a BuySuccessEvent is posted
 * on the default EventBus before a second dialog offers to wear the frame.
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
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpAvatarAdapter;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.BuySuccessEvent;

import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.ShopItemPresenter;
import app.presenter.ShopItemView;

import app.util.DeepLinkRouter;
import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class DressUpMallAvatarFragment extends BaseMvpFragment<ShopItemPresenter> implements ShopItemView {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_avatar)
    AvatarFrameView previewAvatarView;
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    private DressUpAvatarAdapter avatarAdapter;
    /**
     * Set to the list handed to the adapter on each successful load; null until the first one.
     */
    private List<AvatarFrameBean> avatarList;
    private static int NO_POSITION = -1;
    /**
     * Index into avatarList of the selected row, or NO_POSITION when nothing is selected.
     * selectItem keeps each item's own selected flag in step with this index.
     */
    private int selectedPosition = NO_POSITION;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_avatar;
    }

    @Override
    protected ShopItemPresenter createPresenter() {
        return new ShopItemPresenter();
    }

    @Override
    public void onBuyFailed(String errTips) {
        // When the user's sex code is 1 and the error text mentions insufficient balance, a
        // recharge dialog replaces the toast. Every other failure only shows the message.
        if (MyApplication.getInstance().getUserInfo().getSex()==1&&errTips.contains("余额不足")) {
            RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(),"RechargeDialogFragment");
        } else {
            showToast(errTips);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        avatarAdapter = new DressUpAvatarAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(avatarAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the whole owned list, which also clears the selection in
                // showOwnedAvatarFrames.
                presenter.loadOwnedAvatarFrames();
            }
        });
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });
        // Reads avatarList at selectedPosition without checking it, relying on the bottom bar
        // being visible only while updatePreview shows a selection. Type 1 buys after a
        // confirmation, type 2 opens its activity link, and any other type opens
        // IncomeRankActivity.
        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 购买或前往获取
                if (avatarList.get(selectedPosition).getType() == 1) {
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            // The index is read again at confirm time, so the purchase targets
                            // whatever is selected at that moment.
                            presenter.buyWithMoney(avatarList.get(selectedPosition).getAvatarFrameId());
                        }

                        @Override
                        public void cancel() {
                        }
                    }, "购买【" + avatarList.get(selectedPosition).getName() + "】头像框，" +
                        "有效期" + avatarList.get(selectedPosition).getExpireDays() + "天，需支付" + avatarList.get(selectedPosition).getDiamond() + "电量，是否确认购买？");
                    commonWarningDialog.setCancelText("考虑下");
                    commonWarningDialog.setConfirmText("确定");
                    commonWarningDialog.show();
                } else if (avatarList.get(selectedPosition).getType() == 2) {
                    // Type 2 without an activity link does nothing here, and updatePreview also
                    // hides this button in that case.
                    if (!StringUtils.isEmptyOrNull(avatarList.get(selectedPosition).getActivityUrl())) {
                        if (StringUtils.isEmptyOrNull(avatarList.get(selectedPosition).getActivityUrl())) {
                            return;
                        }
                        // A link the deep-link router handles ends here. Any other link opens in
                        // the in-app web view with user parameters added.
                        if (DeepLinkRouter.handleDeepLink(getActivity(), getChildFragmentManager(), avatarList.get(selectedPosition).getActivityUrl())) {
                            return;
                        }
                        WebviewActivity.startWithUrl(getActivity(), AppUtils.addUserParamsSafe(avatarList.get(selectedPosition).getActivityUrl()));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });
        // updatePreview makes this button visible only for type 1 frames.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 赠送
                SendAvatarContactSearchActivity.startAvatarFrame(getActivity(), avatarList.get(selectedPosition));
            }
        });
    }

    /**
     * Redraws the bottom bar for the current selection: hidden when nothing is selected, otherwise
     * it previews the frame on the user's avatar and picks the buttons by type. Type 1 shows the
     * price, Send and a buy button. Other types show the activity description and a get button,
     * which type 2 hides when it has no activity link. Example: a type 1 frame costing 30 for 7
     * days shows the price text 30电量/7天.
     */
    private void updatePreview() {
        if (selectedPosition == NO_POSITION) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        AvatarFrameBean avatarFrameBean = avatarList.get(selectedPosition);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        previewAvatarView.setAvatarFrame(userInfo.getAvatar(), avatarFrameBean.getImage(), userInfo.getSex(), userInfo.getVip());
        if (avatarFrameBean.getType() == 1) {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(avatarFrameBean.getDiamond() + "电量/" + avatarFrameBean.getExpireDays() + "天");
            tvSend.setVisibility(View.VISIBLE);
            tvGoAndGet.setVisibility(View.VISIBLE);
            tvGoAndGet.setText("购买");
        } else {
            if (avatarFrameBean.getType() == 2) {
                if (StringUtils.isEmptyOrNull(avatarFrameBean.getActivityUrl())) {
                    tvGoAndGet.setVisibility(View.GONE);
                } else {
                    tvGoAndGet.setVisibility(View.VISIBLE);
                }
            } else {
                tvGoAndGet.setVisibility(View.VISIBLE);
            }
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(avatarFrameBean.getActivityDesc());
            tvSend.setVisibility(View.GONE);
            tvGoAndGet.setText("前往获取");
        }
        // The detail note line appears only when the frame has a non-empty note.
        if (StringUtils.isEmptyOrNull(avatarFrameBean.getDescNote())) {
            avatarDetailTv.setVisibility(View.GONE);
        } else {
            avatarDetailTv.setVisibility(View.VISIBLE);
            avatarDetailTv.setText(avatarFrameBean.getDescNote());
        }
    }

    /**
     * Tapping the selected row clears the selection, and tapping another row moves it there. Every
     * changed row is refreshed so its highlight follows. Example: with row 2 selected, tapping row
     * 2 leaves nothing selected, and tapping row 5 clears row 2 and selects row 5.
     */
    private void selectItem(int position) {
        // Ignores taps before any list has loaded or while the list is empty.
        if (avatarList == null || avatarList.size() == 0) {
            return;
        }
        if (selectedPosition == -1) {
            selectedPosition = position;
            if (position != NO_POSITION) {
                avatarList.get(position).setSelected(true);
                avatarAdapter.notifyItemChanged(selectedPosition);
            }
        } else if (selectedPosition == position) {
            avatarList.get(selectedPosition).setSelected(false);
            avatarAdapter.notifyItemChanged(selectedPosition);
            selectedPosition = NO_POSITION;
        } else {
            avatarList.get(selectedPosition).setSelected(false);
            avatarAdapter.notifyItemChanged(selectedPosition);
            selectedPosition = position;
            avatarList.get(selectedPosition).setSelected(true);
            avatarAdapter.notifyItemChanged(selectedPosition);
        }
        // Every branch ends here, so the bottom bar always matches the new index.
        updatePreview();
    }

    @Override
    public void onUseSuccess(long frameid) {
        showToast("佩戴成功");
    }

    @Override
    protected void loadData() {
        presenter.loadOwnedAvatarFrames();
    }

    @Override
    public void showOwnedAvatarFrames(List<AvatarFrameBean> avatarFrameList) {
        // A null list means the load failed, and the previous list and selection are kept.
        if (avatarFrameList == null) {
            showToast("加载失败");
            swipeLayout.setRefreshing(false);
            return;
        }
        avatarList = avatarFrameList;
        avatarAdapter.setNewData(avatarFrameList);
        // Nothing here ever requests another page, so the footer is ended straight away.
        avatarAdapter.loadMoreEnd();
        // The old index does not carry over. After a reload the selection is cleared and the
        // bottom bar is hidden. With nothing selected, the bar just stays hidden.
        selectedPosition = NO_POSITION;
        updatePreview();
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Only owned frames are shown on this screen, so the other list callbacks of ShopItemView do
     * nothing here.
     */
    @Override
    public void showOwnedDecorations(List<DecorationBean> decorationList) {
    }

    @Override
    public void showShopAvatarFrames(List<AvatarFrameBean> avatarFrameList) {
    }

    @Override
    public void showShopDecorations(List<DecorationBean> decorationList) {
    }


    @Override
    public void onBuySuccess() {
        showToast("购买成功");
        // Posted so other subscribers can react to the purchase.
        EventBus.getDefault().post(new BuySuccessEvent());
        CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
            @Override
            public void onConfirm() {
                // Wears the frame at selectedPosition when the user confirms. That is the frame
                // just bought unless the selection changed in the meantime.
                presenter.applyAvatarFrame(avatarList.get(selectedPosition).getAvatarFrameId());
            }

            @Override
            public void cancel() {
            }
        }, "购买成功，是否立即佩戴");
        commonWarningDialog.setConfirmText("佩戴");
        commonWarningDialog.show();
    }

    @Override
    public void onUseFailed(String errTips) {
        showToast(errTips);
    }

    @Override
    public void showCommodities(List<CommodityBean> commodityList) {
    }

}
