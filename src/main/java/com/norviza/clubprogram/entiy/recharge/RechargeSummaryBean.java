/*
 * Groups the recharge choices that are read together: two single templates, a regular list, and a
 * time-limited list sharing one expiry value. Every reference field defaults to null. Callers must
 * null-check both lists and both single templates before use.
 */
package com.norviza.clubprogram.entiy.recharge;

import java.util.List;

public class RechargeSummaryBean {
    /**
     * Either single template stays null unless its setter is called, so readers should check it
     * first.
     */
    private RechargeTemplate firstPay;
    private RechargeTemplate invitePrivilegePay;
    private List<RechargeTemplate> list;
    /**
     * A single expiry value covers every entry in timeLimitedList rather than one per entry. It
     * defaults to 0, and its unit is not fixed by this class.
     */
    private long timeLimitedExpiredTime;
    private List<TimeLimitedRechargeTemplate> timeLimitedList;

    public RechargeTemplate getFirstPay() {
        return firstPay;
    }

    public RechargeTemplate getInvitePrivilegePay() {
        return invitePrivilegePay;
    }

    public List<RechargeTemplate> getList() {
        return list;
    }

    public long getTimeLimitedExpiredTime() {
        return timeLimitedExpiredTime;
    }

    public List<TimeLimitedRechargeTemplate> getTimeLimitedList() {
        return timeLimitedList;
    }

    public void setFirstPay(RechargeTemplate firstPay) {
        this.firstPay = firstPay;
    }

    public void setInvitePrivilegePay(RechargeTemplate invitePrivilegePay) {
        this.invitePrivilegePay = invitePrivilegePay;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * bean.
     */
    public void setList(List<RechargeTemplate> list) {
        this.list = list;
    }

    public void setTimeLimitedExpiredTime(long timeLimitedExpiredTime) {
        this.timeLimitedExpiredTime = timeLimitedExpiredTime;
    }

    public void setTimeLimitedList(List<TimeLimitedRechargeTemplate> timeLimitedList) {
        this.timeLimitedList = timeLimitedList;
    }
}
