/*
 * Reacts to a location fix by finding the first stored polygon whose bounding box contains the
 * position. For that place it looks up organization records, copies each organization's remote ID
 * into the activity's areaId and any dispatcher ID into preferences. It then calls one of three
 * area requests on the activity, chosen by action. Location updates stop once a box matches, and
 * any showing progress dialog is dismissed in every case.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.location.Location;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Organization;
import com.belreto.en.RallaVikToDo.model.Record;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

class LocationVisitListener implements OnLocationUpdatedListener {
    final HomeTabActivity activity;
    /**
     * 0 selects requestAreaAccess, 1 selects requestAreaExit, and any other value selects
     * requestAreaEntry.
     */
    final int action;

    LocationVisitListener(HomeTabActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onLocationUpdated(Location location) {
        LatLng currentPosition = new LatLng(location.getLatitude(), location.getLongitude());
        // Polygons are checked in list order and the break keeps only the first match; the test
        // uses each polygon's bounding rectangle, not its exact outline.
        for (PolygonControlVisits polygon : activity.polygons) {
            LatLngBounds bounds = polygon.getLatLngBounds();
            if (bounds.contains(currentPosition)) {
                List<Record> records = DatabaseHelper.getOrganizationPlaceTable().getAllByPlaceID(polygon.getPolygonUuid());
                for (Record record : records) {
                    // With several records for one place, the last record's remote ID is what
                    // stays in areaId; a dispatcher ID is saved only when present.
                    Organization organization = DatabaseHelper.getOrganizationTable().get(record.getKey());
                    activity.areaId = organization.getOrganizationRemoteID();
                    if (organization.getDispatcherID() != null) {
                        AppPreferences.setPlaceIncidentId(organization.getDispatcherID());
                    }
                }
                // areaId is only used when this place has organization records, so a value left
                // from an earlier match cannot pass this check.
                if (!records.isEmpty() && activity.areaId > 0) {
                    if (action == 0) {
                        activity.requestAreaAccess();
                    } else if (action == 1) {
                        activity.requestAreaExit();
                    } else {
                        activity.requestAreaEntry();
                    }
                }
                // The current position lies in a known area, so location updates are no longer needed
                SmartLocation.with(activity.homeActivity).location().stop();
                break;
            }
        }
        // Runs whether or not a polygon matched, so a position outside every area also closes the
        // dialog while updates keep running.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
