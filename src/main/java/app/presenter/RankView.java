/*
 * View contract for the rank screen: rank data on success, a message otherwise.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.RankResultBean;

import ui.BaseView;

public interface RankView extends BaseView {

    void showRank(RankResultBean data);

    void showRankError(String msg);
}
