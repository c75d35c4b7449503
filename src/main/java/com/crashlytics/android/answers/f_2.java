/*
 * Runnable that enables events: it builds the metadata and a files manager and registers the
 * controller as roll-over listener. It then installs a new r handler.
 */
package com.crashlytics.android.answers;

class f_2 implements Runnable {

  final i_2 a;

  f_2(i_2 controller) {
    this.a = controller;
  }

  public void run() {
     try {
        F metadata = this.a.d.a();
        // j_2.a throws on the main thread, so this task must run on a background thread.
        SessionAnalyticsFilesManager filesManager = this.a.c.a();
        filesManager.registerRollOverListener(this.a);
        // Assigned last, so after any earlier failure h keeps its previous handler.
        this.a.h = new r(this.a.a, this.a.b, this.a.g, filesManager, this.a.e, metadata, this.a.f);
     } catch (Exception e) {
        io.fabric.sdk.android.f_2.e().e("Answers", "Failed to enable events", e);
     }

  }
}
