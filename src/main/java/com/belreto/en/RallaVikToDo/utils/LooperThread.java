/*
 * Runs a dedicated thread with its own Looper for queued work. The constructor names and starts
 * the thread. run prepares the Looper, builds the Handler and releases the latch. Posting and
 * cancelling wait on that latch, so they can be called right after construction.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

import com.orhanobut.logger.Logger;

public class LooperThread extends Thread {
  private volatile Handler handler;
  private CountDownLatch readyLatch;

  public void post(Runnable r) {
    this.postDelayed(r, 0);
  }

  public LooperThread(String name) {
    this.handler = null;
    this.readyLatch = new CountDownLatch(1);
    this.setName(name);
    this.start();
  }

  @Override
  public void run() {
    Looper.prepare();
    this.handler = new Handler();
    this.readyLatch.countDown();
    Looper.loop();
  }

  public void postDelayed(Runnable r, long delayMillis) {
    try {
      this.readyLatch.await();
      if (delayMillis <= 0) {
        this.handler.post(r);
      } else {
        this.handler.postDelayed(r, delayMillis);
      }
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }
  }

  public void cancelAll() {
    try {
      this.readyLatch.await();
      this.handler.removeCallbacksAndMessages(null);
    } catch (Exception e) {
      Logger.e(e.getMessage());
    }
  }
}
