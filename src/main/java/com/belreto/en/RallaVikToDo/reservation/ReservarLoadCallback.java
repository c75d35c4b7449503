/*
 * Applies the zones returned for a place to ReservarFragment. Several zones open a zone dialog,
 * and a single zone is selected at once with today's schedules requested. A null or empty result
 * leaves the form as it is.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.Date;
import java.util.List;

class ReservarLoadCallback implements CloudApi.ResultCallback {
    final ReservarLoadThread owner;

    ReservarLoadCallback(ReservarLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(String error) {
        // The progress dialog is closed on failure as well, so it does not stay on screen; no
        // error is shown.
        owner.fragment.progressDialog.dismiss();
    }

    @Override
    public void onFinished(Object responseObject) {
        owner.fragment.progressDialog.dismiss();
        List<ReservationsZone> zones = (List<ReservationsZone>) responseObject;
        ReservarFragment fragment = owner.fragment;
        fragment.placeZones = zones;
        if (fragment.placeZones != null && fragment.placeZones.size() > 1) {
            fragment.showZoneDialog(zones);
            return;
        }
        List<ReservationsZone> pz = fragment.placeZones;
        if (pz != null && pz.size() != 0) {
            fragment.messageLayout.setVisibility(View.VISIBLE);
            fragment.reserveButton.setEnabled(true);
            fragment.reserveButton.setBackgroundColor(fragment.getResources().getColor(R.color.todo_blue_toolbar));
            // Here the list holds exactly one zone. The info line starts with "Hoy" because the
            // schedule request uses the current date, and owner.query is passed as the place id.
            fragment.selectedIndex = 0;
            fragment.infoView.setText("Hoy, " + pz.get(0).getDescription() + " a las ");
            fragment.requestSchedules(owner.query, new Date(), pz.get(0).getZoneId());
            fragment.setupPickers(zones);
        }
    }
}
