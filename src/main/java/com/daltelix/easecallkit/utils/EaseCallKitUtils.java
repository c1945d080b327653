/*
 * Builds random strings of letters and digits for call and device ids: each of the length
 * characters is drawn uniformly from the 62-character set by one shared Random, and length 0 gives
 * an empty string.
 */
package com.daltelix.easecallkit.utils;

import java.util.Random;

public class EaseCallKitUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new Random();

    /**
     * 随机字符串（字母和数字），用作通话id和设备id
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
