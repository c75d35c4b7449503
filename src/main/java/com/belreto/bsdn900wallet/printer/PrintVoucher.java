package com.belreto.bsdn900wallet.printer;

import android.content.Context;

import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.bsdn900wallet.util.Constants;
import com.belreto.bsdn900wallet.util.Utils;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class PrintVoucher {
    /**
     * version and build are static, so one value is shared by every caller and is set only through
     * setVersion and setBuild.
     */
    static String version;
    static String build;
    /**
     * Public mutable static flag that any class can read or change at any time.
     */
    public static boolean printNext;

    public static void setBuild(String ba){
        build = ba;
    }

    public static void setVersion(String va){
        version = va;
    }

    public static void setContext(Context context){

    }

    interface AsyncPrint {
        void finish();
    }

    interface AsyncResponse {
        void finish();
    }


    /**
     * Prints the cancel or refund voucher (type "CANCELACION"/"DEVOLUCION") of a sale; the amount
     * arrives in cents.
     */
    public static void printCancelVoucher(final boolean copy, final String trace, final String auth, final boolean approved, final String amount, final String message, final String type, final String reference, final String card, final String extra){
        print(type + (approved ? "" : " NO EXITOSA") + "\nAUT: " + auth + "\nOPER: " + trace + "\nIMPORTE: $ "
                + new BigDecimal(amount).movePointLeft(2).toPlainString() + "\nMOTIVO: " + message + "\nREF: " + reference + "\nTARJETA: " + card + "\n");
    }

    /**
     * Prints the voucher of an approved sale; the amount arrives in cents.
     */
    public static void printVoucher(final boolean copy,
                                    final String amount,
                                    final String trace,
                                    final String auth,
                                    final boolean pin,
                                    final String digits,
                                    final String arqc,
                                    final String aid,
                                    final String tc){
        print("VENTA\nAUT: " + auth + "\nOPER: " + trace + "\nIMPORTE: $ " + new BigDecimal(amount).movePointLeft(2).toPlainString()
                + "\nTARJETA: " + digits + "\nARQC: " + arqc + "\nAID: " + aid + "\n");
    }

    public static void printFailedVoucher(
            final String title,
            final String message,
            final String type) {
        print(title + "\n" + message + "\n" + type + "\n");
    }

    /** Prints a test voucher (see print). */
    public static void printTestVoucher(){
        print("PRUEBA DE IMPRESION\n");
    }

    /**
     * Prints the text under the saved business name, affiliation and date on the terminal's
     * printer, connecting the terminal if needed; a terminal that does not answer prints nothing.
     */
    private static void print(String text) {
        try {
            N900Device device = N900Device.getInstance(Utils.activity);
            if (!device.isDeviceAlive()) {
                device.connectDevice();
            }
            device.getPrinter().print(text + Utils.getValue(Constants.BUSINESS_NAME).trim() + "\n"
                    + Utils.getValue(Constants.AFFILIATION_NUMBER) + "\n" + Utils.getDateWithFormat("dd/MM/yyyy HH:mm:ss") + "\n\n", 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            Utils.logE(e);
        }
    }
}
