/*
 * Displays a gift ranking for the current user and lets them send a gift to anyone on it. loadData
 * asks the presenter for the rank, and the result comes back through showRank or showRankError.
 * showRank fills a top-three podium and a list of the remaining entries, and through
 * updateRankInfo it fills the user's own panel with their position and the gap to the entry above.
 * The podium entries are stored in fields shared with the gift-icon listeners, and each list row's
 * gift icon reaches the same showGiftDialog. initView must run before showRank because it creates
 * the adapter that showRank fills.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.community.adapter.GiftCollectionRankAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import event.GiftSentEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.dialog.RechargeNoticeDialog;

import app.presenter.RankPresenter;
import app.presenter.RankView;

import app.util.ImageLoader;
import app.util.AppUtils;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

import app.chat2.ChatHelper;

/**
 *  礼物点亮榜
 */
public class GiftCollectionRankActivity extends BaseMvpActivity<RankPresenter> implements RankView {

    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Created in initView. It holds only the entries from fourth place on, so its positions are
     * offset by three from the ranks.
     */
    private GiftCollectionRankAdapter rankAdapter;

    @BindView(R.id.img_avatar_first)
    ImageView avatarFirstImg;

    @BindView(R.id.img_avatar_second)
    ImageView avatarSecondImg;

    @BindView(R.id.img_avatar_third)
    ImageView avatarThirdImg;

    @BindView(R.id.tv_name_first)
    TextView nameFirstTV;

    @BindView(R.id.tv_name_second)
    TextView nameSecondTV;

    @BindView(R.id.tv_name_third)
    TextView nameThirdTV;

    @BindView(R.id.img_rank_icon)
    ImageView rankNumImg;

    @BindView(R.id.tv_rank_number)
    TextView rankNumTv;


    @BindView(R.id.tv_gift_num)
    TextView giftNumTv;

    @BindView(R.id.tv_my_content)
    TextView myContentTv;

    @BindView(R.id.layout_my_info)
    FrameLayout myInfoLayout;

    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;

    @BindView(R.id.img_send_gift_first)
    ImageView sendGiftFirst;
    @BindView(R.id.img_send_gift_second)
    ImageView sendGiftSecond;
    @BindView(R.id.img_send_gift_third)
    ImageView sendGiftThird;

