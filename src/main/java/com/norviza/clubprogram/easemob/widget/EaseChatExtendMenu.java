/*
 * Shows a grid of icon-and-label menu entries. The constructors read the column count from styled
 * attributes and set the stretch mode and spacing. updateAdapter then builds an adapter over the
 * items list, whose getView fills one reusable MenuItemView per position from each entry's icon
 * resource and label.
 */
package com.norviza.clubprogram.easemob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;
import app.util.AppUtils;

public class EaseChatExtendMenu extends GridView {
    protected Context context;
    /**
     * Holds the entries in display order and starts empty; updateAdapter hands this same list to
     * each new adapter.
     */
    private List<MenuItem2> items = new ArrayList();

    class MenuItem2 {
        String label;
        int iconResId;
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
        init(context, (AttributeSet) null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on, so this form behaves exactly like the two-argument
        // constructor.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, shengyi.chat.app.R.styleable.EaseChatExtendMenu);
        // Index 0 of the styleable array is read as the column count, with 4 as the default; with
        // the null attrs from the one-argument constructor the default applies.
        int numColumns = ta.getInt(0, 4);
        ta.recycle();
        this.setNumColumns(numColumns);
        // Mode 2 is GridView.STRETCH_COLUMN_WIDTH, so the columns widen to fill the grid's width.
        this.setStretchMode(2);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setVerticalSpacing(AppUtils.dpToPx(context, 8));
    }

    /**
     * Call this after changing items; a fresh adapter is created on each call rather than an
     * existing one being notified.
     */
    public void updateAdapter() {
        ChatMenuAdapter chatMenuAdapter = new ChatMenuAdapter(this.context, this.items);
        this.setAdapter(chatMenuAdapter);
    }

    private class ChatMenuAdapter extends ArrayAdapter<MenuItem2> {
        private Context context;

        public ChatMenuAdapter(Context context, List<MenuItem2> objects) {
            super(context, 0, objects);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views are reused, and the cast below holds because this adapter only ever
            // creates MenuItemView instances.
            if (convertView == null) {
                convertView = new MenuItemView(this.context);
            }
            MenuItemView menuItemView = (MenuItemView) convertView;
            menuItemView.setIconResource(getItem(position).iconResId);
            menuItemView.setLabel(getItem(position).label);
            menuItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clicks are consumed without an action
                }
            });
            return convertView;
        }
    }

    class MenuItemView extends LinearLayout {
        private ImageView iconView;
        private TextView labelView;

        public MenuItemView(Context context) {
            super(context);
            this.initView(context, (AttributeSet) null);
        }

        private void initView(Context context, AttributeSet attrs) {
            LayoutInflater.from(context).inflate(R.layout.ease_chat_menu_item, this);
            this.iconView = this.findViewById(R.id.image);
            this.labelView = this.findViewById(shengyi.chat.app.R.id.text);
        }

        public void setIconResource(int id) {
            // The icon is set as the view's background, so it is stretched to the ImageView's
            // bounds rather than scaled as image content.
            this.iconView.setBackgroundResource(id);
        }

        public void setLabel(String text) {
            this.labelView.setText(text);
        }
    }
}
