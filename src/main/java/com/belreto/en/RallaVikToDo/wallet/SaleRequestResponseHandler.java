/*
 * Handles the wallet's asynchronous results for a card sale on SaleActivity, writing the outcome
 * into that activity's fields and driving printing, dialogs and the cloud report. processError and
 * processFinish parse the reply as JSON where they can and otherwise use the raw text, each ending
 * in a printed ticket, a status check through checkTransactionStatusAndPrint or a dialog. writeLog
 * turns wallet status tags into on-screen messages or a promotion dialog. Dialogs go through the
 * static SaleActivity.instance.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.en.RallaVikToDo.utils.DialogUtils;
import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.wallet.model.CardTransaction;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SaleRequestResponseHandler implements BSDn900Wallet.AsyncResponse {

	final SaleActivity activity;
	final JSONArray array;

	SaleRequestResponseHandler(SaleActivity activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public void processError(String error) {
		activity.logMessage(error);
		activity.progressDialog.dismiss();
		// The error may be a JSON object or plain text; any JSONException, including one from a
		// missing message key, sends it to the plain-text branch.
		try {
			JSONObject jObj = new JSONObject(error);
			String errorMessage = jObj.getString("message");
			if (errorMessage.equals("ERROR_READ_CARD")) {
				DialogUtils.showBusinessPlacesDialog(SaleActivity.instance);
			} else {
				// The prosaCode goes in brackets, leaving empty brackets when absent: message
				// DECLINED with prosaCode 05 gives DECLINED (05).
				String errorDetail = jObj.getString("message") + " (" + (jObj.has("prosaCode") ? jObj.getString("prosaCode") : "") + ")";
				activity.checkTransactionStatusAndPrint(
						activity.sessionId,
						Utils.getDateWithFormat("yyyyMMdd"),
						false,
						"OPERACION NO EXITOSA",
						errorMessage,
						"VENTA",
						"Transaccion de venta",
						errorDetail);
			}
		} catch (JSONException ignored) {
			// Only an exact match of this rejection text gets the generic message; any other text
			// is passed on as both message and detail.
			if (error.equals("Transacci\u00f3n rechazada")) {
				activity.checkTransactionStatusAndPrint(
						activity.sessionId,
						Utils.getDateWithFormat("yyyyMMdd"),
						false,
						"OPERACION NO EXITOSA",
						"Ocurrio un error al intentar procesar la operaci\u00f3n.",
						"VENTA",
						"Transaccion de venta",
						"Ocurrio un error al intentar procesar la operaci\u00f3n.");
			} else {
				activity.checkTransactionStatusAndPrint(
						activity.sessionId,
						Utils.getDateWithFormat("yyyyMMdd"),
						false,
						"OPERACION NO EXITOSA",
						error,
						"VENTA",
						"Transaccion de venta",
						error);
			}
		}
	}

	@Override
	public void processFinish(String s) {
		activity.logMessage(s);
		activity.progressDialog.dismiss();
		try {
			// A reply lacking messageObject or responseCode throws here and lands in the fallback
			// handler.
			JSONObject json = new JSONObject(s);
			JSONObject message = json.getJSONObject("messageObject");
			boolean responseCode = json.getBoolean("responseCode");
			if (responseCode) {
				TicketPrinter.printerReady = false;
				String resultMessage = json.getString("message");
				// A sale counts as approved only when the message object has cardDigits and the
				// message is neither reversal text; otherwise a cancellation ticket is printed.
				if (message.has("cardDigits") && !(resultMessage.equals("Movimiento de tarjeta antes de tiempo, cargo reversado.") || resultMessage.equals("Cargo reversado"))) {
					activity.runOnUiThread(new ButtonStateUpdater(this));
					// Values are stored under the activity's names as they stand: cardNumber holds
					// the amount, authCode the trace number, receiptNumber the authorization code
					// and cardType the card digits, and later steps read them back that way.
					activity.cardNumber = message.getString("amount");
					activity.authCode = message.getString("traceNumber");
					activity.receiptNumber = message.getString("authorizationCode");
					activity.cardType = message.getString("cardDigits");
					activity.transactionType = json.getString("cardBank");
					activity.cardTrack = json.getString("transactionDate");
					activity.cardSequence = json.getString("transactionTime");
					// Card nature D sets retryCount to 1 and any other value sets 2; the count is
					// later passed into PayPinEvent.
					if (json.getString("cardNature").equals("D")) {
						activity.retryCount = 1;
					} else {
						activity.retryCount = 2;
					}
					activity.cardHolder = json.getString("cardHolderName");
					activity.cardLabel = json.getString("cardBank") + "/" + json.getString("cardType");
					activity.pendingId = json.getString("cardType");
					activity.contactless = message.getBoolean("pin");
					AppPreferences.setTicketPay(s);
					// Kept for the refund list, as UiHelper's sale readers parse it: id#date#amount#auth#card#trace.
					String sales = UiHelper.getPreference(SaleActivity.instance, "sale_transactions_v12");
					// A record is joined with | only when earlier ones exist, so an empty
					// preference gets no leading separator; the amount is divided by 100, so 12550
					// becomes 125.5 before decimalFormat formats it.
					UiHelper.savePreference(SaleActivity.instance, "sale_transactions_v12", (sales.isEmpty() ? "" : sales + "|") + activity.sessionId + "#"
							+ Utils.getDateWithFormat("yyyyMMdd") + "#" + activity.decimalFormat.format(Double.parseDouble(activity.cardNumber) / 100) + "#"
							+ activity.receiptNumber + "#" + activity.cardType + "#" + activity.authCode);
					// Both branches read arqc, aid, transactionDate and transactionTime; a missing
					// key throws into the fallback handler after the activity fields above are
					// already set.
					if (activity.hasTip) {
						TicketPrinter.printTipSale(
								false,
								message.getString("amount"),
								message.getString("traceNumber"),
								message.getString("authorizationCode"),
								message.getBoolean("pin"),
								message.getString("cardDigits"),
								json.getString("arqc"),
								json.getString("aid"),
								DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
								activity.cardHolder,
								activity.cardLabel,
								activity.decimalFormat.format(activity.tipAmount),
								activity.decimalFormat.format(activity.totalAmount),
								json.getString("transactionDate"),
								json.getString("transactionTime"));
					} else {
						TicketPrinter.printSale(
								false,
								message.getString("amount"),
								message.getString("traceNumber"),
								message.getString("authorizationCode"),
								message.getBoolean("pin"),
								message.getString("cardDigits"),
								json.getString("arqc"), json.getString("aid"),
								DialogUtils.getPreference(SaleActivity.instance, "last_tc"),
								activity.cardHolder,
								activity.cardLabel,
								json.getString("transactionDate"),
								json.getString("transactionTime"));
					}

					// The record reuses the stored fields and the saved last_arqc preference,
					// stamped with the current date and time in milliseconds.
					CardTransaction transaction = new CardTransaction(
							Utils.getValue("AFILIATION_NUMBER"),
							activity.cardNumber,
							DialogUtils.getPreference(SaleActivity.instance, "last_arqc"),
							activity.receiptNumber,
							"",
							activity.cardType,
							Utils.getDateWithFormat("yyyyMMdd"),
							String.valueOf(AppUtils.currentTimeMillis()),
							"",
							AppUtils.getSerialNumber(),
							activity.placeId,
							"",
							"",
							"1",
							"Aceptada", activity.authCode, activity.sessionId);

					CloudApi.getInstance().setPinpad(activity.placeId, transaction);

					// The event carries the amount divided by 100 as a string, 12550 giving 125.5;
					// the flag is cleared on every approved sale, so a later approved reply posts
					// no event unless it is set true again.
					if (activity.printEnabled) {
						double value = (Double.parseDouble(activity.cardNumber) / 100);
						PayPinEvent pinEvent = new PayPinEvent(true, String.valueOf(value), activity.receiptNumber, activity.authCode,
								activity.sessionId, activity.cardType, activity.transactionType, activity.tipAmount, activity.retryCount, activity.paymentType);
						pinEvent.setLabel(activity.pendingId);
						EventBus.getDefault().post(pinEvent);
					}
					activity.printEnabled = false;
				} else {
					String operationNumber = message.getString("traceNumber");
					// Uses the saved last_authorization preference when the reply has no
					// authorization code.
					String authorizationCode = message.has("authorizationCode") ? message.getString("authorizationCode") : DialogUtils.getPreference(SaleActivity.instance, "last_authorization");
					// optString gives an empty string for a missing key, so the flag is true only
					// for prosaCode 00.
					boolean prosaCode = json.optString("prosaCode").equals("00");
					String amount = message.getString("amount");
					TicketPrinter.printRefund(
							false,
							operationNumber,
							authorizationCode,
							prosaCode,
							amount,
							json.getString("message"),
							"CANCELACION",
							DialogUtils.getPreference(SaleActivity.instance, "last_arqc"),
							DialogUtils.getPreference(SaleActivity.instance, "last_aid"),
							DialogUtils.getPreference(SaleActivity.instance, "last_tc"));
					// A fresh session id follows each cancellation ticket, so the next sale does
					// not reuse this one.
					activity.sessionId = DialogUtils.randomUuid();
				}
				// The user confirms once the printed ticket has been torn off
				String ticketMessage = json.getString("message") + " (" + (json.has("prosaCode") ? json.getString("prosaCode") : "") + "). Corte el ticket y de click en Aceptar.";
				// Returning here skips the failure report below, which runs only when responseCode
				// is false.
				DialogUtils.showAlertWithAction(SaleActivity.instance, "Transaccion de venta", ticketMessage, new SaleRequestPrinterFlagCallback(this));
				return;
			}
			String operationMessage = json.getString("message");
			String operationMessageRejected = json.getString("message") + " (" + (json.has("prosaCode") ? json.getString("prosaCode") : "") + ")";
			activity.checkTransactionStatusAndPrint(
					activity.sessionId,
					Utils.getDateWithFormat("yyyyMMdd"),
					false,
					"OPERACION NO EXITOSA",
					operationMessage,
					"VENTA",
					"Transaccion de venta",
					operationMessageRejected);
		} catch (JSONException jException) {
			// The reply may be JSON without the sale keys but with a message; then a new session
			// id is made, a cash box ticket is printed and the message is shown.
			try {
				JSONObject jObj = new JSONObject(s);
				activity.sessionId = DialogUtils.randomUuid();
				TicketPrinter.printCashBox("OPERACION NO EXITOSA", jObj.getString("message"), "VENTA");
				DialogUtils.showMessage(SaleActivity.instance, "Transaccion de venta", jObj.getString("message"));
			} catch (Exception ignored) {
				activity.checkTransactionStatusAndPrint(
						activity.sessionId,
						Utils.getDateWithFormat("yyyyMMdd"),
						false,
						"OPERACION NO EXITOSA",
						s,
						"VENTA",
						"Transaccion de venta",
						s);
			}
		}
	}

	@Override
	public void writeLog(String log) {
		activity.logMessage(log);
		// Tags are matched by substring in this order and only the first match acts; a log with no
		// known tag is only logged.
		if (log.contains("SWIPE_CARD")) {
			activity.showMessage("Deslice la tarjeta por banda magnetica.");
		} else if (log.contains("SWIPE_OR_INSERT_CHIP")) {
			activity.showMessage("Deslice o inserte la tarjeta.");
		} else if (log.contains("CARD_PROCESSING")) {
			activity.showMessage("Procesando tarjeta...");
		} else if (log.contains("FALLBACK_REQUEST")) {
			DialogUtils.showAlertWithAction(SaleActivity.instance, "Mensaje", "Utilice la banda magnetica. Retire la tarjeta y de click en aceptar.", new WalletRefreshCallback(this));
		} else if (log.contains("RETRY_FALLBACK")) {
			activity.progressDialog.dismiss();
			DialogUtils.showMessage(SaleActivity.instance, "Mensaje", "Transacci\u00f3n cancelada.");
		} else if (log.contains("RETRY_CHIP")) {
			activity.progressDialog.dismiss();
			DialogUtils.showMessage(SaleActivity.instance, "Mensaje", "La tarjeta cuenta con chip, intentelo nuevamente usando el chip.");
		} else if (log.contains("AUTOMATIC_REVERSE")) {
			activity.showMessage("Tarjeta no presente en terminal, realizando reversa automatica...");
		} else if (log.contains("VERIFY_INTERNET")) {
			activity.showMessage("Sin internet, verifique su conexi\u00f3n...");
		} else if (log.contains("BSD_CARD_PROMOTIONS")) {
			// The promotion list follows the #bsd_delimiter# marker; a log without it throws
			// ArrayIndexOutOfBoundsException, which the JSONException handler below does not
			// catch.
			String json = log.split("#bsd_delimiter#")[1];
			try {
				JSONArray jsonArray = new JSONArray(json);
				activity.showPromotionDialog(jsonArray);
			} catch (JSONException ex) {
				ex.printStackTrace();
				// An unreadable list answers the wallet with the same no-promotion call
				// PromoCallback makes for its extra entry.
				BSDn900Wallet.getInstance().setPromoToSale("", "", "", true);
			}
		}
	}

	@Override
	public void dukptResponse(DukptResponse dukptResponse) {

	}

}
