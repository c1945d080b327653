package app.mvp;

import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import ui.BaseView;

/**
 * View for a dynamic feed: the first page, further pages, updating or removing one item by index,
 * errors and activities.
 */
public interface DynamicView extends BaseView {

    void showDynamics(List<DynamicData> data);

    void updateDynamic(int index, DynamicData data);

    void onDynamicRemoved(int index);

    void showMoreDynamics(List<DynamicData> data);


    void showError(String content);

    void showActivities(List<ActivityBean> data);
}
