/*
 * Applies a new start date, end date and description to the visible activity whose id matches,
 * then redraws that row. It then selects the day of the new start date, refreshes the task list
 * for that day and posts a title change. The row index is counted in the shared position field of
 * the DoFast object.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.utils.DateHelper;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class UpdateDateRunnable implements Runnable {
   final TasksFragment.DoFast fast;
   /**
    * values[1] is a timestamp; values[2] and values[3] are end date and description.
    */
   final String[] values;

   UpdateDateRunnable(TasksFragment.DoFast f, String[] v) {
      fast = f;
      values = v;
   }

   @Override public void run() {
      // position goes up once for each row before the match and is not reset here. For example,
      // starting at 0 with the match third in the list leaves 2. With no match, it ends one past
      // the last row.
      for (ActivityDetail model : fast.tasksFragment.visibleActivities) {
         String id = model.getActivityID();
         // Rows with an empty id are counted but never matched.
         if (id.isEmpty()) {
            ++fast.position;
         } else {
            if (id.equals(fast.activityID)) {
               model.setStartDate(values[1]);
               model.setEndDate(values[2]);
               model.setDescriptionToShow(values[3]);
               break;
            } else {
               ++fast.position;
            }
         }
      }

      fast.tasksFragment.taskAdapter.notifyItemChanged(fast.position);
      // sdf reads only a leading yyyy-MM-dd date and ignores any text after it, so the time of day
      // is dropped.
      String dateString = DateHelper.convertWithTimezoneOffset(values[1], "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
      Date date;
      try {
         date = sdf.parse(dateString);
         fast.tasksFragment.selectedDate = date;
         fast.tasksFragment.refreshTasks(fast.tasksFragment.visibleActivities,
            date, fast.tasksFragment.selectedTagId);
         EventBus.getDefault().post(new TitleEvent(fast.activityID));
      } catch (ParseException e) {
         e.printStackTrace();
      }
   }
}
