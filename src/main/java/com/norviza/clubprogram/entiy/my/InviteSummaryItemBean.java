/*
 * Holds one invited user's summary row. Every getter returns its field unchanged except
 * getNickname, which prefers an alias looked up through ChatHelper by user id.
 */
package com.norviza.clubprogram.entiy.my;

import android.text.TextUtils;

import app.chat2.ChatHelper;

public class InviteSummaryItemBean {
    private int charmLevel;
    private String nickname;
    private int sex;
    private int userId;
    private int vip;
    // 邀请贡献的总分成/收益
    private String inviteIncome;
    private int rechargeOrVerified;
    // 头像
    private String avatar;

    // 时间
    private String inviteTime;

    public String getAvatar() {
        return avatar;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getInviteIncome() {
        return inviteIncome;
    }

    public String getInviteTime() {
        return inviteTime;
    }

    /**
     * Looks up an alias for the user id turned into a string; for example, userId 42 queries "42".
     * TextUtils.isEmpty treats both null and "" as empty, so only a non-empty alias replaces the
     * stored nickname; otherwise the value given to setNickname is returned.
     */
    public String getNickname() {
        String alias = ChatHelper.getInstance().getUserAlias(String.valueOf(userId));
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return nickname;
    }

    public int getRechargeOrVerified() {
        return rechargeOrVerified;
    }

    public int getSex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setInviteIncome(String inviteIncome) {
        this.inviteIncome = inviteIncome;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    /**
     * Stores the name as given; reading it back through getNickname can return a different value
     * when an alias exists for userId.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRechargeOrVerified(int rechargeOrVerified) {
        this.rechargeOrVerified = rechargeOrVerified;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
