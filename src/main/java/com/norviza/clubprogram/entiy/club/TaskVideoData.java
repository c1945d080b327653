/*
 * Read-only pair of a UserInfo object and a video string, either of which may be null.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.login.UserInfo;

public class TaskVideoData {
    private UserInfo userBox;
    private String video;

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getVideo() {
        return video;
    }
}
