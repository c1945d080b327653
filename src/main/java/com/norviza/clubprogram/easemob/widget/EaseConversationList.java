/*
 * A ListView of conversations that reads colors and sizes from styled attributes and passes them
 * to a ConversationListAdapter. The adapter is built over this view's own conversations list.
 * updateConversations refills that list and tells the adapter. setupAdapter must run before
 * getConversation or updateConversations, since both use the adapter without a null check.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ListView;

import com.norviza.clubprogram.entiy.LocalConversationBean;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;

import chat.adapter.ConversationListAdapter;

public class EaseConversationList extends ListView {
    protected Context context;

    protected int primaryColor;
    protected int secondaryColor;
    protected int tertiaryColor;
    protected int itemSpacing;
    protected int itemPadding;
    protected float textSize;

    protected ConversationListAdapter adapter;

    /**
     * The same list object is handed to the adapter in setupAdapter; updateConversations refills
     * it in place rather than assigning a new list.
     */
    protected List<LocalConversationBean> conversations = new ArrayList<>();



    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.EaseConversationList);
        // Colors come from indices 0, 2 and 4, and indices 2 and 4 share the secondary color
        // resource as default. Sizes at 1, 3 and 5 default to 0.
        primaryColor = a.getColor(0, getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = a.getColor(2, getResources().getColor(R.color.list_itease_secondary_color));
        tertiaryColor = a.getColor(4, getResources().getColor(R.color.list_itease_secondary_color));
        itemSpacing = a.getDimensionPixelSize(1, 0);
        itemPadding = a.getDimensionPixelSize(3, 0);
        textSize = a.getDimension(5, 0);
        a.recycle();
    }




    public LocalConversationBean getConversation(int position) {
        // Reads from the adapter, so setupAdapter must have run first.
        return adapter.getItem(position);
    }

    public void setupAdapter() {

        // itemSpacing is passed as the primary size, itemPadding as the secondary size, and
        // textSize as the timestamp size.
        adapter = new ConversationListAdapter(context, 0, conversations);
        adapter.setPrimaryColor(primaryColor);

        adapter.setPrimarySize(itemSpacing);
        adapter.setSecondaryColor(secondaryColor);
        adapter.setSecondarySize(itemPadding);
        adapter.setTimeColor(tertiaryColor);

        adapter.setTimestampSize(textSize);
        setAdapter(adapter);
    }

    public synchronized int updateConversations(List<LocalConversationBean> conversations) {
        // Only a call on the main thread replaces the items and notifies the adapter. From any
        // other thread nothing changes and the current size is returned: passing 5 items while 3
        // are held returns 3.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.conversations.clear();
            this.conversations.addAll(conversations);
            adapter.notifyDataSetChanged();
        }
        return this.conversations.size();
    }
}
