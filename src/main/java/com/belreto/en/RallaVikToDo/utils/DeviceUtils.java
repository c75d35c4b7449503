package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Connectivity and screen setup for the reservation screen, through ChoiceDialogs.
 */
public class DeviceUtils {

    public static Boolean isWifiConnected(Context context) {
        return ChoiceDialogs.isWifiConnected(context);
    }

    public static Boolean isMobileConnected(Context context) {
        return ChoiceDialogs.isMobileDataConnected(context);
    }

    public static void prepareActivity(Activity activity) {
        ChoiceDialogs.runStartupChecks(activity);
    }
}
