/*
 * Shows the lucky bag rules as a dialog anchored to the bottom of the screen, whose only control
 * is a close image. onCreateView inflates the layout, onStart reshapes the window to full screen
 * width, and onViewCreated attaches the close listener once cancelImg has been bound.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

import shengyi.chat.app.R;

public class LuckyBagRuleDialogFragment extends BaseDialogFragment {

    @BindView(R.id.img_cancel)
    ImageView cancelImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root layout params from the XML, so the window
        // sizing in onStart decides width and height instead.
        return inflater.inflate(R.layout.dialog_lucky_bag_rule, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and requireNonNull turns
        // that into an immediate NullPointerException rather than a failure in the window calls
        // below.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        //给Window设置透明背景，否则布局的Drawable无效
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        //取消布局父类的一些边缘处理，否则布局有一定的偏移
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽高设置给系统
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置布局位置，显示在底部
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyBagRuleDialogFragment.this.dismiss();
            }
        });
    }
}
