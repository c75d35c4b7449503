/*
 * Runnable that gives the controller's current handler h the settings data and string it captured.
 * Any exception is logged under the "Answers" tag rather than thrown.
 */
package com.crashlytics.android.answers;

class c_2 implements Runnable {

  final io.fabric.sdk.android.services.settings.b_2 a;
  final String b;
  final i_2 c;

  c_2(i_2 controller, io.fabric.sdk.android.services.settings.b_2 settingsData,
                     String settingsJson) {
    this.c = controller;
    this.a = settingsData;
    this.b = settingsJson;
  }

  public void run() {
     try {
       this.c.h.a(this.a, this.b);
     } catch (Exception e) {
       io.fabric.sdk.android.f_2.e().e("Answers", "Failed to set analytics settings data", ((Throwable) e));
     }

     return;
  }
}
