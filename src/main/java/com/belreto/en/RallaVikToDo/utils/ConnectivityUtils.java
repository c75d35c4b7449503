package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;

/**
 * Wi-Fi and mobile data state, as ChoiceDialogs reads it.
 */
public class ConnectivityUtils {

    public static Boolean isWifiConnected(Context context) {
        return ChoiceDialogs.isWifiConnected(context);
    }

    public static Boolean isMobileDataConnected(Context context) {
        return ChoiceDialogs.isMobileDataConnected(context);
    }
}
