/*
 * Shows a dialog where the user types a short text and submits it as a chat order through
 * ChatOrderPresenter. A length filter caps the input, and a text watcher keeps a used/limit
 * counter up to date after each edit. Submitting sends the trimmed text with the first valid card
 * found for type 4, and the presenter's answer comes back through onPublishSuccess or
 * onPublishError. Both of those call the PubListener and then close the dialog.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import app.dialog2.PubHelpDialog;

import chat.ChatOrderPresenter;
import chat.ChatOrderView;

import app.util.AppUtils;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class StartPubDialogFragment
        extends BaseMvpDialogFragment<ChatOrderPresenter> implements ChatOrderView, TextWatcher {

    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_free_intro)
    TextView tvFreeIntro;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    @BindView(R.id.img_pub_help)
    ImageView imgPubHelp;

    /**
     * onPublishError and onPublishSuccess call this without a null check, so setListener has to
     * run before the user can submit.
     */
    private PubListener listener;
    /**
     * Passed to the input filter as the limit and halved for display, so the counter reads against
     * 50.
     */
    private int maxLength = 100;

    public static StartPubDialogFragment newInstance() {
        return new StartPubDialogFragment();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountInfo() {
        if (maxLength == 0) {
            return;
        }
        String text = etText.getText().toString();
        // Rounds half the measured width up and caps it at half the limit; a width of 7 gives (7 +
        // 1) / 2 = 4 and shows "4/50".
        int textWidth = Math.min((StringUtils.getTextWidth(text) + 1) / 2, maxLength / 2);
        tvInputInfo.setText(String.format("%d/%d", textWidth, maxLength / 2));
    }

    public void setListener(PubListener listener) {
        this.listener = listener;
    }

    @Override
    protected ChatOrderPresenter createPresenter() {
        return new ChatOrderPresenter();
    }

    /**
     * An error containing the fixed insufficient-balance phrase is handed to the listener to start
     * a recharge, and any other message is shown as a toast; the dialog closes in both cases.
     */
    @Override
    public void onPublishError(String msg) {
        if (msg.contains("余额不足")) {
            listener.onRechargeRequired();
        } else {
            showToast(msg);
        }
        dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateCountInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without a parent, so layout params on the root view are not applied from a
        // container.
        return inflater.inflate(R.layout.dialog_start_pub_chat, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The filter and watcher are installed before the first counter update, so the initial
        // text is measured the same way later edits are.
        InputFilter textLengthFilter = new StringUtils.LengthLimitFilter(maxLength);
        etText.setFilters(new InputFilter[]{textLengthFilter});
        etText.addTextChangedListener(this);

        updateCountInfo();

        View tvOk = view.findViewById(R.id.tv_submit);
        int free = AppUtils.countValidCards(4);
        // With no free uses left, the fixed price of 6 per use is shown highlighted; otherwise the
        // remaining free count is shown.
        if (free == 0) {
            String content = String.format("<font color=\"#FF3377\">%s</font>电量/次", 6);
            tvFreeIntro.setText(AppUtils.fromHtmlCompat(content));
        } else {
            String content = String.format("今日免费<font color=\"#FF3377\">%s</font>次", free);
            tvFreeIntro.setText(AppUtils.fromHtmlCompat(content));
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed before the check, so input made only of whitespace is refused
                // with a toast and nothing is sent.
                String text = etText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入文字哦！");
                    return;
                }
                CardBean cardBean = AppUtils.findValidCard(4);
                // Sends the fixed type "1", no topic, the trimmed text, the looked-up card and the
                // flag 1, where the topic dialog sends 0.
                presenter.createChatOrder("1",
                        null,
                        text,
                        cardBean, 1);
            }
        });

        imgPubHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PubHelpDialog(getActivity()).show();
            }
        });
    }

    @Override
    public void onPublishSuccess(ChatOrderBean chatOrderBean) {
        listener.onOrderCreated(chatOrderBean);
        dismiss();
    }

    /**
     * Implemented by the host to hear about a needed recharge or a created order; each method is
     * called right before the dialog dismisses itself.
     */
    public interface PubListener {
        void onRechargeRequired();

        void onOrderCreated(ChatOrderBean chatOrderBean);
    }
}
