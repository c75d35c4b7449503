package com.belreto.en.RallaVikToDo.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The id, time, device and image helpers of AppUtils under the names the wine cellar, cash-out
 * and visit code use.
 */
public class AndroidUtilities {

    public static String randomUuid() {
        return AppUtils.randomUuid();
    }

    public static String GenerateUUID() {
        return AppUtils.randomUuid();
    }

    public static long currentTimeMillis() {
        return AppUtils.currentTimeMillis();
    }

    public static String utcTimestampMinute() {
        return AppUtils.utcTimestampMinute();
    }

    public static String appendCpSuffix(String placeId) {
        return AppUtils.appendCpSuffix(placeId);
    }

    public static boolean isN900Device() {
        return AppUtils.isN900Device();
    }

    /** Serial number of the terminal whose PIN pad takes the card. */
    public static String pinPadSerial() {
        return AppUtils.getSerialNumber();
    }

    public static int dpToPx(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return AppUtils.drawableToBitmap(drawable);
    }
}
