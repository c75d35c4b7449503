/*
 * On confirmation, packs the attendance marked in the adapter into an AssistanceGroup for the
 * current group and today's date, shows a progress dialog and sends the group on a
 * UrlRequestThread. A declined dialog does nothing.
 */
package com.belreto.en.RallaVikToDo.school;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.school.model.AssistanceGroup;
import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Date;

class GroupsDialogResultListener implements AppUtils2.ResultCallback {
    final AssistenceGroups activity;

    GroupsDialogResultListener(AssistenceGroups activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean action, String messageType) {
        if (action) {
            ArrayList<StudentAttendance> list = activity.adapter.getGroupsList();
            // The date is year-month-day with zero padding, taken from the device's current time.
            String current = DateHelper.formatWithPattern(new Date(), "yyyy-MM-dd");
            AssistanceGroup group = new AssistanceGroup(activity.groupId, current, list);
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getString(R.string.title_progres_espere));
            // Touches outside the dialog do not close it; the upload then starts on a separate
            // thread, which reaches groupId through this listener's activity.
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            (new UrlRequestThread(this, group)).start();
        }
    }
}
