/*
 * Lifecycle callback that turns activity events into session events for the C recorder. Pause and
 * resume also drive the p background detector. The two callbacks taking a Bundle and a(Activity)
 * do nothing.
 */
package com.crashlytics.android.answers;

import android.app.Activity;
import android.os.Bundle;

class k_2 extends io.fabric.sdk.android.b_2.b_3 {
  private final p b;
  private final C a;

  public k_2(C eventRecorder, p backgroundDetector) {
    this.a = eventRecorder;
    this.b = backgroundDetector;
  }

  public void a(Activity activity) {
    //NO-OP
  }

  public void b(Activity activity) {
    // PAUSE is recorded before the detector's timer starts.
    this.a.a(activity, SessionEvent.Type.PAUSE);
    this.b.a();
  }

  public void c(Activity activity) {
    this.a.a(activity, SessionEvent.Type.RESUME);
    // RESUME is recorded, then any pending background timer is cancelled.
    this.b.b();
  }

  public void a(Activity activity, Bundle bundle) {
    //NO-OP
  }

  public void b(Activity activity, Bundle bundle) {
    //NO-OP
  }

  public void d(Activity activity) {
    // START and STOP only record events and leave the detector alone.
    this.a.a(activity, SessionEvent.Type.START);
  }

  public void e(Activity activity) {
    this.a.a(activity, SessionEvent.Type.STOP);
  }
}
