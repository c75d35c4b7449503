/*
 * Runnable that disables events by swapping the controller's handler for the no-op q and then
 * deleting the old handler's events.
 */
package com.crashlytics.android.answers;

class d_2 implements Runnable {

  final i_2 a;

  d_2(i_2 controller) {
    this.a = controller;
  }

  public void run() {
     try {
        D handler = this.a.h;
        // The swap happens before deleteAllEvents, so later tasks reach q even if the deletion
        // throws.
        this.a.h = new q();
        handler.deleteAllEvents();
     } catch (Exception e) {
        io.fabric.sdk.android.f_2.e().e("Answers", "Failed to disable events", e);
     }
      return;
  }
}
