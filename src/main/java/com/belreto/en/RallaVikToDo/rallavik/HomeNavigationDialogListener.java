/*
 * When the user confirms, opens HomeTabActivity with flags that clear existing activities, passes
 * goToDoTab, and finishes the places screen.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class HomeNavigationDialogListener implements AppUtils2.ResultCallback {

    final PlacesActivity activity;

    HomeNavigationDialogListener(PlacesActivity _a) {
        activity = _a;
    }

    @Override
    public void resultDialog(boolean confirmed, String message) {
        if (confirmed) {
            Intent intent = new Intent(activity, HomeTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The extra is the string "false", not a boolean, so the receiving screen has to read
            // it with getStringExtra.
            intent.putExtra("goToDoTab", "false");
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
