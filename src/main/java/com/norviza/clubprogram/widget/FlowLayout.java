/*
 * Places its children left to right in rows, wrapping when the next child would pass the width
 * inside the padding. It can also build its own children as up to nine avatar items from a
 * UserInfo list. Each child placed is pulled left by horizontalSpacing, so neighbours overlap by
 * that many pixels rather than being spaced apart. onMeasure takes the widest row and the sum of
 * row heights unless a dimension is EXACTLY. onLayout regroups the children into rows on every
 * pass and can reverse each row.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.ImageLoader;

import shengyi.chat.app.R;

public class FlowLayout extends ViewGroup {

    /**
     * setUrls replaces this with the caller's list itself, so a later setOneUrls appends into that
     * same list.
     */
    private List<UserInfo> userInfos = new ArrayList<>(); // 存储用户信息

    private boolean reverseOrder = false;

    /**
     * Pixels subtracted after each child in onLayout; set by setSpWidth, 20 by default.
     */
    private int horizontalSpacing = 20;

    private Context context;
    /**
     * Cleared and refilled on every onLayout, with lineHeights entry i giving the height of the
     * row in lineViews entry i.
     */
    private List<List<View>> lineViews = new ArrayList<>();
    private List<Integer> lineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void fillAvatars() {
        removeAllViews(); // 清除之前添加的视图

        // Each call rebuilds every avatar, so adding one user redraws the whole list.
        for (int i = 0; i < userInfos.size(); i++) {
            // Only indices 0 to 8 are used, so at most nine avatars appear however long the list
            // is.
            if (i > 8) break; // 限制数量

            int layoutId = R.layout.item_praise;
            // Inflating with this as parent but without attaching gives the view the
            // MarginLayoutParams from generateLayoutParams, which onMeasure and onLayout cast to.
            View avatarView = LayoutInflater.from(context).inflate(layoutId, this, false);

            // Sex 2 gets the girl ring; every other value, including 0, gets the boy ring.
            if (userInfos.get(i).getSex() == 2) {
                avatarView.setBackgroundResource(R.drawable.bg_avatar_girl_comment);
            } else {
                avatarView.setBackgroundResource(R.drawable.bg_avatar_boy_comment);
            }

            ImageView avatarImageView = avatarView.findViewById(R.id.avatar);
            ImageLoader.loadSmallImage(avatarImageView, userInfos.get(i).getAvatar()); // 加载头像图片
            addView(avatarView); // 添加到布局中
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Measuring and layout cast every child's params to MarginLayoutParams, so children must
        // be inflated through this view or given such params; plain LayoutParams would fail the
        // cast.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        int selfWidth = getWidth();
        int lineWidthUsed = 0;
        int lineHeight = 0;
        List<View> lineViewList = new ArrayList<View>();
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // A child wraps when its width plus margins would pass the width inside the padding.
            // Take width 250, no padding or margins, 100 px children and spacing 20: used width is
            // 80 after the first child and 160 after the second. 160 + 100 = 260 exceeds 250, so
            // the third child starts a new row.
            if (lineWidthUsed + childW + lp.leftMargin + lp.rightMargin
                    > selfWidth - getPaddingRight() - getPaddingLeft()) {
                lineHeights.add(lineHeight);
                lineViews.add(lineViewList);
                lineViewList = new ArrayList<View>();
                lineWidthUsed = 0;
                // The new row starts with this child's height, which the max below then keeps.
                lineHeight = lp.topMargin + childH + lp.bottomMargin;
            }
            lineViewList.add(child);
            lineWidthUsed += childW + lp.leftMargin + lp.rightMargin; // 这里没有加间距
            lineWidthUsed -= horizontalSpacing; // 减去间距
            lineHeight = Math.max(lineHeight, childH + lp.topMargin + lp.bottomMargin);
        }
        // The last row is never closed inside the loop, so it is added here.
        lineHeights.add(lineHeight);
        lineViews.add(lineViewList);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViewList = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            // Reversal happens after grouping, so rows keep the same members and only their
            // left-to-right order flips; the row lists are rebuilt each pass, so reversals never
            // accumulate.
            if (reverseOrder) {
                Collections.reverse(lineViewList); // 反转视图顺序
            }
            for (int j = 0; j < lineViewList.size(); j++) {
                View child = lineViewList.get(j);
                // GONE children are skipped and do not advance left, although the grouping loop
                // above still counted their widths.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // In the example above, the two children in a row sit at left 0 and 80, so the
                // second covers the last 20 px of the first.
                left -= horizontalSpacing; // 减去间距
            }
            // Each row starts back at the left padding, one row height lower.
            left = getPaddingLeft();
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int lineWidth = 0;//一行的宽度
        int totalHeight = 0;//每行高度之和
        int totalWidth = 0;//最宽一行的宽度
        int maxLineHeight = 0;//一行中最大的高度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Children are measured with this view's own specs, without padding or margins
            // subtracted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;
            // Row width here counts full child widths with no spacing subtracted: with width 250
            // and 100 px children, 100 and 200 fit, and the third, at 300, starts a new row.
            if (lineWidth + childWidth > selfWidth - getPaddingLeft() - getPaddingRight()) {
                totalHeight += maxLineHeight;//换行了，把行高累积
                totalWidth = Math.max(totalWidth, lineWidth);//非EXACTLY的情况下，以最宽行的宽度作为FlowLayout的宽度
                lineWidth = childWidth;
                maxLineHeight = childHeight;
            } else {
                lineWidth += childWidth; // 这里没有加间距
                maxLineHeight = Math.max(maxLineHeight, childHeight);
            }
            // The final row is closed here; with no children the loop never runs and both totals
            // stay 0.
            if (i == childCount - 1) {
                totalWidth = Math.max(lineWidth, totalWidth);
                totalHeight += maxLineHeight;
            }
        }
        // Any mode but EXACTLY, AT_MOST included, uses the content totals, which leave out
        // padding.
        int myWidth = modeWidth == MeasureSpec.EXACTLY ? selfWidth : totalWidth;
        int myHeight = modeHeight == MeasureSpec.EXACTLY ? selfHeight : totalHeight;
        setMeasuredDimension(myWidth, myHeight);
    }

    public void setFlag(boolean flag) {
        // Takes effect on the next layout pass; nothing here requests one.
        reverseOrder = flag;
    }

    public void setOneUrls(UserInfo userInfo) {
        // Appends one user and rebuilds every avatar, still capped at nine.
        userInfos.add(userInfo);
        fillAvatars();
    }

    public void setSpWidth(int spWidth) {
        // Like setFlag, this takes effect only on the next layout pass.
        horizontalSpacing = spWidth;
    }

    public void setUrls(List<UserInfo> urls) {
        this.userInfos = urls; // 设置用户列表
        fillAvatars(); // 加载头像
    }

}
