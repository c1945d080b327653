/*
 * Receives one page of published song orders, or a failure message that may be null.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.SongOrderOutBean;
import ui.BaseView;

import java.util.List;

public interface SongOrderOutView extends BaseView {
    void showSongOrders(List<SongOrderOutBean> list);

    void onSongOrderFailed(String message);
}
