/*
 * Bottom dialog for a limited-time task: a progress bar, a deadline, a top reward and a list of
 * sub-tasks that can each be claimed. onViewCreated builds the list adapter and calls
 * loadTask(maxId); the presenter replies through onTaskLoaded, which stores the task and redraws
 * everything. Claims go through completeTask with a list position, or with -1 for the top reward,
 * and the reply arrives in onTaskCompleted. onTaskCompleted posts a RewardClaimedEvent on
 * EventBus, then marks the row or the top reward as claimed locally. onTaskLoaded and the click
 * handlers share currentTask and maxId.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.TaskDtoListBean;
import com.norviza.clubprogram.view.microphone.adapter.LimitedBenefitTaskAdapter;

import app.club.TaskPresenter;
import app.club.TaskView;
import app.dialog.NoChooseWarningDialog;

import event.RewardClaimedEvent;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import shengyi.chat.app.R;

/**
 * 限时福利
 * LimitedBenefitDialogFragment
 */
public class LimitedBenefitDialogFragment extends BaseMvpDialogFragment<TaskPresenter> implements TaskView {
    /**
     * These view fields are filled by LimitedBenefitDialogFragment_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_summary)
    TextView tvSummary;
    @BindView(R.id.tv_task_diamond)
    TextView tvTaskDiamond;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_data)
    TextView noDataTv;

    /**
     * The adapter is created in onViewCreated before the first load, and onTaskLoaded,
     * onTaskCompleted and the click handler rely on that.
     */
    private LimitedBenefitTaskAdapter taskAdapter;

    /**
     * Holds the last load that had task info. The top reward button claims from it, and it stays
     * null until such a load arrives, and is cleared again once the top reward is claimed.
     */
    private TaskDtoBean currentTask = null;
    /**
     * maxId is copied from each successful load and sent back with every later loadTask call; it
     * is 0 on the first request.
     */
    private long maxId = 0;

    @Override
    public void onTaskLoaded(TaskDtoBean taskDtoBean) {
        // A null result or null task info shows only the empty state, and currentTask and maxId
        // keep their previous values.
        if (taskDtoBean == null || taskDtoBean.getTaskInfo() == null) {
            //无数据
            taskAdapter.setNewData(new ArrayList<>());
            recyclerView.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            noDataTv.setText("暂无任务");
            return;
        }

        // The task is saved before the UI is drawn so that a tap on the top reward can claim from
        // it.
        currentTask = taskDtoBean;
        maxId = taskDtoBean.getMaxId();
        tvTime.setText("福利发放截止时间: " + taskDtoBean.getTaskInfo().getAdvancedBenefitsEndTime());
        tvSummary.setText(taskDtoBean.getTaskInfo().getTaskName());
        //计算进度
        long total = taskDtoBean.getTaskInfo().getTotalNumber();
        long completed = taskDtoBean.getTaskInfo().getComplateNumber();
        // Percent done, with a zero total mapped to 0 to avoid dividing by zero. The multiply runs
        // before the divide in long arithmetic, so 3 of 4 gives 300/4 = 75, not 0.
        int progress = total == 0 ? 0 : (int) (completed * 100 / total);
        progressBar.setProgress(progress);
        // The reward label is the reward amount plus a unit; the claimed branch below overwrites
        // it.
        tvTaskDiamond.setText(taskDtoBean.getTaskInfo().getRewardDiamond() + "电量");

        // Status 2 shows the top reward at full opacity, while 3 and 1 dim it. In each of these
        // branches an empty or null sub-task list hides the list and shows a status-specific
        // message.
        if (taskDtoBean.getTaskInfo().getTaskStatus() == 2) { //可领取
            tvTaskDiamond.setAlpha(1f); //开启
            if (taskDtoBean.getTaskDtoList() == null ||
                    taskDtoBean.getTaskDtoList().isEmpty()) {
                //显示无任务
                taskAdapter.setNewData(new ArrayList<>());
                recyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
                noDataTv.setText("已完成所有任务，快去领取上方奖励吧~");
            } else {
                //显示任务列表
                taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                recyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
            }
        } else if (taskDtoBean.getTaskInfo().getTaskStatus() == 3) { //已领取
            tvTaskDiamond.setAlpha(0.4f); //关闭
            tvTaskDiamond.setText("已领取");

            // Once the top reward is claimed, an empty sub-task list shows the same message as in
            // the claimable branch.
            if (taskDtoBean.getTaskDtoList() == null ||
                    taskDtoBean.getTaskDtoList().isEmpty()) {
                //显示无任务
                taskAdapter.setNewData(new ArrayList<>());
                recyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
                noDataTv.setText("已完成所有任务，快去领取上方奖励吧~");
            } else {
                //显示任务列表
                taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                recyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
            }
        } else if (taskDtoBean.getTaskInfo().getTaskStatus() == 1) { //未完成
            tvTaskDiamond.setAlpha(0.4f); //关闭

            // A task that is not yet done but has no sub-tasks gets a different message, saying
            // today's tasks are finished.
            if (taskDtoBean.getTaskDtoList() == null ||
                    taskDtoBean.getTaskDtoList().isEmpty()) {
                //显示无任务
                taskAdapter.setNewData(new ArrayList<>());
                recyclerView.setVisibility(View.GONE);
                noDataTv.setVisibility(View.VISIBLE);
                noDataTv.setText("今日任务已全部完成，明日继续~");
            } else {
                //显示任务列表
                taskAdapter.setNewData(taskDtoBean.getTaskDtoList());
                recyclerView.setVisibility(View.VISIBLE);
                noDataTv.setVisibility(View.GONE);
            }
        } else {
            //显示无任务
            taskAdapter.setNewData(new ArrayList<>());
            recyclerView.setVisibility(View.GONE);
            noDataTv.setVisibility(View.VISIBLE);
            noDataTv.setText("暂无任务");
            tvTaskDiamond.setAlpha(0.4f); //关闭
        }
    }

