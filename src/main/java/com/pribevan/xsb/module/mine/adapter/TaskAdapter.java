/*
 * Adapts a caller-owned list of reward tasks for an AdapterView, one row per task. Each row shows
 * the task's name, its reward and today's progress, plus a go button. Rows are recycled through
 * convertView, so every field is rewritten on each bind. The go button hands its task to the
 * listener, and it is disabled and relabelled once the finished count reaches the daily count.
 */
package com.pribevan.xsb.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.mine.bean.TaskInfo;

import java.util.List;

/**
 * @Description: 任务列表：名称、奖励、今日进度，未完成的任务可以去完成
 */
public class TaskAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, so the caller's later changes show once the adapter is told the data
     * changed.
     */
    private final List<TaskInfo> tasks;
    /**
     * Called on every go click without a null check, so it must be non-null.
     */
    private final TaskClickListener listener;

    public interface TaskClickListener {
        void onTaskClick(TaskInfo task);
    }

    public TaskAdapter(Context context, List<TaskInfo> tasks, TaskClickListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public TaskInfo getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order and are not tied to a task.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; passing false leaves attaching the
            // row to the parent list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_task, parent, false);
        }
        // Task fields go straight into text, so a reward of 10 shows as "+10积分" and progress 2 of
        // 3 as "2/3".
        final TaskInfo task = tasks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_task_name)).setText(task.name);
        ((TextView) convertView.findViewById(R.id.tv_task_point)).setText("+" + task.point + "积分");
        ((TextView) convertView.findViewById(R.id.tv_task_progress)).setText(task.finishCount + "/" + task.totalCount);
        TextView goView = convertView.findViewById(R.id.tv_task_go);
        // Progress of 3/3, or an overshoot such as 4/3, counts as finished and 2/3 does not; a
        // task whose daily count is 0 counts as finished from the start.
        boolean finished = task.finishCount >= task.totalCount;
        goView.setText(finished ? R.string.mine_task_done : R.string.mine_task_go);
        goView.setEnabled(!finished);
        // A fresh listener is set on every bind, so a recycled row's button reports the task bound
        // now rather than the one it last showed.
        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskClick(task);
            }
        });
        return convertView;
    }
}
