/*
 * Builds a SessionAnalyticsFilesManager over the file store's working directory. It wires a new
 * SessionEventTransform, a z time source and an events i_2 file manager. Each call creates new
 * instances. Calls on the main thread are rejected with IllegalStateException.
 */
package com.crashlytics.android.answers;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

class j_2 {

  final Context a;
  final io.fabric.sdk.android.services.persistence.a_2 b;

  public j_2(Context context, io.fabric.sdk.android.services.persistence.a_2 fileStore) {
    this.a = context;
    this.b = fileStore;
  }

  public SessionAnalyticsFilesManager a() throws IOException {
    // A thread with no Looper gets null from myLooper, so it passes this check.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("AnswersFilesManagerProvider cannot be called on the main thread");
    } else {
      SessionEventTransform transform = new SessionEventTransform();
      io.fabric.sdk.android.services.common.z time = new io.fabric.sdk.android.services.common.z();
      File workingDir = this.b.a();
      // The two names are passed as given to the events file manager, next to the working
      // directory.
      io.fabric.sdk.android.services.events.i_2 fileManager = new io.fabric.sdk.android.services.events.i_2(this.a,
          workingDir, "session_analytics.tap", "session_analytics_to_send");
      return new SessionAnalyticsFilesManager(this.a, transform, time, fileManager);
    }
  }
}
