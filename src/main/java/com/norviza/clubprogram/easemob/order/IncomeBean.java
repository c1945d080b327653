/*
 * Read-only holder of one String, null unless filled from outside.
 */
package com.norviza.clubprogram.easemob.order;

public class IncomeBean {
    private String todayIncome;

    public String getTodayIncome() {
        return todayIncome;
    }
}
