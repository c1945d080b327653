package app.presenter;

import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import ui.BaseView;

/**
 * onLikeSuccess gets back the like flag that was passed to likeDynamic.
 */
public interface DynamicListView extends BaseView {
    void showDynamicList(List<DynamicData> data);
    void onDynamicError();
    void onLikeSuccess(int isLike);
}
