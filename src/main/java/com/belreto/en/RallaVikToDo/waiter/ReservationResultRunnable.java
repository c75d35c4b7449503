package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

/**
 * Acts on one scan result; the busy flag decides between printing the payload as a QR receipt and
 * parsing it as a command.
 */
class ReservationResultRunnable implements Runnable {
    final PagoReservacion reservation;
    final String message;

    ReservationResultRunnable(PagoReservacion pagoreservacion, String s) {
        this.reservation = pagoreservacion;
        this.message = s;
    }

    @Override
    public void run() {
        // Scanning is cleared first, so every result ends the scan, including ones that are
        // ignored below.
        reservation.scanning = false;
        if (reservation.busy) {
            // busy is reset before printing, so a later result with the same payload is parsed
            // instead of printed again.
            reservation.busy = false;
            if (message.contains("todo:")) {
                PrinterManager.init(reservation, "1.0", "1");
                // printerReady is set to false right after init and before the print call.
                TicketPrinter.printerReady = false;

                try {
                    // Empty text fields leave the QR bitmap as the only content; an encoding error
                    // is only printed to the log and nothing is printed.
                    TicketPrinter.printBitmapReceipt("", "", "", AppUtils.generateSmallQrBitmap(message));
                } catch (com.google.zxing.WriterException E) {
                    E.printStackTrace();
                }
            }
        } else if (message.contains("todo:")) {
            // Scanned payload: "todo:<code>|<first>|<second>"
            String as[];
            int i;
            try {
                as = message.split("\\:")[1].split("\\|");
                i = Integer.parseInt(as[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A payload without a code or with a non-numeric one is ignored.
                return;
            }
            // Only code 78 with both fields is acted on; other codes are ignored.
            if (i == 78 && as.length > 2) {
                String s2 = as[1];
                String s3 = as[2];
                switch (reservation.scanIndex) {
                    case 1:
                        reservation.sendPayment((new StringBuilder()).append(s2).append("_").append(s3).toString());
                        return;
                    case 2:
                    case 3:
                        reservation.requestPayment((new StringBuilder()).append(s2).append("_").append(s3).toString());
                        return;
                }

            }
        }
    }
}
