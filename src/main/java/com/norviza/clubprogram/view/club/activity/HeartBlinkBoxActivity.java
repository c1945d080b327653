/*
 * Screen for drawing a blind box match. It makes the status bar translucent, pushes the title bar
 * below it, and shows the remaining free draws from the cached user data. A tap on the button asks
 * the presenter for a draw, and the presenter answers through showBlinkBoxResult or
 * showBlinkBoxError. A result updates the cached free count and opens a dialog that either starts
 * a chat with the drawn user or draws again.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;
import com.norviza.clubprogram.entiy.login.UserData;

import app.dialog.BlinkBoxGirlDialog;

import app.presenter.BlinkBoxPresenter;
import app.presenter.BlinkBoxView;

import app.util.AppUtils;
import app.util.ImageLoader;

import shengyi.chat.app.R;

public class HeartBlinkBoxActivity extends BaseMvpActivity<BlinkBoxPresenter> implements BlinkBoxView {

    /**
     * The fragment must be attached, because its activity is the context of the intent.
     */
    public static void launch(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), HeartBlinkBoxActivity.class);
        fragment.startActivity(intent);
    }

    @BindView(R.id.img_bg_blink_box)
    ImageView imgBgBlinkBox;

    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;

    @BindView(R.id.tv_left)
    TextView backTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_blink_box;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        AppUtils.setStatusBarTranslucent(this, true);
        FrameLayout titleLayout = findViewById(R.id.include_title);
        int statusHeight = AppUtils.getStatusBarHeight(this);
        // The title bar keeps its fixed height but gets a top margin equal to the status bar
        // height, so its contents are not drawn under the translucent status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        lp.setMargins(0, statusHeight, 0, 0);
        titleLayout.setLayoutParams(lp);

        ImageLoader.loadResourceImage(imgBgBlinkBox, R.mipmap.bg_blink_box);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshFreeTimeText(MyApplication.getInstance().getUserData().getLeftFreeHeartBlindBoxTime());

        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendBlinkBox();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BlinkBoxPresenter createPresenter() {
        return new BlinkBoxPresenter();
    }

    @Override
    public void showBlinkBoxResult(BlinkBoxResultBean result) {
        // The count is saved before the dialog opens, so the button text already shows the
        // remaining count when the dialog closes.
        saveFreeTimes(result.getLeftFreeHeartBlindBoxTime());
        new BlinkBoxGirlDialog(this, result, new BlinkBoxGirlDialog.BlinkBoxListener() {

            @Override
            public void onConfirm() {
                // The chat target is the drawn user's id with the "co.user." prefix, the same form
                // the voice search screen uses to open chats.
                ChatActivity.startChatFrom(HeartBlinkBoxActivity.this, "co.user." + result.getGirl().getUserId(), 7);
            }

            @Override
            public void cancel() {
                // Cancelling the dialog requests another draw at once instead of just closing it.
                presenter.sendBlinkBox();
            }
        }).show();
    }

    @Override
    public void showBlinkBoxError(String msg) {
        showToast(msg);
    }

    /**
     * A count of zero or less shows the price text. Otherwise the text shows the count read back
     * from the cached user data, not the argument, so the cache must be updated before this call,
     * as saveFreeTimes does.
     */
    private void refreshFreeTimeText(int freeTime) {
        if (freeTime <= 0) {
            tvGoAndGet.setText("2电量/次");
        } else {
            tvGoAndGet.setText("抽个对象(今日免费" + MyApplication.getInstance().getUserData().getLeftFreeHeartBlindBoxTime() + "次）");
        }
    }

    /**
     * Writes the new count into the shared user data and stores it back on the application before
     * the text refresh, which reads from that cache.
     */
    private void saveFreeTimes(int freeTime) {
        UserData userData = MyApplication.getInstance().getUserData();
        userData.setLeftFreeHeartBlindBoxTime(freeTime);
        MyApplication.getInstance().setUserData(userData);
        refreshFreeTimeText(freeTime);
    }
}
