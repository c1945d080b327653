/*
 * View contract for tag selection: receives the interest and self tag option lists and is told
 * when a combined or self-only tag save succeeds.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.List;

import ui.BaseView;

public interface TagSelectView extends BaseView {

    void showInterestTags(List<LabelData> labelDataList);

    void showSelfTags(List<LabelData> labelDataList);

    void onTagsSaved();

    void onSelfTagsSaved();
}
