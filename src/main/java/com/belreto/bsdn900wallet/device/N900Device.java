/*
 * A single shared wrapper over the Newland DeviceManager for the N900 terminal. getInstance
 * creates it once and records the latest Activity. connectDevice initialises the manager with the
 * K21 driver and connects. The EMV, RF-card and printer getters then fetch modules from the
 * manager's current device, and the other module getters return null. Callers such as
 * BSDn900Wallet test isDeviceAlive and call connectDevice first when it is false, because the
 * module getters need a connected device.
 */
package com.belreto.bsdn900wallet.device;

import android.app.Activity;
import android.os.Handler;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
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
import com.newland.mtypex.nseries.NSConnV100ConnParams;

public class N900Device extends AbstractDevice {

    private static N900Device instance;
    /**
     * Fetched once when the class loads and shared by every call, so connect, disconnect, state
     * checks and module lookups all act on the same manager.
     */
    private static DeviceManager deviceManager = ConnUtils.getDeviceManager();
    /**
     * Static and overwritten by every getInstance call, so connectDevice initialises with
     * whichever activity was passed most recently.
     */
    private static Activity activity;

    private N900Device(Activity _activity) {
        N900Device.activity = _activity;
    }

    public static N900Device getInstance(Activity _activity) {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test keeps two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (N900Device.class) {
                if (instance == null) {
                    instance = new N900Device(_activity);
                }
            }
        }
        // Runs on every call, not only the first, so a later activity replaces the earlier one
        // before the next connectDevice.
        N900Device.activity = _activity;

        return instance;
    }

    /**
     * Initialises the device manager with the K21 driver and connects; a failed connection throws
     * to the caller.
     */
    @Override
    public void connectDevice() {
        deviceManager.init(activity, "com.newland.me.K21Driver", new NSConnV100ConnParams(),
                new DeviceEventListener<ConnectionCloseEvent>() {
                    @Override
                    public void onEvent(ConnectionCloseEvent event, Handler handler) {
                    }

                    @Override
                    public Handler getUIHandler() {
                        return null;
                    }
                });
        // connect must follow init, which supplies the driver and connection parameters; the
        // bundle is then set on the device the connected manager returns.
        deviceManager.connect();
        deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
    }

    @Override
    public void disconnect() {
        deviceManager.disconnect();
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
        // Cast from the standard module registered as COMMON_EMV; it needs a connected device,
        // because getDevice reads from the manager.
        return (EmvModule) getDevice().getStandardModule(ModuleType.COMMON_EMV);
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
        // The RF-card module is used by the wallet's contactless reads and writes, which power the
        // card on before this call and off after it.
        return (RFCardModule) getDevice().getStandardModule(ModuleType.COMMON_RFCARDREADER);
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
        return deviceManager.getDevice();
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
        return (Printer) getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
    }

    @Override
    public Storage getStorage() {
        return null;
    }

    @Override
    public boolean isDeviceAlive() {
        // True only in the CONNECTED state; any other state reads as not alive, and callers then
        // run connectDevice again.
        return deviceManager.getDeviceConnState() == DeviceManager.DeviceConnState.CONNECTED;
    }

    public void showMessage(final String data, final int time) {
    }

    public interface AsyncDisconnect {
        void finish();
    }
}
