/*
 * Drives a Newland printer module through static shared state. init or initWithPrinter stores the
 * context, and initWithPrinter also stores a ready printer. connectDevice builds the device
 * manager and fetches the printer module, and disconnect tears both down. The instance print
 * methods build small text scripts or scale bitmaps and send them to the one static printer. All
 * instances share that device manager and printer, while lineSpacing is kept per instance. Every
 * print method catches its exceptions and prints them instead of throwing to the caller.
 */
package com.belreto.en.RallaVikToDo.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.PrintContext;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.WordStockType;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

import java.util.concurrent.TimeUnit;

public class PrinterHelper {

    /**
     * Set by init or initWithPrinter; connectDevice and printLogo read it, so one of those must
     * run first.
     */
    static Context context;
    private static DeviceManager deviceManager;
    private static Printer printer;

    /**
     * Written into each script's yspace line; starts at 5 and changes only through setLineSpacing.
     */
    private int lineSpacing = 5;

    /**
     * Stores the context and hands the id and model to PrinterConfig and VoucherPrinter; it leaves
     * the printer unset, so connectDevice must run before printing.
     */
    public static void init(Context context, String printerID, String printerModel) {
        PrinterHelper.context = context;
        PrinterConfig.setAppContext(context);
        PrinterConfig.setPrinterId(printerID);
        PrinterConfig.setPrinterModel(printerModel);
        VoucherPrinter.setContext(context);
        VoucherPrinter.setVersion(printerID);
        VoucherPrinter.setBuildNumber(printerModel);
    }

