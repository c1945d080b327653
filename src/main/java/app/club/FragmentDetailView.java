/*
 * Callbacks for FragmentDetailPresenter: the loaded detail list, or an error message.
 */
package app.club;

import com.norviza.clubprogram.entiy.FragmentDetailData;
import ui.BaseView;

import java.util.List;

public interface FragmentDetailView extends BaseView{
    void showFragmentDetails(List<FragmentDetailData> beans);

    void showFragmentDetailError(String s);
}
