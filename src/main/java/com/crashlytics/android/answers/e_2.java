/*
 * Runnable that asks the controller's current handler to send its stored events, logging any
 * exception instead of throwing it.
 */
package com.crashlytics.android.answers;

class e_2 implements Runnable {

  final i_2 a;

  e_2(i_2 controller) {
    this.a = controller;
  }

  public void run() {
     try {
        this.a.h.sendEvents();
     } catch (Exception e) {
        io.fabric.sdk.android.f_2.e().e("Answers", "Failed to send events files", e);
     }
     return;
  }
}
