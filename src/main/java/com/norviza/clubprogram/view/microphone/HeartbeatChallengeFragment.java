/*
 * Bottom dialog that places up to nine heartbeat challenges on a wheel of item views, asks the
 * presenter which challenge is drawn, animates a highlight that comes to rest on it, and then
 * shows a result dialog. onViewCreated reads userId and requests the list, which the presenter
 * delivers to showChallengeList. A play tap sets detailPending and requests the draw, which
 * arrives in showChallengeDetail; that method finds the slot, starts spinTo and sends a chat
 * message for the user. spinTo steps through the slots on timerHandler, blinkItem then flashes the
 * winner on flashHandler and ends in showDrawDialog. The spinning and detailPending flags block a
 * second draw while one runs, and onDismiss clears both handlers.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.message.ChatMessages;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;
import com.norviza.clubprogram.widget.HeartbeatChallengeItemView;

import java.util.List;
import java.util.Objects;

import app.club.HeartBeatChallengePresenter;
import app.club.HeartBeatChallengeView;

import app.dialog.NoChooseWarningDialog;

import app.dialog2.HeartbeatChallengeRuleDialog;

import app.util.ConstantPrefs;

import shengyi.chat.app.R;

public class HeartbeatChallengeFragment extends BaseMvpDialogFragment<HeartBeatChallengePresenter> implements HeartBeatChallengeView {

    @BindView(R.id.item1)
    HeartbeatChallengeItemView item1;
    @BindView(R.id.item2)
    HeartbeatChallengeItemView item2;
    @BindView(R.id.item3)
    HeartbeatChallengeItemView item3;
    @BindView(R.id.item4)
    HeartbeatChallengeItemView item4;
    @BindView(R.id.item5)
    HeartbeatChallengeItemView item5;
    @BindView(R.id.item6)
    HeartbeatChallengeItemView item6;
    @BindView(R.id.item7)
    HeartbeatChallengeItemView item7;
    @BindView(R.id.item8)
    HeartbeatChallengeItemView item8;
    @BindView(R.id.item9)
    HeartbeatChallengeItemView item9;

    /**
     * Slot order item1 to item9, built in onViewCreated; slot i shows beanList entry i.
     */
    HeartbeatChallengeItemView[] itemViews;

    /**
     * The list as the presenter last delivered it, possibly longer than nine; only the first nine
     * entries are shown or matched.
     */
    List<HeartBeatChallengeBean> beanList;

    /**
     * Set by showChallengeDetail and read by showDrawDialog for the challenge name.
     */
    HeartBeatChallengeBean currentBean;

    private long userId;

    @BindView(R.id.tv_btn_play)
    TextView tvBtnPlay;

    public static HeartbeatChallengeFragment newInstance(String userId) {

        Bundle arguments = new Bundle();

        HeartbeatChallengeFragment fragment = new HeartbeatChallengeFragment();

        // Throws NumberFormatException when userId is null or not a number. The id is also kept in
        // the arguments so it survives recreation.
        fragment.userId = Long.parseLong(userId);
        arguments.putLong("userId", fragment.userId);
        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * Drives the spin steps; the no-argument Handler binds to the looper of the thread that
     * constructs the fragment.
     */
    private Handler timerHandler = new Handler();
    private int currentIndex = 0;
    /**
     * Milliseconds between spin steps: the value starts at 300, falls by 20 to 100, then rises by
     * 20.
     */
    private long spinDelay = 300;
    private boolean accelerating = true;
    private boolean spinning = false;

    /**
     * True from a play tap until showChallengeDetail or showChallengeError answers.
     */
    private boolean detailPending = false;

    private Handler flashHandler = new Handler();

    /**
     * Toggles the light every 300 ms; blinkTimes 3 gives 6 toggles, so the sequence ends at about
     * 1800 ms with the light on, spinning cleared and the result dialog shown.
     */
    private void blinkItem(HeartbeatChallengeItemView target, int blinkTimes) {
        final int interval = 300; // 每次闪烁间隔时间（毫秒）
        final int totalBlinkCount = blinkTimes * 2; // 闪烁次数 * 2 = on/off状态总数
        Runnable blinkRunnable = new Runnable() {
            int count = 0;
            boolean isVisible = true;

            @Override
            public void run() {
                if (count >= totalBlinkCount) {
                    target.setLightVisible(true); // 闪烁结束后最终显示状态
                    // spinning stays true through the whole blink, so play taps are still refused
                    // until the result dialog appears.
                    spinning = false; // 停止转圈
                    showDrawDialog();
                    return;
                }

                target.setLightVisible(isVisible);
                isVisible = !isVisible;
                count++;
                flashHandler.postDelayed(this, interval);
            }
        };

        flashHandler.post(blinkRunnable);
    }


    /**
     * Skipped when the fragment is detached; relies on currentBean having been set before the spin
     * started.
     */
    private void showDrawDialog() {
        if (getContext() == null) {
            return;
        }
        new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirming the result closes the whole challenge dialog.
                dismiss();
            }
        },"抽到"+currentBean.getName()+"挑战，请双方先完成该挑战，20秒后可再次开启挑战", 1).show();
    }

    @Override
    protected HeartBeatChallengePresenter createPresenter() {
        return new HeartBeatChallengePresenter();
    }

    @Override
    public void showChallengeList(List<HeartBeatChallengeBean> beanList) {
        this.beanList = beanList;
        // The list is stored even when null or empty, in which case showChallengeDetail later
        // falls back to slot 0.
        if (beanList == null || beanList.isEmpty()) {
            showToast("暂无心动挑战");
            return;
        }
        // 按照 itemView 数量最多展示 9 个
        for (int i = 0; i < itemViews.length; i++) {
            if (i >= beanList.size()) {
                break;
            }
            HeartBeatChallengeBean bean = beanList.get(i);
            itemViews[i].bindItem(bean.getName(), bean.getIcon());
        }
    }

    @Override
    public void showChallengeError(String errorMessage) {
        if (errorMessage == null) {
            errorMessage = "心动挑战失败，请稍后再试";
        }
        // Clearing the flag allows the next play tap.
        detailPending = false;
        showToast(errorMessage);
    }

    /**
     * Ignored while a spin runs; otherwise it resets the delay, turns all lights off and starts
     * from slot 0.
     */
    public void spinTo(int targetIndex) {
        if (spinning) {
            return;
        }
        spinning = true;
        spinDelay = 300;
        accelerating = true;

        for (HeartbeatChallengeItemView item : itemViews) {
            item.setLightVisible(false);
        }

        currentIndex = 0;

        Runnable spinStep = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < itemViews.length; i++) {
                    itemViews[i].setLightVisible(i == currentIndex);
                }

                // The check comes before the increment, so the lit slot is the one tested. Example
                // with nine slots: the delay falls to 100 after step 10 and is back at 300 after
                // step 20, so the earliest stop is step 21 on slot 20 % 9 = 2; a target of 0 stops
                // at step 28, after slots 3 to 8 with ever longer delays.
                if (currentIndex == targetIndex && !accelerating && spinDelay >= 300) {
                    // 停下闪烁中奖项（显示光圈亮起）
                    itemViews[targetIndex].setLightVisible(true);
                    blinkItem(itemViews[targetIndex], 3); // 闪烁3次
                    return;
                }

                currentIndex = (currentIndex + 1) % itemViews.length;

                if (accelerating) {
                    spinDelay -= 20;
                    if (spinDelay <= 100) {
                        accelerating = false;
                    }
                } else {
                    spinDelay += 20;
                }

                // The same Runnable posts itself again until the stop condition is met or
                // onDismiss clears the handler.
                timerHandler.postDelayed(this, spinDelay);
            }
        };

        timerHandler.post(spinStep);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are ignored; the window size is set
        // in onStart.
        return inflater.inflate(R.layout.dialog_heartbeat_challenge,null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Removing all callbacks stops the spin and blink loops, so they cannot change views or
        // open the result dialog after the dismiss.
        if (flashHandler != null) {
            flashHandler.removeCallbacksAndMessages(null);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws when no dialog exists; the window fills the whole screen, is
        // anchored at the bottom and has a transparent background.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation); // 添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.btn_play, R.id.view_root, R.id.img_cancel, R.id.img_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_play:
                //第一次打开
                if (ConstantPrefs.getInt("HeartbeatChallengeTip")==0){
                    ConstantPrefs.putInt("HeartbeatChallengeTip",1);
                    showRuleDialog();
                    return;
                }

                if (spinning || detailPending){
                    showToast("正在进行抽取！");
                    return;
                }

                detailPending = true;
                // The result comes back through showChallengeDetail or showChallengeError, and
                // both of them clear detailPending.
                presenter.loadChallengeDetail(userId);
                break;
            case R.id.view_root:
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.img_rule:
                HeartbeatChallengeRuleDialog heartbeatChallengeRuleDialog = new HeartbeatChallengeRuleDialog(getContext());
                heartbeatChallengeRuleDialog.show();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Restores userId from the arguments, because a recreated fragment does not pass
            // through newInstance.
            userId = getArguments().getLong("userId");
        }
        // Only the button text depends on sex value 2; the request sent on play is the same either
        // way.
        if (MyApplication.getInstance().getUserInfo().getSex()==2){
            tvBtnPlay.setText("免费");
        }else{
            tvBtnPlay.setText("3电量/次");
        }
        // This array sets both the order the wheel walks and the mapping from list index to slot.
        itemViews = new HeartbeatChallengeItemView[]{item1, item2, item3, item4, item5, item6, item7, item8, item9};

        for (HeartbeatChallengeItemView itemView : itemViews) {
            itemView.setLightVisible(false);
        }

        // The list is requested only after itemViews exists, because showChallengeList indexes
        // into it.
        presenter.loadChallengeList();
    }

    @Override
    public void showChallengeDetail(HeartBeatChallengeBean heartBeatChallengeBean) {
        // Stored before the spin because showDrawDialog reads it when the blink ends.
        this.currentBean = heartBeatChallengeBean;
        detailPending = false;
        int index = 0;
        // Uses the beanList stored by showChallengeList. If it is missing or no shown type id
        // matches, the wheel stops on slot 0.
        for (int i = 0; beanList != null && i < beanList.size() && i < itemViews.length; i++) {
            if ( beanList.get(i).getChallengeTypeId() == heartBeatChallengeBean.getChallengeTypeId()) {
                index = i;
                break;
            }
        }
        // If a spin is already running, spinTo returns at once, but the message below is still
        // sent.
        spinTo(index);
        ChatMessages.sendHeartbeatChallenge("co.user." + userId, currentBean);
    }


    /**
     * Shows the rule text in a dialog whose confirm callback does nothing.
     */
    public void showRuleDialog() {
        if (getContext() == null) {
            return;
        }
        String content = "1. 开启心动挑战玩法，请先询问对方是否方便完成转盘任务；\n\n" +
                "2.如对方无法完成某项任务，双方自行协商更换任务。";
        new NoChooseWarningDialog(getContext(), new NoChooseWarningDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {

            }
        }, content, 1).show();
    }
}
