/*
 * Builds and prints the receipt once the server confirms an order sent by TicketSendThread. The
 * progress dialog is closed first. A null response stops there, and an order without items is
 * finished at once. Otherwise the body is assembled from order data, column titles, the activity's
 * prebuilt order text, totals and tip, and the header from the company's address and tax data.
 * Both are printed, and the user is asked whether to reprint; ReprintDialogCallback finishes the
 * order after either answer.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderReservation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import org.apache.commons.lang3.text.WordUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Callback that fires after the order has been sent to the server.
 * If the order has no items it finishes the order directly; otherwise it
 * builds the full ticket text (header, items, tip, footer), sends it to the
 * printer and shows a "re-print" confirm dialog.
 *
 * @see CloudApi#sendOrderReservation
 * @see AppUtils2.ResultCallback
 */
class OrderSentPrintCallback implements CloudApi.ResultCallback {

    final TicketSendThread task;

    OrderSentPrintCallback(TicketSendThread task) {
        this.task = task;
    }

    @Override
    public void onFailed(String error) {
        // finishOrder is not called here, only the dialog dismissal and a toast.
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        task.activity.progressDialog.dismiss();
        OrderReservation orderReservation = (OrderReservation) object;

        // An empty order is finished without printing once the server has returned a response.
        if (orderReservation != null && task.items.size() == 0) {
            task.activity.finishOrder(orderReservation.getOrderId(),
                    orderReservation.getActivityId());
            return;
        }

        // A null response is ignored and nothing is printed or finished.
        if (orderReservation == null) return;

        // The date is the device time at printing, down to the minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();

        PrinterManager.init(task.activity, "1.0", "1");
        TicketPrinter.printerReady = false;

        String footer = task.activity.ticketSummary.getTicket().getFooter();
        String text = "\n\nOrden: " + orderReservation.getOrderId()
                + "\nFecha:" + WordUtils.capitalize(dateFormat.format(date))
                + "\nForma de Pago: " + task.activity.notes
                + "\nTerminal :" + AppUtils.getSerialNumber()
                + "\nRunner: " + ProfileManager.getInstance().getUserName();
        // "%1$-15s" pads "Cant" on the right to 15 characters, so the title reads "Cant" plus 11
        // spaces and then "Precio Importe", above a 31-dash rule.
        String simpleTitle = String.format("%1$-15s", "Cant") + "Precio Importe\n";
        text += "\n\n\n";
        text += simpleTitle;
        text += "-------------------------------\n";
        text += task.activity.orderText;
        text += "\n-------------------------------\n";

        // Each label is padded to 20 characters, e.g. "IVA: " gets 15 spaces. The values are the
        // text shown in the activity's views, so the receipt prints whatever those views display.
        text += "\n\n"
                + String.format("%1$-20s", "SubTotal: ") + task.activity.subtotalView.getText().toString() + "\n"
                + String.format("%1$-20s", "IVA: ") + task.activity.ivaView.getText().toString() + "\n"
                + String.format("%1$-20s", "Total: ") + task.activity.totalView.getText().toString()
                + "\n\n" + String.format("%1$-20s", "Propina: ") + task.activity.tipText;

        String header = "" + task.activity.ticketSummary.getCompanyName() + "\n"
                + task.activity.ticketSummary.getStreet1() + "\n"
                + task.activity.ticketSummary.getStreet2() + "\n"
                + task.activity.ticketSummary.getMunicipality() + "\n"
                + task.activity.ticketSummary.getState() + "\n"
                + task.activity.ticketSummary.getIssuedAt() + "\n"
                + "Telefono: " + task.activity.ticketSummary.getPhone() + "\n"
                + "RFC: " + task.activity.ticketSummary.getTaxId() + "\n\n"
                + task.activity.ticketSummary.getTicket().getHeader() + "\n\n";

        // A non-null photo selects the bitmap receipt; the reprint path makes the same choice.
        if (task.activity.photo != null) {
            TicketPrinter.printBitmapReceipt(header, text, footer, task.activity.photo);
        } else {
            TicketPrinter.printPlainText(header, text, footer);
        }

        // Passing the same header, body and footer keeps a reprint identical to this print.
        AppUtils2.showConfirmDialog(task.activity, "Volver a imprimir ticket",
                new ReprintDialogCallback(this, header, text, footer, orderReservation),
                true);
    }
}
