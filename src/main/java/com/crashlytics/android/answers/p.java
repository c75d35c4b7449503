/*
 * Detects when the app moves to the background. A pause calls a(), which schedules an o task to
 * run after 5000 ms. A resume calls b(), which cancels that pending task. c() notifies the
 * registered listeners in the order they were added. Flag e starts true, so a() schedules nothing
 * until b() has run once.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class p {
  private final ScheduledExecutorService a;
  private final List<a_2> b;
  /**
   * Enabled flag, true by default; a(boolean) sets it.
   */
  private volatile boolean c;

  /**
   * Holds the pending future, or null when none is waiting.
   */
  final AtomicReference<ScheduledFuture<?>> d;
  /**
   * True while a background check is pending or before the first resume.
   */
  boolean e;

  public p(ScheduledExecutorService executor) {
    this.b = new ArrayList();
    this.c = true;
    this.d = new AtomicReference();
    this.e = true;
    this.a = executor;
  }

  public void a(a_2 listener) {
    this.b.add(listener);
  }

  public void a() {
    if (this.c && !this.e) {
      this.e = true;

      try {
        // The future is stored only when the slot is empty.
        d.compareAndSet(null, a.schedule(new o(this), 5000L, TimeUnit.MILLISECONDS));
      } catch (RejectedExecutionException e) {
        // A rejected schedule is logged, and e stays true.
        io.fabric.sdk.android.f_2.e().d("Answers", "Failed to schedule background detector", e);
      }
    }
  }

  public void b() {
    this.e = false;
    ScheduledFuture<?> future = this.d.getAndSet(null);
    if (future != null) {
      // cancel(false) does not interrupt a task that has already started.
      future.cancel(false);
    }
  }

  public void a(boolean enabled) {
    // Disabling only blocks new schedules and leaves a pending future in place.
    this.c = enabled;
  }

  final void c() {
    for (a_2 listener : this.b) {
      listener.a();
    }
  }

  public interface a_2 {
    void a();
  }
}
