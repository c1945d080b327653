/*
 * Shows one user's gift wall: summary counts and rank in the header, a horizontal row of
 * gift-collection tabs, and a five-column grid of the selected collection's gifts, switchable
 * between its unlocked and locked lists. initView reads the intent extras and wires the adapters
 * and click handlers, then initData asks the presenter for collections and summary info, which
 * come back through showGiftCollections and showGiftInfo. selectedTabPosition is the state the
 * tab, toggle and grid handlers share, and each collection item keeps its own showUnlock flag, so
 * a tab reopens in the view it last had. Tapping a gift's light button opens a contact picker on
 * the user's own wall, or asks for confirmation and sends that gift to the target user through the
 * presenter, reporting via onGiftSent or showGiftSendError.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.GiftDetailInfoData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.view.club.adapter.GiftCollectionAdapter;
import com.norviza.clubprogram.view.club.adapter.GiftDetailAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import app.dialog.CommonWarningDialog;

import app.presenter.GiftSendPresenter;
import app.presenter.GiftView;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.AppUtils;

import shengyi.chat.app.R;

public class UserGiftWallDetailActivity extends BaseMvpActivity<GiftSendPresenter> implements GiftView {
    /**
     * -1 until showGiftCollections delivers a non-empty list, after which it is the index of the
     * highlighted tab; the unlock and lock toggles do nothing while it is -1.
     */
    private int selectedTabPosition = -1;
    private String targetUserId;
    private GiftCollectionAdapter collectionAdapter;
    private LinearLayoutManager tabLayoutManager;
    private GiftDetailAdapter detailAdapter;
    /**
     * True when the target user is the logged-in user; it is handed to the detail adapter and
     * decides what the light button does.
     */
    private boolean isSelf = false;
    /**
     * Read from the "source" extra (default 0) and passed unchanged as the last argument of
     * presenter.sendGift.
     */
    private int source = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift_wall_detail;
    }

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.img_avatar)
    ImageView avatarImg;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_gift_wall_all)
    TextView giftWallAllTv;
    @BindView(R.id.tv_gift_wall_send)
    TextView giftWallSendTv;
    @BindView(R.id.tv_gift_wall_received)
    TextView giftWallReceivedTv;
    @BindView(R.id.tv_gift_wall_rank)
    TextView giftWallRankTv;
    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;
    @BindView(R.id.recycle_content)
    RecyclerView recycleViewContent;
    @BindView(R.id.img_scroll_tip)
    ImageView scrollTipImg;
    @BindView(R.id.tv_show_unlock)
    TextView showUnlockTv;
    @BindView(R.id.tv_show_lock)
    TextView showLockTv;
    @BindView(R.id.img_gift_bonus)
    ImageView giftBonusImg;
    @BindView(R.id.view_gift_collection_rank)
    LinearLayout giftCollectionRankView;

    /**
     * Gives the label that matches isUnlock the pink text and selected background and greys the
     * other; each branch sets all four properties, so no style is left over from the previous
     * state.
     */
    private void updateTabStyle(boolean isUnlock) {
        if (isUnlock) {
            showLockTv.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
            showLockTv.setBackgroundResource(R.drawable.bg_unlock_unselected);
            showUnlockTv.setTextColor(Color.parseColor("#FF6699"));
            showUnlockTv.setBackgroundResource(R.drawable.bg_unlock_selected);
        } else {
            showUnlockTv.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
            showUnlockTv.setBackgroundResource(R.drawable.bg_unlock_unselected);
            showLockTv.setTextColor(Color.parseColor("#FF6699"));
            showLockTv.setBackgroundResource(R.drawable.bg_unlock_selected);
        }
    }

    // Shows the scroll hint while the tab row still has items beyond the visible area
    private void updateScrollTip() {
        // Example: with 8 tabs and position 7 last visible, 7 + 1 >= 8 hides the hint; with
        // position 4 last visible, 5 < 8 shows it.
        if ((tabLayoutManager.findLastVisibleItemPosition() + 1) >= collectionAdapter.getItemCount()) {
            scrollTipImg.setVisibility(View.GONE);
        } else {
            scrollTipImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Relies on targetUserId, which initView assigns from the intent, so it must run after
     * initView.
     */
    @Override
    protected void initData() {
        presenter.loadGiftCollections(targetUserId);
        presenter.loadGiftInfo(targetUserId);
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar is made translucent, so the title bar gets a top margin equal to the
        // status bar height to stay below it.
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout titleView = findViewById(R.id.include_title);
        int paddingTop = AppUtils.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, paddingTop, 0, 0);
        titleView.setLayoutParams(layoutParams);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        targetUserId = getIntent().getStringExtra("targetUserId");
        source = getIntent().getIntExtra("source", 0);
        // Computed before detailAdapter is built, because the adapter takes isSelf in its
        // constructor.
        isSelf = MyApplication.getInstance().getUserInfo().getUserId().equals(targetUserId);
        String name = getIntent().getStringExtra("name");
        String avatar = getIntent().getStringExtra("avatar");
        nameTv.setText(name);
        ImageLoader.loadImageDefault(avatarImg, avatar);
        collectionAdapter = new GiftCollectionAdapter();
        tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(tabLayoutManager);
        recycleViewTab.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so the grid and toggle
                // keep their current state.
                if (selectedTabPosition == position) {
                    return;
                }
                ((GiftCollectionData) adapter.getItem(selectedTabPosition)).setSelected(false);
                collectionAdapter.notifyItemChanged(selectedTabPosition);
                GiftCollectionData item = (GiftCollectionData) adapter.getItem(position);
                item.setSelected(true);
                collectionAdapter.notifyItemChanged(position);
                selectedTabPosition = position;
                // The newly selected collection's own showUnlock flag picks both the list and the
                // count display.
                detailAdapter.setShowCount(item.isShowUnlock());
                detailAdapter.setNewData(item.isShowUnlock() ? item.getUnlockedList() : item.getLockedList());
                updateTabStyle(item.isShowUnlock());
            }
        });
        recycleViewTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Called on every scroll so the hint disappears once the last tab comes into view.
                updateScrollTip();
            }
        });
        detailAdapter = new GiftDetailAdapter(isSelf);
        // Five columns; the item decoration is given the same span count of 5.
        recycleViewContent.setLayoutManager(new GridLayoutManager(this, 5));
        recycleViewContent.addItemDecoration(new GridSpaceItemDecoration(5, 0, 0));
        recycleViewContent.setAdapter(detailAdapter);
        detailAdapter.setEmptyView(R.layout.layout_data, recycleViewContent);
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GiftDetailInfoData info = (GiftDetailInfoData) adapter.getItem(position);
                // Gifts whose canAskForCollection is 0 ignore every child click, and so does a
                // missing item.
                if (info == null || info.getCanAskForCollection() == 0) {
                    return;
                }
                if (view.getId() == R.id.tv_light) {
                    if (isSelf) {
                        // On the user's own wall the light button opens a contact picker for this
                        // gift template instead of sending anything.
                        SendAvatarContactSearchActivity.startGift(UserGiftWallDetailActivity.this, info.getGiftTemplateId());
                    } else {
                        // The confirmation message names the gift and its diamond cost; only
                        // onConfirm sends, and cancel does nothing.
                        CommonWarningDialog dialog = new CommonWarningDialog(UserGiftWallDetailActivity.this, new CommonWarningDialog.CommonWarningListener() {
                            @Override
                            public void onConfirm() {
                                EaseGift gift = new EaseGift(info.getLogo(), info.getName(), info.getDiamond());
                                // EaseGift takes an int template id, so the value is narrowed with
                                // a cast.
                                gift.setGift_template_id((int) info.getGiftTemplateId());
                                presenter.sendGift(targetUserId, gift, 1, 7, source);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "点亮【" + info.getName() + "】礼物需要消耗" + info.getDiamond() + "电量");
                        dialog.setConfirmText("确定");
                        dialog.show();
                    }
                }
            }
        });
        showUnlockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until collections have loaded and a tab is selected.
                if (selectedTabPosition == -1) {
                    return;
                }
                GiftCollectionData item = collectionAdapter.getItem(selectedTabPosition);
                // Stored on the collection item so this choice comes back when the tab is selected
                // again later.
                item.setShowUnlock(true);
                detailAdapter.setShowCount(item.isShowUnlock());
                detailAdapter.setNewData(item.getUnlockedList());
                updateTabStyle(true);
            }
        });
        showLockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTabPosition == -1) {
                    return;
                }
                GiftCollectionData item = collectionAdapter.getItem(selectedTabPosition);
                item.setShowUnlock(false);
                detailAdapter.setShowCount(item.isShowUnlock());
                detailAdapter.setNewData(item.getLockedList());
                updateTabStyle(false);
            }
        });
        // The bonus button appears only on the user's own wall, checked the same way as isSelf
        // plus an empty-id guard.
        if (!StringUtils.isEmptyOrNull(targetUserId) && targetUserId.equals(MyApplication.getInstance().getUserInfo().getUserId())) {
            giftBonusImg.setVisibility(View.VISIBLE);
        } else {
            giftBonusImg.setVisibility(View.GONE);
        }
        giftBonusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserGiftWallDetailActivity.this, UserGiftCollectionRewardsActivity.class);
                intent.putExtra("targetUserId", targetUserId);
                startActivity(intent);
            }
        });
        giftCollectionRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserGiftWallDetailActivity.this.startActivity(new Intent(UserGiftWallDetailActivity.this, GiftCollectionRankActivity.class));
            }
        });
    }

    @Override
    public void showGiftInfo(BaseGiftInfoData data) {
        // Example: 12 unlocked of 40 templates shows "12/40".
        giftWallAllTv.setText(data.getUnlockedGiftTemplateCount() + "/" + data.getTotalGiftTemplateCount());
        giftWallSendTv.setText(String.valueOf(data.getSentGiftCount()));
        giftWallReceivedTv.setText(String.valueOf(data.getReceivedGiftCount()));
        // A rank of 0 shows the not-ranked label; any other value shows the number followed by the
        // rank suffix.
        if (data.getGiftCollectionRank() == 0) {
            giftWallRankTv.setText("未上榜");
        } else {
            giftWallRankTv.setText(data.getGiftCollectionRank() + "名");
        }
    }

    @Override
    public void showGiftCollectionError(String message) {
        showToast(message);
    }

    @Override
    protected GiftSendPresenter createPresenter() {
        return new GiftSendPresenter();
    }

    @Override
    public void showGiftCollections(List<GiftCollectionData> list) {
        // A null or empty list leaves the tabs, grid and selectedTabPosition as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        // The first collection is selected by default, and its flag is set before setNewData so
        // the first bind already draws it selected.
        selectedTabPosition = 0;
        list.get(0).setSelected(true);
        collectionAdapter.setNewData(list);
        // The tab list is given in full, so further loading is marked as ended.
        collectionAdapter.loadMoreEnd();
        detailAdapter.setShowCount(list.get(0).isShowUnlock());
        detailAdapter.setNewData(list.get(0).isShowUnlock() ? list.get(0).getUnlockedList() : list.get(0).getLockedList());
        updateScrollTip();
        updateTabStyle(list.get(0).isShowUnlock());
    }


    @Override
    public void showGiftSendError(String msg) {
        showToast(msg);
    }

    @Override
    public void onGiftSent(GiftSendData data) {
        // Only a toast; the wall data is not reloaded after a successful send.
        showToast("送礼成功");
    }

}
