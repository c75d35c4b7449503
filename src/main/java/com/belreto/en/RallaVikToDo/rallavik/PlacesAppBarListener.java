/*
 * Tracks the app bar's collapse offset for PlacesActivity; isShow records whether the
 * collapsed-state handling has already run, so runStartupChecks fires once per scroll away from
 * the top.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.graphics.Color;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.google.android.material.appbar.AppBarLayout;

class PlacesAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    final PlacesActivity activity;
    boolean isShow = false;
    int scrollRange = -1;

    PlacesAppBarListener(PlacesActivity _a) {
        activity = _a;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset is zero when the bar is fully expanded and negative while it collapses,
        // so its absolute value equals the total range only when the bar is fully collapsed.
        int abs = Math.abs(verticalOffset);
        if (abs == appBarLayout.getTotalScrollRange()) {
            isShow = true;
        } else {
            // Back at the top, the toolbar becomes transparent and isShow resets, which lets
            // runStartupChecks run again on the next scroll.
            if (verticalOffset == 0) {
                activity.toolbar.setBackgroundColor(Color.TRANSPARENT);
                isShow = false;
            } else if (!isShow) {
                AppUtils2.runStartupChecks(activity);
                isShow = true;
            }
        }
    }
}
