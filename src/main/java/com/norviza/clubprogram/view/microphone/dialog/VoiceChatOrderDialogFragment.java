/*
 * Lets the user type or pick a short text for a voice chat order, submits it through
 * ChatOrderPresenter and reports the outcome to an OrderCallback. Arguments from newInstance
 * supply the chat type and its topic list. onViewCreated installs a length filter and registers
 * this fragment as the text watcher, sets the submit label from the count of valid cards, and adds
 * one tag view per topic. Picking a tag copies its text into the input and records its topic id,
 * and any later edit clears that id. setCallback must be called before a publish result arrives,
 * since both result handlers call the callback directly.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.ChatTopicListBean;

import java.util.ArrayList;
import java.util.List;

import chat.ChatOrderPresenter;
import chat.ChatOrderView;

import app.util.AppUtils;
import app.util.StringUtils;

import shengyi.chat.app.R;

public class VoiceChatOrderDialogFragment extends BaseMvpDialogFragment<ChatOrderPresenter> implements ChatOrderView, TextWatcher {
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.tv_free_intro)
    TextView tvFreeIntro;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    /**
     * The counter displays half of this limit, so 100 is shown as 50.
     */
    private int maxLength = 100;
    private HomeLayoutSubBean chatType;
    /**
     * Null unless a topic tag was tapped and the text has not changed since; it is passed as-is to
     * createChatOrder.
     */
    private String selectedTopicId;
    private OrderCallback callback;

    // Shows the input length in halves of the width limit; editing the text clears the selected topic.
    @SuppressLint("DefaultLocale")
    private void updateInputInfo() {
        // A zero limit skips only the counter update; the topic reset below still runs.
        if (maxLength != 0) {
            // The width is halved, rounding up, and capped at half the limit: a width of 7 gives
            // (7+1)/2 = 4, shown as 4/50 with the default limit of 100.
            int showedLength = Math.min((StringUtils.getTextWidth(etText.getText().toString()) + 1) / 2, maxLength / 2);
            tvInputInfo.setText(String.format("%d/%d", showedLength, maxLength / 2));
        }
        // This runs from afterTextChanged, so it also fires for the setText inside onTopicClicked;
        // that caller stores the new topic id only after setText returns, so the new id survives.
        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                flexBoxLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * A null list adds no tags. Each tag stores its topic id under topic_tag_1 so the click
     * handler can read it back, and new tags are appended after any already present.
     */
    private void addTopicViews(List<ChatTopicListBean> topicBeans) {
        if (topicBeans == null) {
            topicBeans = new ArrayList<>();
        }
        for (int i = 0; i < topicBeans.size(); i++) {
            ChatTopicListBean bean = topicBeans.get(i);
            TextView tvTag = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_dynamic_topic, flexBoxLayout, false);
            tvTag.setText(bean.getName());
            tvTag.setTag(R.id.topic_tag_1, bean.getChatTopicId());
            tvTag.setOnClickListener(topicClickListener);
            flexBoxLayout.addView(tvTag);
        }
    }

    /**
     * One listener instance shared by all tags; the method reference is bound when the field
     * initializer runs.
     */
    private View.OnClickListener topicClickListener = this::onTopicClicked;

    /**
     * Scans all tags: the clicked one is copied into the input and marked selected, and every
     * other tag is deselected.
     */
    private void onTopicClicked(View clickedView) {
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            View tagView = flexBoxLayout.getChildAt(i);
            if (tagView == clickedView) {
                // setText passes through the length filter and triggers afterTextChanged, which
                // clears any earlier topic id and selection before the next line stores the new
                // id.
                etText.setText(((TextView) tagView).getText());
                // A tag with no stored id leaves selectedTopicId null, since setText has just
                // cleared it.
                if (clickedView.getTag(R.id.topic_tag_1) != null) {
                    selectedTopicId = (String) clickedView.getTag(R.id.topic_tag_1);
                }
            }
            // Runs after setText, so the clicked tag gets back the selection that the text watcher
            // cleared.
            tagView.setSelected(tagView == clickedView);
        }
    }

    /**
     * The bean must be Serializable to go into the arguments bundle; onViewCreated reads it back
     * under the same key.
     */
    public static VoiceChatOrderDialogFragment newInstance(HomeLayoutSubBean bean) {
        Bundle bundle = new Bundle();
        VoiceChatOrderDialogFragment voiceChatOrderDialogFragment = new VoiceChatOrderDialogFragment();
        bundle.putSerializable("chatTypeBean", bean);
        voiceChatOrderDialogFragment.setArguments(bundle);
        return voiceChatOrderDialogFragment;
    }

    public void setCallback(OrderCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ChatOrderPresenter createPresenter() {
        return new ChatOrderPresenter();
    }

    @Override
    public void onPublishError(String msg) {
        // A message containing this fixed phrase goes to onInsufficientBalance instead of a toast;
        // in both cases the dialog closes afterwards.
        if (msg.contains("余额不足")) {
            callback.onInsufficientBalance();
        } else {
            showToast(msg);
        }
        dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateInputInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        return inflater.inflate(R.layout.dialog_voice_chat, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments none of the setup below runs: no filter, no watcher, no labels, no
        // submit listener and no tags.
        if (getArguments() == null) return;
        this.chatType = (HomeLayoutSubBean) getArguments().getSerializable("chatTypeBean");
        InputFilter[] filterArray = new InputFilter[1];
        // Input is capped by StringUtils.LengthLimitFilter using the same maxLength that the
        // counter uses.
        filterArray[0] = new StringUtils.LengthLimitFilter(maxLength);
        etText.setFilters(filterArray);
        // Registered before the first updateInputInfo call, so the counter starts from the current
        // text and then follows every edit.
        etText.addTextChangedListener(this);
        updateInputInfo();
        // This local shadows the bound field; both refer to the tv_submit view, the field for its
        // label and the local for the click listener.
        View tvSubmit = view.findViewById(R.id.tv_submit);
        // The free count picks the label: zero hides the intro and shows the longer label, and any
        // other count shows the intro with the count highlighted in color.
        int free = AppUtils.countValidCards(5);
        if (free == 0) {
            tvFreeIntro.setVisibility(View.GONE);
            this.tvSubmit.setText("召唤心动声音，6电量/次");
        } else {
            tvFreeIntro.setVisibility(View.VISIBLE);
            tvFreeIntro.setText(AppUtils.fromHtmlCompat(String.format("今日免费<font color=\"#FF3377\">%s</font>次", free)));
            this.tvSubmit.setText("召唤心动声音");
        }
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入召唤文字哦！");
                    return;
                }
                CardBean cards = AppUtils.findValidCard(5);
                // The card found with the same key passed to countValidCards is sent with the
                // order, along with the chat type id, the topic id (possibly null) and the trimmed
                // text.
                presenter.createChatOrder(String.valueOf(chatType.getChatTypeId()), selectedTopicId, text, cards, 2);
            }
        });
        // Tags are added only after the chat type has been read from the arguments; a null topic
        // list adds none.
        addTopicViews(chatType.getChatTopicList());
    }

    @Override
    public void onPublishSuccess(ChatOrderBean order) {
        // The order is handed to the callback before the dialog is dismissed.
        callback.onOrderCreated(order);
        dismiss();
    }

    public interface OrderCallback {
        void onOrderCreated(ChatOrderBean order);

        void onInsufficientBalance();
    }
}
