// Stand-in for the Newland ME SDK of the N900 POS terminal (vendor SDK, not on Maven): the thermal printer.
package com.newland.mtype.module.common.printer;

import android.graphics.Bitmap;

import com.newland.mtype.Module;

import java.util.concurrent.TimeUnit;

public interface Printer extends Module {
    void init();

    void print(int offset, Bitmap bitmap, long timeout, TimeUnit unit);

    void print(String text, long timeout, TimeUnit unit);

    void printByScript(PrintContext context, byte[] script, long timeout, TimeUnit unit);

    void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType);

    void setWordStock(WordStockType type);

    void setDensity(int density);
}
