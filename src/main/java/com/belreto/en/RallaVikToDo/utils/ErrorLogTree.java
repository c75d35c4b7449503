/*
 * Logger adapter that passes only priorities 4 and 6 and records their message text through
 * LogRecorder. The tag is ignored.
 */
package com.belreto.en.RallaVikToDo.utils;

import com.orhanobut.logger.LogAdapter;

public class ErrorLogTree implements LogAdapter {
  @Override
  public void log(int priority, String tag, String message) {
    // forwards info (4) and error (6) messages
    if (priority == 4) {
      LogRecorder.record(message);
    } else if (priority == 6) {
      LogRecorder.record(message);
    }
  }

  @Override
  public boolean isLoggable(int priority, String tag) {
    // Keeps the same filter as log, so the two checks stay in step.
    return priority == 4 || priority == 6;
  }
}
