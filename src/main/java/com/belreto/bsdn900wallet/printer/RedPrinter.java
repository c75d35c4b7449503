/*
 * Printer-facing calls for opening the printer, printing an image, and setting logos and business
 * header text; each body returns at once without touching the printer or any field.
 */
package com.belreto.bsdn900wallet.printer;

import android.content.Context;

public class RedPrinter {

    private int level = 5;

    public RedPrinter () {

    }

    public static void Open(){
        return;
    }

    public void printImage(){ return; }

    public static void setContext(Context context, String applogo, String printLogo){


    }

    public static void setBussinesInfo(Context context, String printName, String printAddr1, String printAddr2, String printPhn){
        return;
    }




}
