/*
 * Prints pipe-marked text line by line over a fresh PrinterHelper connection, then feeds paper,
 * disconnects and calls the listener. It runs on the thread started by
 * VoucherPrinter.printTextThread.
 */
package com.belreto.en.RallaVikToDo.printer;

import common.internal.logging.Logger2;

final class PrintLinesTask implements Runnable {
    final PrinterConfig.FinishListener callback;
    final String text;

    PrintLinesTask(String text, PrinterConfig.FinishListener finishListener) {
        this.text = text;
        callback = finishListener;
    }

    @Override
    public void run() {
        PrinterHelper printer = new PrinterHelper();
        // String.split drops trailing empty strings, so newlines at the end of the text add no
        // lines.
        String[] split = text.split("\n");
        try {
            PrinterHelper.connectDevice();
            PrinterHelper.setDensity((byte) VoucherPrinter.densityLevel);
            // Each line is "text|bold|alignment"; blank lines print as bold, left-aligned
            for (int i = 0; i < split.length; i++) {
                String lineText = "";
                boolean bold;
                int alignment;
                if (split[i].trim().length() > 0) {
                    // "VENTA||1" gives VENTA, not bold and centered. "IMPORTE|bold|7" gives bold
                    // and right-aligned. "x|bold|3" falls back to left.
                    String[] parts = split[i].split("\\|");
                    if (parts.length > 0) {
                        lineText = parts[0];
                    }
                    bold = parts.length > 1 && parts[1].equals("bold");
                    // With fewer than three parts the line is centered, as in plain "FIRMA ____",
                    // "x|bold" or "VENTA||", whose trailing empties split drops.
                    if (parts.length > 2) {
                        switch (parts[2]) {
                            case "1":
                                alignment = 1;
                                break;
                            case "7":
                                alignment = 7;
                                break;
                            default:
                                alignment = 0;
                                break;
                        }
                    } else {
                        alignment = 1;
                    }
                } else {
                    alignment = 0;
                    bold = true;
                }
                // Every line uses spacing 22 and size 18, and only alignment and bold vary.
                printer.setLineSpacing(22);
                printer.printText(lineText, 18, VoucherPrinter.toPrintAlignment(alignment), bold);
                printer.newLine();
            }
            // Five blank centered lines at spacing 40 feed paper after the last text line.
            printer.setLineSpacing(40);
            printer.printText("", 40, VoucherPrinter.toPrintAlignment(1), true);
            printer.newLine();
            printer.setLineSpacing(40);
            printer.printText("\n", 40, VoucherPrinter.toPrintAlignment(1), true);
            printer.setLineSpacing(40);
            printer.printText("\n", 40, VoucherPrinter.toPrintAlignment(1), true);
            printer.setLineSpacing(40);
            printer.printText("\n", 40, VoucherPrinter.toPrintAlignment(1), true);
            printer.setLineSpacing(40);
            printer.printText("\n", 40, VoucherPrinter.toPrintAlignment(1), true);
            printer.newLine();
            // Disconnect comes before the listener, so a listener that starts another print finds
            // the device released.
            PrinterHelper.disconnect();
            if (callback != null) {
                callback.finish();
            }
        } catch (Exception e) {
            Logger2.error(VoucherPrinter.logTag, "No se encuentra impresora: " + e.getMessage());
            PrinterHelper.disconnect();
        }
    }
}
