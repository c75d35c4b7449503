/*
 * Background thread that PayButtonListener starts for orders that aren't ORDN. It stores the
 * origin coordinates as the place location, then sends a reservation request built from the
 * shipping screen's fields.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

class SaveOrderThread extends Thread {
    final PayButtonListener listener;

    SaveOrderThread(PayButtonListener payButtonListener) {
        listener = payButtonListener;
    }

    @Override
    public void run() {
        AppPreferences.setPlaceLocation(listener.activity.originCoords);
        CloudApi instance = CloudApi.getInstance();
        String userId = ProfileManager.getInstance().getUser().getAccount().getId();
        String string = "1";
        String string2 = "1";
        DetailShippingActivity shippingActivity = listener.activity;
        String str = shippingActivity.date;
        String str2 = shippingActivity.zoneId;
        String str3 = shippingActivity.activityId;
        String str4 = shippingActivity.placeId;
        String str5 = shippingActivity.originCoords;
        // These view texts are read on this background thread, possibly after the screen was
        // closed by onBackPressed.
        String charSequence = shippingActivity.originView.getText().toString();
        String charSequence2 = listener.activity.nameInput.getText().toString();
        String charSequence3 = listener.activity.forInput.getText().toString();
        String charSequence4 = listener.activity.referenceInput.getText().toString();
        DetailShippingActivity shippingActivity2 = listener.activity;
        // Arguments are read by position. The two "1" values, "Sin notas", null and the empty
        // strings are fixed, so swapping any two arguments would send the wrong field.
        instance.requestReservation(string2, userId, string, "Sin notas", str, str2, null, str3, str4, str5, charSequence, charSequence2, charSequence3, "", charSequence4, shippingActivity2.zoneIds, shippingActivity2.zoneNames, "");
    }
}
