/*
 * Read-only info holding a message for when the feature cannot be used and a list of avatar
 * strings.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class QuickAccostInfoBean {
    private String cannotUseMessage;
    private List<String> userAvatars;

    public String getCannotUseMessage() {
        return cannotUseMessage;
    }

    public List<String> getUserAvatars() {
        return userAvatars;
    }
}
