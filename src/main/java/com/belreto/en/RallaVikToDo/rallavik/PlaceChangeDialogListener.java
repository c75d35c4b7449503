/*
 * After confirmation, resets the stored selected page to the default tab index from
 * CamsLayoutHelper, refreshes the activity's favorite icon and shows a confirmation toast;
 * declining leaves the preference untouched.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.qbitsapp.todo.cams.R;

class PlaceChangeDialogListener implements AppUtils2.ResultCallback {

    final PlacesActivity activity;

    PlaceChangeDialogListener(PlacesActivity _a) {
        activity = _a;
    }

    @Override
    public void resultDialog(boolean confirmed, String message) {
        if (confirmed) {
            AppPreferences.setPageSelected(new CamsLayoutHelper().getDefaultTabIndex());
            // Runs after the preference is written, so the icon reflects the new value.
            activity.updateFavoriteIcon();
            Toast.makeText(activity, activity.getResources().getString(R.string.change_page_confirm), Toast.LENGTH_SHORT).show();
        }
    }
}
