/*
 * View contract with a single callback, showIdCard, that receives IdCardBean data.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.IdCardBean;

import ui.BaseView;

public interface IdCardView extends BaseView {

    void showIdCard(IdCardBean data);
}
