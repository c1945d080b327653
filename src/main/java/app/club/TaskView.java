/*
 * Receives TaskPresenter results: a completed task's id and the loaded task data.
 */
package app.club;

import com.norviza.clubprogram.entiy.TaskDtoBean;

import ui.BaseView;

public interface TaskView extends BaseView {
    void onTaskCompleted(int result);

    void onTaskLoaded(TaskDtoBean task);
}
