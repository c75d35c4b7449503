/*
 * Saves a recorded media file once a location fix arrives. On an update it dismisses the given
 * progress dialog if it is showing. It then builds a MediaRecordSaver for the file at
 * AudioRecorderActivity.outputPath with the fix's latitude and longitude and the current account
 * id, and stops location updates.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.app.ProgressDialog;
import android.location.Location;

import com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

import java.io.File;

import location.tracking.core.LocationFixListener;
import location.tracking.core.LocationManagerWrapper;

class LocationSaveCallback implements LocationFixListener {
    final MultimediaGridActivity activity;
    /**
     * May be null, and it is dismissed only while showing, so an already closed dialog is left
     * alone.
     */
    final ProgressDialog dialog;

    LocationSaveCallback(MultimediaGridActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        new MediaRecordSaver(MultimediaGridActivity.activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
                this.activity.noteTypeId, location.getLatitude(), location.getLongitude(),
                ProfileManager.getInstance().getUser().getAccount().getId(), true, false, false,
                false, new File(AudioRecorderActivity.outputPath), MultimediaGridActivity.originActivityId, this.activity.context);

        // Stopping after the saver is built keeps location tracking from running on once the
        // record has been handed off.
        LocationManagerWrapper.with(this.activity.context).location().stop();
    }
}
