/*
 * Builds the zone choices for a calendar place. A synthetic "Todas" entry with empty times is put
 * ahead of the server's zones, and the list goes to createDialogZones with the place id and
 * description. The progress dialog is dismissed on every outcome.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;

import java.util.ArrayList;
import java.util.List;

class ZonesListCallback implements CloudApi.ResultCallback {
    final CalendarActivity calendarActivity;
    final String placeId;
    final String placeDescription;

    ZonesListCallback(CalendarActivity calendarActivity, String placeId, String placeDescription) {
        this.calendarActivity = calendarActivity;
        this.placeId = placeId;
        this.placeDescription = placeDescription;
    }

    @Override
    public void onFailed(String errorMessage) {
        Toast.makeText(calendarActivity, errorMessage, Toast.LENGTH_SHORT).show();
        calendarActivity.progressHelper.getDialog().dismiss();
    }

    @Override
    public void onFinished(Object result) {
        List<ReservationsZone> zonesAux = new ArrayList<>();
        ReservationsZone allZone = new ReservationsZone();
        allZone.setDescription("Todas");
        allZone.setStartTime("");
        allZone.setEndTime("");
        // The synthetic "Todas" entry always comes first, so only entries beyond it count as
        // calendars.
        zonesAux.add(allZone);
        zonesAux.addAll((List<ReservationsZone>) result);

        // Example: no server zones gives size 1 and the toast; two server zones give size 3 and a
        // dialog with all three entries.
        if (zonesAux.size() > 1) calendarActivity.createDialogZones(zonesAux, placeId, placeDescription);
        else Toast.makeText(calendarActivity, "No tienes otros calendarios", Toast.LENGTH_SHORT).show();

        calendarActivity.progressHelper.getDialog().dismiss();
    }
}
