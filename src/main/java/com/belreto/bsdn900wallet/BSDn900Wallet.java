package com.belreto.bsdn900wallet;

import android.app.Activity;
import android.os.Handler;

import com.belreto.bsdn900wallet.client.StompConnector;
import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.bsdn900wallet.event.SimpleTransferListener;
import com.belreto.bsdn900wallet.events.IStompEvents;
import com.belreto.bsdn900wallet.model.BussinesInfo;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.util.Utils;

import com.belreto.bsdn900wallet.util.Constants;
import com.belreto.en.RallaVikToDo.network.Endpoints;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFKeyMode;
import com.newland.mtype.util.ISOUtils;
import com.obnetix.dupk.XHPin;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IStompEvents, so the StompConnector built with this object reports queue messages,
 * errors and completion through onNext, onError and onComplete.
 */
public class BSDn900Wallet implements IStompEvents {

    /**
     * Shared, process-wide reference handed out by getInstance.
     */
    private static BSDn900Wallet instance;

    /**
     * Returns whatever is currently stored in the static field, which is null until something
     * assigns it.
     */
    public static BSDn900Wallet getInstance() {
        return instance;
    }

    String logTag = "BSDn900Wallet";
    public static String PROCESS_SALE = "";
    public static String PROCESS_SYNC = "";
    public static String PROCESS_SERIAL = "";
    public StompConnector mStompCLient;
    String pendingMessage = null;
    String keyHexA = "";
    // The key texts are not in the tree, so no key is made from an empty text.
    private BigInteger keyA = keyHexA.isEmpty() ? null : new BigInteger(keyHexA, 16);
    String keyHexB = "";
    private BigInteger keyB = keyHexB.isEmpty() ? null : new BigInteger(keyHexB, 16);

    public N900Device n900Device;
    private Activity activity;
    private byte[] cardSerial;


    /**
     * Persists the endpoint through Utils under the key "END_POINT", so the value is stored rather
     * than held on any one wallet object.
     */
    public static void setEndPoint(String url) {
        Utils.saveValue(Constants.END_POINT, url);
    }

    public void setDelegate(BSDn900Wallet.AsyncResponse delegate) {
    }

    private static Handler pinHandler;
    /**
     * Static, so one listener is shared by every BSDn900Wallet object.
     */
    static SimpleTransferListener.TransactionListener transactionListener;

    public static Handler getPinHandler() {
        return pinHandler;
    }

    /**
     * Although written through this, the assignment replaces the static listener, so the last
     * caller wins for all instances.
     */
    public void setDelegateEMVTransaction(SimpleTransferListener.TransactionListener transactionListener) {
        this.transactionListener = transactionListener;

    }

    /**
     * Callback contract for device and server operations: progress text goes to writeLog, and the
     * result ends in processFinish or processError.
     */
    public interface AsyncResponse {

        void dukptResponse(DukptResponse response);

        void writeLog(String msg);

        void processFinish(String transactionResponse);

        void processError(String error);
    }

    /**
     * Callback for reporting pending acknowledgements, completing through onFinish or onError.
     */
    public interface PendingResponse {

        void onFinish(String transactionResponse);

        void onError(String error);
    }

    /**
     * Callback for an acknowledgement; onSuccess receives a key string.
     */
    public interface AknowledgeResponse {

        void onSuccess(String key);

        void onError(String error);
    }

    /**
     * Becomes the shared instance and reports to the delegate once the device wrapper is ready; the
     * delegate then calls connectDevice.
     */
    public BSDn900Wallet(Activity activity, BSDn900Wallet.AsyncResponse delegate) {
        this(activity, (WalletResponseListener) null);
        initDevice(delegate);
    }

    public BSDn900Wallet(Activity activity, WalletResponseListener listener) {
        this.activity = activity;
        Utils.activity = activity;
        n900Device = N900Device.getInstance(activity);
        instance = this;
    }

    /**
     * Connects the terminal; a terminal that does not answer is reported through processError.
     */
    public void connectDevice(BSDn900Wallet.AsyncResponse delegate) {
        try {
            n900Device.connectDevice();
            delegate.processFinish("Dispositivo conectado");
        } catch (Exception e) {
            delegate.processError(e.getMessage());
        }
    }

