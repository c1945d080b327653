/*
 * Wraps one SongOrderCommentData the way GrabData wraps a CommentData; there is no setter.
 */
package com.norviza.clubprogram.entiy.club;

import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

public class SongOrderGrabData {
    private SongOrderCommentData commentData;

    public SongOrderCommentData getCommentData() {
        return commentData;
    }
}
