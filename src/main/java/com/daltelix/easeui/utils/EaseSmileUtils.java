package com.daltelix.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * Chat text as a Spannable. Emojis are typed as Unicode characters, so the text is shown as it is.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