    /**
     * These stay null until showRank sets them. A tap on a podium gift icon before data arrives
     * therefore does nothing.
     */
    private RankItemBean firstRankItem;
    private RankItemBean secondRankItem;
    private RankItemBean thirdRankItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_collection_rank;
    }

    @Override
    protected void loadData() {
        presenter.loadRank();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showRank(RankResultBean loveRankBeanList) {
        // An empty list changes nothing on screen, including the user's own rank panel. The top
        // three entries fill the podium, and entries from index 3 go to the list. A null or
        // missing entry stops the fill at that point and leaves the adapter as it was.
        if (loveRankBeanList!=null &&loveRankBeanList.getTodayRankList().size()!=0) {

            // The user's own panel is updated before the podium, so it reflects the new data even
            // when a podium entry turns out to be null.
            updateRankInfo(loveRankBeanList.getTodayRankList(), loveRankBeanList.getTodayUserValue());

            firstRankItem = loveRankBeanList.getTodayRankList().get(0);
            if (firstRankItem != null) {
                nameFirstTV.setText(firstRankItem.getUser().getNickname());
                ImageLoader.loadImageDefault(avatarFirstImg, firstRankItem.getUser().getAvatar());

                // The size checks guard the get calls. For example, a two-entry list sets
                // thirdRankItem to null instead of throwing IndexOutOfBoundsException.
                secondRankItem = loveRankBeanList.getTodayRankList().size() > 1 ? loveRankBeanList.getTodayRankList().get(1) : null;
                if (secondRankItem != null) {
                    nameSecondTV.setText(secondRankItem.getUser().getNickname());
                    ImageLoader.loadImageDefault(avatarSecondImg, secondRankItem.getUser().getAvatar());

                    thirdRankItem = loveRankBeanList.getTodayRankList().size() > 2 ? loveRankBeanList.getTodayRankList().get(2) : null;
                    if (thirdRankItem != null) {
                        nameThirdTV.setText(thirdRankItem.getUser().getNickname());
                        ImageLoader.loadImageDefault(avatarThirdImg, thirdRankItem.getUser().getAvatar());
                        // subList(3, size) starts after the podium. With exactly three entries it
                        // is empty and the adapter shows its empty view, while loadMoreEnd marks
                        // that no further page follows.
                        rankAdapter.setNewData(loveRankBeanList.getTodayRankList().subList(3, loveRankBeanList.getTodayRankList().size()));
                        rankAdapter.loadMoreEnd();
                    }
                }
            }
        }
    }

    @Override
    public void showRankError(String msg) {
        showToast(msg);
    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        // The status bar is made translucent so content can draw under it. The title bar is then
        // given a top margin equal to the status bar height, so it sits just below it at the
        // dimen_44 height.
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout titleView = findViewById(R.id.include_title);
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) this.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleView.setLayoutParams(layoutParams);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("礼物榜");

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter=new GiftCollectionRankAdapter();
        recycleView.setAdapter(rankAdapter);
        rankAdapter.setEmptyView(R.layout.layout_data,recycleView);


        // The own-rank panel is hidden for users with sex 1. updateRankInfo returns early for the
        // same value, so that panel is never filled for them.
        UserInfo info = MyApplication.getInstance().getUserInfo();
        avatarFrameView.setAvatarFrame(info.getAvatar(),null,info.getSex(),0);
        if (info.getSex()==1){
            myInfoLayout.setVisibility(View.GONE);
        }else {
            myInfoLayout.setVisibility(View.VISIBLE);
        }

        // Only taps on a row's gift icon open the dialog, and the position is resolved through the
        // adapter's own data. Because of that, row 0 correctly maps to the fourth-ranked entry.
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.iv_gift_item){
                    RankItemBean rankItem = (RankItemBean) adapter.getItem(position);
                    showGiftDialog(rankItem);
                }
            }
        });

        sendGiftThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdRankItem!=null){
                    showGiftDialog(thirdRankItem);
                }
            }
        });
        sendGiftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (secondRankItem!=null){
                    showGiftDialog(secondRankItem);
                }
            }
        });
        sendGiftFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (firstRankItem!=null){
                    showGiftDialog(firstRankItem);
                }
            }
        });
    }

    /**
     * Opens the recharge dialog with the same "0" argument that onBalanceInsufficient uses.
     */
    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialog = RechargeDialogFragment.newInstance("0");
        rechargeDialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * 给榜单用户送礼
     */
    private void showGiftDialog(RankItemBean rankItem) {
        // The checks run in a fixed order: gifting to oneself, then the certification requirement,
        // then the non-VIP sex 1 case, which gets a recharge notice instead of the gift dialog.
        // Only a user who passes all three sees the gift dialog.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(rankItem.getUser().getUserId())) {
            showToast("不能对自己送礼");
            return;
        }
        if (MyApplication.getInstance().isCertificationRequired()) {
            showToast("人脸认证和实名认证审核通过后，解锁全部功能");
            return;
        }
        String userId = rankItem.getUser().getUserId();

        // The sex is read once here and captured by the completion callback, so a later change to
        // the user info does not affect that callback.
        boolean isFemale = 2 == MyApplication.getInstance().getUserInfo().getSex();

        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && MyApplication.getInstance().getUserInfo().getVip() == 0) {
            new RechargeNoticeDialog(this, () -> showRechargeDialog()).show();
            return;
        }
        GiftDialogFragment giftDialog = GiftDialogFragment.newChatInstanceFrom(userId, userId, 1, false,6);
        giftDialog.setGiftListener(new GiftDialogFragment.GiftSendListener() {
            @Override
            public void onBalanceInsufficient() {
                RechargeDialogFragment rechargeDialog = RechargeDialogFragment.newInstance("0");
                rechargeDialog.show(getSupportFragmentManager(), "RechargeDialogFragment");
            }

            @Override
            public void onGiftSendComplete(GiftTemplateData giftTemplate, int number, GiftSendData data) {
                showToast("送礼成功");
                // Other subscribers learn about the completed gift through this event. This screen
                // does not reload the rank itself.
                EventBus.getDefault().post(new GiftSentEvent());

                // For a user whose sex is not 2, this makes sure the chat member cache has an
                // entry with a nickname for the ranked user. If the cached entry is missing or its
                // nickname is empty, one is built from the rank data and stored.
                if (!isFemale) {
                    MemberData sender = ChatHelper.getInstance().getMembers().get(rankItem.getUser().getUserId());
                    if (sender == null || TextUtils.isEmpty(sender.getNickname())) {
                        sender = new MemberData(rankItem.getUser().getUserId(), rankItem.getUser().getNickname(), rankItem.getUser().getAvatar(), 2, 0, 0);
                        ChatHelper.getInstance().updateMember(sender);
                    }
                }
            }
        });
        giftDialog.show(getSupportFragmentManager(), "GiftDialogFragment");
    }

    /**
     * Finds the user's 1-based position in the list, or -1 if absent. The gap is computed with
     * subtractDecimal as the value of the entry just above, at list index rankIndex-2, minus
     * totalValue. For example, at rank 5 with a total of "30" and a fourth-place value of "42",
     * the gap is "12". A negative gap hides the text.
     */
    public void updateRankInfo(List<RankItemBean> list,String totalValue) {
        if (MyApplication.getInstance().getUserInfo().getSex()==1){
            return;
        }
        // A null list is treated as empty, so it ends in the unranked branch showing "--" and
        // "未上榜".
        if (list==null){
            list=new ArrayList<>();
        }
        int rankIndex = -1;
        for (int i = 0; i < list.size(); i++) {
            if (MyApplication.getInstance().getUserInfo().getUserId().equals(list.get(i).getUser().getUserId())) {
                rankIndex = i + 1;
                break;
            }
        }
        giftNumTv.setText("已点亮礼物："+totalValue);
        if (rankIndex != -1) {
            if (rankIndex > 3) {
                rankNumImg.setVisibility(View.GONE);
                rankNumTv.setVisibility(View.VISIBLE);
                // The "00" pattern pads single digits, so rank 7 shows "07" while rank 12 shows
                // "12".
                DecimalFormat df = new DecimalFormat("00");
                String indexString = df.format(rankIndex);
                rankNumTv.setText(indexString);
                String needGift = AppUtils.subtractDecimal(list.get(rankIndex-2).getValue(),totalValue);

                if (Double.parseDouble(needGift)>=0){
                    myContentTv.setText("离前1名还需点亮"+needGift+"个礼物");
                }else {
                    // INVISIBLE keeps the space the text occupied. Nothing in this method makes
                    // the text visible again, so it stays hidden for later updates.
                    myContentTv.setVisibility(View.INVISIBLE);
                }
            }else{
                rankNumImg.setVisibility(View.VISIBLE);
                rankNumTv.setVisibility(View.GONE);
                // Rank 1 gets a congratulation and no gap. Ranks 2 and 3 get an icon and then,
                // below, the gap to the entry above them.
                if (rankIndex==1){
                    ImageLoader.loadResourceImage(rankNumImg,R.mipmap.icon_rank_first);
                    myContentTv.setText("恭喜你当前是第一名");
                }else if (rankIndex==2){
                    ImageLoader.loadResourceImage(rankNumImg,R.mipmap.icon_rank_second);
                }else if (rankIndex==3){
                    ImageLoader.loadResourceImage(rankNumImg,R.mipmap.icon_rank_third);
                }

                if (rankIndex!=1){
                    String needGift = AppUtils.subtractDecimal(list.get(rankIndex-2).getValue(),totalValue);
                    if (Double.parseDouble(needGift)>=0){
                        myContentTv.setText("离前1名还需点亮"+needGift+"个礼物");
                    }else {
                        myContentTv.setVisibility(View.INVISIBLE);
                    }
                }


            }

        } else {
            rankNumImg.setVisibility(View.GONE);
            rankNumTv.setVisibility(View.VISIBLE);

            if (list.size()==0){
                rankNumTv.setText("--");
                myContentTv.setText("未上榜");
            }else{
                //上榜的最后一名要点亮的数量
                String needGift = AppUtils.subtractDecimal(list.get(list.size()-1).getValue(),totalValue);
                if (Double.parseDouble(needGift)<0){
                    rankNumTv.setText("--");
                    myContentTv.setText("未上榜");
                }else {
                    rankNumTv.setText("--");
                    myContentTv.setText("离上榜还需点亮"+needGift+"个礼物");
                }

            }


        }


    }
}
