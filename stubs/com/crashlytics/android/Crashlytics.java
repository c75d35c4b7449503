// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, Fabric's crash-reporting
// service, not served here): what the app reports is written to android.util.Log instead.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
