/*
 * Shows a small centered dialog with two buttons, reports the pressed button to an optional
 * ModelChoiceListener and then closes itself; TeenModelFragment_ViewBinding wires both button
 * clicks to onViewClicked.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import shengyi.chat.app.R;

public class TeenModelFragment extends BaseDialogFragment {

    /**
     * Optional; while it is null, a button click only dismisses the dialog.
     */
    private ModelChoiceListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout width from XML has no effect; onStart
        // sets the window width instead.
        return inflater.inflate(R.layout.dialog_teen_model, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here, after the dialog has been created: fade animations, a
        // transparent background so only the layout's own shape shows, centered gravity and a
        // fixed width from dimen_260. The height keeps the window's existing value.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) getResources().getDimension(R.dimen.dimen_260);
        window.setAttributes(params);
    }

    @OnClick({R.id.button1, R.id.button2})
    public void onViewClicked(View view) {
        // Only button1 counts as confirm; any other id, including button2, goes to cancel. The
        // dialog is dismissed in both cases, after the listener returns.
        if (view.getId() == R.id.button1) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else {
            if (listener != null) {
                listener.onCancel();
            }
        }
        dismiss();
    }

    public void setListener(ModelChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface ModelChoiceListener {
        void onConfirm();

        void onCancel();
    }
}
