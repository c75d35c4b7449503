/*
 * A click handler that flips the enabled flag of one Group each time it is clicked.
 */
package com.belreto.en.RallaVikToDo.school.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Group;

class GradeToggleClickListener implements View.OnClickListener {
  final AdapterSchoolGrades.SchoolGradeViewHolder holder;
  final Group attendance;

  GradeToggleClickListener(AdapterSchoolGrades.SchoolGradeViewHolder holder, Group attendance) {
    this.holder = holder;
    this.attendance = attendance;
  }

  @Override
  public void onClick(View view) {
    // The flip works on the model only, so true becomes false and false becomes true; the holder's
    // views are not touched here.
    if (attendance.isEnabled()) attendance.setEnabled(false);
    else attendance.setEnabled(true);
  }
}
