/*
 * When a location fix arrives, saves the file at AudioRecorderActivity.filePath as a "TASK" media
 * record. The record carries the fix's latitude and longitude and the current user's account ID
 * and full name. The listener then refreshes the fragment's badges. A null fix skips the save and
 * the refresh, but the progress dialog is still closed either way.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.location.Location;

import com.belreto.en.RallaVikToDo.audio.AudioRecorderActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.MediaRecordSaver;

import java.io.File;

import location.tracking.core.LocationFixListener;

class LocationProgressListener implements LocationFixListener {
    final BottomsheetdialogFragment fragment;
    final ProgressDialog progressDialog;

    LocationProgressListener(BottomsheetdialogFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onLocationReceived(Location location) {
        if (location != null) {
            new MediaRecordSaver(fragment.activityId, ProfileManager.getInstance().getUser().getAccount().getId(), "", "", "",
                "E58E6CAB-1C81-4574-8A63-F3C6812BA869", location.getLatitude(), location.getLongitude(),
                ProfileManager.getInstance().getUser().getFullName(), true, false, false, false,
                new File(AudioRecorderActivity.filePath), "TASK", fragment.getContext());
            fragment.refreshBadges();
        }
        // The progress dialog may be null, so it is checked before isShowing is asked; dismissing
        // happens only while it is showing.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
