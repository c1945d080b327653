/*
 * Shows one lucky bag template in a single three-column grid whose adapter changes with the
 * selected tab: the bag's gifts (tab 0), fragment shop items that can be exchanged (tab 1) and the
 * user's own bag items (tab 2). initView reads the template id from the intent, wires the click
 * handlers and calls switchTab(0). switchTab picks the adapter and either reuses a stored bean or
 * asks LuckyBagPresenter to load it. The presenter's show* callbacks store the bean, fill the
 * adapter, stop the swipe spinner and call refreshTipView, so each tab loads from the network once
 * unless the user pulls to refresh. An exchange starts with loadLuckyBagKey, is confirmed in the
 * showBagSent dialog, and showBagEmpty then reloads the fragment list.
 */
package com.norviza.clubprogram.view.club.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentItemBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;
import com.norviza.clubprogram.view.club.adapter.LuckyBagFragmentAdapter;
import com.norviza.clubprogram.view.club.adapter.LuckyBagItemAdapter;
import com.norviza.clubprogram.view.club.adapter.LuckyBagUserItemAdapter;
import com.norviza.clubprogram.view.microphone.LuckyBagFragmentDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagRewardDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagRuleDialogFragment;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import app.club.LuckyBagPresenter;
import app.club.LuckyBagView;

import app.dialog.CommonWarningDialog;

import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.TitleBarHolder;

import shengyi.chat.app.R;

public class LuckyBagDetailActivity extends BaseMvpActivity<LuckyBagPresenter> implements LuckyBagView {

