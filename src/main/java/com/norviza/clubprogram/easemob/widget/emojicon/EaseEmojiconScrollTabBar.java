/*
 * A horizontally scrolling row of image tabs, inflated from a layout into this RelativeLayout,
 * that keeps one tab highlighted with a background drawable. addTab appends an icon loaded from a
 * drawable resource or a URL and wires its click handler. Both a click and selectTab move the
 * highlight, and selectTab also scrolls the chosen tab into view. The selected index, the icon
 * list and the container's children all grow in step, so a tab's index is the same in each.
 */
package com.norviza.clubprogram.easemob.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class EaseEmojiconScrollTabBar extends RelativeLayout {
    private HorizontalScrollView scrollView;
    private LinearLayout tabContainer;
    /**
     * Gains one entry per addTab call, in the same order as the items added to tabContainer, so an
     * index here is also a child position there.
     */
    private List<ImageView> tabIcons = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first tab added is the one drawn highlighted.
     */
    private int selectedPos = 0;
    private OnTabSelectedListener tabBarListener;

    public EaseEmojiconScrollTabBar(Context context) {
        this(context, null);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EaseEmojiconScrollTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on; this constructor behaves like the two-argument one.
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ease_widget_emojicon_tab_bar, this);
        scrollView = findViewById(R.id.scroll_view);
        tabContainer = findViewById(R.id.tab_container);
    }

    /**
     * Positions at or past the child count are ignored. The work is posted so that the child's x
     * and width are read after layout. Example: scrollX 100, viewport width 300, tab at x 350 with
     * width 80 gives right 430, which is past 400, so it scrolls to 130 and the tab's right edge
     * meets the viewport's right edge. A tab left of scrollX is scrolled so that its left edge
     * sits at the viewport's left edge.
     */
    private void scrollToTab(final int position) {
        if (position < tabContainer.getChildCount()) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int currentX = scrollView.getScrollX();
                    int x = (int) ViewCompat.getX(tabContainer.getChildAt(position));
                    if (x < currentX){
                        scrollView.scrollTo(x, 0);
                        return;
                    }
                    int width = tabContainer.getChildAt(position).getWidth();
                    int screenWidth = scrollView.getWidth();

                    int right = x + width;
                    int rightScreen = currentX + screenWidth;
                    if (right > rightScreen) {
                        scrollView.scrollTo(right - screenWidth, 0);
                    }
                }
            });
        }
    }

    public void addTab(int drawableId, String url) {
        View item = View.inflate(context, R.layout.ease_scroll_tab_item, null);
        final ImageView iv = item.findViewById(R.id.iv_icon);

        // A drawableId of 0 means no resource was given, so the icon is loaded from the URL
        // instead.
        if (drawableId == 0) {
            ImageLoader.loadImageDefault(iv, url);
        } else {
            iv.setImageResource(drawableId);
        }
        int width = getResources().getDimensionPixelOffset(R.dimen.dimen_40);
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen_32);
        int top_bottom_padding = getResources().getDimensionPixelOffset(R.dimen.dimen_6);
        int lr_padding = getResources().getDimensionPixelOffset(R.dimen.dimen_10);

        iv.getLayoutParams().width = width;
        iv.getLayoutParams().height = height;
        iv.setPadding(lr_padding, top_bottom_padding, lr_padding, top_bottom_padding);

        tabContainer.addView(item);
        tabIcons.add(iv);
        // This is the new tab's position, captured as final for the click handler below.
        final int index = tabIcons.size() - 1;
        // The tab is highlighted when it is added if it matches the current selection, for example
        // the first tab while selectedPos is still 0.
        if (index == selectedPos) {
            iv.setBackgroundResource(R.drawable.bg_selected_sticker_group);
        } else {
            iv.setBackground(null);
        }

        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing, and the highlight does not move
                // either. The listener is called before selectedPos changes, so getSelectedPos
                // inside the callback still returns the old position.
                if (tabBarListener != null) {
                    tabBarListener.onTabSelected(index);

                    if (selectedPos != index) {
                        tabIcons.get(selectedPos).setBackground(null);
                        tabIcons.get(index).setBackgroundResource(R.drawable.bg_selected_sticker_group);
                        selectedPos = index;
                    }
                }
            }
        });
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Unlike a click, this does not notify the listener. The position must be a valid index into
     * tabIcons or get throws. The scroll is posted and runs later, while the highlight changes at
     * once.
     */
    public void selectTab(int position) {
        scrollToTab(position);

        if (selectedPos != position) {
            tabIcons.get(selectedPos).setBackground(null);
            tabIcons.get(position).setBackgroundResource(R.drawable.bg_selected_sticker_group);
            selectedPos = position;
        }
    }

    public void setTabBarItemClickListener(OnTabSelectedListener tabBarListener) {
        this.tabBarListener = tabBarListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
