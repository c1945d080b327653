/*
 * Serializable holder for a card number and a real name, both fixed at construction. The
 * alipayAccount field is never assigned in this class, so it reads null unless set elsewhere.
 */
package com.norviza.clubprogram.entiy.my;

import java.io.Serializable;

public class CertificationData implements Serializable {
    private String alipayAccount;
    private String cardNo;
    private String realName;

    /**
     * The only constructor, and nothing here checks either argument.
     */
    public CertificationData(String cardNo, String realName) {
        this.cardNo = cardNo;
        this.realName = realName;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getRealName() {
        return realName;
    }
}
