/*
 * After an incident is sent, shares the notes stored for the incident's activity, then opens the
 * home tabs screen and finishes the incident screen.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;

class IncidentFinishRunnable implements Runnable {
    final IncidentActivity.DoInBackSendIncident incident;

    IncidentFinishRunnable(IncidentActivity.DoInBackSendIncident incident) {
        this.incident = incident;
    }

    @Override
    public void run() {
        // Compartir notas del incidente
        ToDoSharing.shareToDoNotes(incident.incidentActivity.activityId,
                DatabaseHelper.getNoteTable().getAllByActivityID(incident.incidentActivity.activityId));

        Intent i = new Intent(incident.incidentActivity.activity, HomeTabActivity.class);
        // CLEAR_TOP and CLEAR_TASK are combined so that an existing home screen is reused instead
        // of stacked on top of the incident screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // goToDoTab is sent as the string "false", not a boolean, so the receiver has to read it
        // with getStringExtra.
        i.putExtra("goToDoTab", "false");
        incident.incidentActivity.startActivity(i);
        // finish comes after startActivity, so the incident screen closes only once the home
        // screen has been requested.
        incident.incidentActivity.finish();
    }
}
