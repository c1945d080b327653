/*
 * Serializable post record gathering the author's ids and profile, content fields, visibility
 * flags, counters and two comment lists. Visibility appears twice: as flat int fields such as
 * isRecommend and onlyVisibleToFriend, and inside the nested DynamicStatus. Nothing here keeps
 * those two in step. Setters cover the counters, like and gift state, receiveDiamond, showCheck
 * and dynamicStatus, so those can change on an existing post while the rest stay fixed.
 */
package com.norviza.clubprogram.entiy.dynamic;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One post (dynamic) with its author (userBox), its counters and its first comments.
 */
public class DynamicData implements Serializable {
    /**
     * Separate from commentList's size, so adding to the list does not update it; only
     * setCommentCount changes it.
     */
    private int commentCount;
    /**
     * Both comment lists hold CommentData, whose own reply lists make them trees, and either list
     * may be null.
     */
    private List<CommentData> commentList;
    private String content;
    private int contentType;
    private int dynamicDecoration;
    private String dynamicId;
    /**
     * Nested object that can be null; it is Serializable, so the whole post serializes along with
     * it.
     */
    private DynamicStatus dynamicStatus;
    /**
     * Times are strings, so ordering posts by them requires parsing.
     */
    private String gmtCreate;
    private List<CommentData> hotCommentList;
    private int isCheck;
    private int isHideIdentity;
    private int isLike;
    private int isRecommend;
    private int isSendGift;
    private int likeCount;
    private int onlyVisibleToFriend;
    private String photo;
    /**
     * A String, so any diamond arithmetic must parse it first.
     */
    private String receiveDiamond;
    private int sex;
    /**
     * The only boolean among the flags; every other yes/no-like field here is an int.
     */
    private boolean showCheck;
    private String topTimestamp;
    private int type;
    /**
     * Because the class is Serializable, UserInfo must be serializable too, or writing a post with
     * a non-null userBox fails.
     */
    private UserInfo userBox;
    private String userId;
    private String videoCover;
    private int vip;

    public int getCommentCount() {
        return commentCount;
    }

    public List<CommentData> getCommentList() {
        return commentList;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getDynamicDecoration() {
        return dynamicDecoration;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public DynamicStatus getDynamicStatus() {
        return dynamicStatus;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public List<CommentData> getHotCommentList() {
        return hotCommentList;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsHideIdentity() {
        return isHideIdentity;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsSendGift() {
        return isSendGift;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getOnlyVisibleToFriend() {
        return onlyVisibleToFriend;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReceiveDiamond() {
        return receiveDiamond;
    }

    public int getSex() {
        return sex;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public String getTopTimestamp() {
        return topTimestamp;
    }

    public int getType() {
        return type;
    }

    public UserInfo getUserBox() {
        return userBox;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public int getVip() {
        return vip;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDynamicStatus(DynamicStatus dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    /**
     * Sets the flag only; likeCount is a separate field that must be updated through setLikeCount.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsSendGift(int isSendGift) {
        this.isSendGift = isSendGift;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setReceiveDiamond(String receiveDiamond) {
        this.receiveDiamond = receiveDiamond;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /**
     * Static nested, so it holds no reference to an outer DynamicData and can be built or
     * serialized on its own.
     */
    public static class DynamicStatus implements Serializable {
        private int isOnlyVisibleToFriend;
        private int isRecommend;
        private int isVisible;
        private int isVisibleToCheckAccount;

        public int getIsOnlyVisibleToFriend() {
            return isOnlyVisibleToFriend;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public int getIsVisible() {
            return isVisible;
        }

        public int getIsVisibleToCheckAccount() {
            return isVisibleToCheckAccount;
        }
    }
}
