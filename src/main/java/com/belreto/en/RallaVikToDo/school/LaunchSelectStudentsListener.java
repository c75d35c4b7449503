/*
 * Opens SelectStudents for a result, handing over the activity's initialStudents under "temp" and
 * its current students under "students".
 */
package com.belreto.en.RallaVikToDo.school;

import android.content.Intent;
import android.view.View;

class LaunchSelectStudentsListener implements View.OnClickListener {
    final AsignarStudent activity;

    LaunchSelectStudentsListener(AsignarStudent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent launchNextActivity;
        launchNextActivity = new Intent(activity.getApplicationContext(), SelectStudents.class);
        launchNextActivity.putExtra("temp", activity.initialStudents);
        launchNextActivity.putExtra("students", activity.students);
        // The reply comes back to the activity's onActivityResult with request code 100, which
        // tells it apart from other results.
        activity.startActivityForResult(launchNextActivity, 100);
    }
}
