/*
 * Runs one EMV card sale on the terminal. When the EMV controller asks for a PIN,
 * onRequestPinEntry opens the PIN pad activity and blocks in doPinInput until pinEventHandler,
 * running on the main looper, stores the result in keyData and raises contNIP under
 * waitHolder.lock. The PIN then goes to the controller, or the transaction is cancelled and an
 * error goes to the delegate. onRequestOnline builds a SaleTransaction from the card number,
 * hasPIN, the device serial and stored business values, sends it through the wallet singleton and
 * finishes EMV. keyData, hasPIN, contNIP and the handler are static, so every instance shares
 * them.
 */
package com.belreto.bsdn900wallet.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.SaleResponse;
import com.belreto.bsdn900wallet.model.SaleTransaction;
import com.belreto.bsdn900wallet.util.Constants;
import com.belreto.bsdn900wallet.util.Utils;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.emv.level2.EmvCardholderCertType;
import com.newland.mtype.module.common.emv.level2.EmvLevel2ControllerExtListener;
import com.obnetix.dupk.XHPin;
import com.obnetix.pinboard.N900KeyBoardNumberActivity;
import com.obnetix.utils.Consts;

import java.math.BigDecimal;

public class SimpleTransferListener implements EmvLevel2ControllerExtListener {
	private static int[] letterCounts = new int[26];
	private static int[] dayCounts = new int[31];
	private static int[] groupCounts = new int[5];
	/**
	 * Its lock guards keyData and contNIP; doPinInput waits on it and pinEventHandler notifies it,
	 * so both must use this same object.
	 */
	private static WaitThreat waitHolder = new WaitThreat();
	/**
	 * Last PIN pad result, null after any message other than Consts.PIN_FINISH; onRequestPinEntry
	 * reads it right after doPinInput returns.
	 */
	private static byte[] keyData = null;
	/**
	 * Built on the main looper, so its messages are handled on the UI thread: the PIN pad's result
	 * (what 1: the PIN, what 2: cancelled) is kept in keyData and the waiting doPinInput released.
	 */
	private static Handler pinEventHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			int what = message.what;
			// keyData and the counter change inside the lock so that the waiting loop, which tests
			// contNIP rather than just waking, sees both at once and a spurious wakeup cannot end
			// the wait early.
			synchronized (waitHolder.lock) {
				keyData = what == Consts.PIN_FINISH ? (byte[]) message.obj : null;
				contNIP++;
				waitHolder.lock.notifyAll();
			}
		}
	};
	/**
	 * Set in onRequestPinEntry from whether a PIN came back and copied into the Pinpad pin flag by
	 * onRequestOnline; being static, the constructor resets it so a previous sale's value doesn't
	 * carry over.
	 */
	public static boolean hasPIN = false;

	public static interface TransactionListener {
		void processFinish(SaleResponse request, BSDn900Wallet.AsyncResponse output);

		void processError(String message);
	}

	/**
	 * Holds only the monitor object shared by doPinInput and pinEventHandler.
	 */
	public static class WaitThreat {

		Object lock = new Object();
	}

	public void showMessage(String message, int versionNumber) {
	}

	/**
	 * Sends the sale request to the switch; its answer goes to the delegate.
	 */
	public void sendRequest(String output) {
		BSDn900Wallet.getInstance().sendToSwitch("RequestSale", output, this.output);
	}

	/**
	 * Posts to the delegate's processError through the activity's runOnUiThread, so the delegate
	 * runs on the UI thread whichever thread the EMV callback uses.
	 */
	public void sendError(final String s) {
		view.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				output.processError(s);
			}
		});
	}

	/**
	 * Same route as sendError, but to the delegate's writeLog.
	 */
	public void sendLog(final String s) {
		view.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				output.writeLog(s);
			}
		});
	}

	/**
	 * Count of PIN pad results received so far.
	 */
	public static int contNIP;

	private int nipCounter = 0;

	private final Activity view;
	private final BSDn900Wallet.AsyncResponse output;
	private final String serialDevice;
	private final String total;

	/**
	 * emvModule and xhPin are not kept; only the activity, delegate, serial and total string are
	 * stored for the later callbacks.
	 */
	public SimpleTransferListener(final Activity view, EmvModule emvModule, XHPin xhPin, BSDn900Wallet.AsyncResponse output, String serialDevice, String total) {
		this.view = view;
		this.output = output;
		this.serialDevice = serialDevice;
		this.total = total;
		hasPIN = false;
	}

	public static Handler getPinEventHandler() {
		return pinEventHandler;
	}

	/**
	 * A replacement handler must itself set keyData, raise contNIP and notifyAll on
	 * waitHolder.lock, or doPinInput never leaves its wait loop.
	 */
	public static void setPinEventHandler(Handler pinEventHandler) {
		SimpleTransferListener.pinEventHandler = pinEventHandler;
	}

	/**
	 * All five interceptor flags return true; the fixed answers at the end of the class
	 * (accTypeSelect, cardHolderCertConfirm, ecSwitch, incTsc, lcdMsg) go with them.
	 */
	@Override
	public boolean isAccountTypeSelectInterceptor() {
		return true;
	}

	@Override
	public boolean isCardHolderCertConfirmInterceptor() {
		return true;
	}

	@Override
	public boolean isEcSwitchInterceptor() {
		return true;
	}

	@Override
	public boolean isLCDMsgInterceptor() {
		return true;
	}

	@Override
	public boolean isTransferSequenceGenerateInterceptor() {
		return true;
	}


	@Override
	public void onFallback(EmvTransInfo info) throws Exception {
	}

	@Override
	public void onRequestAmountEntry(EmvTransController controller, EmvTransInfo transInfo) {
	}

	/**
	 * Sends the card's sale (total in cents, the place's business data saved in the wallet, the
	 * last four digits of the card) to the switch and ends the card transaction.
	 */
	@Override
	public void onRequestOnline(EmvTransController onlineProcessEntry, EmvTransInfo transinfo) throws Exception {
		sendLog(Constants.CARD_PROCESSING);
		// The card number must have at least four characters; a shorter or null one throws here,
		// before anything is sent or doEmvFinish is called.
		String cardNo = transinfo.getCardNo();
		SaleTransaction.Pinpad.TokenEZ tokenEZ = new SaleTransaction.Pinpad.TokenEZ(null, null, null, null, null, null, null, null,
				cardNo.substring(cardNo.length() - 4), null);
		// Only the pin flag, serial and tokenEZ are filled; the six other tokens are null.
		SaleTransaction.Pinpad pinpad = new SaleTransaction.Pinpad(hasPIN, serialDevice, null, null, null, tokenEZ, null, null, null);
		SaleTransaction.BusinessInfo businessInfo = new SaleTransaction.BusinessInfo(Utils.getValue(Constants.AFFILIATION_NUMBER),
				Utils.getValue(Constants.CURRENCY_CODE), Utils.getValue(Constants.FIID), Utils.getValue(Constants.LOGICAL_NETWORK),
				Utils.getValue(Constants.BUSINESS_NAME), Utils.getValue(Constants.BUSINESS_CITY), Utils.getValue(Constants.BUSINESS_STATE_CODE),
				Utils.getValue(Constants.BUSINESS_COUNTRY_CODE), Utils.getValue(Constants.BUSINESS_TYPE_CODE));
		// movePointRight(2) turns the decimal total into cents without rounding, e.g. "125.5"
		// gives "12550" and "10" gives "1000"; toPlainString keeps exponent notation out, and a
		// non-numeric total throws NumberFormatException.
		sendRequest(new SaleTransaction(pinpad, new BigDecimal(total).movePointRight(2).toPlainString(), businessInfo, true,
				Utils.getValue(Constants.TRANSACTION_IDENTIFIER)).getJsonString());
		// Called as soon as sendRequest returns, not after the switch's answer, which goes to the
		// delegate passed to sendToSwitch.
		onlineProcessEntry.doEmvFinish(true);
	}

	/**
	 * Opens the PIN pad and waits (on the terminal's thread) until it reports the PIN or a cancel.
	 */
	public void doPinInput() throws Exception {
		// The lock is held before contNIP is read and the activity started, so a fast result
		// cannot slip in between: the handler blocks on the lock until wait releases it.
		synchronized (waitHolder.lock) {
			int before = contNIP;
			XHPin.setPinEventHandler(pinEventHandler);
			view.startActivity(new Intent(view, N900KeyBoardNumberActivity.class));
			// The loop ends when the count moves, whatever the result, and has no timeout, so the
			// thread stays blocked until a message arrives.
			while (contNIP == before) {
				waitHolder.lock.wait();
			}
		}
	}

	@Override
	public void onRequestPinEntry(EmvTransController onlineProcessEntry, EmvTransInfo transinfo) throws Exception {
		doPinInput();
		// Null here means the pad reported a cancel or any message other than PIN_FINISH.
		hasPIN = keyData != null;
		if (hasPIN) {
			onlineProcessEntry.sendPinInputResult(keyData);
		} else {
			onlineProcessEntry.cancelEmv();
			sendError("Transacción cancelada");
		}
	}

	@Override
	public void onRequestSelectApplication(EmvTransController selectApplication, EmvTransInfo transInfo) throws Exception {

	}

	@Override
	public void onRequestTransferConfirm(EmvTransController onlineProcessEntry, EmvTransInfo transinfo) throws Exception {

	}

	@Override
	public void onEmvFinished(boolean success, EmvTransInfo transInfo) throws Exception {
	}

	@Override
	public void onError(EmvTransController controller, Exception e) {
		// showMessage has an empty body, so only the stack trace and sendError have an effect.
		showMessage("EMV Transaction failed:" + e.getMessage() + "\r\n", 1);
		e.printStackTrace();
		sendError("EMV Transaction failed:" + e.getMessage());
	}

	/**
	 * Fixed answers for the intercepted steps: account type 1, the cardholder certificate always
	 * accepted, ecSwitch -1, incTsc 0 and lcdMsg 1.
	 */
	@Override
	public int accTypeSelect() {
		return 1;
	}

	@Override
	public boolean cardHolderCertConfirm(EmvCardholderCertType cardHolderCertType, String cardHolderCert) {
		return true;
	}

	@Override
	public int ecSwitch() {
		return -1;
	}

	@Override
	public int incTsc() {
		return 0;
	}

	@Override
	public int lcdMsg(String line1, String line2, boolean hasVoice, int timeOut) {
		return 1;
	}

}
