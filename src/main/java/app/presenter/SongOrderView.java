/*
 * Receives a song-order list, separate load and song error messages, and a notice that the songs
 * changed.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.SongOrderInBean;

import java.util.List;

import ui.BaseView;

public interface SongOrderView extends BaseView {

    void showSongs(List<SongOrderInBean> data);

    void showLoadError(String msg);

    void showSongError(String msg);

    void onSongsChanged();
}
