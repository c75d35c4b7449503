/*
 * A click handler for one attendance row that marks the third option as chosen, clears the other
 * two, and records the value 2 as the student's present state.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;

class AttendanceOptionClickListener implements View.OnClickListener {
  final AdapterAssistenceGroups.GroupsViewHolder holder;
  final StudentAttendance student;

  AttendanceOptionClickListener(AdapterAssistenceGroups.GroupsViewHolder holder, StudentAttendance student) {
    this.holder = holder;
    this.student = student;
  }

  @Override
  public void onClick(View v) {
    // The three options are set by hand, so only optionThree stays checked after the click.
    holder.optionThree.setChecked(true);
    holder.optionOne.setChecked(false);
    holder.optionTwo.setChecked(false);
    // This changes the shared StudentAttendance object in place.
    student.setPresent(2);
  }
}
