/*
 * Receives the video user list from VideoUserPresenter, or an error message through showError.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.List;

import ui.BaseView;

/**
 * 视频用户
 */
public interface VideoUserView extends BaseView {
    void showVideoUsers(List<VideoUserData> videoUsers);
    void showError(String msg);
}
