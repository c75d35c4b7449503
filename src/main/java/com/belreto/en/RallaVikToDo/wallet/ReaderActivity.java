/*
 * Contactless card test screen whose buttons start a background read, write one 16-byte block, or
 * store a sector key, each through a small listener class. Every card operation first calls
 * detectCard, which powers the RF module on and records the serial and an error flag in shared
 * fields. It then authenticates with a six-byte key, does its work, and powers the module off. A
 * new BSDn900Wallet connection is made on each resume, and onPause cancels any timer and powers
 * the module down. Worker threads report to the screen through showMessage, which posts the text
 * update to the UI thread.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.module.common.rfcard.RFResult;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;

import common.internal.logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ReaderActivity extends AppCompatActivity {

    /**
     * Set in onCreate so code outside the activity can reach the screen; it keeps pointing at the
     * most recently created instance.
     */
    static ReaderActivity instance;
    TextView readText;
    N900Device device;
    BSDn900Wallet wallet;
    String TAG = ReaderActivity.class.getSimpleName();
    RFCardModule cardModule;
    Button readButton;
    Thread readerThread;
    Button writeButton;
    Button keyButton;
    /**
     * hasError and cardSerial are reset at the start of each detectCard call and read right after
     * it by storeKey and writeBlock, so they only describe the latest detection.
     */
    boolean hasError;
    byte[] cardSerial;
    /**
     * keyB authenticates before a key is stored; keyA authenticates before a block write and is
     * the mode passed to storeKey.
     */
    RFKeyMode keyA = RFKeyMode.KEYA_0X60;
    RFKeyMode keyB = RFKeyMode.KEYB_0X61;
    Timer timer;
    TimerTask timerTask;

    void log(String message) {
        Logger2.debug(message);
    }

    public void showMessage(String message) {
        // Callable from the reader thread, because the text change itself runs on the UI thread.
        this.runOnUiThread(new AppendTextTask(this, message));
    }

    public void initN900() {
        // Replaces any earlier wallet reference; the outcome of the connection is delivered to
        // ReaderConnectCallback.
        wallet = new BSDn900Wallet(this, new ReaderConnectCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);

        instance = this;
        readText = this.findViewById(R.id.txtRead);
        readButton = this.findViewById(R.id.btnRead);
        writeButton = this.findViewById(R.id.btnWrite);
        keyButton = this.findViewById(R.id.btnKey);

        // Each button hands this activity to its listener, which calls back into readRFCard,
        // writeBlock or storeKey.
        readButton.setOnClickListener(new ReadCardClickListener(this));
        writeButton.setOnClickListener(new WriteCardClickListener(this));
        keyButton.setOnClickListener(new StoreKeyClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the RF module while the screen is hidden; onResume builds a fresh wallet
        // through initN900.
        stopReader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initN900();
    }

    public void readRFCard() {
        readText.setText("");
        // Each call starts a new thread running CardReadTask, which keeps card I/O off the UI
        // thread.
        readerThread = new Thread(new CardReadTask(this));
        readerThread.start();
    }

    private void stopReader() {
        // The timer and its task are cancelled only when a timer exists; purge drops cancelled
        // tasks from its queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timerTask.cancel();
        }
        if (cardModule != null) {
            this.cardModule.powerOff(8);
            // Clearing these fields means later card operations find no module until it is
            // assigned again.
            cardModule = null;
            device = null;
        }
    }

    /**
     * Detect RF smart card using card RF detector
     */
    public void detectCard() {
        try {
            // Reset before powerOn so a failed detection never leaves the previous card's serial
            // behind for the caller.
            hasError = false;
            cardSerial = null;
            List<RFCardType> types = new ArrayList<RFCardType>();
            types.add(RFCardType.ACARD);
            types.add(RFCardType.BCARD);
            types.add(RFCardType.M1CARD);

            // Polls for a type A, type B or M1 card, waiting at most 500 ms.
            RFResult result = cardModule.powerOn(types.toArray(new RFCardType[types.size()]), 500, TimeUnit.MILLISECONDS);

            // Get Card serial number
            if (result.getCardSerialNo() != null) {
                // Convert serial number to Hex string
                String serialNumber = ISOUtils.hexString(result.getCardSerialNo());
                cardSerial = result.getCardSerialNo();
                Logger2.debug("CardSerialNo: " + serialNumber);
                // The serial is printed only while the text view is empty, so repeated detections
                // during one operation just log it.
                if (readText.getText().toString().length() == 0) {
                    showMessage("Card Serial: " + serialNumber + "\n");
                }
            }

            // Get ATQA
            if (result.getATQA() != null) {
                Logger2.debug("ATQA: " + Dump.getHexDump(result.getATQA()));
            }

        } catch (final Exception e) {
            // Any exception from powerOn or from reading the result, including one from a null
            // module, sets hasError for the caller to check.
            hasError = true;
            e.fillInStackTrace();
            Logger2.error("Error: " + e.getMessage());
        }
    }

    /**
     * Stores a custom key for the given address after authenticating with the default key
     *
     * @param sectorAddress Sector address to store the key info
     * @param key           custom key
     */
    public void storeKey(int sectorAddress, String key) {
        readText.setText("");
        detectCard();
        // Stops before any authentication when detection failed or found no serial, but still
        // powers the module off.
        if (hasError || cardSerial == null) {
            showMessage("Store Key Failed");
            powerOffModule();
            return;
        }
        try {
            // cardSerial holds the serial detected just above.
            byte[] cardSerialNo = cardSerial;
            // This literal always decodes to six bytes, so authentication hinges only on a 4-byte
            // serial; with other serial lengths the code goes straight to storeKey.
            byte[] oldKey = ISOUtils.hex2byte("FFFFFFFFFFFF");
            // Authenticate using keyB, only for 4-byte serial numbers
            if (oldKey.length == 6 && cardSerialNo.length == 4) {
                cardModule.authenticateByExtendKey(keyB, cardSerialNo, sectorAddress, oldKey);
            }
            // The key text is turned into hex by HexCodec and back into bytes; only a result of
            // exactly six bytes is stored.
            byte[] newKey = ISOUtils.hex2byte(HexCodec.getInstance().stringToHex(key));
            if (newKey.length == 6) {
                cardModule.storeKey(keyA, sectorAddress, newKey);
                showMessage("Store Key Success");
            } else {
                showMessage("Store Key Failed");
            }
        } catch (Exception e) {
            showMessage("Store Key Failed");
            e.fillInStackTrace();
            Logger2.error("Error: " + e.getMessage());
        }
        // Reached after success, a length mismatch or an exception; the early return above powers
        // off on its own.
        powerOffModule();
    }

    /**
     * Writes data in required absolute block address of sector using default keys
     *
     * @param blockAddress Absolute address of a block
     * @param blockData    Data to insert in block, cut or padded to 16 characters
     */
    public void writeBlock(int blockAddress, String blockData) {
        readText.setText("");
        // Data is left-padded with '#' to 16 characters or cut to its first 16, e.g. "ABC" becomes
        // thirteen '#' followed by "ABC".
        String data = "################";
        if (blockData.length() > 16) {
            data = blockData.substring(0, 16);
        } else {
            data = data.substring(blockData.length()) + blockData; // 16 bytes
        }
        detectCard();
        // Only hasError is checked here; when no serial was read, cardSerialNo.length throws and
        // the catch reports Write Failed.
        if (!hasError) {
            try {
                byte[] cardSerialNo = cardSerial;
                byte[] oldKey = ISOUtils.hex2byte("FFFFFFFFFFFF");
                // Authenticate using keyA, only for 4-byte serial numbers
                if (oldKey.length == 6 && cardSerialNo.length == 4) {
                    cardModule.authenticateByExtendKey(keyA, cardSerialNo, blockAddress, oldKey);
                }
                byte[] newData = ISOUtils.hex2byte(HexCodec.getInstance().stringToHex(data));
                // A hex round trip that does not give exactly 16 bytes writes nothing and shows no
                // message.
                if (newData.length == 16) {
                    cardModule.writeDataBlock(blockAddress, newData);
                    showMessage("Write Success");
                }
            } catch (Exception e) {
                showMessage("Write Failed");
                e.fillInStackTrace();
                Logger2.error("Error: " + e.getMessage());
            }
        }
        powerOffModule();
    }

    public void powerOffModule() {
        try {
            // When cardModule is null the resulting exception is caught and logged instead of
            // reaching the caller.
            cardModule.powerOff(60);
        } catch (Exception e) {
            e.fillInStackTrace();
            Logger2.error("Error: " + e.getMessage());
        }
    }
}
