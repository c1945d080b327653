/*
 * Treats the empty string and the literal "null" as empty, and measures text in width units. ASCII
 * letters and all digits count 1 each and every other character counts 2; LengthLimitFilter caps
 * input by that width.
 */
package app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;

public class StringUtils {

    public static boolean isEmptyOrNull(String str) {
        return TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * For example, "ab中" gives 1 + 1 + 2 = 4. Character.isDigit also accepts non-ASCII digits,
     * which therefore count 1.
     */
    public static int getTextWidth(String str) {
        if (str == null || str.isEmpty()) {
            return 0;
        }
        float totalWidth = 0.0f;
        for (char c : str.toCharArray()) {
            // 判断字符是否为大写或小写字母或数字，若是则宽度为1，否则为2
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || Character.isDigit(c)) {
                totalWidth += 1.0f;
            } else {
                totalWidth += 2.0f;
            }
        }
        return (int) Math.ceil(totalWidth);
    }

    /**
     * The limit is measured in width units from getTextWidth, not in characters.
     */
    public static class LengthLimitFilter implements InputFilter {

        int MAX_LENGTH;
        String chinesePattern = "[\\u4e00-\\u9fa5]";

        public LengthLimitFilter(int maxLen) {
            MAX_LENGTH = maxLen;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {

            // The width of the whole current text plus the whole incoming source is compared with
            // the limit.
            int dindex = getTextWidth(dest.toString());
            int sindex = getTextWidth(source.toString());
            if (dindex + sindex > MAX_LENGTH) {
                Context context = MyApplication.getInstance().getApplicationContext();
                AppUtils.showToast(context,"字数超过限制");
                // length is the width still free. The loop keeps the longest prefix of source that
                // fits; e.g. with limit 10, existing width 8 and source "中a", length is 2, so "中"
                // (width 2) fits, "中a" (width 3) does not, and "中" is kept. The toast is shown
                // whenever the limit is exceeded, even if part of the input is kept.
                int length = MAX_LENGTH - dindex;
                if (length <= 0) {
                    return "";
                }
                for (int i = 1; i <= source.length(); i++) {
                    CharSequence subSequence = source.subSequence(0, i);
                    int i1 = getTextWidth(subSequence.toString());
                    if (i1 > length) {
                        source = source.subSequence(0, i - 1);
                        break;
                    }
                }
            }
            return source;
        }

    }

}
