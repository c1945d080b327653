/*
 * View contract for one song order: its detail, a page of comments, a comment-count change at a
 * list position, and removal of the order.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import ui.BaseView;

public interface SongOrderDynamicView extends BaseView {

    void showSongOrderDynamic(SongOrderDynamicData data);

    void showSongOrderComments(List<SongOrderCommentData> data);

    void onCountUpdated(int position, int count);

    void onDeleted();

}