    @BindView(R.id.layout_lucky_bag_detail_content)
    LinearLayout layoutLuckyBagDetailContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_lucky_bag_desc)
    TextView luckyBagDescTv;

    @BindView(R.id.img_lucky_bag_background)
    ImageView luckyBagBackgroundImg;

    @BindView(R.id.img_lucky_bag_name)
    ImageView luckyBagNameImg;

    @BindView(R.id.tv_tip_for_lucky_bag)
    TextView tipForLuckyBagTv;
    @BindView(R.id.img_user_lucky_bag_tab)
    ImageView userLuckyBagTabImg;
    @BindView(R.id.img_fragment_tab)
    ImageView fragmentTabImg;
    @BindView(R.id.img_lucky_bag_tab)
    ImageView luckyBagTabImg;

    @BindView(R.id.layout_fragment_top_info)
    FrameLayout fragmentTopInfoLayout;
    @BindView(R.id.tv_my_fragment_count)
    TextView myFragmentCountTv;
    @BindView(R.id.tv_fragment_record)
    TextView fragmentRecordTv;

    @BindView(R.id.img_lucky_bag_rule)
    ImageView luckyBagRuleImg;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * There is one adapter per tab. All three share the same RecyclerView, and switchTab sets
     * which one is attached.
     */
    private LuckyBagItemAdapter giftAdapter;
    private LuckyBagFragmentAdapter fragmentAdapter;
    private LuckyBagUserItemAdapter userBagAdapter;

    /**
     * These hold each tab's last loaded result. Null means not loaded yet, which makes switchTab
     * request the data instead of reusing it.
     */
    private UserLuckyBagDetailBean userBagDetail;
    private LuckyBagDetailBean bagDetail;
    private LuckyBagFragmentBean fragmentBean;
    /**
     * Starts at -1 so the first switchTab(0) is not skipped by the same-tab guard. After that, 0
     * is gifts, 1 is fragments and 2 is the user's items.
     */
    private int tabType = -1;
    /**
     * Passed to every presenter load and to the reward and fragment dialogs.
     */
    private long bagTemplateId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_bag_detail;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        super.initView();
        // Read as an int extra and widened to long. It is 0 when the intent carries no such extra.
        bagTemplateId = getIntent().getIntExtra("bagTemplateId", 0);
        giftAdapter = new LuckyBagItemAdapter();
        fragmentAdapter = new LuckyBagFragmentAdapter();
        userBagAdapter = new LuckyBagUserItemAdapter();
        // The layout manager is set only here, so all three tabs use three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0,0));

        luckyBagTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        fragmentTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });

        userLuckyBagTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });

        fragmentRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyBagRewardDialogFragment.newInstance(bagTemplateId).show(getSupportFragmentManager(), "LuckyBagRewardDialogFragment");
            }
        });

        myFragmentCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyBagFragmentDialogFragment.newInstance(bagTemplateId).show(getSupportFragmentManager(), "LuckyBagFragmentDialogFragment");
            }
        });

        // Only a tap on the exchange child view sends a request. It passes the tapped row's shop
        // id to loadLuckyBagKey.
        fragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LuckyBagFragmentItemBean fragmentBean = (LuckyBagFragmentItemBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_exchange) {
                    presenter.loadLuckyBagKey(fragmentBean.getGiftFragmentsShopId());
                }
            }
        });

        luckyBagRuleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LuckyBagRuleDialogFragment().show(getSupportFragmentManager(), "LuckyBagRuleDialogFragment");
            }
        });

        // Reloads only the data of the current tab. The matching success callback stops the
        // spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (tabType == 0) {
                    presenter.loadLuckyBagDetail(bagTemplateId);
                } else if(tabType == 1) {
                    presenter.loadLuckyBagFragment(bagTemplateId);
                } else {
                    presenter.loadUserLuckyBagDetail(bagTemplateId);
                }
            }
        });

        // Starts on the gift tab. Because tabType begins at -1, this call always runs and triggers
        // the first detail load.
        switchTab(0);
    }

    @Override
    protected void releaseData() {

    }

    /**
     * A repeat tap on the selected tab does nothing. Otherwise it swaps the tab images, attaches
     * the tab's adapter, and shows stored data or requests it. For example, going 0→1→0 loads the
     * fragment list once, then shows the stored bagDetail again without a new request.
     */
    private void switchTab(int type) {
        if (type == tabType) {
            return;
        }
        tabType = type;
        if (type == 0) {
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            recyclerView.setAdapter(giftAdapter);
            if (bagDetail == null) {
                presenter.loadLuckyBagDetail(bagTemplateId);
            } else {
                giftAdapter.setNewData(bagDetail.getGiftBagDetailList());
            }
        } else if(type == 2) {
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            recyclerView.setAdapter(userBagAdapter);
            if (userBagDetail == null) {
                presenter.loadUserLuckyBagDetail(bagTemplateId);
            } else {
                userBagAdapter.setNewData(userBagDetail.getBagUserDetailList());
            }
        } else {
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            recyclerView.setAdapter(fragmentAdapter);
            if (fragmentBean == null) {
                presenter.loadLuckyBagFragment(bagTemplateId);
            } else {
                fragmentAdapter.setNewData(fragmentBean.getShopInfoList());
            }
        }
        // Runs before the data has arrived, so the tip area switches visibility at once. The text
        // is filled in when the load callback calls refreshTipView again.
        refreshTipView();
    }

    /**
     * Tab 1 shows the fragment header with the user's count. Tabs 0 and 2 show an HTML tip built
     * from the bag name. Text is set only once the needed bean exists; until then the view keeps
     * its previous text.
     */
    private void refreshTipView(){
        if (tabType == 0) {
            tipForLuckyBagTv.setVisibility(View.VISIBLE);
            fragmentTopInfoLayout.setVisibility(View.GONE);
            if (bagDetail != null) {
                // The bag name goes inside a font tag and is rendered by fromHtmlCompat, so the
                // name shows in the highlight colour.
                tipForLuckyBagTv.setText(AppUtils.fromHtmlCompat(String.format("* 赠送<font color=\"#FF3399\">【%s】</font>礼物，双方都可以获得对应的心动碎片，收礼方获得开出的礼物～", bagDetail.getBagName())));
            }
        } else if(tabType == 1) {
            tipForLuckyBagTv.setVisibility(View.GONE);
            fragmentTopInfoLayout.setVisibility(View.VISIBLE);
            if (fragmentBean != null) {
                // The count is followed by '>'; for example, a count of 5 shows as "5>". Tapping
                // it opens the fragment dialog.
                myFragmentCountTv.setText(fragmentBean.getUserFragmentsCount() + ">");
            }
        } else {
            tipForLuckyBagTv.setVisibility(View.VISIBLE);
            fragmentTopInfoLayout.setVisibility(View.GONE);
            // This tab also takes the name from bagDetail, not from userBagDetail. Its tip
            // therefore appears only after the gift detail has been loaded.
            if (bagDetail != null) {
                tipForLuckyBagTv.setText(AppUtils.fromHtmlCompat(String.format("* 点亮<font color=\"#FF3399\">【%s】</font>所有礼物图鉴奖励20心动碎片～", bagDetail.getBagName())));
            }
        }
    }

    @Override
    protected LuckyBagPresenter createPresenter() {
        return new LuckyBagPresenter();
    }

    /**
     * This and the next two failure callbacks all stop the refresh spinner before showing the
     * message.
     */
    @Override
    public void showOpenFailed(String errorMsg) {
        swipeLayout.setRefreshing(false);
        showToast(errorMsg);
    }

    @Override
    public void showBagListFailed(String errorMsg) {
        swipeLayout.setRefreshing(false);
        showToast(errorMsg);
    }

    @Override
    public void showSendFailed(String errorMsg) {
        swipeLayout.setRefreshing(false);
        showToast(errorMsg);
    }

    @Override
    public void showBagSent(String errorMsg, long requestId) {
        // Confirming sends loadLuckyBagRecords (the exchange) with the request id passed in here.
        // Cancelling sends nothing.
        new CommonWarningDialog(this, new CommonWarningDialog.CommonWarningListener() {
            @Override
            public void onConfirm() {
                presenter.loadLuckyBagRecords(bagTemplateId, requestId);
            }

            @Override
            public void cancel() {

            }
        }, errorMsg).show();
    }

    @Override
    public void showBagList(LuckyBagFragmentBean fragmentBean) {
        swipeLayout.setRefreshing(false);
        this.fragmentBean = fragmentBean;
        fragmentAdapter.setNewData(fragmentBean.getShopInfoList());
        refreshTipView();
    }

    @Override
    public void showBagFailed(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Shows a success toast, then reloads the fragment list so the shop items and the user's count
     * reflect the exchange.
     */
    @Override
    public void showBagEmpty() {
        showToast("兑换成功");
        presenter.loadLuckyBagFragment(bagTemplateId);
    }

    @Override
    public void showBagDetailFailed(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Besides storing and showing the gifts, it sets the title to the bag name, shows the
     * description only when it is non-empty, and loads both header images.
     */
    @Override
    public void showBagDetail(LuckyBagDetailBean bean) {
        swipeLayout.setRefreshing(false);
        TitleBarHolder titleBarHolder = new TitleBarHolder(this);
        titleBarHolder.setTitle(bean.getBagName());

        if(!StringUtils.isEmptyOrNull(bean.getBagDescription())) {
            luckyBagDescTv.setVisibility(View.VISIBLE);
            luckyBagDescTv.setText(bean.getBagDescription());
        } else {
            luckyBagDescTv.setVisibility(View.GONE);
        }
        ImageLoader.loadImageDefault(luckyBagBackgroundImg, bean.getMainBackgroundUrl());
        ImageLoader.loadImageDefault(luckyBagNameImg, bean.getNameBackgroundUrl());

        bagDetail = bean;
        giftAdapter.setNewData(bagDetail.getGiftBagDetailList());
        refreshTipView();

        // Runs only when a colour string is present. Color.parseColor throws
        // IllegalArgumentException on a format it does not recognise. The cast requires the
        // content layout's background to be a GradientDrawable, which then gets a 3dp stroke in
        // that colour.
        if (bean.getBackgroundColor() != null) {
            int Color_background = Color.parseColor(bean.getBackgroundColor());
            int mPadding = AppUtils.dpToPx(this, 3);
            GradientDrawable drawable = (GradientDrawable) layoutLuckyBagDetailContent.getBackground();
            drawable.setStroke(mPadding, Color_background);
        }
    }

    /**
     * Stores and shows the user's items. The tip text comes from bagDetail, so this bean alone
     * does not fill it.
     */
    @Override
    public void showUserBagDetail(UserLuckyBagDetailBean bean) {
        swipeLayout.setRefreshing(false);
        userBagDetail = bean;
        userBagAdapter.setNewData(bean.getBagUserDetailList());
        refreshTipView();
    }
}
