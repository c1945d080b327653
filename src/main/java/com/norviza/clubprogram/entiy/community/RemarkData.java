/*
 * Read-only set of nine strings for a remark: comment and post content, a photo, a gift name and
 * counts, diamonds and a deleted marker. Even the counts and flags are strings, so callers must
 * parse them, and any of them may be null.
 */
package com.norviza.clubprogram.entiy.community;

public class RemarkData {
    private String commentContent;
    private String contentType;
    private String deleted;
    private String diamond;
    private String dynamicContent;
    private String dynamicPhoto;
    private String giftCount;
    private String giftName;
    private String heartCount;

    public String getCommentContent() {
        return commentContent;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public String getDynamicPhoto() {
        return dynamicPhoto;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getHeartCount() {
        return heartCount;
    }
}
