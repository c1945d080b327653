/*
 * Holds one line of an income list as a title and an income value, both kept as strings.
 */
package com.norviza.clubprogram.entiy.my;

public class IncomeItemBean {
    // 收益名称
    private String title;
    private String income;

    public String getIncome() {
        return income;
    }

    public String getTitle() {
        return title;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
