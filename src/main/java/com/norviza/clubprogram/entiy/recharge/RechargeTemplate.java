/*
 * Read-only recharge option: diamond and plusDiamond as ints, money and underlinedPrice as text,
 * and a string payTemplateId. Nothing here adds the two diamond counts together.
 */
package com.norviza.clubprogram.entiy.recharge;

public class RechargeTemplate {
    private int diamond;
    private String money;
    private String payTemplateId;
    private int plusDiamond;
    private String underlinedPrice;

    public int getDiamond() {
        return diamond;
    }

    public String getMoney() {
        return money;
    }

    public String getPayTemplateId() {
        return payTemplateId;
    }

    public int getPlusDiamond() {
        return plusDiamond;
    }

    public String getUnderlinedPrice() {
        return underlinedPrice;
    }
}
