package app.util;

import android.icu.text.Transliterator;

/**
 * Chinese text to toneless pinyin (other scripts to their Latin form), through the platform's
 * ICU transliterator; e.g. "张三" gives "zhang san".
 */
public class PinyinUtils {

    private static PinyinUtils instance;

    private final Transliterator transliterator;

    private PinyinUtils() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    public String toPinyin(String text) {
        return transliterator.transliterate(text);
    }
}
