/*
 * Shows a summon dialog where the user writes or picks a topic text and submits it as a chat order
 * of the chat type passed in the arguments. Topics from that chat type are inflated as selectable
 * chips in a flex layout. Tapping a chip copies its text into the input and remembers its topic
 * id. Any later edit to the text clears that id and deselects every chip, so a topic id is only
 * sent while the text still matches a chip. Results from ChatOrderPresenter return through
 * onPublishSuccess or onPublishError, which notify the OrderListener and close the dialog.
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

public class SummonChatOrderDialogFragment
        extends BaseMvpDialogFragment<ChatOrderPresenter> implements ChatOrderView, TextWatcher {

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
     * One listener instance is shared by every topic chip; onTopicClicked finds the tapped chip by
     * comparing views.
     */
    private View.OnClickListener topicClickListener = this::onTopicClicked;
    private HomeLayoutSubBean chatType;
    private OrderListener listener;
    /**
     * Null when no topic applies; set by a chip tap and reset by refreshInputState on the next
     * text change.
     */
    private String selectedTopicId;
    private int maxLength = 100;

    /**
     * Runs after every text change: it updates the counter the same way as the plain publish
     * dialog, with 100 showing against 50, and drops any chosen topic.
     */
    @SuppressLint("DefaultLocale")
    private void refreshInputState() {
        if (maxLength != 0) {
            String text = etText.getText().toString();
            int textWidth = Math.min((StringUtils.getTextWidth(text) + 1) / 2, maxLength / 2);
            tvInputInfo.setText(String.format("%d/%d", textWidth, maxLength / 2));
        }

        // Only when a topic was chosen are all chips deselected, so ordinary typing does not loop
        // over the chips.
        if (selectedTopicId != null) {
            selectedTopicId = null;
            // 取消选中的话题
            for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                View childView = flexBoxLayout.getChildAt(i);
                childView.setSelected(false);
            }
        }
    }

    private void addTopicViews(List<ChatTopicListBean> chatTopicList) {
        // A null list is treated as empty, so no chips are added.
        if (chatTopicList == null) {
            chatTopicList = new ArrayList<>();
        }
        // 话题
        for (int i = 0; i < chatTopicList.size(); i++) {
            ChatTopicListBean topic = chatTopicList.get(i);
            TextView tvTopic = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_dynamic_topic, flexBoxLayout, false);
            tvTopic.setText(topic.getName());
            // The topic id travels on the chip's tag under topic_tag_1, and onTopicClicked reads
            // it back from there.
            tvTopic.setTag(R.id.topic_tag_1, topic.getChatTopicId());
            tvTopic.setOnClickListener(topicClickListener);
            flexBoxLayout.addView(tvTopic);
        }
    }

    private void onTopicClicked(View v) {
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            View childView = flexBoxLayout.getChildAt(i);
            if (childView == v) {
                // setText triggers refreshInputState, which clears the previous topic, so the id
                // must be assigned after this line or it would be wiped at once.
                etText.setText(((TextView) childView).getText());
                if (v.getTag(R.id.topic_tag_1) != null) {
                    selectedTopicId = (String) v.getTag(R.id.topic_tag_1);
                }
            }
            // Runs for every child, so only the tapped chip ends up selected.
            childView.setSelected(childView == v);
        }
    }

    /**
     * The chat type travels as a Serializable under "chatTypeBean", and onViewCreated reads it
     * back from there.
     */
    public static SummonChatOrderDialogFragment newInstance(HomeLayoutSubBean chatTypeBean) {
        Bundle args = new Bundle();
        SummonChatOrderDialogFragment fragment = new SummonChatOrderDialogFragment();
        args.putSerializable("chatTypeBean", chatTypeBean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    @Override
    protected ChatOrderPresenter createPresenter() {
        return new ChatOrderPresenter();
    }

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
        refreshInputState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_summon_chat, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the method returns before installing the filter, the watcher or the
        // submit handler, so submitting does nothing.
        if (getArguments() == null) {
            return;
        }
        chatType = (HomeLayoutSubBean) getArguments().getSerializable("chatTypeBean");

        InputFilter textLengthFilter = new StringUtils.LengthLimitFilter(maxLength);
        etText.setFilters(new InputFilter[]{textLengthFilter});
        etText.addTextChangedListener(this);

        refreshInputState();

        View tvOk = view.findViewById(R.id.tv_submit);
        // Counts valid cards of type 2; when there are none, the free-use line is hidden and the
        // button shows the fixed price of 6 per use.
        int free = AppUtils.countValidCards(2);
        if (free == 0) {
            tvFreeIntro.setVisibility(View.GONE);
            tvSubmit.setText("召唤心动女生，6电量/次");
        } else {
            tvFreeIntro.setVisibility(View.VISIBLE);
            String content = String.format("今日免费<font color=\"#FF3377\">%s</font>次", free);
            tvFreeIntro.setText(AppUtils.fromHtmlCompat(content));
            tvSubmit.setText("召唤心动女生");
        }


        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入召唤文字哦！");
                    return;
                }
                CardBean cardBean = AppUtils.findValidCard(2);
                // The chat type id is sent as a string, the topic id may be null, and the last
                // argument is 0 here against 1 in the plain publish dialog.
                presenter.createChatOrder(String.valueOf(chatType.getChatTypeId()),
                        selectedTopicId,
                        text,
                        cardBean, 0);
            }
        });

        // Chips are added last, after the watcher is in place, so tapping a chip always goes
        // through refreshInputState.
        addTopicViews(chatType.getChatTopicList());
    }

    @Override
    public void onPublishSuccess(ChatOrderBean chatOrderBean) {
        listener.onOrderCreated(chatOrderBean);
        dismiss();
    }

    /**
     * Implemented by the host; each method is called right before the dialog dismisses itself.
     */
    public interface OrderListener {
        void onRechargeRequired();

        void onOrderCreated(ChatOrderBean chatOrderBean);
    }
}
