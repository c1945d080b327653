/*
 * View contract with one callback that gets an apply result bean together with a message.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;

import ui.BaseView;

public interface VideoGirlApplyView extends BaseView {

    void showApplyResult(ApplyVideoGirlResultBean data, String msg);
}
