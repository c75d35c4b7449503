/*
 * Task that writeLog runs on the UI thread; it appends a newline to the message and passes the
 * result to the logger.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import common.internal.logging.Logger2;

class LogRunnable implements Runnable{

    final ResultSearchActivity activity;
    final String message;

    LogRunnable(ResultSearchActivity act, String msg){
        activity =act;
        message=msg;
    }
    @Override
    public void run() {
        Logger2.log(message + "\n");

    }
}
