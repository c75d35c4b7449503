package com.belreto.bsdn900wallet.printer;

import android.content.Context;

import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.bsdn900wallet.util.Constants;
import com.belreto.bsdn900wallet.util.Utils;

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


    public static void printCancelVoucher(final boolean b, final String header, final String header_msg, final boolean b1, final String num_trans, final String trans_number, final String amount, final String current_user, final String card_number, final String promo){

        }


    public static void printVoucher(final boolean b,
                                    final String header,
                                    final String header_msg,
                                    final String txt_billcode,
                                    final boolean b1,
                                    final String num_trans,
                                    final String trans_number,
                                    final String amount,
                                    final String current_user){

    }

    public static void printFailedVoucher(
            final String num_trans,
            final String trans_number,
            final String amount) {

    }

    /**
     * Prints a test voucher with the saved business name and affiliation on the terminal's
     * printer, connecting the terminal if needed; a terminal that does not answer prints nothing.
     */
    public static void printTestVoucher(){
        try {
            N900Device device = N900Device.getInstance(Utils.activity);
            if (!device.isDeviceAlive()) {
                device.connectDevice();
            }
            device.getPrinter().print("PRUEBA DE IMPRESION\n" + Utils.getValue(Constants.BUSINESS_NAME).trim() + "\n"
                    + Utils.getValue(Constants.AFFILIATION_NUMBER) + "\n" + Utils.getDateWithFormat("dd/MM/yyyy HH:mm:ss") + "\n\n", 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            Utils.logE(e);
        }
    }
}
