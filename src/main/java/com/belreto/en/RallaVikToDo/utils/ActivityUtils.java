package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;

/**
 * Screen setup of ChoiceDialogs: the action bar and the theme.
 */
public class ActivityUtils {

    public static void configureActionBar(ActionBar actionBar) {
        ChoiceDialogs.configureActionBar(actionBar);
    }

    public static void runStartupChecks(Activity activity) {
        ChoiceDialogs.runStartupChecks(activity);
    }
}
