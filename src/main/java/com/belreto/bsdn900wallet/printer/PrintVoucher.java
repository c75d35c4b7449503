package com.belreto.bsdn900wallet.printer;

import android.content.Context;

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

    public static void printTestVoucher(){
        return;
    }
}
