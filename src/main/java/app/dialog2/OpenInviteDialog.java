/*
 * Shows an invitation to reveal both users' identities, tied to a named gift and its diamond
 * price. The constructor only stores values, and onCreate fills the views and wires both buttons
 * to the listener. For the receiver, a Timer posts a tick every second to the handler, which
 * redraws the countdown until endTimeMillis, then reports a timeout and dismisses. Once a button
 * is pressed, the shared timedOut flag stops the handler from also reporting a timeout.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Formatter;
import java.util.Timer;
import java.util.TimerTask;

import shengyi.chat.app.R;

/**
 * 揭晓身份邀请界面
 */
public class OpenInviteDialog extends BaseDialog {
    //是否是发送者，发送者不显示倒计时
    private boolean isSender;
    private String diamondCount, giftName;
    private long countDownSeconds;
    private OpenInviteListener listener;
    private final int mode = 1;
    private TextView diamondText, giftNameText, countDownText, cancelText, confirmText, ruleOneText;
    // 倒计时 时间戳
    private long endTimeMillis = 0L;
    final Timer timer = new Timer();
    private boolean timedOut = false;
    /**
     * Bound to the looper of the thread that builds the dialog, so message 1, posted from the
     * Timer thread, is handled where countDownText can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                if (System.currentTimeMillis() >= endTimeMillis) {
                    // 倒计时结束
                    if (!timedOut) {
                        timedOut = true;
                        if (listener != null) {
                            listener.onTimeout();//超时
                        }
                    }
                    dismiss();
                } else {
                    // Whole seconds left, truncated: 3725 gives 3725/3600=1, 3725/60%60=2 and
                    // 3725%60=5, shown as 01:02:05.
                    long diff = (endTimeMillis - System.currentTimeMillis()) / 1000;
                    String str = new Formatter().format("倒计时 %02d:%02d:%02d", diff / 3600, diff / 60 % 60, diff % 60).toString();
                    countDownText.setText(str);
                }

            }
        }
    };
    public OpenInviteDialog(@NonNull Context context,boolean isSender,String giftName,String diamondCount,long countDownSeconds) {
        super(context);
        this.isSender = isSender;
        this.giftName = giftName;
        this.diamondCount = diamondCount;
        this.countDownSeconds = countDownSeconds;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_invite;
    }
    public void setListener(OpenInviteListener listener){
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        diamondText = findViewById(R.id.tv_diamond);
        giftNameText = findViewById(R.id.tv_gift_name);
        countDownText = findViewById(R.id.tv_count_down);
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        ruleOneText = findViewById(R.id.tv_rule_one);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the dialog finished so that a pending tick cannot also call onTimeout;
                // confirm sets the same flag.
                timedOut = true;
                if (listener != null){
                    listener.onCancel();//取消
                }
                dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timedOut = true;
                if (listener != null){
                    listener.onConfirm();//确认
                }
                dismiss();
            }
        });
        diamondText.setText(diamondCount);
        giftNameText.setText(giftName);
        ruleOneText.setText("1. 男生赠送"+giftName+"礼物"+diamondCount+"电量，发起揭晓双方身份邀请；");
        // The sender gets cancel/give and no countdown, so no timer starts and onTimeout is never
        // reached on the sender's side.
        if (isSender){
            cancelText.setText("取消");
            confirmText.setText("赠送");
            countDownText.setVisibility(View.GONE);
        }else{
            cancelText.setText("拒绝");
            confirmText.setText("接收");
            countDownText.setVisibility(View.VISIBLE);
            // When onCreate runs on the handler's looper thread, this queued first tick is handled
            // only after the next line sets endTimeMillis.
            handler.sendEmptyMessage(1);
            // Wall-clock deadline; a countDownSeconds of zero or less makes the first tick time
            // out at once.
            endTimeMillis = countDownSeconds * 1000 + System.currentTimeMillis();
            // Runs on the Timer's own thread every 1000 ms starting now, so it only posts to the
            // handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 1000);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the Timer thread and drops queued ticks, so nothing redraws or dismisses after the
        // window is gone.
        timer.cancel();
        handler.removeMessages(1);
        super.onDetachedFromWindow();
    }

    public interface OpenInviteListener{
        void onConfirm();

        void onCancel();

        void onTimeout();
    }
}
