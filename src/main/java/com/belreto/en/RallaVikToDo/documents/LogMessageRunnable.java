package com.belreto.en.RallaVikToDo.documents;

import c.i.a.f_2;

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
    // A newline is appended to each message, and no format arguments are passed.
    f_2.a(this.message + "\n", new Object[0]);
  }
}
