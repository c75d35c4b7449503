package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.google.zxing.WriterException;

/**
 * Handles a scanned QR result for PagoReservacionLand.
 */
class PrinterResultTask implements Runnable {
    final PagoReservacionLand activity;
    final String result;

    PrinterResultTask(PagoReservacionLand activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // Clears the scanning flag before the result is used.
        activity.scanning = false;
        // If a print is pending, the scan is printed as a small QR ticket, not treated as an
        // operation.
        if (activity.pending) {
            activity.pending = false;
            if (result.contains("todo:")) {
                PrinterManager.init(activity, "1.0", "1");
                TicketPrinter.printerReady = false;
                try {
                    TicketPrinter.printBitmapReceipt("", "", "", AppUtils.generateSmallQrBitmap(result));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        } else if (result.contains("todo:")) {
            String[] parts;
            int oper;
            try {
                parts = result.split("\\:")[1].split("\\|");
                oper = Integer.parseInt(parts[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A result without a code or with a non-numeric one is ignored.
                return;
            }
            // Only operation 78 with both fields is handled; other codes are ignored.
            if (oper == 78 && parts.length > 2) {
                String orderGroupId = parts[1];
                String activityId = parts[2];
                if (activity.scanTarget == 1) {
                    activity.registerPayment(orderGroupId + "_" + activityId);
                } else if (activity.scanTarget == 2 || activity.scanTarget == 3) {
                    activity.payOrder(orderGroupId + "_" + activityId);
                }
            }
        }
    }
}
