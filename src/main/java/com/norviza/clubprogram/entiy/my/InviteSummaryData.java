/*
 * Read-only summary: total income as text, an int user count, and a list of entries that stays
 * null until filled.
 */
package com.norviza.clubprogram.entiy.my;

import java.util.List;

public class InviteSummaryData {
    private String inviteTotalIncome;
    private int inviteUserCount;
    private List<InviteSummaryItemBean> list;

    public String getInviteTotalIncome() {
        return inviteTotalIncome;
    }

    public int getInviteUserCount() {
        return inviteUserCount;
    }

    public List<InviteSummaryItemBean> getList() {
        return list;
    }
}
