package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * "Reprint" dialog callback that prints the ticket a second time if
 * confirmed, then finishes the order.
 *
 * @see AppUtils2.ResultCallback
 * @see OrderSentPrintCallback#onFinished
 */
class ReprintDialogCallback implements AppUtils2.ResultCallback {

    final OrderSentPrintCallback owner;
    final String headerText;
    final String bodyText;
    final String footerText;
    final OrderReservation orderReservation;

    ReprintDialogCallback(OrderSentPrintCallback owner,
                          String headerText, String bodyText, String footerText,
                          OrderReservation orderReservation) {
        this.owner = owner;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.orderReservation = orderReservation;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        // Both branches finish the order, so declining the reprint still closes it; only the extra
        // print depends on the answer.
        if (result) {
            // A logo bitmap, when present, selects the bitmap receipt, which matches the first
            // print in OrderSentPrintCallback.
            if (owner.task.activity.photo != null) {
                TicketPrinter.printBitmapReceipt(headerText, bodyText, footerText,
                        owner.task.activity.photo);
            } else {
                TicketPrinter.printPlainText(headerText, bodyText, footerText);
            }
            owner.task.activity.finishOrder(orderReservation.getOrderId(),
                    orderReservation.getActivityId());
        } else {
            owner.task.activity.finishOrder(orderReservation.getOrderId(),
                    orderReservation.getActivityId());
        }
    }
}
