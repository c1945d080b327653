/*
 * A bottom dialog for choosing a gift. When its view is created it asks GiftPresenter for gift
 * scene templates and sets up a horizontal tab strip. showSceneTemplates removes the first scene
 * whose leading gift is a luck gift, fills the tabs and selects the first one. Selecting a tab
 * splits that scene's gifts into pages of eight, shows them in a snapping horizontal pager with
 * one dot per page, and preselects the first gift. Confirm passes the chosen gift to
 * OnGiftConfirmListener and closes, while a tap on the root view closes without choosing.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.club.adapter.GiftSceneTitleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.club.GiftPresenter;
import app.club.GiftView;

import shengyi.chat.app.R;

public class GiftChooseDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements GiftView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    @BindView(R.id.layout_gift)
    RelativeLayout layoutGift;
    @BindView(R.id.tab_title_recycler_view)
    RecyclerView tabTitleRcv;

    private GiftSceneTitleAdapter titleAdapter;
    private final String tag = "GiftChooseDialogFragment";
    /**
     * The page index from the last scroll event, compared so the dots are updated only when the
     * first visible page changes.
     */
    private int firstVisiblePosition = 0;
    /**
     * Kept so that each new tab removes the previous tab's listener before adding its own;
     * otherwise old listeners, tied to the previous manager and dot adapter, would keep firing.
     */
    private RecyclerView.OnScrollListener pageScrollListener;
    /**
     * Set to a tab's first gift when the tab is shown, replaced by gift clicks through
     * GiftAdapter, and read on confirm.
     */
    private GiftTemplateData selectedGift;
    private List<GiftSceneTemplateData> sceneList = new ArrayList<>();
    /**
     * A value of -1 means no tab has been selected yet, so there is no previous title to deselect.
     */
    private int selectedTabIndex = -1;

    private OnGiftConfirmListener confirmListener;

    public void setConfirmListener(OnGiftConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnGiftConfirmListener {
        void onGiftConfirmed(GiftTemplateData giftData);
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    public GiftChooseDialogFragment() {
    }

    private void selectTab(int i) {
        // Selecting the current tab again does nothing, so its pager and its gift choice are not
        // rebuilt.
        if (i == selectedTabIndex) {
            return;
        }
        if (selectedTabIndex != -1) {
            titleAdapter.getItem(selectedTabIndex).setSelected(false);
            titleAdapter.notifyItemChanged(selectedTabIndex);
        }
        selectedTabIndex = i;
        titleAdapter.getItem(selectedTabIndex).setSelected(true);
        titleAdapter.notifyItemChanged(selectedTabIndex);

        List<GiftTemplateData> gifts = sceneList.get(i).getList();
        // A scene with a null gift list is shown as an empty one.
        showGiftPages(gifts != null ? gifts : new ArrayList<>());
        layoutGift.setVisibility(View.VISIBLE);
    }

    private void showGiftPages(List<GiftTemplateData> dataList) {
        // An empty scene clears selectedGift, so no gift from another tab stays chosen.
        if (dataList.size() > 0) {
            // The static id is set together with selectedGift, so the pages that are built start
            // with the first gift chosen.
            GiftAdapter.selectedGiftId = dataList.get(0).getGiftTemplateId();
            selectedGift = dataList.get(0);
        } else {
            selectedGift = null;
        }
        List<List<GiftTemplateData>> pageListData = new ArrayList<>();
        List<GiftTemplateData> pageData = null;
        // 遍历 dataList，并将每八个礼物放入一个新的列表中
        for (int i = 0; i < dataList.size(); i++) {
            if (pageData == null) {
                pageData = new ArrayList<>();
            }
            if (pageData.size() != 8) {
                pageData.add(dataList.get(i)); // 将当前礼物添加到当前列表中
            }

            // 如果当前列表已经包含了八个礼物，就开始创建一个新的列表
            if (pageData.size() == 8) {
                pageListData.add(pageData); // 将当前列表添加到结果列表中
                pageData = new ArrayList<>(); // 创建新的列表
            }
        }

        // 将最后的列表（不足八个礼物）添加到结果列表中
        if (pageData != null && pageData.size() != 0) {
            pageListData.add(pageData);
        }

        // New pager and dot adapters are created on every tab change, together with a new scroll
        // listener.
        GiftAdapter giftAdapter = new GiftAdapter(pageListData);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(giftAdapter);

        giftAdapter.setSelectionListener(new GiftAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftTemplateData giftData) {
                selectedGift = giftData;
            }
        });

        // Dot values 0 to n-1 match the page positions that the scroll listener reports.
        List<Integer> dot = new ArrayList<>();
        for (int i = 0; i < pageListData.size(); i++) {
            dot.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dot);
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDot.setLayoutManager(manager1);
        recyclerViewDot.setAdapter(dotAdapter);

        if (pageScrollListener != null) {
            recycleView.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible page's position drives the dot highlight, so a swipe from page
                // 0 to page 1 moves the highlight to dot 1.
                int firstPosition = manager.findFirstVisibleItemPosition();
                if (firstVisiblePosition != firstPosition) {
                    firstVisiblePosition = firstPosition;
                    dotAdapter.setSelectedPosition(firstVisiblePosition);
                }
            }
        };
        recycleView.addOnScrollListener(pageScrollListener);
    }

    /**
     * A scene counts as a luck scene only by its first gift; a null or empty gift list is never
     * one.
     */
    private boolean isLuckScene(GiftSceneTemplateData sceneData) {
        return sceneData.getList() != null &&
                sceneData.getList().size() > 0 &&
                sceneData.getList().get(0).getIsLuck() == 1;
    }


    @Override
    public void showSceneTemplates(List<GiftSceneTemplateData> sceneList) {
        GiftSceneTemplateData luckScene = null;
        if (sceneList != null && sceneList.size() > 0) {
            for (GiftSceneTemplateData sceneData : sceneList) {
                if (isLuckScene(sceneData)) {
                    luckScene = sceneData;
                    break;
                }
            }
        }
        // 移除第一个幸运礼物场景
        if (luckScene != null) {
            // Only the first luck scene found is removed, and it is removed from the list that was
            // passed in.
            sceneList.remove(luckScene);
        }
        this.sceneList = sceneList;

        titleAdapter.setNewData(sceneList);
        if (sceneList != null && sceneList.size() > 0) {
            // The first remaining tab is selected right away, which fills the pager and preselects
            // its first gift.
            selectTab(0);
        }
    }

    @Override
    public void onGiftSent(GiftTemplateData template, GiftSendData sendData) {

    }

    @Override
    public void onPubGiftSent(GiftTemplateData template, PubGiftResultBean pubGiftResultBean) {

    }

    @Override
    public void showBalanceInsufficient() {
    }

    @Override
    public void showDiamondBalance(String diamondBalance) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gift_choose, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = Objects.requireNonNull(getDialog()).getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);

        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window is sized to the display's full width and height with no decor padding, and
        // anchored to the bottom.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_confirm, R.id.view_root})
    public void onViewClicked(View view) {
        MyApplication.getInstance().getUserInfo();

        switch (view.getId()) {
            case R.id.view_root:
                dismiss();
                break;
            case R.id.tv_confirm:
                // selectedGift is null if the shown tab has no gifts or none has been shown yet;
                // nothing is confirmed then.
                if (confirmListener != null && selectedGift != null) {
                    confirmListener.onGiftConfirmed(selectedGift);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadGiftTemplates();
        // showSceneTemplates and selectTab use titleAdapter, so it has to exist by the time
        // template results are delivered.
        titleAdapter = new GiftSceneTitleAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabTitleRcv.setLayoutManager(layoutManager);
        tabTitleRcv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A tab tap goes through selectTab, which ignores the tab that is already
                // selected.
                selectTab(i);
            }
        });

        // The snap helper makes the gift pager settle on a single page after each fling.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recycleView);
    }
}
