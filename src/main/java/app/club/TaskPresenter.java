/*
 * Runs two benefit-task requests for TaskView on the io scheduler, delivering results on the main
 * thread and tracking each through addDisposable. Only a reply with code 1 reaches the view; other
 * codes produce no TaskView callback.
 */
package app.club;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.TaskDtoBean;

import net.ApiObserver;
import base.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TaskPresenter extends BasePresenter<TaskView> {
    public void completeTask(int taskId, long userId, long taskStartId) {
        // Only userId and taskStartId are sent; taskId stays local and is handed back to
        // onTaskCompleted on success.
        addDisposable(apiService.claimBenefitsPower(userId, taskStartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (TaskPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            TaskPresenter.this.view.onTaskCompleted(taskId);
                        }
                    }
                }));

    }
    public void loadTask(long userId) {
        // Fetches the task data for userId and passes the TaskDtoBean to the view unchanged.
        addDisposable(apiService.getBenefitsTaskList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<TaskDtoBean>>(view) {
                    @Override
                    public void onNext(BaseData<TaskDtoBean> data) {
                        super.onNext(data);
                        if (TaskPresenter.this.view == null) return;
                        if (data.getCode() == 1) {
                            TaskPresenter.this.view.onTaskLoaded(data.getData());
                        }
                    }
                }));

    }
}
