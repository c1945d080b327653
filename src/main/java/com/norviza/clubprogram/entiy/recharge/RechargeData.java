package com.norviza.clubprogram.entiy.recharge;

public class RechargeData {
    private String aliPayOrderStr;

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }
}
