/*
 * Line-oriented printer API in two forms: instance methods such as PrintLineString, and static
 * underscore-prefixed twins such as _PrintLineString, plus static open, close, gray-level and
 * logging calls. The static fields context, lines and connected belong to the class, so every
 * instance and every static call sees the same values. As written, each method body returns
 * without reading or changing those fields or reaching any device, so callers see no effect.
 */
package com.belreto.bsdn900wallet.printer;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class RedPrinterV2 {
    public static Activity context;
    /**
     * One inner list per line, holding mixed Object items; static, so a single list is shared by
     * all instances and static calls.
     */
    static List<List<Object>> lines = new ArrayList<List<Object>>();
    static boolean connected = false;

    public RedPrinterV2() {
    }

    public void PrintLineInit(int specialFormat) {
    }

    public void PrintLineEnd() {
    }

    public void PrintBitmap(Bitmap printBitmap) {
    }

    public void PrintBitmapFast(Bitmap printBitmap) {
    }

    public void PrintStringFast(String str) {
    }


    /**
     * The two overloads differ only in the style argument: an int here, a PrintType placement in
     * the next one.
     */
    public void PrintLineString(String str, int textSize, int style,
                                        boolean isNextLine) {
    }

    public void PrintLineString(String str, int textSize, PrintType style,
                                        boolean isNextLine) {
    }

    public static void _PrintLineInit(int specialFormat) {

    }

    public static void _PrintLineString(String str, int textSize,
                                         PrintType style, boolean isNextLine) {

    }

    public static void _PrintBitmap(Bitmap printBitmap) {


    }



    public static void Open() {
        return;
    }

    public static void _Open() {
        return;
    }

    public static void connectDevice(AsyncOpen callback) {
        return;
    }

    public static void Close() {
        return;
    }

    public static void _Close() {
        return;
    }

    public static void SetGrayLevel(byte level) {
        return;
    }

    public static void _SetGrayLevel(byte level) {
        return;
    }

    public static void printStackPrinter() {
    }

    /**
     * Callback type taken by connectDevice; its finish method receives a RedPrinter.
     */
    public interface AsyncOpen {
        void finish(RedPrinter redPrinter);
    }


    public static void WriteLogGlobal(String s) {
        return;
    }

    public static void WriteLogPrinter(String s) {

    }

    public static void setContext(Activity contxt, String applogo, String printLogo) {

    }
}
