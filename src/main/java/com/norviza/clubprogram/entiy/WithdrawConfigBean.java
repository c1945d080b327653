/*
 * Read-only withdrawal settings held as three ints: an exchange ratio and two money amounts, each
 * 0 when unset.
 */
package com.norviza.clubprogram.entiy;

public class WithdrawConfigBean {
    private int diamondExchangeRatio;
    private int firstTimeWithdrawMoney;
    private int normalWithdrawMoney;

    public int getDiamondExchangeRatio() {
        return diamondExchangeRatio;
    }

    public int getFirstTimeWithdrawMoney() {
        return firstTimeWithdrawMoney;
    }

    public int getNormalWithdrawMoney() {
        return normalWithdrawMoney;
    }
}
