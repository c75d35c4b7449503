/*
 * Eagerly created singleton whose log method discards every message.
 */
package com.belreto.en.RallaVikToDo.utils;

public class NoOpLogger {
  private static NoOpLogger instance = new NoOpLogger();

  public static NoOpLogger getInstance() {
    return instance;
  }

  public void log(String msg) {

  }
}
