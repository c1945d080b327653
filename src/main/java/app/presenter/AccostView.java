/*
 * Receives AccostPresenter's results: the template bean, and for load, delete and add either a
 * success call or a failure message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import ui.BaseView;

public interface AccostView extends BaseView {

    void showTemplates(AccostTemplateResultBean data);

    void showTemplateError(String msg);

    void onDeleteSuccess();

    void onDeleteFailed(String msg);

    void onAddSuccess();

    void onAddFailed(String msg);
}
