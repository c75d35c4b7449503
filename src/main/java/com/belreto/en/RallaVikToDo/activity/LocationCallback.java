/*
 * One-shot location handler for a door check. It finds which control polygon, from the list
 * UtilActivity builds, holds the device's position; if one does, it asks UtilActivity to verify
 * the door for the place and the current user's jid. Without a match it closes the progress dialog
 * and shows the GPS restart message. Either way it then stops SmartLocation updates and dismisses
 * any progress dialog still showing, so only the first fix is acted on.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.location.Location;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

class LocationCallback implements io.nlopez.smartlocation.OnLocationUpdatedListener {
    final HomeTabActivity hostActivity;
    final String placeUuid;
    final String doorUuid;

    LocationCallback(HomeTabActivity hostActivity, String placeUuid, String doorUuid) {
        this.hostActivity = hostActivity;
        this.placeUuid = placeUuid;
        this.doorUuid = doorUuid;
    }

    @Override
    public void onLocationUpdated(Location location) {

        String polygonNero = "";
        String polygonRosa = "";
        List<PolygonControlVisits> poligonos = UtilActivity.INSTANCE.initPoligons();
        LatLng checkPoint = new LatLng(location.getLatitude(), location.getLongitude());

        // Takes the first polygon whose bounds contain the point, and any later overlapping
        // polygons are ignored.
        for (PolygonControlVisits poligon : poligonos) {
            if (poligon.getLatLngBounds().contains(checkPoint)) {
                polygonNero = poligon.getPolygonUuid();
                break;
            }
        }

        // An empty uuid means no polygon matched, and the lookup runs a second time before the
        // handler gives up.
        if (polygonNero.isEmpty()) {
            checkPoint = new LatLng(location.getLatitude(), location.getLongitude());
            for (PolygonControlVisits poligon : poligonos) {
                if (poligon.getLatLngBounds().contains(checkPoint)) {
                    polygonRosa = poligon.getPolygonUuid();
                    break;
                }
            }
            if (!polygonRosa.isEmpty())
                UtilActivity.INSTANCE.verifyDoors(placeUuid, doorUuid, ProfileManager.getInstance().getUser().getAccount().getJid());
            else {
                if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
                    hostActivity.progressDialog.dismiss();
                }

                UtilActivity.INSTANCE.showDialog(hostActivity.homeActivity, hostActivity.getResources().getString(R.string.restar_gps), 1);
            }
        } else UtilActivity.INSTANCE.verifyDoors(placeUuid, doorUuid, ProfileManager.getInstance().getUser().getAccount().getJid());

        io.nlopez.smartlocation.SmartLocation.with(hostActivity.homeActivity).location().stop();
        // The dialog is checked again because the no-match branch may already have dismissed it.
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }
    }
}
