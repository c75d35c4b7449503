/*
 * Handles a click on the third tab: with profile permissions it starts a location search with
 * argument 2, otherwise it shows a permissions toast, and either way it collapses the panic
 * button.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import common.internal.logging.Logger2;

class ThirdTabClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    ThirdTabClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.profile.hasPermissions()) {
                activity.startLocationSearch(2);
            } else {
                AppUtils.showPermissionsToast(activity);
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        // Runs after the try block, so the button collapses even when the search or permission
        // check throws.
        activity.panicButton.collapse();
    }
}
