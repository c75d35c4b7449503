/*
 * Builds receipt text for sales, tip sales, reprints, refunds or cancellations, parking and
 * cash-box tickets from the arguments and from settings read through Utils.getValue. Receipts it
 * builds itself are centered to 32 columns, and the bank logo is attached as Base64 JPEG. Each
 * print goes through printTicketFast2, which starts an OpenPrinterTask thread when nothing is
 * printing and otherwise queues the job in three parallel lists. After the merchant version,
 * several methods start a background task with the same arguments for the second copy. setActivity
 * must run before any method that loads the logo; setVersion and setBuild feed the footer.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TicketPrinter {

    /**
     * Shown as "TPV v<version> b<build>" at the foot of each built receipt; if never set, string
     * concatenation prints "null".
     */
    static String build;
    static String version;
    /**
     * Queue for tickets that arrive while printing is true. The three lists are created and
     * appended together, so index i across them is one job: text, header logo and footer logo.
     */
    static List<String> pendingTexts;
    static List<String> pendingBitmaps;
    static List<String> pendingFooters;
    /**
     * Used only to load the logo drawable and, for parking tickets, to render the text image; if
     * it is null, those methods throw NullPointerException.
     */
    static Activity activity;
    /**
     * Set to true by printTicketFast2 when it starts a print; while it stays true, further tickets
     * are queued instead of starting another OpenPrinterTask.
     */
    public static boolean printing;
    /**
     * CopyPrintTask and DeclinedPrintTask spin until this is true before printing.
     */
    public static boolean printerReady = false;

    public static void setBuild(String b) {
        build = b;
    }

    public static void setVersion(String v) {
        version = v;
    }

    /**
     * Replaces all but the last four characters with X, e.g. "A1B2C3D4" gives "XXXXC3D4"; here it
     * is applied to ARQC and TC values. Empty input returns empty, while a non-empty value shorter
     * than four makes mid negative and substring throws.
     */
    private static String maskCardNumber(String maskedPan) {
        if (maskedPan.length() > 0) {
            int mid = maskedPan.length() - 4;
            String suffix = maskedPan.substring(mid, maskedPan.length());
            String prefix = "";
            for (int i = 0; i < mid; i++) {
                prefix += "X";
            }
            return prefix + suffix;
        } else {
            return "";
        }
    }

    /**
     * Treats the string as an amount in cents: "12345" gives "123.45", "005" and "5" give "0.05".
     * The amount is trimmed and padded with leading zeros to three digits; non-numeric input
     * throws. Empty or blank input gives "0.00".
     */
    private static String formatAmount(String amount) {
        amount = amount.trim();
        int c = amount.length();
        if (c > 0) {
            while (c < 3) {
                amount = "0" + amount;
                c++;
            }
            // parseInt drops extra leading zeros in the integer part: "00123" keeps c = 5,
            // parseInt("001") is 1, so the result is "1.23". An integer part beyond int range
            // throws NumberFormatException.
            return String.valueOf(Integer.parseInt(amount.substring(0, c - 2))) +
                    "." + amount.substring(c - 2, c);
        } else {
            return "0.00";
        }
    }

    public static void setActivity(Activity act) {
        activity = act;
    }

    /**
     * Same layout as printSale, but headed REIMPRESION and marked --REIMPRESION-- before the copy
     * label. With copy false it then passes every argument to DeferredQueuedVoucherPrintTask on a
     * new thread, instead of DeferredVoucherPrintTask.
     */
    public static void reprintSale(boolean copy, String amount, String operation, String authCode, boolean sign, String cardNumber, String arqc, String aid, String columns, String name, String entry, String date, String hour) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo = "";
        String ticket = "REIMPRESION\n\n" +
                "BANCO EJEMPLO\n" +
                "VENTA\n" +
                Utils.getValue("BUSINESS_NAME") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                affNumber + "\n";
        // name, arqc and aid must be non-null; a blank name leaves out the Cliente line.
        if (! name.trim().isEmpty()) {
            ticket = ticket + "Cliente: " + name + "\n";
        }
        // cardNumber is printed as given after three masked groups; it does not go through
        // maskCardNumber.
        ticket = ticket + "NUMERO DE LA TARJETA\n" +
                "**** **** **** " + cardNumber + "\n" +
                entry + "\n\n";
        ticket += "--REIMPRESION--\n\n";
        // copy true prints CLIENTE followed by the COPIA banner; copy false prints COMERCIO and
        // one blank line.
        if (copy) {
            ticket += "CLIENTE\n";
        } else {
            ticket += "COMERCIO\n" ;
        }
        if (copy) {
            ticket += "---- COPIA ---- \n\n";
        } else {
            ticket += "\n";
        }
        // amount is read as cents, e.g. "2500" prints as "$ 25.00"; date and hour are formatted by
        // Utils.getDate and Utils.getTime with the given patterns.
        ticket = ticket + "IMPORTE:          $ " + formatAmount(amount) + "\n\n" +
                "APROBADA   OPER. " + operation + "\n" +
                "                                 AUT. " + authCode + "\n\n" +
                "FECHA    " + Utils.getDate(date, "dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getTime(hour,"HH:mm:ss") + "\n\n";
        // The ARQC and AID lines appear only when both values are non-empty, and the ARQC shows
        // just its last four characters.
        if (arqc.length() > 0 && aid.length() > 0) {
            ticket = ticket + "ARQC: " + maskCardNumber(arqc) + "\n" +
                    "AID: " + aid + "\n\n";
        } else {
            ticket += "\n";
        }

        if (sign) {
            ticket = ticket + "AUTORIZADO CON FIRMA ELECTRONICA\n";
        } else {
            ticket = ticket + "FIRMA ________________________\n";
        }
        ticket = ticket + "\nTPV v" + version + " b" + build;

        // centerText trims and recenters each short line, so for a short authCode the leading
        // spaces written before AUT. are removed and that line is centered like the rest.
        ticket = centerText(ticket);

        // Decodes the logo on every call and sends it as the header image; the footer image string
        // stays empty.
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket, headerBitmap, qrLogo);

        // Only the merchant print schedules a follow-up, and it does so after this ticket has been
        // handed to printTicketFast2, so this ticket is already started or queued.
        if (! copy) {
            Thread t = new Thread(new DeferredQueuedVoucherPrintTask(copy, amount, operation, authCode, sign, cardNumber, arqc, aid, columns, name, entry, date, hour));
            t.start();
        }
    }

    /**
     * Prints caller text uncentered and without a logo: ticket, a newline, footer, a blank line,
     * then qrContent as plain text.
     */
    public static void printPlainText(String ticket, String footer, String qrContent) {
        ticket = ticket + "\n";
        printTicketFast2(ticket + footer + "\n\n" + qrContent, "", "");
    }



    /**
     * Builds the sale voucher from the bank and business header, optional customer name, card
     * digits and entry text, copy label, formatted amount, operation and authorization, date and
     * time, optional ARQC/AID, signature line and version footer.
     */
    public static void printSale(boolean copy, String amount, String operation, String authCode, boolean sign, String cardNumber, String arqc, String aid, String columns, String name, String entry, String date, String hour) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo = "";
        String ticket = "BANCO EJEMPLO\n" +
                "VENTA\n" +
                Utils.getValue("BUSINESS_NAME") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                affNumber + "\n";
        if (! name.trim().isEmpty()) {
            ticket = ticket + "Cliente: " + name + "\n";
        }
        ticket = ticket + "NUMERO DE LA TARJETA\n" +
                "**** **** **** " + cardNumber + "\n" +
                entry + "\n\n";
        if (copy) {
            ticket += "CLIENTE\n";
        } else {
            ticket += "COMERCIO\n" ;
        }
        if (copy) {
            ticket += "---- COPIA ---- \n\n";
        } else {
            ticket += "\n";
        }
        ticket = ticket + "IMPORTE:          $ " + formatAmount(amount) + "\n\n" +
                "APROBADA   OPER. " + operation + "\n" +
                "                                 AUT. " + authCode + "\n\n" +
                "FECHA    " + Utils.getDate(date, "dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getTime(hour,"HH:mm:ss") + "\n\n";
        if (arqc.length() > 0 && aid.length() > 0) {
            ticket = ticket + "ARQC: " + maskCardNumber(arqc) + "\n" +
                    "AID: " + aid + "\n\n";
        } else {
            ticket += "\n";
        }

        if (sign) {
            ticket = ticket + "AUTORIZADO CON FIRMA ELECTRONICA\n";
        } else {
            ticket = ticket + "FIRMA ________________________\n";
        }
        ticket = ticket + "\nTPV v" + version + " b" + build;

        ticket = centerText(ticket);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket, headerBitmap, qrLogo);

        if (! copy) {
            // With copy false, a DeferredVoucherPrintTask thread receives the same arguments, copy
            // included.
            Thread t = new Thread(new DeferredVoucherPrintTask(copy, amount, operation, authCode, sign, cardNumber, arqc, aid, columns, name, entry, date, hour));
            t.start();
        }
    }

    // Starts printing, or queues the ticket while a print is in progress
    static void printTicketFast2(String ticket, String headerLogo, String footerLogo) {
        // The log records only whether each argument is null, then the full ticket text.
        PrinterManager.writeLog("printTicketFast(" + (ticket != null ? "string" : "null") + "," + (headerLogo != null ? "string" : "null") + "," + (footerLogo != null ? "string" : "null") + ")");
        PrinterManager.writeLog("- Ticket Init -");
        PrinterManager.writeLog(ticket);
        PrinterManager.writeLog("- Ticket End -");
        // When idle, sets printing and starts one OpenPrinterTask thread; its constructor takes
        // the header logo first, then the text, then the footer logo.
        if (! printing) {
            printing = true;
            Thread t = new Thread(new OpenPrinterTask(headerLogo, ticket, footerLogo));
            t.start();
        } else {
            // The lists are created together on the first queued job; an empty logo string is
            // stored like any other value.
            if (pendingTexts == null) {
                pendingTexts = new ArrayList<>();
                pendingBitmaps = new ArrayList<>();
                pendingFooters = new ArrayList<>();
            }
            pendingTexts.add(ticket);
            pendingBitmaps.add(headerLogo);
            pendingFooters.add(footerLogo);
        }
    }

    /**
     * Tip variant of printSale, with Consumo, Propina and Total lines in place of the single
     * IMPORTE line.
     */
    public static void printTipSale(boolean copy, String amount, String operation, String authCode, boolean sign, String cardNumber, String arqc, String aid, String columns, String name, String entry, String tip, String base, String date, String hour) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo = "";
        String ticket = "BANCO EJEMPLO\n" +
                "VENTA\n" +
                Utils.getValue("BUSINESS_NAME") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                affNumber + "\n";
        if (! name.trim().isEmpty()) {
            ticket = ticket + "Cliente: " + name + "\n";
        }
        ticket = ticket + "NUMERO DE LA TARJETA\n" +
                "**** **** **** " + cardNumber + "\n" +
                entry + "\n\n";
        if (copy) {
            ticket += "CLIENTE\n";
        } else {
            ticket += "COMERCIO\n" ;
        }
        if (copy) {
            ticket += "---- COPIA ---- \n\n";
        } else {
            ticket += "\n";
        }
        // base and tip print exactly as passed and only amount goes through formatAmount, e.g.
        // amount "11500" with base "100.00" and tip "15.00" prints Total 115.00.
        ticket = ticket + "Consumo:          $ " + base + "\n";
        ticket = ticket + "Propina:          $ " + tip + "\n\n";
        ticket = ticket + "  Total:          $ " + formatAmount(amount) + "\n\n";
        ticket = ticket + "APROBADA   OPER. " + operation + "\n" +
                "                                 AUT. " + authCode + "\n\n" +
                "FECHA    " + Utils.getDate(date, "dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getTime(hour,"HH:mm:ss") + "\n\n";
        if (arqc.length() > 0 && aid.length() > 0) {
            ticket = ticket + "ARQC: " + maskCardNumber(arqc) + "\n" +
                    "AID: " + aid + "\n\n";
        } else {
            ticket += "\n";
        }
        if (sign) {
            ticket = ticket + "AUTORIZADO CON FIRMA ELECTRONICA\n";
        } else {
            ticket = ticket + "FIRMA ________________________\n";
        }
        ticket = ticket + "\nTPV v" + version + " b" + build;

        ticket = centerText(ticket);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket, headerBitmap, qrLogo);

        // The merchant print (copy false) starts TipSalePrintTask with all arguments, tip and base
        // included.
        if (! copy) {
            Thread t = new Thread(new TipSalePrintTask(copy, amount, operation, authCode, sign, cardNumber, arqc, aid, columns, name, entry, tip, base, date, hour));
            t.start();
        }
    }

    /**
     * Same as printTipSale plus a --REIMPRESION-- marker; unlike reprintSale it has no REIMPRESION
     * heading line. The merchant print starts ReprintTipSalePrintTask.
     */
    public static void reprintTipSale(boolean copy, String amount, String operation, String authCode, boolean sign, String cardNumber, String arqc, String aid, String columns, String name, String entry, String tip, String base, String date, String hour) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo = "";
        String ticket = "BANCO EJEMPLO\n" +
                "VENTA\n" +
                Utils.getValue("BUSINESS_NAME") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                affNumber + "\n";
        if (! name.trim().isEmpty()) {
            ticket = ticket + "Cliente: " + name + "\n";
        }
        ticket = ticket + "NUMERO DE LA TARJETA\n" +
                "**** **** **** " + cardNumber + "\n" +
                entry + "\n\n";
        ticket += "--REIMPRESION--\n\n";
        if (copy) {
            ticket += "CLIENTE\n";
        } else {
            ticket += "COMERCIO\n" ;
        }
        if (copy) {
            ticket += "---- COPIA ---- \n\n";
        } else {
            ticket += "\n";
        }
        ticket = ticket + "Consumo:          $ " + base + "\n";
        ticket = ticket + "Propina:          $ " + tip + "\n\n";
        ticket = ticket + "  Total:          $ " + formatAmount(amount) + "\n\n";
        ticket = ticket + "APROBADA   OPER. " + operation + "\n" +
                "                                 AUT. " + authCode + "\n\n" +
                "FECHA    " + Utils.getDate(date, "dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getTime(hour,"HH:mm:ss") + "\n\n";
        if (arqc.length() > 0 && aid.length() > 0) {
            ticket = ticket + "ARQC: " + maskCardNumber(arqc) + "\n" +
                    "AID: " + aid + "\n\n";
        } else {
            ticket += "\n";
        }
        if (sign) {
            ticket = ticket + "AUTORIZADO CON FIRMA ELECTRONICA\n";
        } else {
            ticket = ticket + "FIRMA ________________________\n";
        }
        ticket = ticket + "\nTPV v" + version + " b" + build;
        ticket = centerText(ticket);
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);
        printTicketFast2(ticket, headerBitmap, qrLogo);
        if (! copy) {
            Thread t = new Thread(new ReprintTipSalePrintTask(copy, amount, operation, authCode, sign, cardNumber, arqc, aid, columns, name, entry, tip, base, date, hour));
            t.start();
        }
    }

    /**
     * Produces two renderings of one parking payment. ticket is centered and printed through
     * printTicketFast2. ticket2 is laid out with fixed spaces and passed with folio to
     * UtilActivity.INSTANCE.textAsBitmap. Date and time come from Utils.getDateWithFormat rather
     * than from arguments, and there is no ARQC block or electronic-signature option.
     */
    public static void printParkingTicket(String amount, String operation, String authCode, String clientName, String cardNumber,
                                String numeroCaja, String folio, String entry, String affNumber,
                                       String nombreGasoLinera, String direccionGasoLinera, String direccionGasoLinera2, boolean copy) {

        String qrLogo2 = "";
        String ticket;
        String ticket2;
        String footer;

        String citizenSideTag;
        String citizenSideTag2;

        ticket = "BANCO EJEMPLO\nVENTA\n " + nombreGasoLinera + "\n" +
                direccionGasoLinera + "\n" + direccionGasoLinera2 + "\n" +
                affNumber + " \n" +
                "Pago Demo \n";

        // ticket2 never goes through centerText, so its hand-written leading spaces are kept as
        // written.
        ticket2 = "                 BANCO EJEMPLO\n                      VENTA\n        " + nombreGasoLinera + "\n" +
                "       " + direccionGasoLinera + "\n" + direccionGasoLinera2 + "\n                 " +
                affNumber + "\n" +
                "                Pago Demo\n";

        citizenSideTag = "\nCliente: " + clientName;
        // The card number is printed unmasked as passed, followed by entry and the Bomba line
        // holding numeroCaja.
        citizenSideTag2 = "\n Tarjeta: " + cardNumber;
        citizenSideTag2 += "\n" + entry;
        citizenSideTag2  += "\nBomba: " + numeroCaja + "\n";

        if (copy) {
            footer = "\n" + "CLIENTE \n";
        } else {
            footer = "\n" + "COMERCIO \n";
        }
        // copy true adds a COPIA banner ending in 1, unlike the other receipts.
        if (copy) {
            footer += "---- COPIA ---- 1\n\n";
        } else {
            footer += "\n";
        }

        footer += "IMPORTE:          $ " + formatAmount(amount) + "\n\n";

        // The signature line that follows is added unconditionally.
        footer += "APROBADA   OPER. " + operation + "\n" + "                                 AUT. " + authCode + "\n\n" +
                "FECHA    " + Utils.getDateWithFormat("dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getDateWithFormat("HH:mm:ss") + "\n\n";
        footer += "\n";
        footer += "FIRMA ________________________\n";

        footer += "\nTPV v"+ version + " b" + build;

        // The printed version joins the same customer block and footer, so it shows COMERCIO or
        // CLIENTE according to copy, and is then centered to 32 columns.
        ticket = centerText(ticket + citizenSideTag + citizenSideTag2 + footer);

        // The rendered image always carries the customer label
        ticket2 = ticket2 + citizenSideTag + citizenSideTag2 + footer.replace("COMERCIO", "          CLIENTE");
        // Text size 12 in black; this call is made before the text ticket is submitted to
        // printTicketFast2.
        UtilActivity.INSTANCE.textAsBitmap(ticket2,12,Color.BLACK,activity,folio,true);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket, headerBitmap, qrLogo2);
    }

    /**
     * Cash-box receipt: a header with businessName and the CAJA number from
     * PRINT_BUSINESS_ID_SALE, then text2 and qrContent2 as plain lines, date and time, and the
     * version footer. It has no amount formatting or copy handling.
     */
    public static void printCashBox(String text2, String qrContent2, String businessName) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        String storeNumber = Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo2 = "";
        String ticket2 =       "BANCO EJEMPLO\n " +
                            businessName + "\n" +
                            Utils.getValue("BUSINESS_NAME") + "\n" +
                            Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                            Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                            affNumber + "\n" +
                            "CAJA: " + storeNumber + "\n";
        ticket2 = ticket2 + text2 + "\n\n";
        ticket2 = ticket2 + qrContent2 + "\n\n";
        ticket2 = ticket2 +    "FECHA    " + Utils.getDateWithFormat("dd MMMM yyyy") + "\n" +
                            "HORA     " + Utils.getDateWithFormat("HH:mm:ss") + "\n";
        ticket2 += "\nTPV v"+ version + " b" + build;

        ticket2 = centerText(ticket2);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(),R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket2, headerBitmap, qrLogo2);
    }

    /**
     * Uses the supplied bitmap as the header image; the text is not centered and the footer image
     * is empty. A null bitmap throws in encodeBitmap.
     */
    public static void printBitmapReceipt(String ticket, String footer, String qrContent, Bitmap bitmap) {
        String header = encodeBitmap(bitmap);
        ticket = ticket + "\n";
        printTicketFast2(ticket + footer + "\n\n" + qrContent, header, "");
    }

    /**
     * original false prints the Original label and starts DeferredBitmapPrintTask with the
     * unlabelled ticket; original true prints the Copia label and schedules nothing.
     */
    public static void printBitmapReceiptCopy(String ticket, String footer, String qrContent, Bitmap bitmap, boolean original) {
        String header = encodeBitmap(bitmap);
        String text = ticket + "\n";
        if (! original) {
            text += "            Original\n\n";
        } else {
            text += "            Copia\n\n";
        }
        printTicketFast2(text + footer + "\n\n" + qrContent, header, "");
        if (! original) {
            Thread t = new Thread(new DeferredBitmapPrintTask(ticket, footer, qrContent, bitmap, original));
            t.start();
        }
    }

    /**
     * Labels the opposite way to printBitmapReceiptCopy. original false adds Copia and starts
     * CopyPrintTask, which waits for printerReady and calls back with original true. That second
     * print has no label and starts no further thread.
     */
    public static void printCopyTicket(String ticket, String footer, String qrContent, boolean original) {

        String text = ticket + "\n";
        if (! original) {
            text += "          Copia\n\n";
        }
        printTicketFast2(text + footer + "\n\n" + qrContent, "", "");
        if (! original) {
            Thread t = new Thread(new CopyPrintTask(ticket, footer, qrContent, original));
            t.start();
        }
    }

    /**
     * Refund or cancellation receipt. signed picks CLIENTE or COMERCIO, and the COPIA banner needs
     * both signed and screenSigned. With screenSigned true the amount is shown as cancelled or
     * returned, with the motive. With it false, the receipt states the amount could not be. type
     * "CANCELACION" selects CANCELADO wording and drops the TC/ARQC/AID block; any other type uses
     * DEVUELTO.
     */
    public static void printRefund(boolean signed, String operation, String authCode, boolean screenSigned, String amount, String motive, String type, String arqc, String aid, String tc) {
        String affNumber = Utils.getValue("AFILIATION_NUMBER");
        String storeNumber = Utils.getValue("PRINT_BUSINESS_ID_SALE");
        String qrLogo = "";
        String ticket = "BANCO EJEMPLO\n" +
                type + "\n" +
                Utils.getValue("BUSINESS_NAME") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_1") + "\n" +
                Utils.getValue("PRINT_BUSINESS_ADDRESS_2") + "\n" +
                affNumber + "\n" +
                "CAJA: " + storeNumber + "\n";
        ticket = ticket + type + " DE VENTA\n\n";
        if (signed) {
            ticket += "CLIENTE\n";
        } else {
            ticket += "COMERCIO\n" ;
        }
        if (signed && screenSigned) {
            ticket += "---- COPIA ---- \n\n";
        } else {
            ticket += "\n";
        }

        // An empty authCode leaves out the AUT line.
        if (authCode.length() > 0) {
            ticket += "AUT:  " + authCode + "\n";
        }

        ticket = ticket + "OPER:  " + operation + "\n";

        if (screenSigned) {
            ticket = ticket + "IMPORTE " + (type.equals("CANCELACION") ? "CANCELADO" : "DEVUELTO") + ":  $ " + formatAmount(amount) + "\n\n";
            ticket = ticket + "MOTIVO: " + motive + "\n\n";
        } else {
            ticket = ticket +  "IMPORTE:  $ " + formatAmount(amount) + "\n\n";
            ticket = ticket + "IMPORTE NO PUDO SER " + (type.equals("CANCELACION") ? "CANCELADO" : "DEVUELTO") + "\n";
            ticket = ticket + "MOTIVO: " + motive + "\n\n";
        }

        ticket = ticket + "FECHA    " + Utils.getDateWithFormat("dd MMMM yyyy") + "\n" +
                "HORA     " + Utils.getDateWithFormat("HH:mm:ss") + "\n\n\n";
        // For non-cancellations, TC is added only when ARQC and AID are both present and tc is
        // non-empty. TC and ARQC show only their last four characters, while AID is printed whole.
        if (! type.equals("CANCELACION")) {
            if (arqc.length() > 0 && aid.length() > 0) {
                if (tc.length() > 0) {
                    ticket = ticket + "TC: " + maskCardNumber(tc) + "\n";
                }
                ticket = ticket + "ARQC: " + maskCardNumber(arqc) + "\n" +
                        "AID: " + aid + "\n\n";
            } else {
                ticket += "\n";
            }
        } else {
            ticket += "\n";
        }

        ticket = ticket + "FIRMA ________________________\n";
        ticket = ticket + "\nTPV v" + version + " b" + build;

        ticket = centerText(ticket);

        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo_afirme);
        String headerBitmap = encodeBitmap(logo);

        printTicketFast2(ticket, headerBitmap, qrLogo);

        // DeclinedPrintTask calls printRefund again with signed inverted to true. That second run
        // prints CLIENTE with COPIA and, because !signed is then false, starts no further thread.
        if ((!signed) && screenSigned) { // Prints the customer copy afterwards
            Thread t = new Thread(new DeclinedPrintTask(signed, operation, authCode, screenSigned, amount, motive, type, arqc, aid, tc));
            t.start();
        }
    }

    /**
     * Compresses to JPEG at quality 90 and returns Base64 encoded with Base64.DEFAULT, which wraps
     * the output into lines; a null bitmap throws NullPointerException.
     */
    public static String encodeBitmap(Bitmap bitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    /**
     * Centers each line for a 32-column receipt using left padding only: a trimmed line of length
     * n gets (32 - n) / 2 spaces, e.g. "VENTA" gets 13. Blank lines and lines of 32 or more
     * trimmed characters are kept untouched, and each output line ends with a newline.
     */
    public static String centerText(String text) {
        String finalText = "";
        // split drops trailing empty strings, so blank lines at the very end of the text are lost
        // while blank lines inside it are kept.
        String[] lines = text.split("\n");
        for(String line : lines) {
            if (line.trim().length() == 0 || line.trim().length() >= 32) {
                finalText += line + "\n";
            } else {
                line = line.trim();
                int s = (32 - line.length()) / 2;
                String newLine = "";
                for (int i = 0; i < s; i++) {
                    newLine += " ";
                }
                newLine += line;
                finalText += newLine + "\n";
            }
        }
        return finalText;
    }
}
