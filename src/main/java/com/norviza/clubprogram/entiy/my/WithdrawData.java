/*
 * Read-only withdrawal record: time and amount kept as text, plus an int status whose codes this
 * class does not define.
 */
package com.norviza.clubprogram.entiy.my;

public class WithdrawData {
    private String gmtCreate;
    private int status;
    private String withdrawMoney;

    public String getGmtCreate() {
        return gmtCreate;
    }

    public int getStatus() {
        return status;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }
}
