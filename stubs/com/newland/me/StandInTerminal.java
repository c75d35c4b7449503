// Stand-in for the N900 terminal hardware behind the Newland ME SDK (no terminal is attached to this machine): a test
// attaches one so DeviceManager.connect() answers at once (the SDK's connect blocks until the terminal answers); the
// terminal offers only its printer, which records what is printed (script text, plain text, bitmaps) for assertions.
package com.newland.me;

import android.graphics.Bitmap;

import com.newland.mtype.Device;
import com.newland.mtype.Module;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public final class StandInTerminal implements Device {
    static volatile StandInTerminal attached;

    /** Texts printed so far, in order (a script print is stored as its script text). */
    public final List<String> texts = new CopyOnWriteArrayList<>();
    /** Bitmaps printed so far, in order. */
    public final List<Bitmap> bitmaps = new CopyOnWriteArrayList<>();

    private final Printer printer = new Printer() {
        @Override public void init() { }
        @Override public void print(int offset, Bitmap bitmap, long timeout, TimeUnit unit) { bitmaps.add(bitmap); }
        @Override public void print(String text, long timeout, TimeUnit unit) { texts.add(text); }
        @Override public void printByScript(PrintContext context, byte[] script, long timeout, TimeUnit unit) {
            texts.add(new String(script, Charset.forName("GBK")));
        }
        @Override public void setFontType(LiteralType literalType, FontSettingScope scope, FontType fontType) { }
        @Override public void setWordStock(WordStockType type) { }
        @Override public void setDensity(int density) { }
    };

    /** Attaches a new terminal (replacing any other); DeviceManager.connect() then connects to it. */
    public static StandInTerminal attach() {
        attached = new StandInTerminal();
        return attached;
    }

    /** Takes the terminal away: connect() fails again and the manager is back to its first state. */
    public static void detach() {
        attached = null;
        ConnUtils.getDeviceManager().reset();
    }

    /** Everything printed as text so far, one print a line. */
    public String printedText() {
        return String.join("\n", texts);
    }

    @Override
    public void setBundle(NSConnV100ConnParams params) {
    }

    @Override
    public Module getStandardModule(ModuleType type) {
        return type == ModuleType.COMMON_PRINTER ? printer : null;
    }

    @Override
    public TLVPackage getDeviceParams(int... tags) {
        return new TLVPackage();
    }

    @Override
    public void setDeviceParams(TLVPackage params) {
    }
}
