/*
 * Prints valet parking tickets through a PrinterHelper held in static fields. printParkingTicket
 * connects, sets density and prints the title lines, then hands off to a background thread.
 * PrintHeaderTask and the other tasks read the same static activity, printer, code, date, time and
 * bitmaps, so these must be filled before those threads run. printParkingTicketData is a separate
 * path for vehicle data.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.app.Activity;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkingTicketPrinter {
    /**
     * Shared with the printing tasks, which run off the caller's thread and read these fields
     * without locking.
     */
    static Activity activity = null;
    static Bitmap footerBitmap = null;
    static Bitmap logoBitmap = null;
    static PrinterHelper printer = null;
    static boolean printError = true;
    static String logTag = "PrintValetParkingTicket";
    static String pendingText = "";
    static String ticketCode = "";
    static String date = "";
    static String time = "";
    static int printDensity = 5;
    static String extraText = "";
    static boolean reprint = false;

    public static void printParkingTicket(Bitmap logo, Bitmap footer, Activity activity, String code, boolean reprint) {
        ParkingTicketPrinter.activity = activity;
        printer = new PrinterHelper();
        PrinterHelper.connectDevice();
        PrinterHelper.setDensity((byte) printDensity);
        ParkingTicketPrinter.reprint = reprint;
        // On a reprint these keep their previous values, so a reprint made before any first print
        // finds empty strings and null bitmaps.
        if (!reprint) {
            ticketCode = code;
            logoBitmap = logo;
            footerBitmap = footer;
            date = formatNow("dd MMMM yyyy");
            time = formatNow("HH:mm:ss");
        }
        printer.setLineSpacing(6);
        printer.printBoldText("", 4, toPrintAlignment(1), true);
        printer.newLine();
        printer.setLineSpacing(6);
        printer.printBoldText("      VALET PARKING", 4, toPrintAlignment(0), true);
        printer.newLine();
        printer.setLineSpacing(5);
        printer.printText("", 5, toPrintAlignment(1), false);
        printer.newLine();
        // The title lines print synchronously on the caller's thread, and the rest of the ticket
        // continues on a new thread.
        printLogoWithCallback(new DelayedFinish(), logoBitmap);
    }

    static void printWithCallback(ParkingFinishCallback parkingFinishCallback) {
        new Thread(new LogoPrintTask(parkingFinishCallback)).start();
    }

    static void printLogoWithCallback(ParkingFinishCallback parkingFinishCallback, Bitmap logo) {
        new Thread(new ToggleTask(parkingFinishCallback)).start();
    }

    /**
     * Maps 0 to 7 onto PrintType values, and any other number, such as 9 or -1, falls back to
     * Left.
     */
    static PrintType toPrintAlignment(int align) {
        switch (align) {
            case 0:
                return PrintType.Left;
            case 1:
                return PrintType.Centering;
            case 2:
                return PrintType.VerticalCentering;
            case 3:
                return PrintType.VerticalHorizontalCentering;
            case 4:
                return PrintType.TopCentering;
            case 5:
                return PrintType.LeftTop;
            case 6:
                return PrintType.RightTop;
            case 7:
                return PrintType.Right;
            default:
                return PrintType.Left;
        }
    }

    static void printHeaderAsync(Bitmap bitmap) {
        new Thread(new PrintHeaderTask()).start();
    }

    /**
     * Uses the default locale, so month names in dd MMMM yyyy follow the device language.
     */
    public static String formatNow(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * Right-justifies text in a field of the given width. For example, padLeft("AB", 5) gives "
     * AB", and longer text is not cut.
     */
    public static String padLeft(String text, int width) {
        return String.format("%1$" + width + "s", text);
    }

    public static void printParkingTicketData(Activity activity, String vehiclePlateNumber, String vehicleBrand, String pinCode, String vehicleType, Bitmap footerBitmap) {
        ParkingTicketPrinter.activity = activity;
        ParkingTicketPrinter.footerBitmap = footerBitmap;
        // logoBitmap gets the same footer image, so on this path both slots hold one bitmap.
        logoBitmap = footerBitmap;
        printer = new PrinterHelper();
        PrinterHelper.connectDevice();
        PrinterHelper.setDensity((byte) printDensity);
        date = formatNow("dd MMMM yyyy");
        time = formatNow("HH:mm:ss");
        printTicketDataAsync(vehiclePlateNumber, vehicleBrand, pinCode, vehicleType);
    }

    private static void printTicketDataAsync(String vehiclePlateNumber, String vehicleBrand, String pinCode, String vehicleType) {
        // TicketPrintTask receives plate, type, pin and brand in that order, which differs from
        // this method's parameter order.
        new Thread(new TicketPrintTask(vehiclePlateNumber, vehicleType, pinCode, vehicleBrand)).start();
    }

    interface ParkingFinishCallback {
        void finish();
    }
}
