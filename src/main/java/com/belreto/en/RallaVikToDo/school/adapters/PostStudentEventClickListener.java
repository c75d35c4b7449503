/*
 * A student-list row click handler. When clicked, it publishes the row's SyncInfo, wrapped in a
 * StudentEvent, on the default EventBus. This tells subscribers which student was picked.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.school.events.StudentEvent;

import org.greenrobot.eventbus.EventBus;

class PostStudentEventClickListener implements View.OnClickListener {
  final ListAdapterStudent.StudentViewHolder holder;
  final SyncInfo student;

  PostStudentEventClickListener(ListAdapterStudent.StudentViewHolder holder, SyncInfo student) {
    this.holder = holder;
    this.student = student;
  }

  @Override
  public void onClick(View view) {
    // Posting goes through the app-wide default bus, so each registered StudentEvent subscriber
    // gets the event.
    EventBus.getDefault().post(new StudentEvent(student));
  }
}
