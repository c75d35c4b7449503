package com.belreto.bsdn900wallet.device;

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
 * What a card terminal offers: connecting, and reaching each of its modules.
 */
public abstract class AbstractDevice {

    public abstract void connectDevice();

    public abstract void disconnect();

    public abstract CardReader getCardReaderModuleType();

    public abstract ICCardModule getICCardModule();

    public abstract EmvModule getEmvModuleType();

    public abstract K21Pininput getK21Pininput();

    public abstract K21Swiper getK21Swiper();

    public abstract RFCardModule getRFCardModule();

    public abstract SecurityModule getSecurityModule();

    public abstract BarcodeScanner getBarcodeScanner();

    public abstract Device getDevice();

    public abstract IndicatorLight getIndicatorLight();

    public abstract SerialModule getUsbSerial();

    public abstract Printer getPrinter();

    public abstract Storage getStorage();

    public abstract boolean isDeviceAlive();
}
