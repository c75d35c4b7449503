// Stand-in for the N900 terminal hardware behind the Newland ME SDK (no terminal is attached to this machine): a test
// attaches one so DeviceManager.connect() answers at once (the SDK's connect blocks until the terminal answers). Its
// printer records what is printed (script text, plain text, bitmaps). A test presents a card to it (present(Card)):
// the contactless reader powers that card on (serial = its number, data blocks with the purse text), the EMV module
// runs a sale with it (PIN entry when the card has a PIN, then the online step, which the app's listener answers) and
// the PIN pad reports the card's PIN as typed by its holder. With no card presented every card call fails.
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

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.level2.EmvLevel2ControllerExtListener;
import com.newland.mtype.module.common.pin.K21Pininput;
import com.newland.mtype.module.common.pin.K21PininutEvent;
import com.newland.mtype.module.common.pin.KSNKeyType;
import com.newland.mtype.module.common.pin.KSNLoadResult;
import com.newland.mtype.module.common.pin.KSNLoadResultCode;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.KeyboardRandom;
import com.newland.mtype.module.common.pin.PinConfirmType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.module.common.rfcard.RFResult;
import com.newland.mtype.util.ISOUtils;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /**
     * A card held to the terminal: its number (a contactless card's serial, in hex; a bank card's PAN), the holder's
     * name, the PIN its holder types (none: the card asks no PIN) and its 16-byte data blocks (block 1: purse text).
     */
    public static final class Card {
        public final String number;
        public final String holder;
        String pin;
        final Map<Integer, byte[]> blocks = new HashMap<>();
        final Map<Integer, byte[]> keysA = new HashMap<>();

        public Card(String number, String holder) {
            this.number = number;
            this.holder = holder;
        }

        public Card pin(String pin) {
            this.pin = pin;
            return this;
        }

        /** Writes the purse balance to block 1 as the app does (text left-padded with '#' to 16 characters). */
        public Card purse(String balance) {
            String text = "################" + balance;
            blocks.put(1, text.substring(text.length() - 16).getBytes(StandardCharsets.ISO_8859_1));
            return this;
        }

        /** The text of a data block ("" for a block never written). */
        public String block(int block) {
            byte[] data = blocks.get(block);
            return data == null ? "" : new String(data, StandardCharsets.ISO_8859_1);
        }
    }

    private volatile Card card;
    private boolean powered;

    /** Holds a card to the terminal (replacing any other); null takes it away. */
    public StandInTerminal present(Card card) {
        this.card = card;
        return this;
    }

    private Card card() {
        Card c = card;
        if (c == null) throw new IllegalStateException("no card presented to the terminal");
        return c;
    }

    private final RFCardModule rfCard = new RFCardModule() {
        @Override public RFResult powerOn(RFCardType[] types, long timeout, TimeUnit unit) {
            final byte[] serial = ISOUtils.hex2byte(card().number);
            powered = true;
            return new RFResult() {
                @Override public byte[] getCardSerialNo() { return serial; }
                @Override public byte[] getATQA() { return new byte[]{0x00, 0x04}; }
            };
        }
        @Override public void powerOff(int timeout) { powered = false; }
        @Override public void authenticateByExtendKey(RFKeyMode mode, byte[] serialNo, int blockNo, byte[] key) {
            if (!powered || !Arrays.equals(serialNo, ISOUtils.hex2byte(card().number))) throw new IllegalStateException("card not powered on");
            byte[] expected = mode == RFKeyMode.KEYA_0X60 ? card().keysA.get(blockNo / 4) : null;
            if (!Arrays.equals(key, expected != null ? expected : ISOUtils.hex2byte("FFFFFFFFFFFF"))) throw new IllegalStateException("authentication failed");
        }
        @Override public void storeKey(RFKeyMode mode, int sectorNo, byte[] key) { card().keysA.put(sectorNo, key.clone()); }
        @Override public byte[] readDataBlock(int blockNo) {
            byte[] data = card().blocks.get(blockNo);
            return data == null ? new byte[16] : data.clone();
        }
        @Override public void writeDataBlock(int blockNo, byte[] data) { card().blocks.put(blockNo, data.clone()); }
    };

    /** Runs the steps of one sale with the presented card on the terminal's own thread, as the SDK does. */
    private final EmvModule emv = new EmvModule() {
        @Override public EmvTransController getEmvTransController(final EmvLevel2ControllerExtListener listener) {
            return new EmvTransController() {
                EmvTransInfo info;

                void step(Runnable step) {
                    try {
                        step.run();
                    } catch (RuntimeException e) {
                        listener.onError(this, e);
                    }
                }

                @Override public void startEmv(BigDecimal amount, BigDecimal otherAmount, boolean forceOnline) {
                    final Card c = card;
                    new Thread(() -> step(() -> {
                        if (c == null) throw new IllegalStateException("no card presented to the terminal");
                        info = new EmvTransInfo() {
                            @Override public String getCardNo() { return c.number; }
                            @Override public String getCardHolderName() { return c.holder; }
                        };
                        try {
                            if (c.pin != null) listener.onRequestPinEntry(this, info);
                            else listener.onRequestOnline(this, info);
                        } catch (Exception e) {
                            listener.onError(this, e);
                        }
                    })).start();
                }

                @Override public void sendPinInputResult(byte[] pinBlock) {
                    step(() -> {
                        try {
                            listener.onRequestOnline(this, info);
                        } catch (Exception e) {
                            listener.onError(this, e);
                        }
                    });
                }

                @Override public void doEmvFinish(boolean approved) {
                    try {
                        listener.onEmvFinished(approved, info);
                    } catch (Exception e) {
                        listener.onError(this, e);
                    }
                }

                @Override public void cancelEmv() {
                    doEmvFinish(false);
                }
            };
        }
    };

    /** The PIN pad: the holder of the presented card types its PIN, one key event a digit, then enter. */
    private final K21Pininput pinInput = new K21Pininput() {
        @Override public void startStandardPlainPinInput(String prompt, WorkingKey key, int keyIndex, byte[] pinLengthRange, byte[] pan,
                                                         PinConfirmType confirmType, long timeout, TimeUnit unit, byte[] keySequence,
                                                         byte[] functionKeys, DeviceEventListener<K21PininutEvent> listener) {
            Card c = card;
            if (c == null || c.pin == null) {
                listener.onEvent(pinEvent(false, 0, null), null);
                return;
            }
            for (int i = 1; i <= c.pin.length(); i++) listener.onEvent(pinEvent(true, i, null), null);
            // Plain PIN block: length, the digits, 'F' padding to 8 bytes.
            String block = String.format("%02d", c.pin.length()) + c.pin + "FFFFFFFFFFFFFF";
            listener.onEvent(pinEvent(false, c.pin.length(), ISOUtils.hex2byte(block.substring(0, 16))), null);
        }

        @Override public byte[] loadRandomKeyboard(KeyboardRandom keyboard) {
            return "123\n456\n789\n0".getBytes(StandardCharsets.US_ASCII);
        }

        @Override public byte[] loadMainKey(KekUsingType kekUsing, int index, byte[] key, byte[] checkValue, int kekIndex) {
            return checkValue;
        }

        @Override public byte[] loadWorkingKey(WorkingKeyType type, int mainKeyIndex, int index, byte[] key, byte[] checkValue) {
            return checkValue;
        }

        @Override public KSNLoadResult loadIPEK(KSNKeyType type, int index, byte[] ksn, byte[] key, int mainKeyIndex, byte[] checkValue) {
            return () -> KSNLoadResultCode.SUCCESS;
        }
    };

    /** A key press (processing), the end of the entry (success, with the PIN block) or a cancel (no PIN block). */
    private static K21PininutEvent pinEvent(final boolean processing, final int length, final byte[] pinBlock) {
        return new K21PininutEvent() {
            @Override public boolean isSuccess() { return !processing && pinBlock != null; }
            @Override public boolean isFailed() { return false; }
            @Override public boolean isUserCanceled() { return !processing && pinBlock == null; }
            @Override public boolean isProcessing() { return processing; }
            @Override public Throwable getException() { return null; }
            @Override public NotifyStep getNotifyStep() { return NotifyStep.ENTER; }
            @Override public int getInputLen() { return length; }
            @Override public byte[] getEncrypPin() { return pinBlock; }
        };
    }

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
        switch (type) {
            case COMMON_PRINTER: return printer;
            case COMMON_RFCARDREADER: return rfCard;
            case COMMON_EMV: return emv;
            case COMMON_PININPUT: return pinInput;
            default: return null;
        }
    }

    @Override
    public TLVPackage getDeviceParams(int... tags) {
        return new TLVPackage();
    }

    @Override
    public void setDeviceParams(TLVPackage params) {
    }
}
