/*
 * Shows a one-line notice banner at the top of the screen. The banner slides in from the right,
 * holds centred for five seconds, then slides out to the left and hides itself. showNotice waits
 * for layout by posting itself until both this view and its container have nonzero widths.
 * displayNotice then sizes the rounded container to the measured text, parks it off-screen and
 * posts the start of the animation. The counter noticeId is shared by displayNotice and both
 * posted and animator callbacks, so only the latest notice may start its animation or hide the
 * view; older callbacks see a stale id and do nothing.
 */
package com.norviza.clubprogram.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.AppUtils;

import shengyi.chat.app.R;

public class TopRewardNoticeView extends FrameLayout {

    private TextView noticeText;
    private FrameLayout noticeContainer;

    /**
     * Incremented once per non-empty notice; callbacks capture its value and compare it with the
     * current one to tell whether they have been superseded.
     */
    private int noticeId;
    /**
     * The deferred runnable reads this field instead of its own argument, so several calls made
     * before layout all end up displaying the most recent content.
     */
    private String pendingNotice;
    private AnimatorSet scrollAnimator;

    public TopRewardNoticeView(Context context) {
        this(context, null);
    }

    public TopRewardNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRewardNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Hidden until a notice is shown, and hidden again when its animation finishes.
        setVisibility(GONE);
        setClickable(false);
        // Without this the container would be cut to this view's bounds while its translationX
        // moves it beyond them.
        setClipChildren(false);
        setClipToPadding(false);

        noticeContainer = new FrameLayout(getContext());
        noticeContainer.setBackgroundResource(R.drawable.bg_top_reward);
        // The 44dp left and 12dp right padding add up to the 56dp that updateNoticeWidth adds to
        // the text width.
        noticeContainer.setPadding(dpToPx(44), 0, dpToPx(12), 0);
        // Clips the scrolling marquee text to the padded area inside the background.
        noticeContainer.setClipChildren(true);
        noticeContainer.setClipToPadding(true);

        noticeText = new TextView(getContext());
        noticeText.setSingleLine(true);
        noticeText.setHorizontallyScrolling(true);
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while the TextView is selected; the repeat limit of -1 makes it
        // scroll indefinitely.
        noticeText.setSelected(true);
        noticeText.setMarqueeRepeatLimit(-1);
        noticeText.setGravity(Gravity.CENTER_VERTICAL);
        noticeText.setTextColor(Color.WHITE);
        noticeText.setTextSize(14);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        textParams.gravity = Gravity.CENTER;
        noticeContainer.addView(noticeText, textParams);

        // Starts at the maximum width; updateNoticeWidth narrows it for each notice.
        LayoutParams containerParams = new LayoutParams(
                getMaxNoticeWidth(),
                dpToPx(40));
        containerParams.gravity = Gravity.CENTER;
        addView(noticeContainer, containerParams);
    }

    public void showNotice(String content) {
        pendingNotice = content;
        // Before the first layout both widths are 0 and startScrollAnimation would return without
        // animating, so the call is retried after the pending layout pass.
        if (getWidth() == 0 || noticeContainer.getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    displayNotice(pendingNotice);
                }
            });
            return;
        }
        displayNotice(content);
    }

    private void displayNotice(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The id is incremented before the old animation is cancelled, because cancel also fires
        // onAnimationEnd. The old listener then sees a newer id and leaves the view visible.
        final int id = ++noticeId;
        cancelAnimation();
        noticeText.setText(content);
        updateNoticeWidth(content);
        // Parks the container a full view width to the right, off-screen, until the enter
        // animation takes over.
        noticeContainer.setTranslationX(getStartTranslationX());
        setVisibility(VISIBLE);
        // Posted on the container so that it runs after the new layout width from
        // updateNoticeWidth has been applied and can be read.
        noticeContainer.post(new Runnable() {
            @Override
            public void run() {
                // Skip if a newer notice has replaced this one meanwhile
                if (id == noticeId) {
                    // Toggling selection makes the marquee restart for the new text.
                    restartMarquee();
                    startScrollAnimation(id);
                }
            }
        });
    }

    private void startScrollAnimation(final int id) {
        int viewWidth = getWidth();
        int containerWidth = noticeContainer.getWidth();
        if (viewWidth == 0 || containerWidth == 0) {
            return;
        }

        // Example: a view 1080 wide and a container 600 wide give 540 + 300 = 840. Centred, the
        // container's left edge sits at 240, so +840 starts it exactly at the right edge and -840
        // ends its right edge at 0.
        float halfNoticeWidth = containerWidth / 2f;
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(
                noticeContainer,
                "translationX",
                viewWidth / 2f + halfNoticeWidth,
                0f);
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new DecelerateInterpolator());

        // Start and end values are equal, so this step is a five-second pause between entering and
        // exiting.
        ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(
                noticeContainer,
                "translationX",
                0f,
                0f);
        holdAnimator.setDuration(5000);
        holdAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(
                noticeContainer,
                "translationX",
                0f,
                -viewWidth / 2f - halfNoticeWidth);
        exitAnimator.setDuration(500);
        exitAnimator.setInterpolator(new LinearInterpolator());

        this.scrollAnimator = new AnimatorSet();
        this.scrollAnimator.playSequentially(enterAnimator, holdAnimator, exitAnimator);
        this.scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the current notice hides the view and resets its translation.
                if (id == noticeId) {
                    setVisibility(GONE);
                    noticeContainer.setTranslationX(0);
                }
            }
        });
        this.scrollAnimator.start();
    }

    private void cancelAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    /**
     * Falls back to the screen width when this view has not been laid out yet.
     */
    private float getStartTranslationX() {
        int width = getWidth();
        if (width == 0) {
            return AppUtils.getScreenWidth(getContext());
        }
        return width;
    }

    private void restartMarquee() {
        noticeText.setSelected(false);
        noticeText.setSelected(true);
    }

    private void updateNoticeWidth(String content) {
        int maxWidth = getMaxNoticeWidth();
        int padding = dpToPx(56);
        // Example: 300px of text at density 3 gives 300 + 168 = 468, under the cap of 1080 - 96 =
        // 984. Longer text is held at the cap and the marquee scrolls it.
        int textWidth = (int) Math.ceil(noticeText.getPaint().measureText(content)) + padding;
        ViewGroup.LayoutParams params = noticeContainer.getLayoutParams();
        params.width = Math.min(textWidth, maxWidth);
        noticeContainer.setLayoutParams(params);
    }

    private int getMaxNoticeWidth() {
        return AppUtils.getScreenWidth(getContext()) - dpToPx(32);
    }

    /**
     * The float is truncated to int before conversion.
     */
    private int dpToPx(float value) {
        return AppUtils.dpToPx(getContext(), (int) value);
    }
}
