package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;

/**
 * Work done when the home screen comes back to the front after its first launch.
 */
public class HomeResumeHelper {

    public static void onResume(HomeTabActivity activity) {
        activity.invalidateOptionsMenu();
    }
}