    @Override
    public void onTaskCompleted(int adapterPosition) {
        // The event is posted before the position checks, so it goes out even when no row matches
        // the position.
        EventBus.getDefault().post(new RewardClaimedEvent());
        // -1 is the position the top-reward click passes to completeTask.
        if (adapterPosition == -1) { //领取上方总奖励
            showToast("领取成功");
            // Clearing currentTask makes later taps on the top reward return early until the next
            // load stores a task again.
            currentTask = null;
            tvTaskDiamond.setText("已领取");
            tvTaskDiamond.setAlpha(0.4f); //关闭
        } else if (adapterPosition >= 0 && adapterPosition < taskAdapter.getData().size()) {
            showToast("领取成功");
            // Setting status 3 locally makes the row click's status check block a second claim,
            // and the change-task check stops counting this row as pending.
            taskAdapter.getData().get(adapterPosition).setTaskStatus(3L);
            taskAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent; the window size set in onStart decides the
        // dialog's size.
        return inflater.inflate(R.layout.dialog_limited_benefit, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException when the fragment has no dialog, for example when it is
        // shown as a plain fragment.
        Objects.requireNonNull(getDialog());
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The window fills the screen and has a transparent background, so taps on view_root
        // outside the content reach onViewClicked and dismiss the dialog.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar.setProgress(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new LimitedBenefitTaskAdapter(new ArrayList<>());
        recyclerView.setAdapter(taskAdapter);
        // Only rows with status 2 can be claimed. The row's position goes to completeTask so
        // onTaskCompleted can update that row.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskDtoListBean taskDtoListBean = (TaskDtoListBean) adapter.getItem(position);
                if (taskDtoListBean.getTaskStatus() != 2) {
                    return;
                }
                presenter.completeTask(position, taskDtoListBean.getTaskId(), taskDtoListBean.getTaskType());
            }
        });
        // The first load is sent once the adapter exists, so onTaskLoaded can fill it.
        presenter.loadTask(maxId);
    }

    /**
     * These ids reach this method through the listeners attached by the binding class.
     */
    @OnClick({R.id.iv_close, R.id.view_root, R.id.tv_change_task, R.id.tv_task_diamond})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.view_root:
                dismiss();
                break;
            case R.id.tv_change_task:
                // A new task is refused while any row is still claimable; otherwise the task is
                // reloaded with the maxId of the last load.
                for (TaskDtoListBean taskDtoListBean : taskAdapter.getData()) {
                    if (taskDtoListBean.getTaskStatus() == 2) {
                        //有待领取的任务
                        new NoChooseWarningDialog(getContext(), null, "请先领取已完成任务的奖励，才能更换任务哦～").show();
                        return;
                    }
                }
                presenter.loadTask(maxId);
                break;

            case R.id.tv_task_diamond:
                //领取完成奖励
                if (currentTask == null || currentTask.getTaskInfo() == null) {
                    return;
                }

                if (currentTask.getTaskInfo().getTaskStatus() != 2) {
                    //不能领取
                    return;
                }
                //领取完成奖励
                presenter.completeTask(-1, currentTask.getTaskInfo().getTaskId(), currentTask.getTaskInfo().getTaskType());
                break;
            default:
                break;
        }
    }
}
