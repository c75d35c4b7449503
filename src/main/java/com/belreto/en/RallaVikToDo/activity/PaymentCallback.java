/*
 * Prints a ticket once fiscal data for a purchase comes back. The response supplies the header,
 * body and footer lines, and the stored Purchase supplies amount, transaction number,
 * authorization, card holder and reference. A failed request does nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.data.Purchase;
import com.belreto.en.RallaVikToDo.pagos.model.FiscalDataResponse;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;

class PaymentCallback implements CloudApi.ResultCallback {
    final HomeTabActivity homeActivity;
    final Purchase paymentInfo;

    PaymentCallback(HomeTabActivity homeTabActivity, Purchase purchase) {
        this.homeActivity = homeTabActivity;
        this.paymentInfo = purchase;
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void onFinished(Object obj) {
        // The cast assumes CloudApi delivers a FiscalDataResponse here.
        FiscalDataResponse data = (FiscalDataResponse) obj;
        // Initializes the printer manager with fixed arguments before every print.
        PrinterManager.init(this.homeActivity, "1.0", "1");
        // The print uses only the first item and the first payment, and upper-cases the reference.
        // For example, an original price of 12.345 becomes 1234.5 and rounds to "1235".
        TicketPrinter.printerReady = false;
        // amount in cents, without the decimal part
        TicketPrinter.printParkingTicket(String.valueOf(Math.round(this.paymentInfo.getItems().get(0).getOriginalPrice() * 100.0d)), this.paymentInfo.getTransNum(), this.paymentInfo.getPayments().get(0).getAuthorization(), this.paymentInfo.getCardHolder(), this.paymentInfo.getTicketNumber(), this.paymentInfo.getSessionToken(), this.paymentInfo.getAuthCode(), this.paymentInfo.getReference().toUpperCase(), "", data.getHeaderLine(), data.getBodyLine(), data.getFooterLine(), false);
    }
}
