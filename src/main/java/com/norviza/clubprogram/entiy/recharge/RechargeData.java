package com.norviza.clubprogram.entiy.recharge;

public class RechargeData {
    private String aliPayOrderStr;
    /** WeChat Pay's prepay id of the order (payType 2). */
    private String prepayId;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }

    public String getPrepayId() {
        return prepayId;
    }
}
