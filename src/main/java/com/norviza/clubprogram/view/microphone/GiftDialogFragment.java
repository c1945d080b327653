/*
 * Shows a full-screen, bottom-anchored sheet for choosing and sending gifts to a target user. The
 * static factory that builds the arguments picks the mode: mode 0 uses string ids, and mode 1 uses
 * long ids plus a chat order id. The presenter loads scene tabs and the diamond balance, and
 * showSceneTemplates then selects a scene. A normal scene builds a paged grid of eight gifts per
 * page with a count picker, while a lucky-bag scene shows fixed 1, 10 and 100 buttons. Clicks call
 * the presenter's sendGift or sendPubGift, and its callbacks either finish at once or first play a
 * one-shot animation through a Handler, then notify the GiftSendListener and dismiss.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.view.club.adapter.GiftSceneTitleAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.norviza.clubprogram.widget.RoundRectLayout;

import labels.LabelCount;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.club.GiftView;
import app.club.GiftPresenter;

import app.dialog.LuckyBagResultDialog;
import app.dialog.RechargeNoticeDialog;
import app.dialog.SendGiftWarningDialog;

import app.util.ImageLoader;
import app.util.ConstantPrefs;
import app.util.StringUtils;

import event.PayResultEvent;

import org.greenrobot.eventbus.Subscribe;

import shengyi.chat.app.R;

public class GiftDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements GiftView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycler_view_number)
    RecyclerView recyclerViewNumber;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;
    @BindView(R.id.btn_recharge)
    TextView btn_recharge;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;

    @BindView(R.id.layout_lucky_bag_info)
    RoundRectLayout luckyBagInfoLayout;
    @BindView(R.id.tv_lucky_bag_des)
    TextView luckyBagDesTv;

    @BindView(R.id.tab_title_recycler_view)
    RecyclerView tabTitleRcv;

    @BindView(R.id.layout_gift)
    RelativeLayout layoutGift;
    @BindView(R.id.layout_lucky_box)
    LinearLayout layoutLuckyBox;
    @BindView(R.id.layout_send_gift)
    LinearLayout layoutSendGift;

    @BindView(R.id.view_gift)
    LinearLayout giftView;

    @BindView(R.id.img_cartoon)
    ImageView cartoonImg;

    private GiftSceneTitleAdapter sceneTitleAdapter;

    private final String TAG = GiftDialogFragment.class.getSimpleName();
    /**
     * Tracks whether the count picker list is open, so the count label can toggle it; picking a
     * count or switching scene closes it again.
     */
    private boolean numberListShown = false;
    /**
     * Count used by every send path, normal or lucky. The lucky buttons overwrite it, so after
     * tapping the 10 button and switching to a normal scene, selectScene shows "10" in the count
     * label.
     */
    private int giftCount = 1;
    /**
     * Index of the grid page last reported by the scroll listener; each adapter item is one page,
     * so this is also the index of the highlighted dot.
     */
    private int currentPage = 0;

    /**
     * Gift the send button acts on; set to the first gift when a grid is built and replaced
     * whenever the grid adapter reports a selection.
     */
    private GiftTemplateData selectedTemplate;
    /**
     * Only template a lucky-bag scene offers, taken from the first entry of that scene's list.
     */
    private GiftTemplateData selectedLuckyTemplate;


    private int from = 0;
    /**
     * 0 sends through sendGift with the string ids below; any other value sends through
     * sendPubGift with longTargetUserId and chatOrderId.
     */
    private int mode = 0;
    private String targetUserId;
    private String targetId;
    private int targetType;
    private boolean isChat;

    private long chatOrderId = 0;
    private long longTargetUserId = 0;

    private GiftSendListener listener;


    private List<GiftSceneTemplateData> sceneTemplates = new ArrayList<>();

    /**
     * Position of the highlighted scene tab, -1 until the first selectScene call; selectScene
     * clears the old tab's flag through this value before it sets the new one.
     */
    private int selectedScenePosition = -1;

    /**
     * Created in onViewCreated, so sendCartoonMessage may only run after the view exists;
     * onDismiss clears its queue.
     */
    private Handler handler = null;

    /**
     * Template and result held while the animation plays, because the completion callback reports
     * them only after the animation ends.
     */
    private GiftTemplateData pendingCartoonTemplate;
    private GiftSendData pendingSendData;
    private PubGiftResultBean pendingResultBean;

    /**
     * Set when an animation starts and cleared by the first onAnimationEnd, so completion is
     * reported and the dialog dismissed only once per animation.
     */
    private boolean cartoonPlaying = false;
    /**
     * Read from the arguments; when true, showSceneTemplates opens the guard scene instead of the
     * first scene.
     */
    private boolean skipToGuard = false;

    /**
     * Kept so a rebuilt grid can remove the previous listener, since switching scenes calls
     * setupGiftGrid again on the same RecyclerView.
     */
    private RecyclerView.OnScrollListener pageScrollListener;

    /**
     * Rebuilds the gift pager for one scene. It preselects the first gift, splits the list into
     * pages of eight, and wires selection, page dots and scroll tracking together. An empty list
     * gives an empty pager and no dots, and keeps the previous selectedTemplate.
     */
    private void setupGiftGrid(List<GiftTemplateData> giftList) {

        // The static selectedGiftId is shared by every GiftAdapter; setting it to the first gift's
        // id is what shows that gift highlighted when the grid appears.
        if (giftList.size() > 0) {
            GiftAdapter.selectedGiftId = giftList.get(0).getGiftTemplateId();
            selectedTemplate = giftList.get(0);
            // A gift type of 1 shows the lucky-bag description strip; any other type hides it.
            if (selectedTemplate.getGiftType() == 1) {
                luckyBagInfoLayout.setVisibility(View.VISIBLE);
                luckyBagDesTv.setText(selectedTemplate.getDescription());
            } else {
                luckyBagInfoLayout.setVisibility(View.GONE);
            }
        }


        List<GiftTemplateData> giftTemplateData = null;
        List<List<GiftTemplateData>> giftPageList = new ArrayList<>();
        // Starts a new page at each index divisible by 8. For example, 19 gifts give pages of 8, 8
        // and 3, so three dots are shown.
        for (int i = 0; i < giftList.size(); i++) {
            if (i % 8 == 0) {
                giftTemplateData = new ArrayList<>();
                giftPageList.add(giftTemplateData);
            }
            //limit page gift to 8
            if (giftTemplateData.size() != 8) {
                giftTemplateData.add(giftList.get(i));
            }
        }

        GiftAdapter giftAdapter = new GiftAdapter(giftPageList);

        // Horizontal layout with one page per item; the LinearSnapHelper attached in onViewCreated
        // snaps scrolling to whole pages.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(giftAdapter);
        // Keeps selectedTemplate and the lucky-bag strip in step with taps in the grid, using the
        // same type-1 rule as the preselection above.
        giftAdapter.setSelectionListener(new GiftAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftTemplateData template) {
                selectedTemplate = template;
                if (selectedTemplate.getGiftType() == 1) {
                    luckyBagInfoLayout.setVisibility(View.VISIBLE);
                    luckyBagDesTv.setText(selectedTemplate.getDescription());
                } else {
                    luckyBagInfoLayout.setVisibility(View.GONE);
                }
            }
        });

        // The dot list holds one entry per page, 0 to pageCount-1, so a dot's position equals the
        // page index.
        List<Integer> pageNumList = new ArrayList<>();
        for (int i = 0; i < giftPageList.size(); i++) {
            pageNumList.add(i);
        }
        DotAdapter giftDotAdapter = new DotAdapter(pageNumList);
        LinearLayoutManager dotLayoutManager = new LinearLayoutManager(getActivity());
        dotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDot.setLayoutManager(dotLayoutManager);
        recyclerViewDot.setAdapter(giftDotAdapter);


        //滚动监听
        if (pageScrollListener != null) {
            recycleView.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Because each item is a whole page, the first visible item position is the
                // current page index; the dot adapter is only updated when that index changes.
                int scrollPage = layoutManager.findFirstVisibleItemPosition();
                if (currentPage != scrollPage) {
                    currentPage = scrollPage;
                    giftDotAdapter.setSelectedPosition(currentPage);
                }
            }
        };
        recycleView.addOnScrollListener(pageScrollListener);
    }


    private GiftNumberAdapter numberAdapter;

    /**
     * Fills the count picker with seven fixed counts, from 1 up to 1314, each with its label.
     * Picking one closes the list, stores the count in giftCount and shows it on the count label.
     * It is called from showSceneTemplates, so each call replaces the adapter.
     */
    private void setupGiftNumbers() {
        //礼物数量列表
        List<LabelCount> giftNumbers = new ArrayList<>();
        giftNumbers.add(new LabelCount(1, "一心一意"));
        giftNumbers.add(new LabelCount(2, "好事成双"));
        giftNumbers.add(new LabelCount(10, "十全十美"));
        giftNumbers.add(new LabelCount(66, "一切顺利"));
        giftNumbers.add(new LabelCount(188, "要抱抱"));
        giftNumbers.add(new LabelCount(520, "我爱你"));
        giftNumbers.add(new LabelCount(1314, "一生一世"));

        numberAdapter = new GiftNumberAdapter(giftNumbers);
        recyclerViewNumber.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewNumber.setAdapter(numberAdapter);
        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                numberListShown = false;
                recyclerViewNumber.setVisibility(View.GONE);
                LabelCount labelCount = (LabelCount) adapter.getItem(position);
                giftCount = labelCount.getCount();
                tvGiftNumber.setText(giftCount + "");
            }
        });
    }

    /**
     * A scene counts as a lucky bag only when its list is non-null and non-empty and its first
     * entry has getIsLuck() equal to 1; later entries are not checked.
     */
    private boolean isLuckyBagScene(GiftSceneTemplateData sceneTemplate) {
        return sceneTemplate.getList() != null && sceneTemplate.getList().size() > 0 &&
                sceneTemplate.getList().get(0).getIsLuck() == 1;
    }

    /**
     * Opens the recharge sheet as a child fragment; used as the confirm action of the first-charge
     * tip.
     */
    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialog = new RechargeDialogFragment();
        rechargeDialog.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Mode 1 factory: stores long ids, and onViewCreated then reads targetUserId and chatOrderId
     * with getLong.
     */
    public static GiftDialogFragment newChatOrderInstance(final long target_user_id, final long chatOrderId) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();
        bundle.putLong("targetUserId", target_user_id);
        bundle.putLong("chatOrderId", chatOrderId);
        bundle.putInt("mode", 1);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Mode 1 factory that also stores a platform id. platformId must be non-null, because putLong
     * unboxes it.
     */
    public static GiftDialogFragment newPlatformInstance(final long target_user_id, final long chatOrderId, final Long platformId) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();
        bundle.putLong("targetUserId", target_user_id);
        bundle.putLong("targetPlatformId", platformId);
        bundle.putLong("chatOrderId", chatOrderId);
        bundle.putInt("mode", 1);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Mode 0 factory: onViewCreated reads these string ids, the type and the chat flag, and from
     * falls back to 0 because it is not stored.
     */
    public static GiftDialogFragment newChatInstance(final String target_user_id, final String target_id, final int target_type, final boolean is_chat) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();

        bundle.putString("targetUserId", target_user_id);
        bundle.putString("targetId", target_id);
        bundle.putInt("targetType", target_type);
        bundle.putBoolean("isChat", is_chat);
        bundle.putInt("mode", 0);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Mode 0 factory that also records a from value, which is passed to every sendGift call.
     */
    public static GiftDialogFragment newChatInstanceFrom(final String target_user_id, final String target_id, final int target_type, final boolean is_chat, int from) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();

        bundle.putString("targetUserId", target_user_id);
        bundle.putString("targetId", target_id);
        bundle.putInt("targetType", target_type);
        bundle.putBoolean("isChat", is_chat);
        bundle.putInt("from", from);

        dialog.setArguments(bundle);

        // setArguments holds this same Bundle, so a key added after the call still reaches
        // onViewCreated.
        bundle.putInt("mode", 0);
        return dialog;
    }

    /**
     * Like the from factory, plus an EaseUser that onViewCreated hands to the presenter; the other
     * factories leave it absent, so the presenter then gets null.
     */
    public static GiftDialogFragment newChatInstanceWithUser(final String target_user_id, final String target_id, final int target_type, final boolean is_chat, int from, EaseUser easeUser) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();

        bundle.putString("targetUserId", target_user_id);
        bundle.putString("targetId", target_id);
        bundle.putInt("targetType", target_type);
        bundle.putBoolean("isChat", is_chat);
        bundle.putSerializable("easeUser", easeUser);
        bundle.putInt("from", from);

        dialog.setArguments(bundle);

        bundle.putInt("mode", 0);
        return dialog;
    }

    /**
     * Mode 0 factory that also stores a platform id; platform_id must be non-null, because putLong
     * unboxes it.
     */
    public static GiftDialogFragment newPlatformIdInstance(final String target_user_id, final String target_id, final int target_type, final boolean is_chat, final Long platform_id) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();

        bundle.putString("targetUserId", target_user_id);
        bundle.putString("targetId", target_id);
        bundle.putLong("targetPlatformId", platform_id);
        bundle.putInt("targetType", target_type);
        bundle.putBoolean("isChat", is_chat);
        bundle.putInt("mode", 0);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Mode 0 factory whose flag tells showSceneTemplates to open the guard scene first.
     */
    public static GiftDialogFragment newGuardInstance(final String target_user_id, final String target_id,
                                                      final int target_type, final boolean is_chat,
                                                      final boolean needScrollToGuard) {

        Bundle bundle = new Bundle();
        GiftDialogFragment dialog = new GiftDialogFragment();

        bundle.putString("targetUserId", target_user_id);
        bundle.putString("targetId", target_id);
        bundle.putInt("targetType", target_type);
        bundle.putBoolean("isChat", is_chat);
        bundle.putBoolean("skipToGuard", needScrollToGuard);
        bundle.putInt("mode", 0);

        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Starts the animation sequence: message 20 shows and loads the image, and the load callback
     * queues 21 a second later. Removing any queued 21 first keeps a delayed start from an earlier
     * image from firing on the new one.
     */
    private void sendCartoonMessage(String cartoonUrl) {
        handler.removeMessages(21);

        Message ma = new Message();
        ma.what = 20;
        Bundle bundle = new Bundle();
        bundle.putString("url", cartoonUrl);
        ma.setData(bundle);

        handler.sendMessage(ma);
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's own layout params are ignored; onStart
        // sets the window size instead.
        return inflater.inflate(R.layout.dialog_gift, null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Drops queued animation messages so none runs against a dismissed dialog.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With dx and dy at 0, the window takes the full screen width and height with no padding.
        // The transparent background lets the layout draw its own sheet anchored to the bottom.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        int dx = 0;
        int dy = 0;
        int width = window.getContext().getResources().getDisplayMetrics().widthPixels - 2 * dx;
        int height = window.getContext().getResources().getDisplayMetrics().heightPixels - 2 * dy;

        // 设置dialog宽度
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(dx, dy, dx, dy);
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM);
    }

    private void showFirstChargeTip() {
        // The tip's confirm action opens the recharge sheet.
        RechargeNoticeDialog dialog = new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog());
        dialog.show();
    }

    @OnClick({R.id.view_root, R.id.tv_gift_number, R.id.tv_gift_send,
            R.id.btn_recharge, R.id.img_first_charge,
            R.id.btn_lucky_box_1, R.id.btn_lucky_box_10, R.id.btn_lucky_box_100,
            R.id.tv_lucky_bag_detail
    })
    public void onViewClicked(View view) {
        // Read once per click and used only by the lucky-box cases; the send case reads the user
        // info again.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.tv_lucky_bag_detail:
                // 打开福袋详情页
                Intent intent = new Intent(getContext(), LuckyBagDetailActivity.class);
                // Uses selectedTemplate, the grid selection, not selectedLuckyTemplate.
                intent.putExtra("bagTemplateId", selectedTemplate.getGiftTemplateId());
                startActivity(intent);
                break;
            // The three lucky-box cases differ only in count. Each sets giftCount, then returns
            // without sending when no lucky template exists. When getSex() is 1 and getVip() is 0,
            // it shows the first-charge tip instead of sending. Otherwise it sends through the
            // current mode.
            case R.id.btn_lucky_box_1:
                giftCount = 1;
                if (selectedLuckyTemplate == null)
                    return;

                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showFirstChargeTip();
                    return;
                }
                if (mode == 0)
                    presenter.sendGift(targetUserId, targetId, selectedLuckyTemplate, giftCount, targetType, isChat, from);
                else
                    presenter.sendPubGift(longTargetUserId, selectedLuckyTemplate, giftCount, chatOrderId);
                break;
            case R.id.btn_lucky_box_10:
                giftCount = 10;
                if (selectedLuckyTemplate == null)
                    return;

                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showFirstChargeTip();
                    return;
                }
                if (mode == 0)
                    presenter.sendGift(targetUserId, targetId, selectedLuckyTemplate, giftCount, targetType, isChat, from);
                else
                    presenter.sendPubGift(longTargetUserId, selectedLuckyTemplate, giftCount, chatOrderId);
                break;

            case R.id.btn_lucky_box_100:
                giftCount = 100;
                if (selectedLuckyTemplate == null)
                    return;

                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showFirstChargeTip();
                    return;
                }
                if (mode == 0)
                    presenter.sendGift(targetUserId, targetId, selectedLuckyTemplate, giftCount, targetType, isChat, from);
                else
                    presenter.sendPubGift(longTargetUserId, selectedLuckyTemplate, giftCount, chatOrderId);
                break;

            case R.id.view_root:
                dismiss();
                break;

            // Both the plain recharge button and the first-charge image open the same recharge
            // sheet with argument "0".
            case R.id.btn_recharge:
            case R.id.img_first_charge:
                RechargeDialogFragment dialog = RechargeDialogFragment.newInstance("0");
                dialog.show(getChildFragmentManager(), "RechargeDialogFragment");
                break;
            case R.id.tv_gift_number:
                if (numberListShown) {
                    numberListShown = false;
                    recyclerViewNumber.setVisibility(View.GONE);
                } else {
                    numberListShown = true;
                    recyclerViewNumber.setVisibility(View.VISIBLE);
                }
                break;
            // When getSex() is 1, this sends at once. Otherwise a per-user preference, keyed by
            // the user id followed by "sendGiftTip", decides the path: unset shows a confirmation
            // with the count and gift name, and set sends directly.
            case R.id.tv_gift_send:
                if (selectedTemplate == null)
                    return;

                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (mode == 0) {
                        presenter.sendGift(targetUserId, targetId, selectedTemplate, giftCount, targetType, isChat, from);
                    } else {
                        presenter.sendPubGift(longTargetUserId, selectedTemplate, giftCount, chatOrderId);
                    }
                } else {
                    if (!ConstantPrefs.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "sendGiftTip")) {
                        SendGiftWarningDialog dlg = new SendGiftWarningDialog(getActivity(), new SendGiftWarningDialog.SendGiftWarningListener() {
                            @Override
                            public void onConfirm() {
                                // Reads selectedTemplate and giftCount when the user confirms, not
                                // when the dialog opened.
                                if (mode == 0) {
                                    presenter.sendGift(targetUserId, targetId, selectedTemplate, giftCount, targetType, isChat, from);
                                } else {
                                    presenter.sendPubGift(longTargetUserId, selectedTemplate, giftCount, chatOrderId);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确认赠送【" + giftCount + "】个" + selectedTemplate.getName() + "？");
                        dlg.show();
                    } else {
                        if (mode == 0) {
                            presenter.sendGift(targetUserId, targetId, selectedTemplate, giftCount, targetType, isChat, from);
                        } else {
                            presenter.sendPubGift(longTargetUserId, selectedTemplate, giftCount, chatOrderId);
                        }
                    }
                }

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the cached balance at once; showDiamondBalance replaces it when the presenter's
        // fresh value arrives.
        tvAssetDiamond.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());

        // getArguments is assumed non-null, as every factory sets it; a missing key reads as 0, so
        // mode 0 is the default.
        mode = getArguments().getInt("mode");

        if (mode == 0) {
            targetUserId = getArguments().getString("targetUserId");
            targetId = getArguments().getString("targetId");
            targetType = getArguments().getInt("targetType");
            isChat = getArguments().getBoolean("isChat");
            from = getArguments().getInt("from", 0);
        } else {
            longTargetUserId = getArguments().getLong("targetUserId");
            chatOrderId = getArguments().getLong("chatOrderId");
        }

        // Read outside the mode branch, but only the guard factory ever stores it.
        skipToGuard = getArguments().getBoolean("skipToGuard", false);

        // The scene templates and balance load only after the target and ids above are read, since
        // their callbacks may trigger sends that use them.
        presenter.setTargetUser((EaseUser) getArguments().getSerializable("easeUser"));
        presenter.loadGiftTemplates();
        presenter.loadDiamondBalance();

        // The recharge buttons only appear when getSex() is 1. The first-charge image replaces the
        // plain button only while the promo flag is 1 and the account is at most a day old.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            btn_recharge.setVisibility(View.VISIBLE);

            UserData userData = MyApplication.getInstance().getUserData();

            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            if (userData.getShowFirstPayPromo() == 1) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long createTime;
                try {
                    createTime = format.parse(userInfo.getGmtCreate()).getTime();
                } catch (ParseException e) {
                    // unparseable registration time counts as registered long ago
                    createTime = 0;
                }

                // 86400000 ms is 24 × 60 × 60 × 1000, one day. An account created 3 hours ago
                // gives 10800000, which is within the limit, so the image shows.
                if (System.currentTimeMillis() - createTime <= 86400000) {
                    imgFirstCharge.setVisibility(View.VISIBLE);
                    btn_recharge.setVisibility(View.GONE);
                } else {
                    imgFirstCharge.setVisibility(View.GONE);
                    btn_recharge.setVisibility(View.VISIBLE);
                }
            } else {
                imgFirstCharge.setVisibility(View.GONE);
                btn_recharge.setVisibility(View.VISIBLE);
            }
        } else {
            btn_recharge.setVisibility(View.GONE);
            imgFirstCharge.setVisibility(View.GONE);
        }


        sceneTitleAdapter = new GiftSceneTitleAdapter();
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getContext());
        filterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabTitleRcv.setLayoutManager(filterLayoutManager);
        tabTitleRcv.setAdapter(sceneTitleAdapter);
        sceneTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectScene(position);
            }
        });

        // Attached once here, while setupGiftGrid swaps adapters on the same view, so page
        // snapping survives scene switches.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recycleView);

        // A Handler bound to the main thread runs the two-step animation. Message 20 hides the
        // gift panel, shows the image and starts loading. Message 21 sets up the loaded drawable
        // to play once and report its end.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 20:
                        cartoonImg.setVisibility(View.VISIBLE);
                        cartoonPlaying = true;

                        giftView.setVisibility(View.GONE);
                        ImageLoader.loadImageWithCallback(cartoonImg, msg.getData().getString("url"), new ImageLoader.ImageLoadListener() {
                            @Override
                            public void onLoaded() {
                                // A one-second delay after loading comes before the play-once
                                // setup.
                                handler.sendEmptyMessageDelayed(21, 1000);
                            }
                        });
                        break;

                    case 21:
                        Drawable animationDrawable = cartoonImg.getDrawable();
                        if (animationDrawable instanceof APNGDrawable) {
                            FrameAnimationDrawable drawable = (APNGDrawable) animationDrawable;
                            // Plays once. The callback below is what reports completion, so a
                            // drawable that is not an APNGDrawable never reports completion and the
                            // dialog stays open.
                            drawable.setLoopLimit(1);
                            drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);

                                    // Ignores a second end callback, such as one from a callback
                                    // registered on an earlier run, once completion has been
                                    // reported.
                                    if (!cartoonPlaying)
                                        return;

                                    cartoonPlaying = false;
                                    // Clearing the shared static selection stops the next dialog's
                                    // grid from starting with this gift highlighted before
                                    // setupGiftGrid runs.
                                    GiftAdapter.selectedGiftId = 0;
                                    listener.onGiftSendComplete(pendingCartoonTemplate, giftCount, pendingSendData);
                                    dismiss();
                                }
                            });
                        }
                        break;
                }

                super.handleMessage(msg);
            }
        };

        // Radius 100 turns the lucky-bag strip into a pill shape at typical heights.
        luckyBagInfoLayout.setCornerRadius(100);
    }

    @Override
    public void showSceneTemplates(List<GiftSceneTemplateData> templates) {
        // Keeps the list so selectScene can index into it; selectScene's positions are positions
        // in this list.
        this.sceneTemplates = templates;
        sceneTitleAdapter.setNewData(templates);

        // Looks for the scene named "守护". If none exists, the first scene is selected. With no
        // scene, nothing is selected.
        if (templates != null && !templates.isEmpty()) {
            if (skipToGuard) {
                int guardPos = 0;
                // Picks the first scene whose name matches; when several match, the earliest wins.
                for (int i = 0; i < templates.size(); i++) {
                    if ("守护".equals(templates.get(i).getCollectionName())) {
                        guardPos = i;
                        break;
                    }
                }
                selectScene(guardPos);
            } else {
                selectScene(0);
            }
        }

        // The count picker is rebuilt on every scene load, even when the list is empty.
        setupGiftNumbers();
    }


    @Override
    protected boolean useEventBus() {
        // Opts into the event bus that the base class manages, so onEvent receives PayResultEvent.
        return true;
    }

    /**
     * A paid recharge (from this sheet's recharge button, or relayed over IM) fetches the balance
     * again.
     */
    @Subscribe
    public void onEvent(PayResultEvent event) {
        // Only the success action reloads; any other action is ignored.
        if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(event.getAction())) {
            presenter.loadDiamondBalance();
        }
    }

    @Override
    public void showDiamondBalance(String balance) {
        // Writes the new balance into the app-wide user data first, so later readers of
        // getUserInfo see it. The label is skipped when the view is not bound.
        UserData userData = MyApplication.getInstance().getUserData();
        userData.getUserInfo().setAssetDiamond(balance);
        MyApplication.getInstance().setUserData(userData);

        if (tvAssetDiamond != null)
            tvAssetDiamond.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());
    }

    /**
     * Switches the visible scene, doing nothing when the position is unchanged. It moves the
     * selected flag between tabs, then shows either the lucky-box buttons or a rebuilt gift grid.
     * scenePosition must be a valid index into sceneTemplates.
     */
    private void selectScene(int scenePosition) {
        if (scenePosition == selectedScenePosition)
            return;

        if (selectedScenePosition != -1) {
            sceneTitleAdapter.getItem(selectedScenePosition).setSelected(false);
            sceneTitleAdapter.notifyItemChanged(selectedScenePosition);
        }
        selectedScenePosition = scenePosition;

        sceneTitleAdapter.getItem(selectedScenePosition).setSelected(true);
        sceneTitleAdapter.notifyItemChanged(selectedScenePosition);

        if (isLuckyBagScene(sceneTemplates.get(selectedScenePosition))) {
            // A lucky-bag scene exposes only its first template. The send row becomes INVISIBLE
            // rather than GONE, so it still keeps its space in the layout.
            selectedLuckyTemplate = sceneTemplates.get(scenePosition).getList().get(0);
            layoutGift.setVisibility(View.GONE);
            layoutLuckyBox.setVisibility(View.VISIBLE);
            layoutSendGift.setVisibility(View.INVISIBLE);
            recyclerViewNumber.setVisibility(View.GONE);
        } else {
            List<GiftTemplateData> gifts = sceneTemplates.get(scenePosition).getList();
            // A null gift list is treated as empty, which builds an empty pager.
            setupGiftGrid(gifts != null ? gifts : new ArrayList<>());
            tvGiftNumber.setText(giftCount + "");
            layoutLuckyBox.setVisibility(View.GONE);
            layoutGift.setVisibility(View.VISIBLE);
            layoutSendGift.setVisibility(View.VISIBLE);
            recyclerViewNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBalanceInsufficient() {
        listener.onBalanceInsufficient();
        dismiss();
    }

    @Override
    public void onGiftSent(GiftTemplateData template, GiftSendData sendData) {
        // With an animation URL, the result is held and reported after playback; without one, it
        // is reported now. A non-empty bag list also opens the lucky-bag result dialog before
        // dismissing.
        if (!StringUtils.isEmptyOrNull(template.getCartoonUrl())) {
            //需要播放动画
            pendingCartoonTemplate = template;
            pendingSendData = sendData;
            sendCartoonMessage(template.getCartoonUrl());
        } else {
            if (sendData.getBagGiftInfoList() != null && !sendData.getBagGiftInfoList().isEmpty()) {
                LuckyBagResultDialog bagResultDialog = new LuckyBagResultDialog(getActivity());
                bagResultDialog.setGiftData(sendData.getTotalFragmentsCount(), sendData.getBagGiftInfoList());
                bagResultDialog.show();
            }
            GiftAdapter.selectedGiftId = 0;
            listener.onGiftSendComplete(template, giftCount, sendData);
            dismiss();
        }
    }

    @Override
    public void onPubGiftSent(GiftTemplateData template, PubGiftResultBean resultBean) {
        // Same flow as onGiftSent for the mode 1 path, except the listener receives null send data
        // when the result is reported immediately.
        if (!StringUtils.isEmptyOrNull(template.getCartoonUrl())) {
            //需要播放动画
            pendingCartoonTemplate = template;
            pendingResultBean = resultBean;
            sendCartoonMessage(template.getCartoonUrl());
        } else {
            if (resultBean.getBagGiftInfoList() != null && !resultBean.getBagGiftInfoList().isEmpty()) {
                LuckyBagResultDialog bagResultDialog = new LuckyBagResultDialog(getActivity());
                bagResultDialog.setGiftData(resultBean.getTotalFragmentsCount(), resultBean.getBagGiftInfoList());
                bagResultDialog.show();
            }

            GiftAdapter.selectedGiftId = 0;
            listener.onGiftSendComplete(template, giftCount, null);
            dismiss();
        }
    }

    /**
     * Receives the outcome: a completed send with its template, count and send data (null on the
     * immediate mode 1 path), or a balance shortfall.
     */
    public interface GiftSendListener {
        void onGiftSendComplete(GiftTemplateData template, int giftCount, GiftSendData sendData);

        void onBalanceInsufficient();
    }

    /**
     * Must be called before any send completes, because the completion and shortfall paths call
     * the listener without a null check.
     */
    public void setGiftListener(GiftSendListener listener) {
        this.listener = listener;
    }
}
