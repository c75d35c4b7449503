package com.belreto.bsdn900wallet;

import android.app.Activity;
import android.os.Handler;

import com.belreto.bsdn900wallet.client.StompConnector;
import com.belreto.bsdn900wallet.device.N900Device;
import com.belreto.bsdn900wallet.event.SimpleTransferListener;
import com.belreto.bsdn900wallet.events.IStompEvents;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.util.Utils;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;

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
    private BigInteger keyA = new BigInteger(keyHexA, 16);
    String keyHexB = "";
    private BigInteger keyB = new BigInteger(keyHexB, 16);

    public N900Device n900Device;


    /**
     * Persists the endpoint through Utils under the key "END_POINT", so the value is stored rather
     * than held on any one wallet object.
     */
    public static void setEndPoint(String url) {
        Utils.saveValue("END_POINT", url);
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

    public BSDn900Wallet(Activity activity, BSDn900Wallet.AsyncResponse delegate) {

    }

    public void connectDevice(BSDn900Wallet.AsyncResponse delegate) {

    }

    public void setRSA(BSDn900Wallet.AsyncResponse delegate) {


    }

    public void initDevice(AsyncResponse delegate) {

    }

    public void connectQueue(String deviceSerial) {

    }

    public void sendAcknowledgeTransaction(String transactionID, String acknowledgeUUID, BSDn900Wallet.AknowledgeResponse delegate) {


    }

    public void requestSale(JSONArray productList, String accountType, String paymentType, String receiptPayment, BSDn900Wallet.AsyncResponse delegate, boolean saveAsSync, boolean quickCharge) {


    }

    public void requestReverse(JSONArray transactions, AsyncResponse delegate) {

    }

    public void requestDevolution(JSONArray transactions, AsyncResponse delegate) {

    }

    public void initializeTimerTask() {


    }

    public void startTimer() {


    }

    public void stopTimer() {

    }

    public void requestSync(JSONArray transactionsToSync, AsyncResponse delegate) {

    }

    public void requestSyncN900(String productsInfo, String accountType, String paymentType, String syncMode, String receiptPayment, AsyncResponse delegate) {


    }

    public static void saveBussinesInfo(String address, String colonia, String rfc, String city, String mail, String businessName, String phone, String fileName, String clientName, String diskDirectory, String tableColor, String headerColor) {

    }

    /**
     * Returns a JSON object string, here an empty object, so callers can parse it without a null
     * check.
     */
    public static String getBussinesInfo() {
        return "{}";
    }

    public static void saveRallavikCardInfo(String token, String tokenCard, String appVersion, String cardBrand, String expYear, String expMonth, String last4, String acceptDebit) {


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

    public void getCardInfo(int timeout, CardResponse cardReaderResponse) {

    }

    public void subscribeNetworkChanges() {

    }

    public void unsubscribeNetworkChanges() {

    }

    public String getDeviceSN() {
        return "";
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

    public String readBlock(int block) {
        return "";
    }

    public void setKeyToRFCard(int block, String hexKey) {

    }

    public void processingUnLock() {

    }

    public void disconnectDevice(AsyncResponse delegate) {

    }

    public void readPlainTextRFCard(QBCardResponse delegate) {

    }

    public void writePlainTextRFCard(String cardWithKeys, QBCardResponse delegate) {
    }

    public void getTransactionStatus(String uuidTransaction, String issuerTransaction, boolean verbose, AsyncResponse delegate) {

    }

    public void getBalanceRallavikCard(String clientToken, String userToken, RallavikCardResponse delegate) {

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


    }

    /**
     * Both callbacks may throw JSONException, so whoever invokes them must handle it.
     */
    public interface RallavikCardResponse {

        void onFinish(String resultData) throws JSONException;

        void onError(String error) throws JSONException;
    }

    public void saleRallavikCard(String token, String card, String cvv, String amount, String clientName, RallavikCardResponse delegate) {

    }

    public void getOnPowerRFCardSerial(RallavikCardResponse cardReaderResponse) {

    }

    public void setPromoToSale(String promoID, String promoName, String promoMessage, boolean isScan) {

    }

    public void activateRallavikCard(String token, String card, String qrData, RallavikCardResponse delegate) {

    }

    public void chargeRallavikCard(String clientToken, String transactionUUID, RallavikCardResponse delegate) {
    }

    public void chargeAcknowledgeRallavikCard(String uuid, RallavikCardResponse delegate) {
    }

    public void setOnPowerRFCard() {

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
