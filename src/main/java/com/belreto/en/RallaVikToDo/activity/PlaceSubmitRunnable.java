/*
 * Prepares and submits a ticket check-in. It loads the user's photo as the home screen's logo
 * bitmap, then sends checkInTicket the license id, activity, zone, date, hour, the first
 * affiliation's business name and that logo. The supplied callback receives the reply.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.graphics.drawable.Drawable;

import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

class PlaceSubmitRunnable implements Runnable {
    final HomeTabActivity hostActivity;
    final String activityUuid;
    final String zoneUuid;
    final String date;
    final String hour;
    final CloudApi.ResultCallback responseCallback;

    PlaceSubmitRunnable(HomeTabActivity hostActivity, String activityUuid, String zoneUuid, String date, String hour, CloudApi.ResultCallback responseCallback) {
        this.hostActivity = hostActivity;
        this.activityUuid = activityUuid;
        this.zoneUuid = zoneUuid;
        this.date = date;
        this.hour = hour;
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        // If loading the photo fails in any way, the no_picture drawable is drawn into a 24dp
        // square bitmap instead, so a logo is always set before the request.
        try {
            hostActivity.logo = UtilActivity.INSTANCE.getImage(ProfileManager.getInstance().getUser().getPhoto());
        } catch (Exception e) {
            Drawable icon = hostActivity.getResources().getDrawable(R.drawable.no_picture);
            icon.setBounds(0, 0, AppUtils.dpToPx(24.0F), AppUtils.dpToPx(24.0F));
            hostActivity.logo = AppUtils.drawableToBitmap(icon);
        }
        // affiliations must be non-empty and hold a PlaceAffiliation first. This call is outside
        // the try, so a failure here propagates.
        CloudApi.getInstance().checkInTicket(String.valueOf(LicenseManager.getInstance().getLicense().getId()), activityUuid, zoneUuid, date, hour, ((PlaceAffiliation) hostActivity.affiliations.get(0)).getBusinessName(), hostActivity.logo, responseCallback);
    }
}
