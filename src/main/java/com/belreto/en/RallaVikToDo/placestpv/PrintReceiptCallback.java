/*
 * Handles the reply to the order created by PlaceOrderThread and prints a receipt for it. The
 * progress dialog is dismissed on both paths, and a failure only shows the error. A non-null order
 * causes the printer to be initialised and the receipt text built from the activity's pending
 * order, summary and total views. The receipt prints with or without the activity photo, and a
 * dialog then offers a reprint. A null order does nothing after the dismiss.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class PrintReceiptCallback implements CloudApi.ResultCallback {
    final PlaceOrderThread placeOrderThread;

    PrintReceiptCallback(PlaceOrderThread placeOrderThread2) {
        this.placeOrderThread = placeOrderThread2;
    }

    @Override
    public void onFailed(String data) {
        placeOrderThread.ticketActivity.progressDialog.dismiss();
        Toast.makeText(placeOrderThread.ticketActivity, data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object data) {
        placeOrderThread.ticketActivity.progressDialog.dismiss();
        OrderReservation order = (OrderReservation) data;
        if (order != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date();
            // Initialisation comes first and printerReady is reset before any print call,
            // following the same order as PlaceInfoCallback.
            PrinterManager.init(placeOrderThread.ticketActivity, "1.0", "1");
            TicketPrinter.printerReady = false;
            // This value is the pending order's ticket footer. It is passed as the third argument
            // to both print methods and to PrintRetryListener.
            String printerName = placeOrderThread.ticketActivity.pendingOrder.getTicket().getFooter();
            // Order block with order id, current time as "yyyy-MM-dd HH:mm", payment method chosen
            // through TableChoiceListener, terminal serial number and runner name.
            String header = "\n\nOrden: " + order.getOrderId() + "\nFecha:" + org.apache.commons.lang3.text.WordUtils.capitalize(simpleDateFormat.format(date)) + "\nForma de Pago: " + placeOrderThread.ticketActivity.paymentMethod + "\nTerminal :" + AppUtils.getSerialNumber() + "\nRunner: " + ProfileManager.getInstance().getUserName();
            // "Cant" is padded on the right to 15 characters, so 11 spaces come before "Precio
            // Importe".
            String body = String.format("%1$-15s", "Cant") + "Precio Importe\n";
            String body2 = header + "\n\n\n" + body + "-------------------------------\n" + placeOrderThread.ticketActivity.itemsSummary + "\n-------------------------------\n";
            // Each label is left-justified to 20 characters, so "IVA: " gets 15 trailing spaces.
            // Values come from the activity's total views as they read at print time.
            String footer = "\n\n" + String.format("%1$-20s", "SubTotal: ") + placeOrderThread.ticketActivity.subtotalText.getText().toString() + "\n" + String.format("%1$-20s", "IVA: ") + placeOrderThread.ticketActivity.ivaText.getText().toString() + "\n" + String.format("%1$-20s", "Total: ") + placeOrderThread.ticketActivity.totalText.getText().toString() + "\n\n" + String.format("%1$-20s", "Propina: ") + placeOrderThread.ticketActivity.tipText;
            String body3 = body2 + footer;
            // Business header with company name, address lines, issue place, state, phone, tax id
            // and the ticket's own header. It is printed apart from the body.
            String header2 = placeOrderThread.ticketActivity.pendingOrder.getCompanyName() + "\n" + placeOrderThread.ticketActivity.pendingOrder.getStreet1() + "\n" + placeOrderThread.ticketActivity.pendingOrder.getStreet2() + "\n" + placeOrderThread.ticketActivity.pendingOrder.getMunicipality() + "\n" + placeOrderThread.ticketActivity.pendingOrder.getIssuedAt() + "\n" + placeOrderThread.ticketActivity.pendingOrder.getState() + "\nTelefono: " + placeOrderThread.ticketActivity.pendingOrder.getPhone() + "\nRFC: " + placeOrderThread.ticketActivity.pendingOrder.getTaxId() + "\n\n" + placeOrderThread.ticketActivity.pendingOrder.getTicket().getHeader() + "\n\n";
            // With a photo the bitmap receipt is printed, otherwise plain text only.
            if (placeOrderThread.ticketActivity.photo != null) {
                TicketPrinter.printBitmapReceipt(header2, body3, printerName, placeOrderThread.ticketActivity.photo);
            } else {
                TicketPrinter.printPlainText(header2, body3, printerName);
            }
            // The same three strings and the order are handed on, so a reprint is identical.
            // PrintRetryListener also clears the cart and leaves the screen afterwards.
            UiUtils.showConfirmDialog(placeOrderThread.ticketActivity, "Volver a imprimir ticket", new PrintRetryListener(this, header2, body3, printerName, order), true);
        }
    }
}
