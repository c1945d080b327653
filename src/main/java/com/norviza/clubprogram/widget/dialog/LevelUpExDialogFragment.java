/*
 * Shows a level-up trial card in a dialog, driven by the card status in the application's user ext
 * info. Status 1 offers to use the card; status 2 shows a live countdown to expiry; any other
 * value shows a greyed-out expired state. The action button calls presenter.upgrade only while the
 * status is 1 and otherwise closes the dialog, and the presenter reports back through
 * onUpgradeSuccess or onUpgradeError. During status 2, a Timer updates the countdown every second.
 * When the countdown reaches zero, the status is set to 3, a LevelUpCardEvent is posted and the
 * dialog closes.
 */
package com.norviza.clubprogram.widget.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;

import event.LevelUpCardEvent;

import app.presenter.UpgradePresenter;
import app.presenter.UpgradeView;

import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

public class LevelUpExDialogFragment extends BaseMvpDialogFragment<UpgradePresenter> implements UpgradeView {

    /**
     * One Timer per fragment instance, cancelled in onDestroyView or when the countdown ends; a
     * cancelled java.util.Timer accepts no new tasks.
     */
    final Timer countdownTimer = new Timer();
    @BindView(R.id.tv_action)
    TextView actionTv;
    @BindView(R.id.tv_time_content)
    TextView timeContentTv;
    @BindView(R.id.view_content)
    FrameLayout contentView;
    @BindView(R.id.tv_level_two_title)
    TextView levelTwoTitleTv;
    @BindView(R.id.tv_level_two_detail_one)
    TextView levelTwoDetailOneTv;
    @BindView(R.id.tv_level_two_detail_two)
    TextView levelTwoDetailTwoTv;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        // This fragment only posts to the default EventBus and does not receive events.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_level_up, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countdownTimer.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 1) {
            actionTv.setText("使用2级体验卡");
            timeContentTv.setText("使用时间：72小时内有效");
        } else if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 2) {
            actionTv.setText("2级体验卡生效中");
            // Runs at once, then every 1000 ms, on the Timer's own thread, so each tick is passed
            // to the UI thread before touching views.
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCountdown();
                        }
                    });
                }
            }, 0, 1000);
        } else {
            showDisabledState();
        }
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time, so after expiry has set it to 3 the
                // button only dismisses.
                if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() == 1) {
                    presenter.upgrade();
                } else {
                    dismiss();
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the button is the only way to close the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;//默认返回 false

            }
        });
    }

    @Override
    protected UpgradePresenter createPresenter() {
        return new UpgradePresenter();
    }

    private void showDisabledState() {
        contentView.setBackgroundResource(R.mipmap.bg_level_up_content_disable);
        levelTwoTitleTv.setTextColor(Color.parseColor("#999999"));
        levelTwoDetailOneTv.setTextColor(Color.parseColor("#999999"));
        levelTwoDetailTwoTv.setTextColor(Color.parseColor("#999999"));
        timeContentTv.setTextColor(Color.parseColor("#999999"));
        timeContentTv.setText("使用时间：00:00:00");
        actionTv.setText("2级体验卡已失效");
    }

    private void updateCountdown() {
        // The status can change elsewhere while the dialog is open, so it is checked on every
        // tick.
        if (MyApplication.getInstance().getUserExtInfo().getLevelUpCardStatus() != 2) {
            showDisabledState();
            countdownTimer.cancel();
            return;
        }
        long remainingMillis = MyApplication.getInstance().getUserExtInfo().getLevelUpCardExpiredAt() - System.currentTimeMillis();
        if (remainingMillis <= 0) {
            // Marks the card as expired (3) and notifies other parts of the program through
            // EventBus.
            MyApplication.getInstance().getUserExtInfo().setLevelUpCardStatus(3);
            EventBus.getDefault().post(new LevelUpCardEvent());

            showDisabledState();
            countdownTimer.cancel();
            dismiss();
            return;
        }

        // Example: 93,784,000 ms gives 93,784 s, which is 4 s, 1563 % 60 = 3 min and 26 h, shown
        // as 26:03:04. Hours are not wrapped at 24.
        long totalSeconds = remainingMillis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        String countdownText = new Formatter().format("使用时间：%02d:%02d:%02d", hours, minutes, seconds).toString();
        timeContentTv.setText(countdownText);
    }

    @Override
    public void onUpgradeSuccess() {
        showToast("升级成功");
        dismiss();
    }

    @Override
    public void onUpgradeError(String msg) {
        // On failure the message is shown and the dialog stays open.
        showToast(msg);
    }
}
