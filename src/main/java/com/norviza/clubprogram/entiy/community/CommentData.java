/*
 * Serializable comment record that can nest, because secondCommentList holds more CommentData and
 * so forms a tree of replies. Besides text and photo content, it carries the author's id, sex and
 * vip level, an optional UserInfo, a target user id and nickname, and gift state. Setters exist
 * only for the gift fields, the reply list, the target nickname and userBox, so those are what can
 * be filled in or updated after the object is built.
 */
package com.norviza.clubprogram.entiy.community;

import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.Serializable;
import java.util.List;

public class CommentData implements Serializable {
    private String commentId;
    private int commentType;
    private String content;
    private int contentType;
    private int isHideIdentity;
    private int isSendGift;
    private String photo;
    /**
     * Held as a String, so any sum or comparison needs parsing.
     */
    private String receiveDiamond;
    /**
     * Same type as the outer comment, so code walking this list recursively must handle null and
     * empty lists at every level.
     */
    private List<CommentData> secondCommentList;
    private int sex;
    private String targetNickname;
    private String targetUserId;
    /**
     * Because this class is Serializable, serializing an instance fails with
     * NotSerializableException unless UserInfo is serializable too or this field is null.
     */
    private UserInfo userBox;
    private String userId;
    private int vip;

    public String getCommentId() {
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

    public int getIsHideIdentity() {
        return isHideIdentity;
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

    public List<CommentData> getSecondCommentList() {
        return secondCommentList;
    }

    public int getSex() {
        return sex;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public void setSecondCommentList(List<CommentData> secondCommentList) {
        this.secondCommentList = secondCommentList;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public void setUserBox(UserInfo userBox) {
        this.userBox = userBox;
    }
}
