/*
 * Prints a parking ticket from HomeTabActivity after picking a group, and requires at least one
 * affiliation. It uses the only group of source 0 directly, asks through a dialog when there are
 * several, and passes an empty group id when there are none.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.util.List;

class GroupClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    GroupClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (activity.affiliations.size() > 0) {
                List<Group> groups = DatabaseHelper.getGroupsTable().getAllBySource(0);

                if (groups.size() == 1) {
                    activity.printParkingTicket(groups.get(0).getGroupId());
                } else if (groups.size() > 1) {
                    UtilActivity.INSTANCE.createDialogGroups(activity, groups, new GroupSelectCallback(this));
                } else {
                    activity.printParkingTicket("");
                }
            } else {
                // Shown when affiliations is empty; errors during the group lookup are only
                // printed.
                Toast.makeText(activity, "Revise su afiliaci\u00f3n", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
