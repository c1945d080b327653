/*
 * Callbacks for singer info with a VIP card id, a list of integer ids, and separate status and
 * save errors.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.MySingerInfoBean;

import java.util.List;

import ui.BaseView;

public interface SingerInfoView extends BaseView {
    void showSingerInfo(MySingerInfoBean data, String vipCardId);
    void showSingerStatusError(String msg);
    void showSingerSaveError(String msg);
    void showSingerIds(List<Integer> data);
}