    public void setRSA(BSDn900Wallet.AsyncResponse delegate) {


    }

    /**
     * The wallet keeps no pending transactions, so it reports at once that none is left to verify
     * (TRANSACTION_OK, as CardActivity's TransactionResponse reads it).
     */
    public void initDevice(AsyncResponse delegate) {
        delegate.processFinish("TRANSACTION_OK");
    }

    public void connectQueue(String deviceSerial) {

    }

    public void sendAcknowledgeTransaction(String transactionID, String acknowledgeUUID, BSDn900Wallet.AknowledgeResponse delegate) {


    }

    /**
     * Starts an EMV sale on the terminal; the list holds the amount in cents, the session id and the
     * optional promotion codes (SaleButtonListener).
     */
    public void requestSale(JSONArray productList, String accountType, String paymentType, String receiptPayment, BSDn900Wallet.AsyncResponse delegate, boolean saveAsSync, boolean quickCharge) {
        try {
            BigDecimal total = new BigDecimal(productList.getString(0)).movePointLeft(2);
            Utils.transactionAmount = total.toPlainString();
            Utils.saveValue(Constants.TRANSACTION_IDENTIFIER, productList.getString(1));
            if (!n900Device.isDeviceAlive()) {
                n900Device.connectDevice();
            }
            EmvModule emvModule = n900Device.getEmvModuleType();
            SimpleTransferListener listener = new SimpleTransferListener(activity, emvModule, new XHPin(activity, n900Device.getDevice()), delegate, getDeviceSN(), Utils.transactionAmount);
            emvModule.getEmvTransController(listener).startEmv(total, BigDecimal.ZERO, true);
        } catch (Exception e) {
            delegate.processError(e.getMessage());
        }
    }

    public void requestReverse(JSONArray transactions, AsyncResponse delegate) {

    }

    /**
     * Once the terminal is ready, sends the cancel or refund (element 0: date and type, element 1:
     * the sale id) to the switch; its answer goes to processFinish.
     */
    public void requestDevolution(JSONArray transactions, AsyncResponse delegate) {
        if (terminalReady(delegate)) {
            try {
                JSONObject request = new JSONObject(transactions.getJSONObject(0).toString());
                request.put("transactionIdentifier", transactions.getString(1));
                request.put("businessInfo", new JSONObject(getBussinesInfo()));
                sendToSwitch(request.getString("type").equals("cancel") ? "RequestCancel" : "RequestDevolution", request.toString(), delegate);
            } catch (JSONException e) {
                delegate.processError(e.getMessage());
            }
        }
    }

    /**
     * Posts the request to the switch (the saved END_POINT, else BASE_REST_URL) at the method's
     * path; a 2xx answer goes to processFinish, anything else to processError.
     */
    public void sendToSwitch(String method, String body, final AsyncResponse delegate) {
        String endPoint = Utils.getValue(Constants.END_POINT);
        post((endPoint.isEmpty() ? Constants.BASE_REST_URL : endPoint) + Utils.getSwitchPath(method), body, null, null, new Reply() {
            @Override
            public void onReply(boolean ok, String reply) {
                if (ok) {
                    delegate.processFinish(reply);
                } else {
                    delegate.processError(reply);
                }
            }
        });
    }

    /**
     * Connects the terminal if needed; one that does not answer is reported through processError.
     */
    private boolean terminalReady(AsyncResponse delegate) {
        try {
            if (!n900Device.isDeviceAlive()) {
                n900Device.connectDevice();
            }
            return true;
        } catch (Exception e) {
            delegate.processError(e.getMessage());
            return false;
        }
    }

    public void initializeTimerTask() {


    }

    public void startTimer() {


    }

    public void stopTimer() {

    }

    /**
     * Once the terminal is ready, asks the switch for the keys of the terminal id given (see
     * requestDevolution).
     */
    public void requestSync(JSONArray transactionsToSync, AsyncResponse delegate) {
        if (terminalReady(delegate)) {
            try {
                JSONObject request = new JSONObject();
                request.put("transactionIdentifier", transactionsToSync.getString(0));
                request.put("pinpadSerial", getDeviceSN());
                request.put("businessInfo", new JSONObject(getBussinesInfo()));
                sendToSwitch("RequestSync", request.toString(), delegate);
            } catch (JSONException e) {
                delegate.processError(e.getMessage());
            }
        }
    }

