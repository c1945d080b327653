/*
 * Turns HTML text into a styled Spanned whose links call a caller-supplied listener with their URL
 * instead of carrying URLSpans. The result is handed to a collapsible text view together with the
 * per-position collapse state.
 */
package app.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.widget.MyColTextView;

/**
 * 设置链接可以点击
 */

public class LinkTextUtils {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public static void setTextWithLinks(MyColTextView mTextView, String htmlText, SparseBooleanArray collapsedStatus, int position,
            OnLinkClickListener onLinkClickListener) {
        // The text color for the links is read from the inner TextView of the collapsible view.
        Spanned sequence = buildLinkText(mTextView.getTv(), htmlText, onLinkClickListener);
        // collapsedStatus and position pass through unchanged; enableLinks is called only after
        // the text has been set.
        mTextView.setCollapsibleText(sequence,collapsedStatus,position);
        mTextView.enableLinks();
    }

    //构造有链接的文本
    private static Spanned buildLinkText(TextView mTextView, String htmlText,
            OnLinkClickListener onLinkClickListener) {
        //将"\n"替换成"<br />"
        Spanned spanned = Html.fromHtml(htmlText.replace("\n", "<br />"));
        // The URLSpans and their positions are collected from the parsed text before the builder's
        // spans are cleared below.
        URLSpan[] urls = spanned.getSpans(0, htmlText.length(), URLSpan.class);

        SpannableStringBuilder style = new SpannableStringBuilder(spanned);
        //这一步很重要:去掉之前的链接
        style.clearSpans();
        for (URLSpan url : urls) {
            //去掉链接，并设置点击事件
            String urlStr = url.getURL();
            // Each span captures its own link's URL, so a click reports the URL of the link that
            // was tapped.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    onLinkClickListener.onLinkClick(urlStr);
                }
            };
            style.setSpan(clickableSpan, spanned.getSpanStart(url), spanned.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Adds the view's current text color over the same range as the clickable span.
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    mTextView.getCurrentTextColor());
            style.setSpan(foregroundColorSpan, spanned.getSpanStart(url), spanned.getSpanEnd(url),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
