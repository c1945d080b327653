/*
 * Dialog for typing a short text that is handed to a listener on submit. An input filter caps the
 * entry, and a text watcher updates a counter that shows half of the measured width against half
 * of maxLength. Submitting closes the dialog only when a listener is set and the text is
 * non-empty.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

import app.util.StringUtils;

import shengyi.chat.app.R;

public class AddAccostTextDialogFragment extends BaseDialogFragment {
    @BindView(R.id.et_accost_content)
    EditText accostContentEt;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    @BindView(R.id.tv_submit)
    TextView submitTv;
    /**
     * The limit given to the input filter; the counter shows half of it, so 200 appears as a limit
     * of 100.
     */
    private int maxLength = 200;
    private TextSubmitListener submitListener;
    public static AddAccostTextDialogFragment newInstance() {
        return new AddAccostTextDialogFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable
            Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_fragment_add_accost_text, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws when the fragment is not shown as a dialog; the window is
        // stretched to the full screen width.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(attributes);
    }
    @OnClick({R.id.iv_close, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // With no listener or with empty text, the tap does nothing and the dialog stays
                // open.
                if (submitListener != null && !StringUtils.isEmptyOrNull(accostContentEt.getText().toString())) {
                    submitListener.onTextSubmitted(accostContentEt.getText().toString());
                    dismiss();
                }
                break;
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InputFilter[] inputFilters = new InputFilter[1];
        // Replaces any filters from the layout with the single length filter.
        inputFilters[0] = new StringUtils.LengthLimitFilter(maxLength);
        accostContentEt.setFilters(inputFilters);
        accostContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Halves the width and rounds up: a width of 7 gives (7 + 1) / 2 = 4 and shows
                // "4/100". Results above 100 display as 100.
                int length = (StringUtils.getTextWidth(accostContentEt.getText().toString()) + 1) / 2;
                tvInputInfo.setText(String.format("%d/%d", Math.min(length, maxLength / 2), maxLength / 2));
            }
        });
    }
    public void setSubmitListener(TextSubmitListener submitListener) {
        this.submitListener = submitListener;
    }
    public interface TextSubmitListener {
        void onTextSubmitted(String text);
    }
}
