/*
 * Comment on a song order in which every field has a setter, so an instance can be assembled piece
 * by piece as well as read. secondLevelComments holds further SongOrderCommentData, forming a
 * reply tree. songOrderId and targetUserId have setters but no getters, so values put there cannot
 * be read back through this class. Unlike CommentData, commentId is a long here.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

public class SongOrderCommentData {
    /**
     * A long here where CommentData uses a String id, so ids from the two types are not
     * interchangeable without conversion.
     */
    private long commentId;
    private int commentType;
    private String content;
    private int contentType;
    private int isSendGift;
    private String photo;
    /**
     * A String, not a number; parse it before doing arithmetic.
     */
    private String receiveDiamond;
    /**
     * Same type as the outer comment, so the reply tree can nest to any depth; null when unset.
     */
    private List<SongOrderCommentData> secondLevelComments;
    private long songOrderId;
    private String targetNickname;
    private String targetUserId;
    private UserInfo userBox;
    private String userId;

    public long getCommentId() {
        return commentId;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public List<SongOrderCommentData> getSecondLevelComments() {
        return secondLevelComments;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    /**
     * Stores the given list reference, so later edits to the caller's list show up here.
     */
    public void setSecondLevelComments(List<SongOrderCommentData> secondLevelComments) {
        this.secondLevelComments = secondLevelComments;
    }

    public void setSongOrderId(long songOrderId) {
        this.songOrderId = songOrderId;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
