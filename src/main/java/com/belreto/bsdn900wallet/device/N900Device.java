package com.belreto.bsdn900wallet.device;

import android.app.Activity;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.Device;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.light.IndicatorLight;
import com.newland.mtype.module.common.pin.K21Pininput;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.scanner.BarcodeScanner;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.serialport.SerialModule;
import com.newland.mtype.module.common.storage.Storage;
import com.newland.mtype.module.common.swiper.K21Swiper;

/**
 * Process-wide wrapper around the Newland device, reached only through getInstance.
 */
public class N900Device extends AbstractDevice {

    private static N900Device instance;
    /**
     * The DeviceManager is fetched once, when the class loads, and shared by every caller.
     */
    private static DeviceManager deviceManager = ConnUtils.getDeviceManager();
    private static Activity activity;

    private N900Device(Activity _activity) {
        N900Device.activity = _activity;
    }

    /**
     * Creates the single instance under a class lock, with the check repeated inside the lock so
     * that two threads racing past the first check still build only one object.
     */
    public static N900Device getInstance(Activity _activity) {
        if (instance == null) {
            synchronized (N900Device.class) {
                if (instance == null) {
                    instance = new N900Device(_activity);
                }
            }
        }
        // Runs on every call, not only the first, so the stored Activity is always the one from
        // the most recent caller.
        N900Device.activity = _activity;

        return instance;
    }

    @Override
    public void connectDevice() {

    }

    @Override
    public void disconnect() {

    }

    public void disconnectAsync(final AsyncDisconnect delegate) {

    }

    @Override
    public CardReader getCardReaderModuleType() {
        return null;
    }

    @Override
    public ICCardModule getICCardModule() {
        return null;
    }

    @Override
    public EmvModule getEmvModuleType() {
        return null;
    }

    @Override
    public K21Pininput getK21Pininput() {
        return null;
    }

    @Override
    public K21Swiper getK21Swiper() {
        return null;
    }

    @Override
    public RFCardModule getRFCardModule() {
        return null;
    }

    @Override
    public SecurityModule getSecurityModule() {
        return null;
    }

    @Override
    public BarcodeScanner getBarcodeScanner() {
        return null;
    }

    @Override
    public Device getDevice() {
        return null;
    }

    @Override
    public IndicatorLight getIndicatorLight() {
        return null;
    }

    @Override
    public SerialModule getUsbSerial() {
        return null;
    }

    @Override
    public Printer getPrinter() {
        return null;
    }

    @Override
    public Storage getStorage() {
        return null;
    }

    @Override
    public boolean isDeviceAlive() {
        // Reports false here, so callers treat the device as not alive.
        return false;
    }

    public void showMessage(final String data, final int time) {
    }

    /**
     * Callback fired once disconnectAsync completes.
     */
    public interface AsyncDisconnect {
        void finish();
    }
}
