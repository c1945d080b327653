/*
 * Shows one of several income ranking boards, chosen by an integer type passed in the arguments.
 * It offers a today/yesterday (or this week/last week) toggle, a list of ranked users and a panel
 * for the current user's own place. initView reads the type and wires adapters and listeners.
 * loadData then asks the presenter for a daily rank (types up to 3), a weekly rank (type 4) or a
 * list of game boards (any higher type). The presenter answers through showRank, showWeeklyRank or
 * showGameRanks, which store the result in a field before calling refreshList and updateMyRank,
 * because both read only those stored fields plus showToday and selectedGameIndex.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.adapter.GameNameAdapter;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.community.adapter.RewardRankAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.chat2.ChatHelper;
import app.dialog.RechargeNoticeDialog;
import app.dialog.WeekStarRankDialog;
import app.mvp.GameRankPresenter;
import app.mvp.GameRankView;
import app.util.AppUtils;
import app.util.ImageLoader;

import event.DynamicIdEvent;
import event.GiftSentEvent;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeRankFragment extends BaseMvpFragment<GameRankPresenter> implements GameRankView {

    /**
     * Adapter for the main ranking list; refreshList replaces its data on every tab switch and
     * every presenter response.
     */
    private RewardRankAdapter     rewardAdapter;
    /**
     * Game boards from showGameRanks, null until a non-empty result arrives; the same list is
     * handed to gameNameAdapter, so setSelected on an element changes what its tab shows.
     */
    private List<GameRankInfoData> gameRankList;

    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;

    @BindView(R.id.layout_my_info)
    FrameLayout myInfoLayout;

    @BindView(R.id.tv_today)
    TextView todayTv;
    @BindView(R.id.tv_yesterday)
    TextView yesterdayTv;

    @BindView(R.id.tv_rank_desc)
    TextView rankDescTv;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.tv_rank_number)
    TextView rankNumTv;
    @BindView(R.id.tv_value)
    TextView valueTv;
    @BindView(R.id.tv_current_num)
    TextView currentNumTv;

    @BindView(R.id.layout_top)
    LinearLayout    topLayout;
    @BindView(R.id.layout_rank_top_title)
    LinearLayout    topTitleLayout;
    @BindView(R.id.img_rule)
    ImageView       ruleImg;
    @BindView(R.id.img_helper)
    ImageView       helperImg;
    /**
     * True for the today or this-week view, false for the yesterday or last-week view; only the
     * two tab listeners change it, each before calling updateTabStyle and refreshList.
     */
    private   boolean         showToday     = true;
    @BindView(R.id.recycle_tab)
    RecyclerView    recycleViewTab;
    @BindView(R.id.img_game_title)
    ImageView       gameTitleImg;
    @BindView(R.id.layout_other_title)
    LinearLayout    otherTitleLayout;
    /**
     * Board type read from the "type" argument; code branches on up to 3 for daily boards, 4 for
     * the weekly board and 5 for game boards.
     */
    private int                    rankType;
    private GameNameAdapter        gameNameAdapter;
    /**
     * Index into gameRankList of the highlighted game tab; -1 means no tab has been selected yet.
     */
    private int                    selectedGameIndex = -1;
    /**
     * Last daily result from showRank; null until the presenter responds, and refreshList does
     * nothing for daily types while it is null.
     */
    private RankResultBean         dayRankResult;
    /**
     * Last weekly result from showWeeklyRank; null until the presenter responds.
     */
    private WeeklyRankResultBean   weeklyRankResult;

    /**
     * Maps places 1 to 10 to one character each for the place text in updateMyRank; 0, negatives
     * and places past ten all give "--".
     */
    private String toChineseNumber(int number) {
        switch (number) {
            case 1:
                return "\u4e00";
            case 2:
                return "\u4e8c";
            case 3:
                return "\u4e09";
            case 4:
                return "\u56db";
            case 5:
                return "\u4e94";
            case 6:
                return "\u516d";
            case 7:
                return "\u4e03";
            case 8:
                return "\u516b";
            case 9:
                return "\u4e5d";
            case 10:
                return "\u5341";
            default:
                return "--";
        }
    }

    /**
     * Opens the recharge dialog with argument "0" in the child fragment manager; the recharge
     * notice dialog in sendGift calls it.
     */
    private void showRechargeDialog() {
        RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
        dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Stores the type under key "type"; initView reads it back and falls back to TYPE_VOICE when
     * it is absent.
     */
    public static IncomeRankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IncomeRankFragment fragment = new IncomeRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Refuses with a toast when the row is the current user or when certification is still
     * required. A user with sex 1 and vip 0 then sees a recharge notice dialog instead of the gift
     * dialog; everyone else gets a gift dialog aimed at the row's user id.
     */
    private void sendGift(final RankItemBean item) {
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(item.getUser().getUserId())) {
            showToast("\u4e0d\u80fd\u5bf9\u81ea\u5df1\u9001\u793c");
            return;
        }
        if (MyApplication.getInstance().isCertificationRequired()) {
            showToast("\u4eba\u8138\u8ba4\u8bc1\u548c\u5b9e\u540d\u8ba4\u8bc1\u5ba1\u6838\u901a\u8fc7\u540e\uff0c\u89e3\u9501\u5168\u90e8\u529f\u80fd");
            return;
        }
        String toUserId = item.getUser().getUserId();
        // Computed once before any dialog opens, so the completion callback uses the sex the user
        // had at tap time.
        boolean isFemaleUser = MyApplication.getInstance().getUserInfo().getSex() == 2;

        if (MyApplication.getInstance().getUserInfo().getSex() == 1 &&
            MyApplication.getInstance().getUserInfo().getVip() == 0) {
            RechargeNoticeDialog rechargeNoticeDialog = new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog());
            rechargeNoticeDialog.show();
        } else {
            GiftDialogFragment giftDialog = GiftDialogFragment.newChatInstanceFrom(toUserId, toUserId,
                                                                                   1, false,
                                                                                   6);
            // Balance shortfall opens the same recharge dialog as showRechargeDialog; a completed
            // send shows a toast and posts an event.
            giftDialog.setGiftListener(new GiftDialogFragment.GiftSendListener() {
                @Override
                public void onBalanceInsufficient() {
                    RechargeDialogFragment rechargeDialog = RechargeDialogFragment.newInstance("0");
                    rechargeDialog.show(getChildFragmentManager(), "RechargeDialogFragment");
                }

                @Override
                public void onGiftSendComplete(GiftTemplateData giftTemplate, int quantity, GiftSendData giftSendData) {
                    showToast("\u9001\u793c\u6210\u529f");
                    // Broadcast on the default EventBus after every completed send, whatever the
                    // sender's sex.
                    EventBus.getDefault().post(new GiftSentEvent());
                    if (!isFemaleUser) {
                        // When the sender's sex is not 2, the recipient is added to ChatHelper's
                        // member cache if missing or stored without a nickname, using the row's
                        // id, nickname and avatar; an entry that already has a nickname is left
                        // unchanged.
                        MemberData memberData = ChatHelper.getInstance().getMembers().get(item.getUser().getUserId());
                        if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                            MemberData memberData1 = new MemberData(item.getUser().getUserId(), item.getUser().getNickname(), item.getUser().getAvatar(), 2, 0, 0);
                            ChatHelper.getInstance().updateMember(memberData1);
                        }
                    }

                }
            });
            giftDialog.show(getChildFragmentManager(), "GiftDialogFragment");
        }
    }

    /**
     * Ignores a tap on the tab that is already selected. Otherwise it clears the old flag, sets
     * the new one, and notifies only those two items: moving from tab 0 to tab 2 redraws items 0
     * and 2. It then loads the game's reward image and refreshes. updateMyRank always uses today's
     * list here, whichever view is showing.
     */
    private void selectGame(int position) {
        if (position == selectedGameIndex)
            return;

        // On the first call from showGameRanks nothing is selected yet, so there is no old flag to
        // clear.
        if (selectedGameIndex != -1) {
            gameRankList.get(selectedGameIndex).setSelected(false);
            gameNameAdapter.notifyItemChanged(selectedGameIndex);
        }

        selectedGameIndex = position;
        gameRankList.get(position).setSelected(true);
        gameNameAdapter.notifyItemChanged(selectedGameIndex);
        ImageLoader.loadImageDefault(gameTitleImg, gameRankList.get(position).getRewardImage());

        // selectedGameIndex must already point at the new tab, because the game branch of
        // refreshList indexes gameRankList with it.
        refreshList();
        updateMyRank(gameNameAdapter.getItem(position).getTodayRankList(), gameNameAdapter.getItem(position)
            .getTodayUserValue());
    }

    /**
     * Picks the list and description for the current view and board type from the stored results.
     * If the matching result is not loaded, it returns before touching the adapter, so the
     * previous rows stay and loadMoreEnd is skipped.
     */
    private void refreshList() {
        if (showToday) {
            if (rankType <= 3) {
                if (dayRankResult == null) {
                    return;
                }
                rewardAdapter.setNewData(dayRankResult.getTodayRankList());
                rankDescTv.setText(dayRankResult.getRankDesc());
            } else if (rankType == 4) {
                if (weeklyRankResult == null) {
                    return;
                }
                rewardAdapter.setNewData(weeklyRankResult.getThisWeekRankList());
                rankDescTv.setText(weeklyRankResult.getRankDesc());
            } else {
                // Game boards take their lists and description from the selected tab's entry.
                if (gameRankList != null) {
                    rewardAdapter.setNewData(gameRankList.get(selectedGameIndex).getTodayRankList());
                    rankDescTv.setText(gameRankList.get(selectedGameIndex).getRankDesc());
                }
            }

            // On the today view, users with sex 1 see their own-rank panel only on the game board
            // (type 5); all other users always see it.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                myInfoLayout.setVisibility(View.GONE);
                if (rankType == 5) {
                    myInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    myInfoLayout.setVisibility(View.GONE);
                }
            } else {
                myInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (rankType <= 3) {
                if (dayRankResult == null) {
                    return;
                }
                rewardAdapter.setNewData(dayRankResult.getYesterdayRankList());
                // Past boards show a fixed label rather than the server's description text.
                rankDescTv.setText("\u6628\u65e5\u6392\u884c\u699c\uff0c\u5df2\u5b9a\u699c");
            } else if (rankType == 4) {
                if (weeklyRankResult == null) {
                    return;
                }
                rewardAdapter.setNewData(weeklyRankResult.getLastWeekRankList());
                rankDescTv.setText("\u4e0a\u5468\u6392\u884c\u699c\uff0c\u5df2\u5b9a\u699c");
            } else {
                if (gameRankList == null) {
                    return;
                }
                if (selectedGameIndex == -1) {
                    return;
                }
                rewardAdapter.setNewData(gameRankList.get(selectedGameIndex).getYesterdayRankList());
                rankDescTv.setText("\u6628\u65e5\u6392\u884c\u699c\uff0c\u5df2\u5b9a\u699c");
            }
            // The own-rank panel is hidden on every past view.
            myInfoLayout.setVisibility(View.GONE);
        }
        // loadMoreEnd tells the adapter there are no further pages, so it does not try to load
        // more. A full notify follows because the whole list may have changed.
        rewardAdapter.loadMoreEnd();
        rewardAdapter.notifyDataSetChanged();
    }

    private void loadRuleImage(String rewardImage) {
        ImageLoader.loadImageDefault(ruleImg, rewardImage);
    }

    /**
     * The selected tab gets black text on the selected background; the other gets white text on a
     * fully transparent background.
     */
    private void updateTabStyle() {
        if (showToday) {
            todayTv.setTextColor(context.getResources().getColor(R.color.black));
            todayTv.setBackgroundResource(R.drawable.bg_income_rank_yesterday_title_selected);
            yesterdayTv.setBackgroundColor(Color.argb(0, 0, 0, 0));
            yesterdayTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            yesterdayTv.setTextColor(context.getResources().getColor(R.color.black));
            todayTv.setTextColor(context.getResources().getColor(R.color.white));
            yesterdayTv.setBackgroundResource(R.drawable.bg_income_rank_yesterday_title_selected);
            todayTv.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_rank;
    }

    @Override
    protected GameRankPresenter createPresenter() {
        return new GameRankPresenter();
    }

    @Override
    protected void initView() {
        // Registration here is paired with the guarded unregister in onDestroy.
        super.initView();
        EventBus.getDefault().register(this);
        rankType = getArguments().getInt("type", IncomeRankActivity.TYPE_VOICE);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        rewardAdapter = new RewardRankAdapter();
        recycleView.setAdapter(rewardAdapter);
        rewardAdapter.setEmptyView(R.layout.layout_data, recycleView);

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        avatarFrameView.setAvatarFrame(userInfo.getAvatar(), userInfo.getAvatarFrame(), userInfo.getSex(),
                                       userInfo.getVip());

        // Each type gets its own top and title backgrounds. The game type instead shows the game
        // title image and hides the other title, and leaves topTitleLayout's background as the
        // layout defines it.
        if (rankType == IncomeRankActivity.TYPE_VOICE) {
            gameTitleImg.setVisibility(View.GONE);
            otherTitleLayout.setVisibility(View.VISIBLE);
            topLayout.setBackgroundResource(R.drawable.bg_income_rank_voice);
            topTitleLayout.setBackgroundResource(R.drawable.bg_income_rank_title_voice);
        } else if (rankType == IncomeRankActivity.TYPE_GIFT) {
            gameTitleImg.setVisibility(View.GONE);
            otherTitleLayout.setVisibility(View.VISIBLE);
            topLayout.setBackgroundResource(R.drawable.bg_income_rank_gift);
            topTitleLayout.setBackgroundResource(R.drawable.bg_income_rank_title_gift);
        } else if (rankType == IncomeRankActivity.TYPE_CHAT) {
            gameTitleImg.setVisibility(View.GONE);
            otherTitleLayout.setVisibility(View.VISIBLE);
            topLayout.setBackgroundResource(R.drawable.bg_income_rank_chat);
            topTitleLayout.setBackgroundResource(R.drawable.bg_income_rank_title_chat);
        } else if (rankType == IncomeRankActivity.TYPE_WEEK_STAR) {
            gameTitleImg.setVisibility(View.GONE);
            otherTitleLayout.setVisibility(View.VISIBLE);
            topLayout.setBackgroundResource(R.drawable.bg_income_rank_week_star);
            topTitleLayout.setBackgroundResource(R.drawable.bg_income_rank_title_week_star);
        } else if (rankType == IncomeRankActivity.TYPE_GAME) {
            gameTitleImg.setVisibility(View.VISIBLE);
            otherTitleLayout.setVisibility(View.GONE);
            topLayout.setBackgroundResource(R.drawable.bg_income_rank_game);
        }

        // Both tabs only flip showToday and redraw from stored results; no new request is made.
        todayTv.setOnClickListener(v -> {
            showToday = true;
            updateTabStyle();
            refreshList();
        });
        yesterdayTv.setOnClickListener(v -> {
            showToday = false;
            updateTabStyle();
            refreshList();
        });
        // Applies the initial styling for showToday = true before any tap.
        updateTabStyle();

        rewardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows can be null here, and such clicks are ignored.
                RankItemBean item = (RankItemBean)adapter.getItem(position);
                if (item == null)
                    return;

                switch (view.getId()) {
                    case R.id.iv_gift_item:
                        sendGift(item);
                        break;
                    case R.id.tv_rank_nickname:
                    case R.id.view_avatar:
                        UserHomepageActivity.startFromFragment(IncomeRankFragment.this, item.getUser().getUserId(),
                                                               6);
                    default:
                        break;
                }
            }
        });

        // The confirm callback does nothing; the helper icon is made visible only for type 4.
        helperImg.setOnClickListener(v -> {
            WeekStarRankDialog rankDialog = new WeekStarRankDialog(getActivity(), new WeekStarRankDialog.ConfirmListener() {

                @Override
                public void onConfirm() {

                }
            });
            rankDialog.show();
        });

        // The weekly board relabels both tabs and reveals the helper icon.
        if (rankType == 4) {
            yesterdayTv.setText("\u4e0a\u5468\u5973\u795e\u699c");
            todayTv.setText("\u5973\u795e\u699c");
            helperImg.setVisibility(View.VISIBLE);
        }

        // Only type 5 creates gameNameAdapter and the horizontal tab strip; showGameRanks and
        // selectGame rely on it.
        if (rankType == 5) {
            recycleViewTab.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycleViewTab.setLayoutManager(linearLayoutManager);
            gameNameAdapter = new GameNameAdapter();
            recycleViewTab.setAdapter(gameNameAdapter);
            gameNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectGame(position);
                }
            });
        }

    }

    /**
     * Chooses the request by type; the weekly request always passes 1.
     */
    @Override
    protected void loadData() {
        if (rankType <= 3) {
            presenter.loadRank(rankType);
        } else if (rankType == 4) {
            presenter.loadWeeklyRank(1);
        } else {
            presenter.loadGameRanks();
        }
    }

    @Override
    public void showWeeklyRank(WeeklyRankResultBean data) {
        // Stored even when null, so refreshList then returns early for type 4 and the own-rank
        // panel is not updated.
        weeklyRankResult = data;
        if (data != null) {
            loadRuleImage(data.getRewardImage());
        }
        refreshList();
        if (data != null) {
            // The panel always uses this week's list and value, even while the last-week view is
            // showing.
            updateMyRank(data.getThisWeekRankList(), data.getThisWeekUserValue());
        }
    }

    /**
     * Shows the current user's place in the list and the gap to the next place.
     */
    public void updateMyRank(List<RankItemBean> list, String myValue) {
        // Users with sex 1 get no panel update except on the game board, matching the visibility
        // rule in refreshList.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && rankType != 5) {
            return;
        }
        // A null list is treated as empty, which leads to the "not ranked" branches below.
        if (list == null) {
            list = new ArrayList<>();
        }

        // index is the user's 1-based place, taken from the first row whose user id matches, or -1
        // if there is none.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            RankItemBean bean = list.get(i);
            if (MyApplication.getInstance().getUserInfo().getUserId().equals(bean.getUser().getUserId())) {
                index = i + 1;
                break;
            }
        }

        if (rankType == IncomeRankActivity.TYPE_WEEK_STAR) {
            currentNumTv.setVisibility(View.VISIBLE);
            currentNumTv.setText("\u5468\u661f\u503c\uff1a" + myValue);
            if (index == 1) {
                rankNumTv.setText(String.valueOf(1));
                valueTv.setText("\u5f53\u524d\u7b2c\u4e00\u540d");
            } else if (index != -1) {
                // list.get(index - 2) is the row one place above the user: at place 3 that is
                // element 1, which holds place 2. The gap text is set only when it parses as
                // positive, so an equal score leaves the previous valueTv text in place.
                String invert = AppUtils.subtractDecimal(list.get(index - 2).getValue(), myValue);
                if (Double.parseDouble(invert) > 0) {
                    valueTv.setText("\u8ddd\u79bb\u524d1\u540d\u8fd8\u5dee" + invert + "\u5468\u661f\u503c");
                }
                rankNumTv.setText(String.valueOf(index));
            } else {
                if (list.size() != 0) {
                    // When the user is not on the board, the gap is measured against the last
                    // listed row.
                    String invert = AppUtils.subtractDecimal(list.get(list.size() - 1).getValue(), myValue);
                    if (Double.parseDouble(invert) > 0) {
                        valueTv.setText("\u8ddd\u79bb\u4e0a\u699c\u8fd8\u5dee" + invert + "\u5468\u661f\u503c");
                    }
                    rankNumTv.setText("--");
                } else {
                    valueTv.setText("\u672a\u4e0a\u699c");
                    rankNumTv.setText("--");
                }
            }
        } else if (rankType == IncomeRankActivity.TYPE_GAME) {
            currentNumTv.setVisibility(View.VISIBLE);
            currentNumTv.setText("\u79ef\u5206\uff1a" + myValue);
            if (index == 1) {
                rankNumTv.setText(String.valueOf(1));
                valueTv.setText("\u5f53\u524d\u7b2c\u4e00\u540d");
            } else if (index != -1) {
                // Same gap rule as the weekly branch: compares with the row one place above, and
                // writes text only for a positive gap.
                String invert = AppUtils.subtractDecimal(list.get(index - 2).getValue(), myValue);
                if (Double.parseDouble(invert) > 0) {
                    valueTv.setText("\u8ddd\u79bb\u524d1\u540d\u8fd8\u5dee" + invert + "\u79ef\u5206");
                }
                rankNumTv.setText(String.valueOf(index));
            } else {
                if (list.size() != 0) {
                    String invert = AppUtils.subtractDecimal(list.get(list.size() - 1).getValue(), myValue);
                    if (Double.parseDouble(invert) > 0) {
                        valueTv.setText("\u8ddd\u79bb\u4e0a\u699c\u8fd8\u5dee" + invert + "\u79ef\u5206");
                    }
                    rankNumTv.setText("--");
                } else {
                    valueTv.setText("\u672a\u4e0a\u699c");
                    rankNumTv.setText("--");
                }
            }

        } else {
            currentNumTv.setVisibility(View.GONE);
            if (index != -1) {
                rankNumTv.setText(String.valueOf(index));
                valueTv.setText("\u5f53\u524d\u7b2c" + toChineseNumber(index) + "\u540d");
            } else {
                if (list.size() != 0) {
                    String invert = AppUtils.subtractDecimal(list.get(list.size() - 1).getValue(), myValue);
                    // A negative gap shows the not-ranked label; zero or positive shows the gap
                    // text with both places as "--".
                    if (Double.parseDouble(invert) < 0) {
                        rankNumTv.setText("--");
                        valueTv.setText("\u672a\u4e0a\u699c");
                    } else {
                        rankNumTv.setText("--");
                        valueTv.setText("\u8fd8\u5dee" + invert + "\u7535\u91cf\u4e0a\u699c");
                    }
                } else {
                    rankNumTv.setText("--");
                    valueTv.setText("\u672a\u4e0a\u699c");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The isRegistered check lets onDestroy run safely even when initView never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(DynamicIdEvent event) {
    }

    @Override
    public void showGameRanks(List<GameRankInfoData> data) {
        // Null or empty results are ignored, so any previously shown game list and selection stay.
        if (data == null || data.size() == 0) {
            return;
        }
        gameRankList = data;
        gameNameAdapter.setNewData(gameRankList);
        // Selecting tab 0 fills the main list and the own-rank panel. If tab 0 is already
        // selected, selectGame returns without refreshing.
        selectGame(0);
    }

    @Override
    public void showRank(RankResultBean bean) {
        // Stored even when null; refreshList then returns early for daily types and the own-rank
        // panel is left as it was.
        dayRankResult = bean;
        if (bean != null) {
            loadRuleImage(bean.getRewardImage());
        }
        refreshList();
        if (bean != null) {
            updateMyRank(bean.getTodayRankList(), bean.getTodayUserValue());
        }
    }
}
