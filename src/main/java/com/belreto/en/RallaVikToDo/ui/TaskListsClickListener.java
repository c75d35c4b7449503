package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.lists.ListsActivity;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Lists button of a task row: opens the task's to-do lists, as the detail sheet does, when the
 * access mask grants them.
 */
class TaskListsClickListener implements View.OnClickListener {
    final TaskAdapter.TaskViewHolder adapterHolder;
    final ActivityDetail task;
    final Context context;

    TaskListsClickListener(TaskAdapter.TaskViewHolder adapterHolder, ActivityDetail task, Context context) {
        this.adapterHolder = adapterHolder;
        this.task = task;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (UtilActivity.INSTANCE.revisaMaskaraAcceso("TODO_LIST", task.getActivityID()) != 1) {
            Toast.makeText(context, context.getString(R.string.sin_permisos), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent showList = new Intent(context, ListsActivity.class);
        showList.putExtra("Activity_ID", task.getActivityID());
        showList.putExtra("mTitleList", task.getTitle());
        showList.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(showList);
    }
}
