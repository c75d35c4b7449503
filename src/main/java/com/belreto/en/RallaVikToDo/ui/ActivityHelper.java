/*
 * Offers a static prepare entry point that takes an activity and does no work in its body.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;

public class ActivityHelper {
   public static void prepare(Activity activity){}
}
