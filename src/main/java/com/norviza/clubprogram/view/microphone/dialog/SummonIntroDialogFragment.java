/*
 * Shows a small fade-animated intro popup with a title and a description, positioned on screen
 * from x and y values given in its arguments. onViewCreated reads the arguments and fills the
 * texts. onStart, which runs after it in the fragment lifecycle, uses the stored position to place
 * the window.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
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

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class SummonIntroDialogFragment extends BaseDialogFragment {

    @BindView(shengyi.chat.app.R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;

    private String titleText;
    private String descText;

    /**
     * Default to 0 when there are no arguments, which puts the popup near the top-left corner
     * shifted left by the offset.
     */
    private int posX = 0;
    private int posY = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_summon_intro, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With top-left gravity, x and y are offsets from the screen's left and top edges.
        attributes.gravity = Gravity.TOP | Gravity.LEFT;
        // getDimension returns pixels, so both the width and the horizontal offset scale with
        // screen density.
        int dialogWidth = (int) getResources().getDimension(R.dimen.dimen_157);
        attributes.width = dialogWidth;

        AppUtils.getScreenWidth(getContext());
        int offsetX = (int) getResources().getDimension(R.dimen.dimen_127);
        // Moves the popup left of the anchor by the offset; with posX 300 and an offset of 254
        // pixels, x becomes 46.
        attributes.x = posX - offsetX;
        attributes.y = posY;
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every field is left unchanged when no arguments are given, so both texts keep their
        // layout defaults.
        if (getArguments() != null) {
            posX = getArguments().getInt("x");
            posY = getArguments().getInt("y");
            titleText = getArguments().getString("title");
            descText = getArguments().getString("desc");
            content.setText(descText);
            title.setText(titleText);
        }
    }
}
