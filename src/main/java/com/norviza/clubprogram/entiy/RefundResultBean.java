/*
 * Read-only refund status: the amount and time as strings, an int status, a refusal reason, a list
 * of refused records, and a RefundSubmitBean holding the submitted data.
 */
package com.norviza.clubprogram.entiy;

import java.util.List;

public class RefundResultBean {
    private String refundMoney;
    private int refundStatus;
    private String refundTime;
    private String refuseReason;
    private List<RefuseRecordBean> refusedRecords;
    private RefundSubmitBean submitData;

    public String getRefundMoney() {
        return refundMoney;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public List<RefuseRecordBean> getRefusedRecords() {
        return refusedRecords;
    }

    public RefundSubmitBean getSubmitData() {
        return submitData;
    }
}
