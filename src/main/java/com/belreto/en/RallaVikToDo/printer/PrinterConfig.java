/*
 * Static holder for the application context and the printer model and id, plus the two one-method
 * callback types that the printing tasks call when a step ends.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.content.Context;

public class PrinterConfig {
    static Context appContext;
    static String printerId;
    static String printerModel;

    interface FinishCallback {
        void finish();
    }

    interface FinishListener {
        void finish();
    }

    public static void setPrinterModel(String value) {
        printerModel = value;
    }

    public static void setPrinterId(String value) {
        printerId = value;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
