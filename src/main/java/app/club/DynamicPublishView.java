/*
 * Callbacks DynamicPublishPresenter uses to render the city name, reviewed media items and publish
 * results.
 */
package app.club;

import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import ui.BaseView;

public interface DynamicPublishView extends BaseView{
    void onPublishSuccess();

    void showCityName(String cityName);

    void showPublishError(String s);

    void showMediaItem(DynamicMediaData item);
}
