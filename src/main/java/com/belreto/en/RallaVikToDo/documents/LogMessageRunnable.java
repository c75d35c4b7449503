/*
 * Deferred task that writes its stored message at debug level through Logger, with a newline
 * added.
 */
package com.belreto.en.RallaVikToDo.documents;

import com.orhanobut.logger.Logger;

final class LogMessageRunnable
  implements Runnable
{
  final String message;
  
  LogMessageRunnable(String message)
  {
    this.message = message;
  }
  
  @Override
  public final void run()
  {
    // The empty array supplies no format arguments.
    Logger.d(this.message + "\n", new Object[0]);
  }
}
