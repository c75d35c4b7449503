/*
 * Runnable that records one event builder through the controller's handler, optionally rolling the
 * file over afterwards. Failures are logged.
 */
package com.crashlytics.android.answers;

class h_2 implements Runnable {

  final boolean b;
  final SessionEvent.a_2 a;
  final i_2 c;

  h_2(i_2 controller, SessionEvent.a_2 builder, boolean rollOverAfter) {
    this.c = controller;
    this.a = builder;
    this.b = rollOverAfter;
  }

  public void run() {
     try {
        this.c.h.a(this.a);
        // Roll-over follows the write, so the new event goes into the file being rolled.
        if(this.b) {
           this.c.h.rollFileOver();
        }
     } catch (Exception e) {
        io.fabric.sdk.android.f_2.e().e("Answers", "Failed to process event", e);
     }

     return;
  }
}
