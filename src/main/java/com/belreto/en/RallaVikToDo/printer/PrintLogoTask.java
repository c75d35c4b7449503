/*
 * Connects a PrinterHelper, prints the bundled logo drawable at VoucherPrinter's density with one
 * blank line after it, disconnects, and then calls the finish callback.
 * VoucherPrinter.printLogoThread runs it on its own thread.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.graphics.BitmapFactory;

import com.belreto.qbitsapp.todo.cams.R;

final class PrintLogoTask implements Runnable {
    final PrinterConfig.FinishCallback callback;

    PrintLogoTask(PrinterConfig.FinishCallback finishCallback) {
        callback = finishCallback;
    }

    @Override
    public void run() {
        PrinterHelper printer = new PrinterHelper();
        PrinterHelper.connectDevice();
        PrinterHelper.setDensity((byte) VoucherPrinter.densityLevel);
        printer.printBitmap(BitmapFactory.decodeResource(VoucherPrinter.appContext.getResources(), R.drawable.ic_logo_afirme));
        printer.setLineSpacing(40);
        printer.printText("", 40, VoucherPrinter.toPrintAlignment(1), true);
        printer.newLine();
        PrinterHelper.disconnect();
        // A null callback is allowed and simply skips the notice.
        if (callback != null) {
            callback.finish();
        }
    }
}
