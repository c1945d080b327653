/*
 * Shows the user's owned chat-bubble decorations in a two-column grid, keeps at most one of them
 * selected, and fills a bottom bar from the selected item. Loading starts in initData and on
 * pull-to-refresh through presenter.loadOwnedDecorationList, and the presenter answers through
 * showOwnedDecorations. That callback stores the list that the click handlers index with
 * selectedIndex. Item taps go through selectBubble, which updates the selected flags and then
 * calls refreshBottomBar. The action button branches on the item type: type 1 asks for
 * confirmation and then calls buyWithCoin, whose result returns through onBuySuccess or
 * onBuyFailed; type 2 follows an activity URL; other types open IncomeRankActivity.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpBubbleAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.BuySuccessEvent;

import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.ShopItemPresenter;
import app.presenter.ShopItemView;

import app.util.AppUtils;
import app.util.DeepLinkRouter;
import app.util.ImageLoader;
import app.util.StringUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ShopItemView so the presenter can call back; only the owned-decoration and buy
 * callbacks do anything here, and the rest are empty.
 */
public class DressUpMallBubbleFragment extends BaseMvpFragment<ShopItemPresenter> implements ShopItemView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.img_bubble)
    ImageView bubbleImg;

    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    /**
     * Holds the last list given to showOwnedDecorations and is null until then. The click handlers
     * and refreshBottomBar read items from it by selectedIndex.
     */
    private List<DecorationBean> decorations;
    private DressUpBubbleAdapter bubbleAdapter;
    private static int NO_SELECTION = -1;
    /**
     * Holds the position in decorations of the highlighted item, or NO_SELECTION. selectBubble
     * keeps at most one item with setSelected(true).
     */
    private int selectedIndex = NO_SELECTION;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_bubble;
    }

    @Override
    protected void initView() {
        super.initView();
        bubbleAdapter = new DressUpBubbleAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(bubbleAdapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole owned list; showOwnedDecorations stops the spinner on success
                // and on failure.
                presenter.loadOwnedDecorationList();
            }
        });
        bubbleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectBubble(position);
            }
        });
        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a list has arrived there is nothing to act on.
                if (decorations == null) {
                    return;
                }
                if (decorations.size() == 0) {
                    return;
                }
                //购买，需要提示是否确认购买
                if (decorations.get(selectedIndex).getType() == 1) {
                    // For a type 1 item the purchase request is sent only from onConfirm, so
                    // cancelling leaves everything unchanged. The dialog text is built from the
                    // item's name, expiry days and diamond price.
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // selectedIndex is read when confirm is tapped, so the request uses
                            // whichever item is selected at that moment.
                            presenter.buyWithCoin(decorations.get(selectedIndex).getMessageDecorationId());
                        }
                    }, "购买【" + decorations.get(selectedIndex).getName() + "】聊天气泡，" + "有效期" + decorations.get(selectedIndex).getExpireDays() + "天，" + "需支付" + decorations.get(selectedIndex).getDiamond() + "电量，" + "是否确认购买？");
                    commonWarningDialog.setCancelText("考虑下");
                    commonWarningDialog.setConfirmText("确定");
                    commonWarningDialog.show();
                } else if (decorations.get(selectedIndex).getType() == 2) {
                    // A type 2 item with no activity URL does nothing here, and refreshBottomBar
                    // also hides the button in that case.
                    if (StringUtils.isEmptyOrNull(decorations.get(selectedIndex).getActivityUrl())){
                        return;
                    }
                    if (StringUtils.isEmptyOrNull(decorations.get(selectedIndex).getActivityUrl())) {
                        return;
                    }
                    //解析url，跳转页面
                    if (!DeepLinkRouter.handleDeepLink(getActivity(), getChildFragmentManager(), decorations.get(selectedIndex).getActivityUrl())) {
                        //默认跳转web
                        WebviewActivity.startWithUrl(getActivity(), AppUtils.addUserParamsSafe(decorations.get(selectedIndex).getActivityUrl()));
                    }
                }else {
                    // Any type other than 1 or 2 opens IncomeRankActivity.
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Passes the selected decoration to the contact search screen so it can be given away;
        // refreshBottomBar shows this button only for type 1 items.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //赠送气泡
                SendAvatarContactSearchActivity.startBubble(getActivity(), decorations.get(selectedIndex));
            }
        });
    }

    @Override
    protected void initData() {
        presenter.loadOwnedDecorationList();
    }

    /**
     * Toggles the selection: tapping the selected item clears it, and tapping another item moves
     * the selection there. For example, with selectedIndex 0 a tap on 3 clears and redraws item 0,
     * then sets selectedIndex to 3 and selects and redraws item 3. Only the positions that changed
     * are notified.
     */
    private void selectBubble(int position) {
        if (decorations == null) {
            return;
        }
        if (decorations.size() == 0) {
            return;
        }
        // If position is also NO_SELECTION, which happens when showOwnedDecorations passes it, no
        // item changes and only the bar is refreshed.
        if (selectedIndex == NO_SELECTION) {
            selectedIndex = position;
            if (position != NO_SELECTION) {
                decorations.get(position).setSelected(true);
                bubbleAdapter.notifyItemChanged(selectedIndex);
            }
        } else if (selectedIndex == position) {
            decorations.get(selectedIndex).setSelected(false);
            bubbleAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = NO_SELECTION;
        } else {
            decorations.get(selectedIndex).setSelected(false);
            bubbleAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = position;
            decorations.get(selectedIndex).setSelected(true);
            bubbleAdapter.notifyItemChanged(selectedIndex);
        }
        //刷新底部栏
        refreshBottomBar();
    }

    @Override
    protected ShopItemPresenter createPresenter() {
        return new ShopItemPresenter();
    }

    /**
     * Hides the bar when nothing is selected; otherwise builds it from decorations[selectedIndex],
     * starting with the bubble image.
     */
    private void refreshBottomBar() {
        if (selectedIndex == NO_SELECTION) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        DecorationBean bean = decorations.get(selectedIndex);
        ImageLoader.loadImageDefault(bubbleImg, bean.getImage());
        // A type 1 item shows its price and duration, for example diamond 30 and 7 days give
        // "30电量/7天", along with the send and buy buttons.
        if (bean.getType() == 1) {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(bean.getDiamond() + "电量" + "/" + bean.getExpireDays() + "天");
            tvSend.setVisibility(View.VISIBLE);
            tvGoAndGet.setVisibility(View.VISIBLE);
            tvGoAndGet.setText("购买");
        } else {
            // Other types show the activity description and no send button; the go button is
            // hidden only for a type 2 item whose URL is empty.
            if (bean.getType() == 2 && StringUtils.isEmptyOrNull(bean.getActivityUrl())) {
                tvGoAndGet.setVisibility(View.GONE);
            } else {
                tvGoAndGet.setVisibility(View.VISIBLE);
            }
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(bean.getActivityDesc());
            tvSend.setVisibility(View.GONE);
            tvGoAndGet.setText("前往获取");
        }
        // The detail note line appears only when the item has a non-empty note.
        if (StringUtils.isEmptyOrNull(bean.getDescNote())) {
            avatarDetailTv.setVisibility(View.GONE);
        } else {
            avatarDetailTv.setVisibility(View.VISIBLE);
            avatarDetailTv.setText(bean.getDescNote());
        }

    }

    @Override
    public void showShopAvatarFrames(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void showOwnedAvatarFrames(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void showOwnedDecorations(List<DecorationBean> ownedDecorations) {
        // A null list means the load failed: a toast is shown and the spinner stops, while the
        // previous list and selection are kept.
        if (ownedDecorations == null) {
            showToast("加载失败");
            swipeLayout.setRefreshing(false);
            return;
        }
        decorations = ownedDecorations;
        bubbleAdapter.setNewData(decorations);
        // The whole list comes in one response, so load-more is marked finished right away.
        bubbleAdapter.loadMoreEnd();
        // Passing the current index reuses the toggle logic. With nothing selected it only hides
        // the bottom bar. With an item selected it lands in the same-position branch, so that
        // index is deselected in the new list and the bar is hidden. An index past the end of the
        // new list is dropped first, and the bar is refreshed even when the list is empty.
        if (selectedIndex >= decorations.size()) {
            selectedIndex = NO_SELECTION;
        }
        selectBubble(selectedIndex);
        refreshBottomBar();
        // Stops the pull-to-refresh spinner only if it is running.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showShopDecorations(List<DecorationBean> shopDecorations) {

    }

    @Override
    public void onBuySuccess() {
        // Broadcasts a BuySuccessEvent on the default EventBus; this method does not reload the
        // list itself.
        showToast("购买成功");
        EventBus.getDefault().post(new BuySuccessEvent());
    }

    @Override
    public void onBuyFailed(String errorMsg) {
        // If the error contains "余额不足" and the user's sex value is 1, a recharge dialog opens with
        // argument "0"; every other failure is shown as a toast.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && errorMsg.contains("余额不足")) {
            RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
            rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(errorMsg);
        }
    }

    @Override
    public void onUseSuccess(long messageDecorationId) {

    }

    @Override
    public void onUseFailed(String errorMsg) {

    }

    @Override
    public void showCommodities(List<CommodityBean> commodityBeanList) {

    }
}
