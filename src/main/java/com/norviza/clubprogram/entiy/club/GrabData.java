/*
 * Wraps a single CommentData, with no way to replace it after creation.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.community.CommentData;

public class GrabData {
    private CommentData commentData;

    public CommentData getCommentData() {
        return commentData;
    }
}
