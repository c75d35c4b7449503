/*
 * Runnable that, when run, writes the given message plus a trailing newline as a debug log entry
 * with no format arguments.
 */
package com.belreto.en.RallaVikToDo.pagos;

final class LogRunnable2 implements Runnable
{
    final String message;

    @Override
    public final void run()
    {
        com.orhanobut.logger.Logger.d((new StringBuilder()).append(message).append("\n").toString(), new Object[0]);
    }

    LogRunnable2(String message)
    {
        this.message = message;
    }
}
