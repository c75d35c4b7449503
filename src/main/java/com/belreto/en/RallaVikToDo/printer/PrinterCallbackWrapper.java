package com.belreto.en.RallaVikToDo.printer;

/**
 * Reopens the printer with the original callback once the device is connected.
 */
class PrinterCallbackWrapper implements PrinterManager.PrinterCallback {
    /**
     * Callback passed on to openPrinter once the device reports ready.
     */
    final PrinterManager.PrinterCallback callback;
    final PrinterManager printer;

    PrinterCallbackWrapper(PrinterManager pr, PrinterManager.PrinterCallback cb) {
        this.printer = pr;
        this.callback = cb;
    }

    @Override
    public void onPrinterReady(PrinterManager printerManager) {
        // Ignores the argument and retries openPrinter on the stored manager with the first
        // callback.
        printer.openPrinter(callback);
    }
}
