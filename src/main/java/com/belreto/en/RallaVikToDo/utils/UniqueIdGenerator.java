/*
 * Builds 24-hex-digit ids from four parts: the current time in seconds, a random machine number
 * and a random process number picked once per class load, and a shared counter. Each part is
 * left-padded with zeros to 8, 6, 4 and 6 digits.
 */
package com.belreto.en.RallaVikToDo.utils;

import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import common.internal.logging.Logger2;

public class UniqueIdGenerator {
  private static final int machineId;
  private static final int processId;
  private static final AtomicInteger counter;

  public static String generateId() {
    // The mask keeps the low 24 bits, so the part is never negative; a counter that has wrapped to
    // -1 gives ffffff.
    int counter = UniqueIdGenerator.counter.getAndIncrement() & 16777215;
    String timestamp = UniqueIdGenerator.currentTimeHex();
    String machineId = Integer.toHexString(UniqueIdGenerator.machineId);
    String processId = Integer.toHexString(UniqueIdGenerator.processId);
    String counterHex = Integer.toHexString(counter);
    Logger2.debug("MACHINE_IDENTIFIER: " + machineId);
    Logger2.debug("PROCESS_IDENTIFIER: " + processId);
    Logger2.debug("timestamp-length: " + timestamp.length());
    Logger2.debug("machine-length: " + machineId.length());
    Logger2.debug("pid-length: " + processId.length());
    // Each zero prefix is cut to the missing width, so process number 0x1a3 becomes 01a3.
    return "00000000".substring(0, 8 - timestamp.length()) + timestamp +
      "000000".substring(0, 6 - machineId.length()) + machineId +
      "0000".substring(0, 4 - processId.length()) + processId +
      "000000".substring(0, 6 - counterHex.length()) + counterHex;
  }

  private static String currentTimeHex() {
    long currentTimeInSeconds = (new Date()).getTime() / 1000L;
    return Long.toHexString(currentTimeInSeconds);
  }

  static {
    try {
      // Values below 16777215 fit in six hex digits, and values below 32767 fit in four.
      machineId = (int)Math.floor(Math.random() * 1.6777215E7D);
      processId = (int)Math.floor(Math.random() * 32767.0D);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }

    // The counter starts at a random int. getAndIncrement wraps at the int maximum, and the mask
    // in generateId absorbs the wrap.
    counter = new AtomicInteger((new SecureRandom()).nextInt());
  }
}
