/*
 * Renders system notification messages as list rows. Each row parses the message_content attribute
 * as JSON to get its text and shows the formatted message time. The text is handed to
 * LinkTextUtils together with a per-position expand-state array, so collapsed or expanded text
 * survives view recycling. Link taps go to an optional OnTextClickListener set by the owner; when
 * none is set, they are ignored.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltelix.chat.AdapterMessage;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.norviza.clubprogram.widget.MyColTextView;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.LinkTextUtils;
import app.util.TimeUtils;

import shengyi.chat.app.R;

public class SystemNotificationAdapter extends BaseQuickAdapter<AdapterMessage, BaseViewHolder> {

    /**
     * Keyed by adapter position. LinkTextUtils reads it and the expand listener writes it, so
     * entries follow positions rather than messages.
     */
    private SparseBooleanArray expandStates = new SparseBooleanArray();

    private OnTextClickListener listener;

    public SystemNotificationAdapter(@Nullable List<AdapterMessage> data) {
        super(R.layout.item_system_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdapterMessage item) {

        // Starts empty and stays empty when parsing throws, because the exception is swallowed and
        // the row still binds its time.
        String content = "";
        try {
            JSONObject message_content = new JSONObject(item.getStringAttribute("message_content", ""));
            content = JsonUtil.getJsonString(message_content, "text", content);
        } catch (JSONException e) {
        }
        helper.setText(R.id.tv_time, TimeUtils.formatMessageTime(new Date(item.getMsgTime())));

        // The view is cast to MyColTextView but held as ExpandableTextView, the type whose expand
        // listener is set below.
        ExpandableTextView expandableTextView = (MyColTextView) helper.getView(R.id.expand_text_view);
        // The position is read at bind time to pick this row's saved expand state.
        LinkTextUtils.setTextWithLinks(helper.getView(R.id.expand_text_view), content, expandStates, helper.getAdapterPosition(), new LinkTextUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link) {
                if (listener != null) {
                    listener.onTextClick(link);
                }
            }
        });

        // 设置展开收缩监听器
        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // 保存展开状态到数组中
                expandStates.put(helper.getAdapterPosition(), !isExpanded);
            }
        });
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        // The link callbacks read this field when a link is tapped, so setting it later also
        // applies to rows already bound.
        this.listener = listener;
    }

    public interface OnTextClickListener {
        void onTextClick(String url);
    }
}
