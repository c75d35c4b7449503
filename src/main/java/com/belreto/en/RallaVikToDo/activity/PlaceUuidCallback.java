/*
 * Routes a place looked up by uuid according to the session mode. Operator mode opens the
 * reservation when the activity is already in the local activity table or, for a place without an
 * activity, when the table's operator is the current user; otherwise it sends an operator request.
 * Chat mode joins the activity's room when there is one and always opens the reservation. Any
 * other mode opens it only when the device is inside one of the place's geofences.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

class PlaceUuidCallback implements CloudApi.ResultCallback {
    final HomeTabActivity hostActivity;

    PlaceUuidCallback(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onFailed(String errorMessage) {
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }
        Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        // The progress dialog is closed first, and only if it exists and is showing, so every
        // branch below runs with it already dismissed.
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }

        PlaceByUUID place = (PlaceByUUID) result;

        if (ProfileManager.getInstance().getSession().isOperatorMode()) {
            if (place.getActivityId() != null) {
                // The activity id is upper-cased before the local table lookup, as it is for the
                // chat room name below.
                if (DatabaseHelper.getActivityTable().get(place.getActivityId().toUpperCase()) != null) {
                    hostActivity.openPlaceReservation(place);
                } else
                    hostActivity.sendOperatorRequest(place);
            } else {
                if (place.getTable().getOperatorJid().equals(ProfileManager.getInstance().getUser().getAccount().getJid()))
                    hostActivity.openPlaceReservation(place);
                else hostActivity.sendOperatorRequest(place);
            }
        } else if (ProfileManager.getInstance().getSession().isChatMode()) {
            // Chat mode joins the activity room only when the place has an activity.
            if (place.getActivityId() != null && !place.getActivityId().isEmpty()) {
                XmppChatManager.getInstance().joinRoom(place.getActivityId().toUpperCase(), "actividad");
            }
            hostActivity.openPlaceReservation(place);
        } else {
            // An empty geofence list counts as outside the area, the same as failing isIn.
            if (place.getGeofences().size() > 0) {
                if (UtilActivity.INSTANCE.isIn(place.getGeofences(), hostActivity))
                    hostActivity.openPlaceReservation(place);
                else Toast.makeText(hostActivity, "Esta fuera del area", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(hostActivity, "Esta fuera del area", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
