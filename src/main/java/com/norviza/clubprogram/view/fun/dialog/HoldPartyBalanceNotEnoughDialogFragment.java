/*
 * Shows a centered confirm dialog saying the balance is too low for a given cost, with an icon
 * drawn right after the amount. newInstance stores the amount and an optional message as
 * arguments. onViewCreated reads them and builds the text, and onStart sizes the window. Cancel
 * and confirm taps reach onViewClicked through the click binding. Confirm calls the listener set
 * with setConfirmListener and then dismisses.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class HoldPartyBalanceNotEnoughDialogFragment extends BaseDialogFragment {

    private TextView balanceNotEnoughText;

    /**
     * Passing values as arguments lets them survive fragment recreation. content may be null, in
     * which case onViewCreated builds a default message from the amount.
     */
    public static HoldPartyBalanceNotEnoughDialogFragment newInstance(String diamond, String content) {
        Bundle args = new Bundle();
        HoldPartyBalanceNotEnoughDialogFragment dialogFragment = new HoldPartyBalanceNotEnoughDialogFragment();
        args.putString("diamond", diamond);
        args.putString("content", content);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout size attributes are not applied;
        // the width is set on the window in onStart instead.
        return inflater.inflate(R.layout.dialog_hold_fun_party_balance_no_enough, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removes the default window background so only the inflated layout is drawn, centers the
        // window and fixes its width to dimen_235.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(params);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // confirmListener is used without a null check, so setConfirmListener must be
                // called before the user can confirm. It runs before dismiss.
                confirmListener.onConfirm();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceNotEnoughText = view.findViewById(R.id.tv_balance_not_enough);
        String diamond = getArguments().getString("diamond");
        String content = getArguments().getString("content");

        // Both the default message and the icon search below use this truncated form. A custom
        // content therefore has to contain the same form for the icon to appear.
        diamond = AppUtils.truncateToInt(diamond);

        String defaultContent = "本次需消耗" + diamond + "电量，余额不足，请前往充值。";
        content = content == null ? defaultContent : content;

        SpannableString spannableString = new SpannableString(content);
        Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
        // An ImageSpan draws its drawable within the drawable's bounds, so the intrinsic size is
        // set here; without bounds the icon would have no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // The icon replaces the single character right after the first occurrence of the amount.
        // With amount "30" and the default text, "30" starts at index 5, so the span covers
        // indices 7 to 8, the first character of the unit word, which is then drawn as the icon.
        // If the amount is not found, the text is shown without an icon.
        int index = content.indexOf(diamond);
        if (index != -1) {
            spannableString.setSpan(span, index + diamond.length(), index + diamond.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        balanceNotEnoughText.setText(spannableString);
    }
}