    public void requestSyncN900(String productsInfo, String accountType, String paymentType, String syncMode, String receiptPayment, AsyncResponse delegate) {


    }

    private static final String[] BUSINESS_KEYS = {Constants.AFFILIATION_NUMBER, Constants.CURRENCY_CODE, Constants.FIID,
            Constants.LOGICAL_NETWORK, Constants.BUSINESS_NAME, Constants.BUSINESS_CITY, Constants.BUSINESS_STATE_CODE,
            Constants.BUSINESS_COUNTRY_CODE, Constants.BUSINESS_TYPE_CODE};

    /**
     * Callers pass the affiliation data in the order of BUSINESS_KEYS (affiliation number, currency,
     * FIID, logical network, name, city, state, country, business type); each is stored under its key.
     */
    public static void saveBussinesInfo(String address, String colonia, String rfc, String city, String mail, String businessName, String phone, String fileName, String clientName, String diskDirectory, String tableColor, String headerColor) {
        String[] values = {address, colonia, rfc, city, mail, businessName, phone, fileName, clientName};
        for (int i = 0; i < BUSINESS_KEYS.length; i++) {
            Utils.saveValue(BUSINESS_KEYS[i], values[i]);
        }
    }

    /**
     * Returns the stored business data as BussinesInfo JSON (keys such as "affiliationNumber").
     */
    public static String getBussinesInfo() {
        String[] v = new String[BUSINESS_KEYS.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = Utils.getValue(BUSINESS_KEYS[i]);
        }
        return new BussinesInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]).getJsonString();
    }

    /**
     * Stores the purse service data; callers pass the service URL first and the Authorization value
     * last.
     */
    public static void saveRallavikCardInfo(String token, String tokenCard, String appVersion, String cardBrand, String expYear, String expMonth, String last4, String acceptDebit) {
        String[] values = {token, tokenCard, appVersion, cardBrand, expYear, expMonth, last4, acceptDebit};
        for (int i = 0; i < values.length; i++) {
            Utils.saveValue("RALLAVIK_CARD_" + i, values[i]);
        }
    }

    public static String getTransactionInfo(String fileName, String where) {

        return "";
    }

    public void setBand(String band) {


    }

    public void cancelSale() {

    }

    public void sendAknowledge(String transactionUUID) {
    }

    public void showMessage(String message, int time, final AsyncResponse delegate) {

    }

    public void reconnectQueue() {


    }

    public void sendLog(AsyncResponse delegate, String message) {

    }

    public void sendSaleRequest(String products, AsyncResponse delegate) {
    }

    public void getDeviceSerialAsync(AsyncResponse delegate) {

    }

    @Override
    public void onNext(final String msg) {

    }

    @Override
    public void onError(Throwable exception) {

    }

    /**
     * Waits up to timeout ms for a contactless card; reports its serial, then the text of blocks 1
     * and 2 and the serial again.
     */
    public void getCardInfo(int timeout, CardResponse cardReaderResponse) {
        try {
            RFCardModule module = n900Device.getRFCardModule();
            cardSerial = module.powerOn(new RFCardType[]{RFCardType.ACARD, RFCardType.BCARD, RFCardType.M1CARD}, timeout, TimeUnit.MILLISECONDS).getCardSerialNo();
            String serial = ISOUtils.hexString(cardSerial);
            cardReaderResponse.onSerial(serial);
            cardReaderResponse.onFinish(readBlock(1), readBlock(2), serial);
        } catch (Exception e) {
            cardReaderResponse.onError(e.getMessage());
        } finally {
            powerOffRFCard();
        }
    }

    public void subscribeNetworkChanges() {

    }

    public void unsubscribeNetworkChanges() {

    }

    public String getDeviceSN() {
        return Utils.getValue(Constants.PINPAD_SERIAL);
    }

    public void sendError(AsyncResponse delegate, String message) {

    }

    @Override
    public void onComplete() {

    }

    public void writeRFCard(int block, int sector, String data, CardResponse cardReaderResponse) {

    }

    public void readRFCard() {

    }

    /**
     * Reads one block of the powered card with the default key A, as text.
     */
    public String readBlock(int block) {
        RFCardModule module = n900Device.getRFCardModule();
        module.authenticateByExtendKey(RFKeyMode.KEYA_0X60, cardSerial, block, ISOUtils.hex2byte("FFFFFFFFFFFF"));
        return Utils.hexToString(ISOUtils.hexString(module.readDataBlock(block)));
    }

    public void setKeyToRFCard(int block, String hexKey) {

    }

    public void processingUnLock() {

    }

    public void disconnectDevice(AsyncResponse delegate) {

    }

    /**
     * Reads the purse text of block 1 ('#' padding removed) and reports it with the card serial.
     */
    public void readPlainTextRFCard(QBCardResponse delegate) {
        try {
            setOnPowerRFCard();
            delegate.onFinish(readBlock(1).replace("#", ""), ISOUtils.hexString(cardSerial));
        } catch (Exception e) {
            delegate.onError(e.getMessage());
        } finally {
            powerOffRFCard();
        }
    }

    /**
     * Writes the text to block 1, left-padded with '#' to 16 characters.
     */
    public void writePlainTextRFCard(String cardWithKeys, QBCardResponse delegate) {
        try {
            setOnPowerRFCard();
            String data = Utils.leftPad(cardWithKeys, "#", 16);
            RFCardModule module = n900Device.getRFCardModule();
            module.authenticateByExtendKey(RFKeyMode.KEYA_0X60, cardSerial, 1, ISOUtils.hex2byte("FFFFFFFFFFFF"));
            module.writeDataBlock(1, data.getBytes("ISO-8859-1"));
            delegate.onFinish(cardWithKeys, ISOUtils.hexString(cardSerial));
        } catch (Exception e) {
            delegate.onError(e.getMessage());
        } finally {
            powerOffRFCard();
        }
    }

    /**
     * Asks the switch for the sale of that id and date (see requestDevolution); the sale's reply
     * goes to processFinish, a refusal or an unknown id to processError.
     */
    public void getTransactionStatus(String uuidTransaction, String issuerTransaction, boolean verbose, AsyncResponse delegate) {
        try {
            JSONObject request = new JSONObject();
            request.put("transactionIdentifier", uuidTransaction);
            request.put("date", issuerTransaction);
            request.put("businessInfo", new JSONObject(getBussinesInfo()));
            sendToSwitch("RequestStatus", request.toString(), delegate);
        } catch (JSONException e) {
            delegate.processError(e.getMessage());
        }
    }

    public void getBalanceRallavikCard(String clientToken, String userToken, RallavikCardResponse delegate) {
        postRallavikCard("balance", new String[]{"folio", clientToken, "pin", userToken}, delegate);
    }

    /**
     * Posts the fields as JSON to the purse service saved by saveRallavikCardInfo; the reply body
     * goes to onFinish on a 2xx status and to onError otherwise.
     */
    private void postRallavikCard(final String path, final String[] fields, final RallavikCardResponse delegate) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                body.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            Utils.logE(e);
        }
        post(Utils.getValue("RALLAVIK_CARD_0") + path, body.toString(), Utils.getValue("RALLAVIK_CARD_1"), Utils.getValue("RALLAVIK_CARD_7"), new Reply() {
            @Override
            public void onReply(boolean success, String result) {
                try {
                    if (success) {
                        delegate.onFinish(result);
                    } else {
                        delegate.onError(result);
                    }
                } catch (JSONException e) {
                    Utils.logE(e);
                }
            }
        });
    }

    private interface Reply {
        void onReply(boolean ok, String reply);
    }

    /**
     * Posts the JSON body off the UI thread (to the host the app's Endpoints setting points at) and
     * hands the reply to done on the UI thread; a failed connection answers {"message": ...}.
     */
    private void post(final String url, final String body, final String apiKey, final String authorization, final Reply done) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                boolean ok;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(Endpoints.rewrite(url)).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    if (apiKey != null) {
                        connection.setRequestProperty("apikey", apiKey);
                        connection.setRequestProperty("Authorization", authorization);
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    ok = connection.getResponseCode() / 100 == 2;
                    InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                    Scanner scanner = in == null ? null : new Scanner(in, "UTF-8").useDelimiter("\\A");
                    reply = scanner != null && scanner.hasNext() ? scanner.next() : "";
                    if (scanner != null) {
                        scanner.close();
                    }
                } catch (Exception e) {
                    ok = false;
                    reply = JSONObject.quote(String.valueOf(e.getMessage()));
                    reply = "{\"message\":" + reply + "}";
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final String result = reply;
                final boolean success = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        done.onReply(success, result);
                    }
                });
            }
        }).start();
    }

    public interface QBCardResponse {

        void onFinish(String cardWithKey, String cardInfo);

        void onError(String error);
    }


    public interface CardResponse {
        void onFinish(String serial, String cardWithKey, String cardInfo);

        void onSerial(String uuid);

        void onError(String error);
    }

    public void powerOffRFCard() {
        try {
            n900Device.getRFCardModule().powerOff(8);
        } catch (Exception e) {
            Utils.logE(e);
        }
    }

    /**
     * Both callbacks may throw JSONException, so whoever invokes them must handle it.
     */
    public interface RallavikCardResponse {

        void onFinish(String resultData) throws JSONException;

        void onError(String error) throws JSONException;
    }

    public void saleRallavikCard(String token, String card, String cvv, String amount, String clientName, RallavikCardResponse delegate) {
        postRallavikCard("sale", new String[]{"folio", token, "pin", card, "amount", cvv, "transactionIdentifier", amount,
                "origin", clientName}, delegate);
    }

    /**
     * Powers on the contactless card and reports its serial as hex.
     */
    public void getOnPowerRFCardSerial(RallavikCardResponse cardReaderResponse) {
        String serial = null;
        String error = null;
        try {
            setOnPowerRFCard();
            serial = ISOUtils.hexString(cardSerial);
        } catch (Exception e) {
            error = e.getMessage();
        } finally {
            powerOffRFCard();
        }
        try {
            if (serial != null) {
                cardReaderResponse.onFinish(serial);
            } else {
                cardReaderResponse.onError(error);
            }
        } catch (JSONException e) {
            Utils.logE(e);
        }
    }

    /**
     * Keeps the promotion chosen for the next sale; empty values clear it.
     */
    public void setPromoToSale(String promoID, String promoName, String promoMessage, boolean isScan) {
        Utils.saveValue(Constants.CARD_PROMO, promoID);
        Utils.saveValue(Constants.CARD_PROMO + "_NAME", promoName);
        Utils.saveValue(Constants.CARD_PROMO + "_MESSAGE", promoMessage);
        Utils.saveBoolean(Constants.CARD_PROMO + "_SCAN", isScan);
    }

    public void activateRallavikCard(String token, String card, String qrData, RallavikCardResponse delegate) {
        postRallavikCard("activate", new String[]{"folio", token, "pin", card, "customerName", qrData}, delegate);
    }

    public void chargeRallavikCard(String clientToken, String transactionUUID, RallavikCardResponse delegate) {
        postRallavikCard("charge", new String[]{"folio", clientToken, "amount", transactionUUID}, delegate);
    }

    public void chargeAcknowledgeRallavikCard(String uuid, RallavikCardResponse delegate) {
        postRallavikCard("charge/ack", new String[]{"uuid", uuid}, delegate);
    }

    /**
     * Connects the terminal if needed, powers on the RF module for A, B and M1 cards (500 ms) and
     * keeps the serial of the card found.
     */
    public void setOnPowerRFCard() {
        if (!n900Device.isDeviceAlive()) {
            n900Device.connectDevice();
        }
        cardSerial = n900Device.getRFCardModule().powerOn(new RFCardType[]{RFCardType.ACARD, RFCardType.BCARD, RFCardType.M1CARD},
                500, TimeUnit.MILLISECONDS).getCardSerialNo();
    }

    public void setMsg(String msg) {


    }

    public void setSelectedAccount(int accountType) {

    }

    public void getPendingAckTransactions(PendingResponse delegate) {

    }

    public void sendToBlackList() {
    }
}
