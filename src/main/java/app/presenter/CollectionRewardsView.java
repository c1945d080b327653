/*
 * Receives either the reward list or an error text from CollectionRewardsPresenter.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.CollectionRewardsData;

import java.util.List;

import ui.BaseView;

public interface CollectionRewardsView extends BaseView {
    void showCollectionRewards(List<CollectionRewardsData> data);
    void showRewardsError(String msg);
}
