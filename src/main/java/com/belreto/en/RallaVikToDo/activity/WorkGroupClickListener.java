/*
 * Requests card info for position 1 with option 0 when at least one work group from source 0 is
 * stored; otherwise a toast asks the user to add a work group.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;

import java.util.List;

class WorkGroupClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    WorkGroupClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int pos = 1;
        int option = 0;
        // Source 0 must match the option passed to requestCardInfo.
        List<?> groups = DatabaseHelper.getGroupsTable().getAllBySource(option);
        int groupsLength = groups.size();
        // A source with no groups shows the toast and requests nothing.
        if (groupsLength > 0) {
            activity.requestCardInfo(pos, option);
        } else {
            Toast.makeText(activity, "Agregue un grupo de trabajo", Toast.LENGTH_SHORT).show();
        }
    }
}
