package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

class ReservationResultRunnable implements Runnable {
    final PagoReservacion reservation;
    final String message;

    ReservationResultRunnable(PagoReservacion reservation, String message) {
        this.reservation = reservation;
        this.message = message;
    }

    @Override
    public void run() {
        // Scanning is cleared first, so it ends on every path, including the early returns.
        reservation.scanning = false;
        if (reservation.busy) {
            reservation.busy = false;
            if (message.contains("todo:")) {
                // The printer is reinitialized and its ready flag cleared before the receipt is
                // printed.
                PrinterManager.init(reservation, "1.0", "1");
                TicketPrinter.printerReady = false;

                try {
                    TicketPrinter.printBitmapReceipt("", "", "", AppUtils.generateSmallQrBitmap(message));
                } catch (com.google.zxing.WriterException E) {
                    E.printStackTrace();
                }
            }
        } else if (message.contains("todo:")) {
            // Scanned payload: "todo:<code>|<first>|<second>"
            String parts[];
            int code;
            try {
                parts = message.split("\\:")[1].split("\\|");
                code = Integer.parseInt(parts[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                // A payload without a code or with a non-numeric one is ignored.
                return;
            }
            // Only code 78 with both fields is acted on; other codes are ignored.
            if (code == 78 && parts.length > 2) {
                String first = parts[1];
                String second = parts[2];
                // Both branches pass "first_second", such as "A_B". Scan index 1 sends a payment,
                // indexes 2 and 3 request one, and any other index does nothing.
                switch (reservation.scanIndex) {
                    case 1:
                        reservation.sendPayment((new StringBuilder()).append(first).append("_").append(second).toString());
                        return;
                    case 2:
                    case 3:
                        reservation.requestPayment((new StringBuilder()).append(first).append("_").append(second).toString());
                        return;
                }

            }
        }
    }
}
