/*
 * View contract with one callback for each grab kind: a mic-seat grab result and a song-order grab
 * result.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;

import ui.BaseView;

public interface GrabView extends BaseView {

    void onGrabbed(GrabData data);

    void onSongOrderGrabbed(SongOrderGrabData data);
}