    /**
     * Returns at once when a printer exists or the manager reports CONNECTED, so repeated calls do
     * not reconnect. Otherwise it builds a new manager with the K21 driver name, connects it and
     * fetches the printer module.
     */
    public static void connectDevice() {
        if (printer != null){
            return;
        }

        if (deviceManager!=null) {
            if (deviceManager.getDeviceConnState().equals(DeviceManager.DeviceConnState.CONNECTED)) {
                return;
            }
        }

        // Connection errors are only printed and the method returns, leaving the printer field
        // unset.
        try {
            deviceManager = ConnUtils.getDeviceManager();
            deviceManager.init(context.getApplicationContext(),
                    "com.newland.me.K21Driver",
                    new NSConnV100ConnParams(),
                    new DeviceEventListener<ConnectionCloseEvent>() {

                        // Connection-close events arrive here, but neither branch acts on them.
                        @Override
                        public void onEvent(ConnectionCloseEvent connectionCloseEvent, Handler handler) {
                            if (connectionCloseEvent.isSuccess()) {
                            } else if (connectionCloseEvent.isFailed()) {
                            }
                        }

                        @Override
                        public Handler getUIHandler() {
                            return null;
                        }
                    }
            );

            deviceManager.connect();

            deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Reached only after a successful connect; an exception from these two calls is not caught
        // here and goes to the caller.
        printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
        printer.init();
    }

    /**
     * Decodes the bundled drawable and scales it to 130 px wide, keeping the aspect ratio in
     * integer maths, then prints with first argument 120. For example, 260x100 gives 100*130/260 =
     * 50, so the image prints at 130x50.
     */
    public void printLogo() {
        try {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    com.belreto.qbitsapp.todo.cams.R.drawable.ic_android_ios);

            int dstWidth = 130;
            int dstHeight = bmp.getHeight() * dstWidth / bmp.getWidth();

            Bitmap out = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, false);
            printer.print(120, out, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as init, but it also injects an existing printer, after which connectDevice
     * returns immediately because printer is non-null.
     */
    public static void initWithPrinter(Context context, String printerID, String printerModel, Printer pr) {
        PrinterHelper.context = context;
        PrinterConfig.setAppContext(context);
        PrinterConfig.setPrinterId(printerID);
        PrinterConfig.setPrinterModel(printerModel);
        VoucherPrinter.setContext(context);
        VoucherPrinter.setVersion(printerID);
        VoucherPrinter.setBuildNumber(printerModel);
        printer = pr;
    }

    /**
     * Does nothing; every text script already ends its line with a newline.
     */
    void newLine() {
    }

    /**
     * Sets the font, then sends the lines !hz b, !asc b, !yspace 5 and, for example, *text c Total
     * as one GBK-encoded script with a 20 s timeout. The density argument is used as a font size.
     */
    void printBoldText(String text, int density, PrintType alignment, boolean fontBold) {
        try {

            setFontSize(density);
            setDoubleSize(fontBold);
            String alignCode = alignmentCode(alignment);

            StringBuffer buffer = new StringBuffer();
            buffer.append("!hz b\n !asc b\n"); // bold

            buffer.append("!yspace " + lineSpacing + "\n");

            buffer.append("*text " + alignCode + " " + text + "\n");
            printer.printByScript(
                    PrintContext.defaultContext(),
                    buffer.toString().getBytes("GBK"),
                    20,
                    TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears deviceManager and the printer field after disconnecting so the next connectDevice
     * builds new ones.
     */
    static void disconnect() {
        try {
            if (deviceManager != null) {
                // If disconnect throws, the two clears below are skipped and the old manager and
                // printer stay set.
                deviceManager.disconnect();
                deviceManager = null;
                printer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales to the full 384 px width with proportional height, so a 192x100 bitmap becomes
     * 384x200; the first print argument is 0.
     */
    void printBitmap(Bitmap bitmap) {
        try {

            int dstWidth = 384;
            int dstHeight = bitmap.getHeight() * dstWidth / bitmap.getWidth();

            Bitmap out = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, false);
            printer.print(0, out, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same script as printBoldText but with the n flags and a 60 s timeout. For example, size 18
     * with fontBold true selects the 24-pixel font at double height and width.
     */
    void printText(String text, int fontSize, PrintType alignment, boolean fontBold) {
        try {
            setFontSize(fontSize);
            setDoubleSize(fontBold);

            String alignCode = alignmentCode(alignment);

            StringBuffer buffer = new StringBuffer();
            buffer.append("!hz n\n !asc n\n"); // normal

            buffer.append("!yspace " + lineSpacing + "\n");

            buffer.append("*text " + alignCode + " " + text + "\n");
            printer.printByScript(
                    PrintContext.defaultContext(),
                    buffer.toString().getBytes("GBK"),
                    60,
                    TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like printBitmap, but the caller chooses the width and the first print argument. ToggleTask
     * passes 250 and 61, so a 500x300 image prints at 250x150.
     */
    void printScaledBitmap(Bitmap bmp, int dstWidth, int align) {
        try {

            int dstHeight = bmp.getHeight() * dstWidth / bmp.getWidth();

            Bitmap out = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, false);
            printer.print(align, out, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The branches cover all eight constants, so only null reaches the last one and gets l.
     */
    private String alignmentCode(PrintType alignment) {
        if (alignment == PrintType.Centering
                || alignment == PrintType.VerticalCentering
                || alignment == PrintType.VerticalHorizontalCentering
                || alignment == PrintType.TopCentering) {
            return "c";
        } else if (alignment == PrintType.Left
                || alignment == PrintType.LeftTop) {
            return "l";
        } else if (alignment == PrintType.Right
                || alignment == PrintType.RightTop) {
            return "r";
        } else {
            return "l";
        }
    }

    /**
     * True sets western glyph height and width to DOUBLE and false to NORMAL; the b or n flags in
     * the script are set separately.
     */
    private void setDoubleSize(boolean fontBold) {
        if (fontBold) {
            printer.setFontType(LiteralType.WESTERN, FontSettingScope.HEIGHT, FontType.DOUBLE);
            printer.setFontType(LiteralType.WESTERN, FontSettingScope.WIDTH, FontType.DOUBLE);
        } else {
            printer.setFontType(LiteralType.WESTERN, FontSettingScope.HEIGHT, FontType.NORMAL);
            printer.setFontType(LiteralType.WESTERN, FontSettingScope.WIDTH, FontType.NORMAL);
        }
    }

    /**
     * Sizes above 20 fall back to 5. Sizes up to 5 and from 11 to 15 then pick the 16-pixel font;
     * 6 to 10 and above 15 pick the 24-pixel font. So 30 becomes 5 and prints at 16 pixels, while
     * 18 uses 24.
     */
    private void setFontSize(int fontSize) {
        if (fontSize > 20)
            fontSize = 5;
        if (fontSize <= 5) {
            printer.setWordStock(WordStockType.PIX_16);
        } else if (fontSize > 5 && fontSize <= 10) {
            printer.setWordStock(WordStockType.PIX_24);
        } else if (fontSize > 10 && fontSize <= 15) {
            printer.setWordStock(WordStockType.PIX_16);
        } else if (fontSize > 15) {
            printer.setWordStock(WordStockType.PIX_24);
        }
    }

    /**
     * Adds 5 to the byte before passing it on, so 3 sets density 8; errors are printed, not
     * thrown.
     */
    static void setDensity(byte b) {
        try {
            printer.setDensity(b + 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field changes only when yspace is above 20, and then becomes yspace minus 20; below
     * that, calls leave it unchanged.
     */
    void setLineSpacing(int yspace) {
        // For example, 25 gives a spacing of 5, while the values 0 to 15 that the ticket tasks
        // pass keep the previous spacing.
        if (yspace > 20)
            lineSpacing = yspace - 20;
    }
}
