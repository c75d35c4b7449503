/*
 * Runnable that makes the controller's current handler roll its file over. It ignores the returned
 * flag and logs any exception.
 */
package com.crashlytics.android.answers;

class g_2 implements Runnable {

  final i_2 a;

  g_2(i_2 controller) {
    this.a = controller;
  }

  public void run() {
     try {
        this.a.h.rollFileOver();
     } catch (Exception e) {
        io.fabric.sdk.android.f_2.e().e("Answers", "Failed to flush events", e);
     }
      return;
  }
}
