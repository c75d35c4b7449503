/*
 * Obtains the wallet device's printer and writes printer logs. openPrinter fetches the printer
 * from N900Device; if that throws, waitForConnection posts ConnectTask to the UI thread and polls
 * the connected flag. When ConnectDeviceResponse sets that flag, PrinterCallbackWrapper calls
 * openPrinter again with the original callback. The static activity set by init must exist before
 * either call, and the fast print methods use the static printer that openPrinter stores.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belreto.bsdn900wallet.device.N900Device;
import com.newland.mtype.module.common.printer.Printer;
import common.internal.logging.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PrinterManager {
 
    public interface PrinterCallback {
        void onPrinterReady(PrinterManager printerHelper);
    }

    public static Activity activity;
    static Printer printer;
    /**
     * Written by the connection callback and read by the polling thread, hence volatile.
     */
    static volatile boolean connected;
    static boolean ready = false;
    static List<List<Object>> pendingLogs = new ArrayList<>();
 
    public static void init(Activity mActivity, String version, String build) {
        activity = mActivity;
        TicketPrinter.setActivity(mActivity);
        TicketPrinter.setVersion(version);
        TicketPrinter.setBuild(build);
    }

    /**
     * Blocks the caller in 100 ms sleeps. Only ConnectDeviceResponse.processFinish sets connected,
     * so after an init or connect error the loop keeps waiting. An interrupt is logged without
     * leaving the loop.
     */
    public static void waitForConnection(PrinterCallback cb) {
        writeLog("connectDevice");
        // Cleared first so a true value left from an earlier connection cannot end the wait early.
        connected = false;

        activity.runOnUiThread(new ConnectTask(cb));

        while (!connected) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                writeLog("connectDevice - Error - " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the timestamp (pattern yyyyMMdd HH:mm:ss), a space and the message to
     * logPrinter.txt, then repeats the line in logGlobal.txt. mkdir creates only the last folder,
     * so its parent must already exist. Failures go to Logger2.logError.
     */
    public static void writeLog(String info) {
        try {
            Logger2.log(info);

            File file = new File("/sdcard/download/media");
            Logger2.log("path: " + file.getAbsolutePath());
            if (!file.exists()) {
                file.mkdir();
            }

            File logFile = new File("/sdcard/download/media/logPrinter.txt");
            FileOutputStream output;
            if (!logFile.exists()) // if file doesn't exist, then create it
            {
                logFile.createNewFile();
                output = new FileOutputStream(logFile, false);
            } else {
                output = new FileOutputStream(logFile, true);
            }

            String lineToAppend = (new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date())) + " " + info + "\n";
            output.write(lineToAppend.getBytes());
            output.close();

            writeGlobalLog(info);
        } catch (Exception e) {
            Logger2.logError(e.getMessage());
        }
    }

    public void openPrinter(PrinterCallback cb) {
        try {
            printer = N900Device.getInstance(activity).getPrinter();
            writeLog("Printer Open Success");

            if (cb != null) {
                cb.onPrinterReady(this);
            }
        } catch (Exception e) {
            writeLog("Printer Instance Not Initialized");
            // The wrapper calls openPrinter again with cb once the device connects; if that
            // attempt also throws, the cycle repeats.
            waitForConnection(new PrinterCallbackWrapper(this, cb));
        }
    }

    /**
     * Same line format, written to logGlobal.txt; every exception is swallowed, so this never
     * fails the caller.
     */
    public static void writeGlobalLog(String info) {
        Logger2.log("WriteLogGlobal:" + info);

        try {
            File file = new File("/sdcard/download/media");
            if (!file.exists()) {
                file.mkdir();
            }

            File logFile = new File("/sdcard/download/media/logGlobal.txt");
            FileOutputStream output;
            if (!logFile.exists()) // if file doesn't exist, then create it
            {
                logFile.createNewFile();
                output = new FileOutputStream(logFile, false);
            } else {
                output = new FileOutputStream(logFile, true);
            }

            String lineToAppend = (new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date())) + " " + info + "\n";
            output.write(lineToAppend.getBytes());
            output.close();

        } catch (Exception e) {
        }
    }

    /**
     * Needs the printer stored by openPrinter; passes first argument 0 with a 130 s timeout and
     * logs errors instead of throwing.
     */
    public void printBitmapFast(Bitmap bitmap) {
        try {
            printer.print(0, bitmap, 130, TimeUnit.SECONDS);
        } catch (Exception e) {
            writeLog("PrintBitmapFast - Error - " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void printStringFast(String info) {
        try {
            printer.print(info, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            writeLog("PrintStringFast - Error - " + e.getMessage());
            e.printStackTrace();
        }
    }
 

 
}
