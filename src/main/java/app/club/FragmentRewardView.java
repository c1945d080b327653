/*
 * Callbacks for FragmentRewardPresenter: the loaded reward list, or an error message.
 */
package app.club;

import com.norviza.clubprogram.entiy.FragmentRewardData;
import ui.BaseView;

import java.util.List;

public interface FragmentRewardView extends BaseView{
    void showFragmentRewards(List<FragmentRewardData> beans);

    void showFragmentRewardError(String s);
}
