/*
 * Receives the song dynamics loaded by SongDynamicPresenter, or an error message through
 * showError.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.SongDynamicBean;

import java.util.List;

import ui.BaseView;

/**
 * 单曲动态
 */
public interface SongDynamicView extends BaseView {
    void showSongDynamics(List<SongDynamicBean> dynamics);

    void showError(String msg);
}
