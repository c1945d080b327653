/*
 * Runs a daily sign-in dialog with a nine-cell prize wheel. On view creation it asks the presenter
 * for sign-in info, and showSignInfo fills the cells and sets the sign button state. A sign-in
 * click goes to the presenter, and the SignView callback showShopList spins the light to the
 * returned prize. The spin is a runnable on spinHandler that reposts itself, first speeding up and
 * then slowing down. It then hands off to flashItem on blinkHandler, whose blink finally opens the
 * result dialog. The shared spinning flag blocks a second roll until the blink ends, and onDismiss
 * clears both handlers.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;
import com.norviza.clubprogram.widget.LuckyCheckoutItemView;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.club.SignPresenter;
import app.club.SignView;

import app.dialog.MyRewardDialog;
import app.dialog.SignInResultDialog;
import app.dialog.SignInRuleDialog;

import app.util.ConstantPrefs;

import shengyi.chat.app.R;

public class LuckyCheckoutFragment extends BaseMvpDialogFragment<SignPresenter> implements SignView {

    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.item1)
    LuckyCheckoutItemView item1;
    @BindView(R.id.item2)
    LuckyCheckoutItemView item2;
    @BindView(R.id.item3)
    LuckyCheckoutItemView item3;
    @BindView(R.id.item4)
    LuckyCheckoutItemView item4;
    @BindView(R.id.item5)
    LuckyCheckoutItemView item5;
    @BindView(R.id.item6)
    LuckyCheckoutItemView item6;
    @BindView(R.id.item7)
    LuckyCheckoutItemView item7;
    @BindView(R.id.item8)
    LuckyCheckoutItemView item8;
    @BindView(R.id.item9)
    LuckyCheckoutItemView item9;

    /**
     * Cells in item1 to item9 order, which is also the order the light travels. The array is built
     * in onViewCreated and indexed by position in the shop list.
     */
    LuckyCheckoutItemView[] items;
    private SignInfoBean signInfo;
    /**
     * The prize that arrives through showShopList; showRewardDialog reads it after the wheel
     * stops.
     */
    SignShopListBean selectedShop;

    // 转盘滚动
    private Handler spinHandler = new Handler();
    /**
     * The cell currently lit during a spin; it is reset to 0 at the start of each roll.
     */
    private int currentIndex = 0;
    /**
     * Delay in ms before the next spin step. 300 is both the starting delay and the lowest delay
     * at which the wheel may stop.
     */
    private long delayMs = 300;
    private boolean accelerating = true;
    /**
     * True from startRoll until the blink in flashItem finishes. While it is set, startRoll does
     * nothing and the sign-in button only shows a toast.
     */
    private boolean spinning = false;

    /**
     * Blinks the given cell count times, 300 ms per toggle, then leaves it lit, ends the spin and
     * opens the result dialog. With count 3 the runnable toggles six times (on, off, on, off, on,
     * off) at 0 to 1500 ms, and the final step runs at about 1800 ms.
     */
    private void flashItem(LuckyCheckoutItemView item, int count) {
        Runnable flashRunnable = new Runnable() {
            int currentVisibility = 0;
            boolean isVisible = true;

            @Override
            public void run() {
                // currentVisibility counts single toggles, so count * 2 toggles make count full
                // on/off blinks.
                if (currentVisibility >= count * 2) {
                    item.setLightVisible(true);
                    spinning = false;
                    showRewardDialog();
                } else {
                    item.setLightVisible(isVisible);
                    isVisible = !isVisible;
                    currentVisibility++;
                    blinkHandler.postDelayed(this, 300);
                }
            }
        };
        blinkHandler.post(flashRunnable);
    }

    public static LuckyCheckoutFragment newInstance() {
        return new LuckyCheckoutFragment();
    }

    /**
     * Returns without a dialog once the fragment is detached, since getContext is then null. The
     * day count passed in already includes today's increment from showShopList.
     */
    private void showRewardDialog() {
        if (getContext() == null) {
            return;
        }
        SignInResultDialog signInResultDialog = new SignInResultDialog(getContext(), selectedShop, signInfo.getContinuousSignDays());
        signInResultDialog.show();
    }

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    public void showSignInfo(SignInfoBean data) {
        signInfo = data;
         if (signInfo == null || signInfo.getShopList() == null
                || signInfo.getShopList().isEmpty()){
             showToast("暂无签到任务");
             return;
         }
        // Only the first min(list size, 9) cells get data. With 5 shops, cells 6 to 9 keep
        // whatever they showed before.
        for (int i = 0; i < items.length; i++) {
            if (i < (signInfo.getShopList().size())) {
                SignShopListBean shop = signInfo.getShopList().get(i);
                items[i].setInfo(shop);
            }
        }
        tvSignDay.setText(String.valueOf(signInfo.getContinuousSignDays()));
        // A getTodaySigned value of 1 means today is already signed. The button is dimmed but
        // stays clickable, and onViewClicked rejects the click instead.
        if (signInfo.getTodaySigned() == 1) {
            tvSignIn.setAlpha(0.4f);
            tvSignIn.setText("已签到");
        } else {
            tvSignIn.setAlpha(1f);
            tvSignIn.setText("签到");
        }
        // Stores the time this info was shown, under a key made of the current user id plus
        // "showSign". The empty-list path above returns before this write.
        long time = new Date().getTime();
        ConstantPrefs.putLong(MyApplication.getInstance().getUserInfo().getUserId() + "showSign", time);
    }

    @Override
    public void showShopList(SignShopListBean shop) {
        // Ignores a prize that arrives before sign-in info is loaded, because the cell lookup
        // below needs the shop list.
        if (signInfo == null || shop == null) {
            return;
        }
        selectedShop = shop;

        // If the returned shop id is not among the shown cells, the wheel stops on cell 0.
        int selectedIndex = 0;
        for (int i = 0; i < signInfo.getShopList().size() && i < items.length; i++) {
            if (signInfo.getShopList().get(i).getSignShopId() == selectedShop.getSignShopId()) {
                selectedIndex = i;
                break;
            }
        }
        // The roll starts first, and the state below is updated locally rather than reloaded. By
        // the time the blink ends, showRewardDialog reads the day count with today already added.
        startRoll(selectedIndex);
        signInfo.setTodaySigned(1L);
        tvSignIn.setAlpha(0.4f);
        tvSignIn.setText("已签到");
        signInfo.setContinuousSignDays(signInfo.getContinuousSignDays() + 1);
        tvSignDay.setText(String.valueOf(signInfo.getContinuousSignDays()));
    }

    @Override
    public void showNotice(String data) {
        showToast(data);
    }

    @Override
    public void showRewards(List<SignRewardInfoBean> data) {
        MyRewardDialog myRewardDialog = new MyRewardDialog(getContext(), data);
        myRewardDialog.show();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * Spins the light around all cells and stops on finalIndex, which must be 0 to 8. Each step
     * lights one cell and shortens the next delay by 20 ms down to 100 ms; after that each step
     * lengthens it by 20 ms. The stop test needs the slowing phase and a delay of at least 300 ms.
     * That first holds on step 21, after ten faster and ten slower steps, so the light always
     * moves at least 20 cells, more than two laps.
     */
    public void startRoll(int finalIndex) {
        if (spinning) {
            return;
        }
        spinning = true;
        // 清空所有灯光
        delayMs = 300;
        accelerating = true;
        for (LuckyCheckoutItemView item : items) item.setLightVisible(false);
        currentIndex = 0;
        Runnable spinRunnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.length; i++) {
                    items[i].setLightVisible(i == currentIndex);
                }

                // Example: step 21 lights cell 2 with a 300 ms delay, so finalIndex 2 stops there.
                // finalIndex 0 keeps slowing (320 ms, 340 ms and so on) until step 28 lights cell
                // 0.
                if (currentIndex == finalIndex && !accelerating && delayMs >= 300) {
                    items[finalIndex].setLightVisible(true);
                    flashItem(items[finalIndex], 3);
                    // No further spin step is posted here; flashItem now owns the ending and is
                    // the one that clears spinning.
                    return;
                }
                currentIndex = (currentIndex + 1) % items.length;
                if (accelerating) {
                    delayMs -= 20;
                    if (delayMs <= 100) accelerating = false;
                } else {
                    delayMs += 20;
                }
                spinHandler.postDelayed(this, delayMs);
            }
        };
        spinHandler.post(spinRunnable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_lucky_checkout, null);
    }

    // 用于选中格子的闪烁
    private Handler blinkHandler = new Handler();

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Drops pending spin and blink steps so no lights toggle and no result dialog opens after
        // dismissal.
        if (spinHandler != null) {
            spinHandler.removeCallbacksAndMessages(null);
        }
        if (blinkHandler != null) {
            blinkHandler.removeCallbacksAndMessages(null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0); // 移除内边距
        // The width and height changes are written back through setAttributes, because changing
        // the params object alone does not reapply them to the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The array must exist before loadSignInfo is called, because showSignInfo and startRoll
        // both iterate it.
        items = new LuckyCheckoutItemView[]{item1, item2, item3, item4, item5, item6, item7, item8, item9};
        for (LuckyCheckoutItemView item : items) {
            item.setLightVisible(false); // 初始灯灭
        }
        presenter.loadSignInfo();
    }

    @OnClick({R.id.tv_rule, R.id.img_cancel, R.id.tv_sign_in, R.id.tv_my_reward})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sign_in:
                // A click during a spin, or after today's sign-in, is rejected locally. If
                // signInfo is still null, the request is sent anyway.
                if (spinning) {
                    showToast("正在进行签到！");
                    return;
                }
                if (signInfo != null && signInfo.getTodaySigned() == 1) {
                    showToast("今日已签到！");
                    return;
                }
                presenter.loadSignShop();
                break;
            case R.id.img_cancel:
                dismiss();
                break;
            case R.id.tv_rule:
                if (getContext() == null) {
                    return;
                }
                SignInRuleDialog dialog = new SignInRuleDialog(getContext());
                dialog.show();
                break;
            case R.id.tv_my_reward:
                if (getContext() == null) {
                    return;
                }
                presenter.loadSignRewards();
                break;
        }
    }
}
