/*
 * Undoes the current contact choice by dropping the selection and blanking the title and badge,
 * with the badge hidden, which lets SelectContactsClickListener open the contact picker again.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.View;

class ClearStudentClickListener implements View.OnClickListener {
    final AsignarStudent activity;

    ClearStudentClickListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedContact = null;
        activity.titleView.setText("");
        activity.badgeView.setText("");
        activity.badgeView.setVisibility(View.GONE);
    }
}
