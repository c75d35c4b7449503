/*
 * On each location update, moves the user marker and the camera to the new position and dismisses
 * the progress dialog. When the position lies within a school zone's bounds and students are not
 * loaded yet, it loads the students assigned to that zone's place, tags each one with the name of
 * the zone it belongs to, and adds it to the activity's student list.
 */
package com.belreto.en.RallaVikToDo.school;

import android.location.Location;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

class MyLocationListener implements com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener {
    final MapPickUpStudentsActivity activity;

    MyLocationListener(MapPickUpStudentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The previous marker is removed so only one user marker stays on the map.
        if (activity.userMarker != null) {
            activity.userMarker.remove();
        }
        activity.lastPosition = new LatLng(location.getLatitude(), location.getLongitude());
        activity.moveCamera(activity.lastPosition);
        activity.progressDialog.dismiss();
        activity.userMarker = activity.map.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("Estoy aqui"));
        for (int x = 0; x < activity.schoolZones.size(); x++) {
            activity.bounds = activity.schoolZones.get(x).getLatLngBounds();
            if (activity.bounds.contains(activity.lastPosition)) {
                // loaded is set before the lookup, so students are loaded at most once while it
                // stays true, even if several zones contain the position or the lookup throws.
                if (!activity.loaded) {
                    activity.loaded = true;
                    try {

                        // Tokens are looked up by the anchor point of the zone's first place; an
                        // empty place list throws and is caught below.
                        List<DeviceToken> deviceTokens = DatabaseHelper.getSchoolStudentPlaceTable().getAllByPlaceID(activity.schoolZones.get(x).getPlaceList().get(0).getAnchorPointID());
                        if (deviceTokens != null) {
                            for (DeviceToken token : deviceTokens) {
                                // The token's value keys the student record, and its platform
                                // field holds the uuid of the zone the student belongs to.
                                SyncInfo info = DatabaseHelper.getSchoolStudentTable().get(token.getToken());
                                for (PolygonControlVisits poly : activity.schoolZones) {
                                    // The first matching zone sets the student's type to that
                                    // zone's first place name; a token with no matching zone is
                                    // skipped, so each student is added at most once.
                                    if (token.getPlatform().equals(poly.getPolygonUuid())) {
                                        info.setType(poly.getPlaceList().get(0).getName());
                                        activity.students.add(info);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure stops loading for this update, and because loaded is already
                        // true, the load is not retried.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
