/*
 * Shows the user's chat bubble decorations in a two-column grid, tracks one selected item, and
 * fills a bottom panel with its image, price or activity text and an action button. Data is
 * requested from ShopItemPresenter on first load and on pull-to-refresh, and a list delivered to
 * showShopDecorations replaces the adapter data after a default entry is prepended at index 0.
 * Selection lives in selectedPosition together with each bean's selected flag, and toggleSelection
 * keeps both in step before redrawing the panel. Buying, renewing and applying go through the
 * presenter, whose result callbacks show toasts, update in-use flags or post EventBus events.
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
import com.norviza.clubprogram.view.my.adapter.MyDressUpBubbleAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.AvatarChangedEvent;
import event.BuySuccessEvent;

import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.ShopItemPresenter;
import app.presenter.ShopItemView;

import app.util.ImageLoader;
import app.util.DeepLinkRouter;
import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天气泡
 */
public class MyDressUpBubbleFragment extends BaseMvpFragment<ShopItemPresenter> implements ShopItemView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Index into decorations of the highlighted item, or -1 for none; the static noSelectionIndex
     * is initialized before any instance field, so this really starts at -1.
     */
    private int selectedPosition = noSelectionIndex;
    private static int noSelectionIndex = -1;

    private MyDressUpBubbleAdapter bubbleAdapter;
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
    @BindView(R.id.img_bubble)
    ImageView bubbleImg;

    /**
     * List from the presenter with a placeholder at index 0; null until the first successful load,
     * which toggleSelection guards against.
     */
    private List<DecorationBean> decorations;

    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    /**
     * Nothing selected and the placeholder at index 0 both hide the panel, so only real bubbles
     * ever show price or activity details.
     */
    private void updateBottomPanel() {
        if (selectedPosition == noSelectionIndex || selectedPosition == 0) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            DecorationBean decorationBean = decorations.get(selectedPosition);
            ImageLoader.loadImage(bubbleImg, decorationBean.getImage());
            if (decorationBean.getType() == 1) {
                tvDesc.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvGoAndGet.setVisibility(View.VISIBLE);
                // With diamond 30 and expireDays 7 the label reads "30电量/7天", and the button
                // offers renewal.
                tvPrice.setText(decorationBean.getDiamond() + "电量/" + decorationBean.getExpireDays() + "天");
                tvGoAndGet.setText("续费");
            } else {

                //处理活动类型气泡
                if(decorationBean.getType() == 2){
                    if(StringUtils.isEmptyOrNull(decorationBean.getActivityUrl())) {
                        tvGoAndGet.setVisibility(View.GONE);
                    }else {
                        tvGoAndGet.setVisibility(View.VISIBLE);
                    }
                }else{
                    tvGoAndGet.setVisibility(View.VISIBLE);
                }

                tvPrice.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(decorationBean.getActivityDesc());
                tvGoAndGet.setText("前往获取");
            }

            // The extra note line shows only when the bean carries non-empty note text.
            if(StringUtils.isEmptyOrNull(decorationBean.getDescNote())) {
                avatarDetailTv.setVisibility(View.GONE);
            }else {
                avatarDetailTv.setVisibility(View.VISIBLE);
                avatarDetailTv.setText(decorationBean.getDescNote());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_dress_up_bubble;
    }

    @Override
    protected ShopItemPresenter createPresenter() {
        return new ShopItemPresenter();
    }

    @Override
    public void showShopDecorations(List<DecorationBean> decorations) {
        // A null list keeps the previous data and stops the refresh spinner.
        if (decorations == null) {
            showToast("加载失败");
            swipeLayout.setRefreshing(false);
            return;
        }
        this.decorations = decorations;
        // The placeholder starts marked in use and loses that flag as soon as any loaded bubble is
        // in use, so it reads as the current bubble only when no real one is.
        DecorationBean decorationBean = new DecorationBean();
        decorationBean.setUsing(1);
        for (DecorationBean bean : this.decorations) {

            if (bean.getUsing() == 1) {
                decorationBean.setUsing(0);
                break;
            }
        }

        // This mutates the list passed in, and every server item shifts up by one index; the
        // placeholder sits at 0.
        this.decorations.add(0, decorationBean);
        bubbleAdapter.setNewData(this.decorations);
        // Tells the adapter no further pages exist, so it stops offering load-more.
        bubbleAdapter.loadMoreEnd();
        // Toggling the previous index again deselects it, so a reload ends with nothing selected
        // and the panel hidden. An old index beyond the new list is cleared first.
        if (selectedPosition >= this.decorations.size()) {
            selectedPosition = noSelectionIndex;
        }
        toggleSelection(selectedPosition);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showOwnedDecorations(List<DecorationBean> decorations) {

    }

    /**
     * Only the bean whose id matches is marked in use; every other entry, placeholder included, is
     * cleared, and an AvatarChangedEvent is posted for each match.
     */
    @Override
    public void onUseSuccess(long messageDecorationId) {
        showToast("使用成功");
        for (DecorationBean bean : decorations) {
            if (bean.getMessageDecorationId() == messageDecorationId) {
                bean.setUsing(1);
                EventBus.getDefault().post(new AvatarChangedEvent());
            } else {
                bean.setUsing(0);
            }
        }
        bubbleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUseFailed(String errMsg) {
        showToast(errMsg);
    }

    @Override
    protected void initView() {
        super.initView();
        bubbleAdapter = new MyDressUpBubbleAdapter();

        // Two columns; the spacing decoration is told the same span count of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(bubbleAdapter);


        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped later in showShopDecorations, on success or on a null
                // list.
                presenter.loadOwnedDecorations();
            }
        });
        bubbleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected item again deselects it and hides the panel.
                toggleSelection(position);
            }
        });

        //续费、购买或者前往活动
        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is only visible while a real item is selected, so selectedPosition is
                // an index of at least 1 here; type 1 buys after confirmation, type 2 opens its
                // activity, and anything else opens IncomeRankActivity.
                if (decorations.get(selectedPosition).getType() == 1) {
                    CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.CommonWarningListener() {
                        @Override
                        public void onConfirm() {
                            // Reads selectedPosition when confirmed, not when the dialog was
                            // opened.
                            presenter.buyWithCoin(decorations.get(selectedPosition).getMessageDecorationId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "购买【" + decorations.get(selectedPosition).getName()
                            + "】聊天气泡，有效期" + decorations.get(selectedPosition).getExpireDays()
                            + "天，需支付" + decorations.get(selectedPosition).getDiamond()
                            + "电量，是否确认购买？");
                    dialog.setCancelText("考虑下");
                    dialog.setConfirmText("确定");

                    dialog.show();
                } else if(decorations.get(selectedPosition).getType() == 2){
                    //2为活动聊天气泡
                    //获取聊天活动
                    if(!StringUtils.isEmptyOrNull(decorations.get(selectedPosition).getActivityUrl())){
                        String shareActivityUrl = decorations.get(selectedPosition).getActivityUrl();
                        if(StringUtils.isEmptyOrNull(shareActivityUrl)){
                            return;
                        }
                        // A URL the deep-link router does not handle opens in the web view, with
                        // user parameters appended.
                        if (!DeepLinkRouter.handleDeepLink(getActivity(), getChildFragmentManager(), decorations.get(selectedPosition).getActivityUrl())) {
                            WebviewActivity.startWithUrl(getActivity(), AppUtils.addUserParamsSafe(decorations.get(selectedPosition).getActivityUrl()));
                        }
                    }
                } else {
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Per-item buttons inside the grid; buy uses the tapped decoration itself rather than the
        // current selection.
        bubbleAdapter.setUseListener(new MyDressUpBubbleAdapter.ClickListener() {
            @Override
            public void buy(DecorationBean decoration) {
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                    @Override
                    public void onConfirm() {
                        presenter.buyWithCoin(decoration.getMessageDecorationId());
                    }

                    @Override
                    public void cancel() {

                    }
                }, "购买【" + decoration.getName()
                        + "】聊天气泡，有效期" + decoration.getExpireDays()
                        + "天，需支付" + decoration.getDiamond()
                        + "电量，是否确认购买？");
                dialog.setCancelText("考虑下");
                dialog.setConfirmText("确定");

                dialog.show();
            }

            @Override
            public void use(long messageDecorationId) {
                presenter.applyDecoration(messageDecorationId);
            }
        });
    }

    /**
     * Takes an index into decorations or -1. Example: with 2 selected, tapping 5 clears 2, sets 5
     * and refreshes both rows; tapping 5 again clears it and returns to -1.
     */
    private void toggleSelection(int position) {
        if (decorations == null || decorations.size() == 0) {
            return;
        }
        // The literal -1 here is the same value as noSelectionIndex.
        if (selectedPosition == -1) {
            selectedPosition = position;
            // Passing -1 while nothing is selected leaves the selection empty; this is the reload
            // case.
            if (position != noSelectionIndex) {
                decorations.get(position).setSelected(true);
                bubbleAdapter.notifyItemChanged(position);
            }

        } else {
            if (selectedPosition == position) {
                decorations.get(selectedPosition).setSelected(false);
                bubbleAdapter.notifyItemChanged(selectedPosition);
                selectedPosition = noSelectionIndex;
            } else {
                decorations.get(selectedPosition).setSelected(false);
                bubbleAdapter.notifyItemChanged(selectedPosition);
                selectedPosition = position;
                decorations.get(position).setSelected(true);
                bubbleAdapter.notifyItemChanged(position);
            }
        }
        // Runs after every change to the selection so the panel always matches selectedPosition.
        updateBottomPanel();
    }


    @Override
    protected void initData() {
        // The first load uses the same presenter call as pull-to-refresh.
        presenter.loadOwnedDecorations();
    }


    @Override
    public void showCommodities(List<CommodityBean> commodities) {
    }

    /**
     * Other screens learn of the purchase through BuySuccessEvent; this list is not reloaded here.
     */
    @Override
    public void onBuySuccess() {
        showToast("续费成功");
        EventBus.getDefault().post(new BuySuccessEvent());
    }

    /**
     * When the user's sex field is 1 and the error text contains "余额不足", a recharge dialog opens
     * instead of a toast; everyone else sees the raw message.
     */
    @Override
    public void onBuyFailed(String errMsg) {
        if(MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (errMsg.contains("余额不足")) {
                RechargeDialogFragment dialogFragment = RechargeDialogFragment.newInstance("0");
                dialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                return;
            }
        }
        showToast(errMsg);
    }

    /**
     * The avatar frame and commodity callbacks of ShopItemView do nothing in this fragment.
     */
    @Override
    public void showOwnedAvatarFrames(List<AvatarFrameBean> avatarFrameBeans) {

    }

    @Override
    public void showShopAvatarFrames(List<AvatarFrameBean> avatarFrameBeans) {

    }
}
