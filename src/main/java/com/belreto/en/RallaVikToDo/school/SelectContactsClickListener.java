/*
 * Opens SelectContacts only while no contact is chosen; with one already selected it shows a toast
 * instead, so only one contact can be held until ClearStudentClickListener drops it.
 */
package com.belreto.en.RallaVikToDo.school;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

class SelectContactsClickListener implements View.OnClickListener {
    final AsignarStudent activity;

    SelectContactsClickListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedContact != null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.solo), Toast.LENGTH_SHORT).show();
        } else {
            Intent launchNextActivity;
            launchNextActivity = new Intent(activity.getApplicationContext(), SelectContacts.class);
            // Started without a request code, so this launch sends no result back through
            // onActivityResult.
            activity.startActivity(launchNextActivity);
        }
    }
}
