/*
 * Positive-button handler for the zone picker: it reads the index that ZoneItemClickListener
 * stored in the shared one-element array, then either loads that zone or asks the user again.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

class ZoneDialogClickListener implements DialogInterface.OnClickListener {

    final DecorationCardActivity activity;
    final int[] selectedHolder;
    final List zones;

    ZoneDialogClickListener(DecorationCardActivity _a, int[] selected, List zoneList) {
        activity = _a;
        selectedHolder = selected;
        zones = zoneList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An index of -1 or lower means no row was tapped, and any tapped row writes its position
        // into slot 0.
        if (selectedHolder[0] > -1) {
            ReservationsZone zone = (ReservationsZone) zones.get(selectedHolder[0]);
            // The zone id must be numeric because it is parsed into activity.timeMillis: "42"
            // becomes 42, and non-numeric text throws NumberFormatException.
            long zoneId = Long.parseLong(zone.getZoneId());
            activity.timeMillis = zoneId;
            String placeId = zone.getPlaceId();
            String zoneStr = zone.getZoneId();
            activity.loadZoneTables(placeId, zoneStr);
            activity.loadSavedDesign(zoneStr);
        } else {
            // Without a selection, the user gets a toast and the zone dialog is rebuilt from the
            // same list.
            Toast.makeText(activity, R.string.select_zone, Toast.LENGTH_SHORT).show();
            activity.createDialogZones(zones);
        }
    }
}
