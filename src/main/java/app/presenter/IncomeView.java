/*
 * View contract for income: showIncome takes the loaded data, and showIncomeError takes a message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.MyIncomeBean;

import ui.BaseView;

public interface IncomeView extends BaseView {

    void showIncome(MyIncomeBean data);

    void showIncomeError(String msg);

}
