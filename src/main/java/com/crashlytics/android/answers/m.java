/*
 * Sends event files through a B sender, but only when the z limiter allows a send at the current
 * time. A successful send resets the limiter and a failed one records the failure time.
 */
package com.crashlytics.android.answers;

import java.io.File;
import java.util.List;

class m implements io.fabric.sdk.android.services.events.h_2 {

  private final z b;
  private final B a;

  m(B sender, z limiter) {
    this.a = sender;
    this.b = limiter;
  }

  /**
   * Builds a limiter from a y policy wrapping a c_2, a b_2 rate policy and an e_2 retry state that
   * joins them.
   */
  public static m a(B fileSender) {
    y backoffPolicy = new y(
        new io.fabric.sdk.android.services.concurrency.internal.c_2(1000L, 8), 0.1);
    io.fabric.sdk.android.services.concurrency.internal.b_2 eventRateLimiterPolicy =
        new io.fabric.sdk.android.services.concurrency.internal.b_2(5);
    io.fabric.sdk.android.services.concurrency.internal.e_2 retryState =
        new io.fabric.sdk.android.services.concurrency.internal.e_2(backoffPolicy, eventRateLimiterPolicy);
    z rateLimiter = new z(retryState);
    return new m(fileSender, rateLimiter);
  }

  @Override
  public boolean a(List<File> files) {
    boolean success = false;
    // The same nanoTime value is used for the check and for recording a failure. nanoTime is
    // monotonic, so clock changes do not affect it.
    long now = System.nanoTime();
    // When the limiter refuses, the sender is not called and false is returned.
    if (this.b.a(now)) {
      success = this.a.a(files);
      if (success) {
        this.b.a();
      } else {
        this.b.b(now);
      }
    }
    return success;
  }
}
