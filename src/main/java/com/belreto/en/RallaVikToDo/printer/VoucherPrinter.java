/*
 * Builds a sale voucher and prints it in two steps. PrintLogoTask prints the logo on one thread,
 * its callback waits one second on the main looper, and PrintLinesTask then prints the text on
 * another thread. printVoucher builds two forms of the ticket: one with text|bold|alignment
 * markers for the printer and one space-padded for UtilActivity.textAsBitmap. appContext must be
 * set first, since PrintLogoTask reads resources from it.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.content.Context;

import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VoucherPrinter {
    static Context appContext;
    static String buildNumber;
    /**
     * Passed as a byte to PrinterHelper.setDensity by PrintLogoTask and PrintLinesTask.
     */
    static int densityLevel = 5;
    static String logTag = "PrintVoucher";
    public static boolean printEnabled;
    static String version;

    public static void setVersion(String value) {
        version = value;
    }

    public static void setBuildNumber(String value) {
        buildNumber = value;
    }

    /**
     * Reads the last two digits as cents. "1234" gives "12.34", "5" becomes "005" and gives
     * "0.05", and "00150" gives "1.50" because parseInt drops leading zeros. Blank input gives
     * "0.00". Null throws at trim, and non-digits or a whole part beyond Integer.MAX_VALUE throw
     * NumberFormatException.
     */
    private static String formatAmount(String amount) {
        amount = amount.trim();
        int len = amount.length();
        if (len <= 0) {
            return "0.00";
        }
        // Short amounts are padded with leading zeros so there is always a whole part before the
        // cents. Length is measured after trim, and the trimmed string is cut.
        while (len < 3) {
            amount = "0" + amount;
            len++;
        }
        int dotPos = len - 2;
        String cents = amount.substring(dotPos, len);
        return String.valueOf(Integer.parseInt(amount.substring(0, dotPos))) + "." + cents;
    }

    public static void printVoucher(String amount, String folio, String terminalId, String cardBrand, boolean isPrint, Context context, String bin, String accountType, String dateTime) {
        String affiliationNumber = Utils.getValue("AFILIATION_NUMBER");
        String businessName = Utils.getValue("BUSINESS_NAME");
        String businessAddress1 = Utils.getValue("PRINT_BUSINESS_ADDRESS_1");
        String businessAddress2 = Utils.getValue("PRINT_BUSINESS_ADDRESS_2");
        // Marker lines for PrintLinesTask: the heading prints bold and centered, and the rest
        // print centered and not bold.
        String printHeader = "BANCO EJEMPLO|bold|1\nVENTA||1\n " + businessName + "||1\n" + businessAddress1 + "||1\n" + businessAddress2 + "||1\n" + affiliationNumber + "||1\nCobro Movil||1\n";
        
        String imageHeader = "                 BANCO EJEMPLO\n                      VENTA\n        " + businessName + "\n       " + businessAddress1 + "\n  " + businessAddress2 + "\n                 " + affiliationNumber + "\n                Cobro Movil\n";
        String clientLine = "\nCliente: " + bin + "\n";
        String cardLines = (String.valueOf(clientLine) + "Tarjeta: **** **** **** " + accountType + "\n") + dateTime + "\n\n";

        String copyLines;
        // true picks CLIENTE plus a COPIA line, and false picks COMERCIO with a blank line
        // instead.
        if (isPrint) {
            copyLines = String.valueOf(cardLines) + "CLIENTE||1\n";
        } else {
            copyLines = String.valueOf(cardLines) + "COMERCIO||1\n";
        }
        if (isPrint) {
            copyLines = String.valueOf(copyLines) + "---- COPIA ---- ||1\n\n";
        } else {
            copyLines = String.valueOf(copyLines) + "\n";
        }
        // Unmarked lines such as this amount line reach PrintLinesTask with fewer than three
        // parts, so they print centered and not bold.
        String amountLines = String.valueOf(String.valueOf(copyLines)) + "IMPORTE:          $ " + formatAmount(amount) + "\n\n";
        String operationLines = String.valueOf(String.valueOf(amountLines)) + "APROBADA   OPER. " + folio + "\n";
        // The date and time are taken at build time, separately from the dateTime argument printed
        // above.
        String dateLines = String.valueOf(String.valueOf(String.valueOf(operationLines)) + "                                 AUT. " + terminalId + "\n\n") + "FECHA    " + formatNow("dd MMMM yyyy") + "\n";
        String timeLines = String.valueOf(String.valueOf(dateLines)) + "HORA     " + formatNow("HH:mm:ss") + "\n\n";
        String spacedLines = String.valueOf(String.valueOf(timeLines)) + "\n";
        String signatureLines = String.valueOf(String.valueOf(spacedLines)) + "FIRMA ________________________\n";
        String footerLines = String.valueOf(String.valueOf(signatureLines)) + "\nPuntoVenta v" + version + " b" + buildNumber;
        // Both forms share footerLines, so a change to the body lines shows on paper and in the
        // image.
        String ticketText = String.valueOf(String.valueOf(printHeader)) + footerLines;
        // In the image the COMERCIO and CLIENTE markers become a padded CLIENTE label and the COPIA
        // marker a padded COPIA line, all as unmarked text.
        String bitmapText = String.valueOf(String.valueOf(imageHeader)) + footerLines.replace("COMERCIO||1", "          CLIENTE").replace("CLIENTE||1", "          CLIENTE").replace("---- COPIA ---- ||1", "          ---- COPIA ----");
        // A null listener means PrintLinesTask finishes without a callback.
        printAndNotify(ticketText, null);
        UtilActivity.INSTANCE.textAsBitmap(bitmapText, 12.0f, -16777216, context, cardBrand, false);
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * Same mapping as ParkingTicketPrinter.toPrintAlignment: 0 to 7 name a PrintType, and anything
     * else is Left.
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

    /**
     * Formats in the default locale, so dd MMMM yyyy spells the month in the device language.
     */
    public static String formatNow(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    /**
     * Starts the logo thread, whose callback posts the text print one second later on the main
     * looper, which then starts a second thread.
     */
    private static void printAndNotify(String ticketData, PrinterConfig.FinishListener finishListener) {
        printLogoThread(new PrintAfterDelayCallback(ticketData, finishListener));
    }

    private static void printLogoThread(PrinterConfig.FinishCallback finishCallback) {
        new Thread(new PrintLogoTask(finishCallback)).start();
    }

    /**
     * Called from DelayedVoucherPrintTask on the main thread, while the actual printing happens on
     * the new thread.
     */
    static void printTextThread(String text, PrinterConfig.FinishListener finishListener) {
        new Thread(new PrintLinesTask(text, finishListener)).start();
    }
}
