/*
 * A ViewPager that shows sticker groups, one page per group, and reports paging to a
 * PagerViewListener. setStickerGroups builds an EaseEmojiViewPager page for each group, installs
 * the adapter and announces the page counts. On each page selection it maps the pager position to
 * a group index and tells the listener whether the group changed or only the indicator moved.
 * getCurrentSticker reads the selected sticker from the page at the current position.
 */
package com.norviza.clubprogram.easemob.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltelix.easeui.adapter.EmojiconPagerAdapter;
import com.norviza.clubprogram.easemob.widget.EaseEmojiViewPager;
import com.norviza.clubprogram.entiy.StickerData;
import com.norviza.clubprogram.entiy.StickerGroupData;

import java.util.ArrayList;
import java.util.List;

import shengyi.chat.app.R;

public class EaseEmojiconPagerView extends ViewPager {

    private Context context;
    private List<View> pageViews;
    private List<StickerGroupData> stickerGroups;
    private PagerAdapter pagerAdapter;
    private int maxPageCount;
    private int defaultCellSize = 16;
    private int columnCount = 7;
    private int defaultSpacing = 2;
    private int currentPage = 0;
    private PagerViewListener pagerViewListener;
    /**
     * Page count of the first group, which the listener uses to size the indicator on first load.
     */
    private int firstGroupPageCount;
    /**
     * Position from the previous onPageSelected, compared with the new one to tell a group change
     * from a move inside a group.
     */
    private int lastPageIndex;
    private int rowCount = 4;

    public EaseEmojiconPagerView(Context context) {
        this(context, null);
    }

    public EaseEmojiconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    // every group is shown on a single page
    private int getGroupPageCount(StickerGroupData stickerGroup){
        int groupPageCount=1;
        return  groupPageCount;
    }

    /**
     * The inflated root must be an EaseEmojiViewPager; sticker taps on it go to pagerViewListener,
     * which must be set before the first tap.
     */
    public List<View> createGroupPages(StickerGroupData stickerGroup) {
        List<View> resultList = new ArrayList<>();
        View singleLayout=View.inflate(context, R.layout.emoji_layout_emoji_view_pager,null);
        EaseEmojiViewPager viewPager=(EaseEmojiViewPager)singleLayout;
        viewPager.setStickerGroup(stickerGroup);
        viewPager.setEaseEmojiconPagerViewListener(new EaseEmojiViewPager.StickerSelectListener() {
            @Override
            public void onStickerSelected(StickerData sticker) {
                pagerViewListener.onStickerSelected(sticker);
            }

        });
        resultList.add(singleLayout);

        return  resultList;
    }

    public StickerData getCurrentSticker() {

        // With one page per group, currentPage is also the group index; the cast relies on every
        // page coming from createGroupPages.
        return ((EaseEmojiViewPager)pageViews.get(currentPage)).getSelectedSticker();

    }

    public void setStickerGroups(List<StickerGroupData> stickerGroups, int columnCount, int rowCount) {
        if (stickerGroups == null) {
            throw new RuntimeException("emojiconGroupList is null");
        }
        // The list object is kept, not copied, so group indices here match the caller's list.
        this.stickerGroups = stickerGroups;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        pageViews = new ArrayList<>();
        for (int i = 0; i < this.stickerGroups.size(); i++) {
            StickerGroupData stickerGroup = this.stickerGroups.get(i);
            stickerGroup.getStickers();
            List<View> singleGroupPageViews = createGroupPages(stickerGroup);
            if (i == 0) {
                firstGroupPageCount = singleGroupPageViews.size();
            }
            // Tracks the largest page count of any group; with one page per group this is 1 for
            // any non-empty list.
            this.maxPageCount = Math.max(singleGroupPageViews.size(), this.maxPageCount);
            this.pageViews.addAll(singleGroupPageViews);
        }
        pagerAdapter = new EmojiconPagerAdapter(pageViews);
        setAdapter(pagerAdapter);
        setOnPageChangeListener(new PageChangeListener());
        // The load event goes out only when a listener is already set, so the listener has to be
        // attached before this call.
        if (this.pagerViewListener != null) {
            this.pagerViewListener.onPagesLoaded(maxPageCount, firstGroupPageCount);
        }

    }

    public void setGroupPostion(int groupPosition) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            // An out-of-range group or a pager with no adapter is ignored; otherwise the target is
            // the sum of page counts of earlier groups, so group 3 maps to position 3.
            if (groupPosition >= 0 && groupPosition < stickerGroups.size()) {
                int position = 0;

                for (int i = 0; i < groupPosition; i++) {
                    int tempPage = getGroupPageCount(stickerGroups.get(i));
                    position += tempPage;
                }
                setCurrentItem(position);

            }
        }
    }

    private class PageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            int groupIndex = 0;
            int totalPageCount = 0;
            // Page counts are added up until they pass position, which finds the group holding it.
            // For example, moving from 0 to 2 with one page per group gives groupIndex 2 and
            // newPage -2, so the group changes and dot 0 is selected.
            for (StickerGroupData stickerGroup: stickerGroups) {
                int pageCount = getGroupPageCount(stickerGroup);
                totalPageCount += pageCount;
                if (totalPageCount <= position) {
                    groupIndex++;
                } else {
                    int newPage = lastPageIndex - (totalPageCount - pageCount);
                    // Offset of the new position within its group; this local hides the field,
                    // which is set after the loop.
                    int currentPage = position - (totalPageCount - pageCount);
                    if (newPage - 0 < 0) {
                        if (pagerViewListener != null) {
                            pagerViewListener.onGroupChanged(groupIndex, pageCount);
                            pagerViewListener.onIndicatorPageChanged(0);
                        }
                    } else {
                        // Here the old position lies at or past the end of this group, as in a
                        // move from 2 to 1, which gives newPage 1 and pageCount 1, so this is
                        // still a group change; only a move inside one group slides the indicator.
                        if (newPage - pageCount >= 0) {
                            if (pagerViewListener != null) {
                                pagerViewListener.onGroupChanged(groupIndex, pageCount);
                                pagerViewListener.onIndicatorPageChanged(currentPage);
                            }
                        } else {
                            if (pagerViewListener != null) {
                                pagerViewListener.onIndicatorMove(newPage, currentPage);
                            }
                        }
                    }
                    break;
                }
            }
            currentPage = position;
            if (pagerViewListener != null) {
                pagerViewListener.onPageSettled(position);
            }
            // Saved last so the next selection compares against this position.
            lastPageIndex = position;
        }

    }

    public void setPagerViewListener(PagerViewListener listener) {
        this.pagerViewListener = listener;
    }

    public interface PagerViewListener {
        void onPagesLoaded(int maxPageCount, int firstGroupPageCount);
        void onIndicatorPageChanged(int newPage);
        void onPageSettled(int event);
        void onGroupChanged(int groupIndex, int pageCount);
        void onIndicatorMove(int outSelect, int select);
        void onStickerSelected(StickerData sticker);
    }

}
