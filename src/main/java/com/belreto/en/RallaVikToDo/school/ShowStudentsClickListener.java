/*
 * Rebuilds the activity's student list from every stored student-place token, tagging each student
 * with the first place name of the zone it belongs to, then opens AsignarStudent with that list.
 * When no zones are known or no student matched, a toast is shown instead.
 */
package com.belreto.en.RallaVikToDo.school;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

class ShowStudentsClickListener implements View.OnClickListener {
    final MapPickUpStudentsActivity activity;

    ShowStudentsClickListener(MapPickUpStudentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<DeviceToken> deviceTokens = DatabaseHelper.getSchoolStudentPlaceTable().getAll();
        // Cleared first so repeated taps do not pile up entries from earlier runs or from
        // MyLocationListener.
        activity.students.clear();
        if (deviceTokens != null) {
            int x;
            for (x = 0; x < deviceTokens.size(); x++) {
                DeviceToken token = deviceTokens.get(x);
                // The token's value keys the student record; its platform field is compared with
                // each zone's polygon uuid.
                SyncInfo info = DatabaseHelper.getSchoolStudentTable().get(token.getToken());
                for (PolygonControlVisits poly : activity.schoolZones) {
                    // Only the first matching zone is used, and students whose zone is not in
                    // schoolZones are left out.
                    if (token.getPlatform().equals(poly.getPolygonUuid())) {
                        info.setType(poly.getPlaceList().get(0).getName());
                        activity.students.add(info);
                        break;
                    }
                }
            }
        }
        // Zones are checked before students: with no zones no token can match, so the places
        // message takes precedence.
        if (activity.schoolZones.size() > 0) {
            if (activity.students != null && activity.students.size() > 0) {
                Intent intent = new Intent(activity, AsignarStudent.class);
                intent.putExtra("students", activity.students);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.nostudents), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.not_places), Toast.LENGTH_SHORT).show();
        }
    }
}
