/*
 * Shows a full-screen, bottom-anchored dialog for a target user's wish list, where wishes can be
 * browsed, deleted or sent gifts. A new wish can also be drafted from a chosen gift, count and
 * thanks way. onViewCreated reads the target id, fetches the current user's info, requests the
 * list and sets up the adapter, and the presenter answers through the WishGiftView callbacks.
 * Every successful add, delete or gift send reloads the list, and showWishList stores it and calls
 * resetViews. resetViews clears the draft and picks which of the three panels is visible, based on
 * the list size and the user's sex value.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.adapter.WishGiftAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;
import java.util.Objects;

import app.club.WishGiftPresenter;
import app.club.WishGiftView;

import app.dialog.CommonWarningDialog;
import app.dialog.GiftNumDialog;
import app.dialog.LuckyBagResultDialog;

import app.dialog2.WishGiftDialog;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class WishListDialogFragment extends BaseMvpDialogFragment<WishGiftPresenter> implements WishGiftView {

    @BindView(R.id.img_help2)
    ImageView helpImg2;
    @BindView(R.id.tv_add_wish2)
    TextView addWishTv2;
    @BindView(R.id.view_female_no_wish)
    LinearLayout femaleNoWishLayout;
    @BindView(R.id.view_has_wish_list)
    LinearLayout hasWishLayout;
    @BindView(R.id.view_adding_wish)
    LinearLayout addingWishLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tipTv;
    @BindView(R.id.tv_gift_name)
    TextView giftNameTv;
    @BindView(R.id.tv_gift_num)
    TextView giftNumTv;
    @BindView(R.id.tv_thanks_way)
    TextView thanksWayTv;

    private WishGiftAdapter adapter;
    private WishSendListener listener;
    private String targetUserId;
    private UserInfo userInfo;
    /**
     * These four fields hold the draft wish. The child chooser dialogs fill them and resetViews
     * clears them. A giftNum of 0, or a null or empty thanksWay, means that part has not been
     * chosen yet.
     */
    private GiftTemplateData selectedGift;
    /**
     * Holds the last list passed to showWishList. It is null until the first load returns, and
     * hasWish treats null the same as an empty list.
     */
    private List<WishData> wishList;
    private long giftNum = 0;
    private String thanksWay;

    private boolean hasWish() {
        if (wishList != null && wishList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Stores the id under the key that onViewCreated reads back from the arguments.
     */
    public static WishListDialogFragment newInstance(String targetUserId) {

        Bundle args = new Bundle();
        WishListDialogFragment fragment = new WishListDialogFragment();
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wish_list, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full-screen window with a transparent background and bottom gravity, so taps outside the
        // content reach view_root.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.iv_close, R.id.tv_add_wish, R.id.tv_add_wish2, R.id.view_root,
            R.id.img_help1, R.id.img_help2, R.id.view_choose_gift, R.id.view_choose_gift_num,
            R.id.view_choose_gift_thanks_way, R.id.tv_add_wish_gift})
    public void onViewClicked(View view) {
        // view_root dismisses the whole dialog, but iv_close only abandons the draft and returns
        // to the list panel or the empty panel.
        switch (view.getId()) {
            case R.id.view_root:
                dismiss();
                break;
            case R.id.iv_close:
                resetViews();
                break;
            case R.id.tv_add_wish:
            case R.id.tv_add_wish2:
                // Only switches to the draft panel. Choices made earlier stay in place until
                // resetViews clears them.
                addingWishLayout.setVisibility(View.VISIBLE);
                femaleNoWishLayout.setVisibility(View.GONE);
                hasWishLayout.setVisibility(View.GONE);
                break;
            case R.id.img_help1:
            case R.id.img_help2:
                new WishGiftDialog(getActivity()).show();
                break;
            case R.id.view_choose_gift:
                // Each chooser is shown on the child fragment manager. It writes its result into
                // the draft field and its label, and turns the label white to mark it as chosen.
                GiftChooseDialogFragment giftChooseDialogFragment = new GiftChooseDialogFragment();
                giftChooseDialogFragment.setConfirmListener(new GiftChooseDialogFragment.OnGiftConfirmListener() {
                    @Override
                    public void onGiftConfirmed(GiftTemplateData data) {
                        selectedGift = data;
                        giftNameTv.setText(selectedGift.getName());
                        giftNameTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                giftChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.view_choose_gift_num:
                WishListNumChooseDialogFragment numChooseDialogFragment = new WishListNumChooseDialogFragment();
                numChooseDialogFragment.setListener(new WishListNumChooseDialogFragment.NumChosenListener() {
                    @Override
                    public void onNumChosen(long number) {
                        giftNum = number;
                        giftNumTv.setText(String.valueOf(giftNum));
                        giftNumTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                numChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.view_choose_gift_thanks_way:
                WishListReplyChooseDialogFragment replyChooseDialogFragment = new WishListReplyChooseDialogFragment();
                replyChooseDialogFragment.setListener(new WishListReplyChooseDialogFragment.ReplyChosenListener() {
                    @Override
                    public void onReplyChosen(String text) {
                        thanksWay = text;
                        thanksWayTv.setText(thanksWay);
                        thanksWayTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                replyChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.tv_add_wish_gift:
                // Checks run in form order: gift, then count, then thanks way. The first missing
                // value shows a toast and stops the submit.
                if (selectedGift == null) {
                    showToast("请选择礼物");
                    return;
                }
                if (giftNum == 0) {
                    showToast("请选择礼物数量");
                    return;
                }
                if (StringUtils.isEmptyOrNull(thanksWay)) {
                    showToast("请选择感谢方式");
                    return;
                }
                // On success onGiftAdded reloads the list, and showWishList then resets the draft
                // through resetViews.
                presenter.addWish(selectedGift.getGiftTemplateId(), giftNum, thanksWay);
                break;
        }
    }

    /**
     * Clears the draft, restores the dimmed placeholder labels and chooses the panel. With no
     * wishes the empty panel is shown, but for sex value 1 the dialog is dismissed. Otherwise the
     * list panel is shown. For example, sex value 2 with 4 wishes shows tv_add_wish2, and with 5
     * wishes hides it.
     */
    private void resetViews() {
        selectedGift = null;
        giftNum = 0;
        thanksWay = null;
        giftNameTv.setText("点击选择礼物");
        giftNameTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
        giftNumTv.setText("点击选择个数");
        giftNumTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
        thanksWayTv.setText("点击选择感恩方式");
        thanksWayTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));

        addingWishLayout.setVisibility(View.GONE);
        if (!hasWish()) {
            femaleNoWishLayout.setVisibility(View.VISIBLE);
            hasWishLayout.setVisibility(View.GONE);
            // Relies on userInfo, which onViewCreated sets only when the target id is non-empty.
            if (userInfo.getSex() == 1) {
                dismiss();
            }
        } else {
            femaleNoWishLayout.setVisibility(View.GONE);
            hasWishLayout.setVisibility(View.VISIBLE);
            //性别为2且心愿少于5个时才能继续添加心愿
            if (userInfo.getSex() == 2
                    && wishList.size() < 5) {
                addWishTv2.setVisibility(View.VISIBLE);
            } else {
                addWishTv2.setVisibility(View.GONE);
            }

            if (userInfo.getSex() == 1) {
                tipTv.setText("帮她实现心愿");
                helpImg2.setVisibility(View.GONE);
            } else {
                helpImg2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getString("targetUserId");
        if (StringUtils.isEmptyOrNull(targetUserId)) {
            return;
        }
        // Read before the load request and before the adapter is built, because resetViews and the
        // adapter constructor both use its sex value.
        userInfo = MyApplication.getInstance().getUserInfo();

        presenter.loadWishList(targetUserId);

        // Back is consumed only while the draft panel is showing. The first press returns to the
        // list, and a later press falls through to the dialog's default handling. Checking for
        // ACTION_DOWN makes each press count once.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (addingWishLayout.getVisibility() == View.VISIBLE) {
                        resetViews();
                        return true;
                    }
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WishGiftAdapter(userInfo.getSex());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast from the callback's adapter argument. A null item is ignored.
                WishData data = (WishData) adapter.getItem(position);
                if (data == null){
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_close:
                        // Deleting needs confirmation: only onConfirm sends the request, and
                        // success reloads the list through onWishDeleted.
                        CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.CommonWarningListener() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteWish(data.getWishlistId());
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确定删除心愿一？删除后所有人的进度将失效");
                        commonWarningDialog.show();
                        break;
                    case R.id.tv_send:
                        // The count picked in GiftNumDialog is sent with the wish's gift template.
                        // targetUserId fills both id arguments, and the last three arguments are
                        // fixed at 1, false and 0.
                        GiftNumDialog giftNumDialog = new GiftNumDialog(getActivity(), new GiftNumDialog.GiftNumListener() {
                            @Override
                            public void onCountSelected(int count) {
                                presenter.sendGift(targetUserId, targetUserId, data.getGiftTemplate(),
                                        count, 1, false, 0);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, data.getGiftTemplate().getName(), data.getGiftTemplate().getLogo());
                        giftNumDialog.show();
                        break;
                }
            }
        });
    }

    @Override
    protected WishGiftPresenter createPresenter() {
        return new WishGiftPresenter();
    }

    public void setWishSendListener(WishSendListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored before resetViews runs, because hasWish and the add-button rule read this
     * field.
     */
    @Override
    public void showWishList(List<WishData> wishList) {
        this.wishList = wishList;
        adapter.setNewData(wishList);
        resetViews();
    }

    @Override
    public void onAddFailed(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onDeleteFailed(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showWishListError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void onGiftAdded() {
        presenter.loadWishList(targetUserId);
    }

    @Override
    public void onWishDeleted() {
        presenter.loadWishList(targetUserId);
    }

    @Override
    public void onGiftSent(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {
        // The listener, if set, is told before the reload is requested, so the host reacts without
        // waiting for fresh data.
        if (listener != null) {
            listener.onWishSent();
        }
        presenter.loadWishList(targetUserId);

        //抽中福袋时显示福袋结果
        if (giftSendData.getBagGiftInfoList() != null && !giftSendData.getBagGiftInfoList().isEmpty()) {
            LuckyBagResultDialog luckyBagResultDialog = new LuckyBagResultDialog(getActivity());
            luckyBagResultDialog.setGiftData(giftSendData.getTotalFragmentsCount(), giftSendData.getBagGiftInfoList());
            luckyBagResultDialog.show();
        }
    }

    @Override
    public void showInsufficientBalance() {
        // Shown on the child fragment manager, so the recharge dialog is tied to this dialog's
        // lifetime.
        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void showGiftTemplatesError(String errorMessage) {

    }

    @Override
    public void showGiftTemplates(List<String> templateNameList) {

    }

    /**
     * Implemented by the host to learn that a gift was sent toward a wish. onGiftSent calls it
     * only when a listener has been set.
     */
    public interface WishSendListener {
        void onWishSent();
    }
}
