/*
 * Turns a TableOrders response into a plain-text order ticket, prints it, marks the printed
 * details on the server and offers a reprint. Each zone gets a header with zone, table, waiter and
 * current time. Each diner then gets the order id and name, followed by every line with quantity,
 * description, complements, extras, excluded ingredients and note. While the text is built, the
 * numeric detail ids are collected and later sent with the parent's place id to
 * markOrderDetailAsPrinted. The reprint dialog's answer goes to ReservationRedirectCallback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import java.util.ArrayList;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.waiter.model.TableOrders;

class TicketPrintCallback implements CloudApi.ResultCallback {

    final OrderGroupCallback parent;

    TicketPrintCallback(OrderGroupCallback parent)
    {
        this.parent = parent;
    }
    @Override
    public void onFinished(Object meResult) {


        TableOrders tableOrders = (TableOrders) meResult;

        String ticketText = "";

        ArrayList<Integer> detailProductsOByPrinted = new ArrayList<>();
        // Table, waiter and date are repeated in every zone header, so a two-zone order prints
        // them twice.
        for (TableOrders.Zone orderZone : tableOrders.getZones()) {
            ticketText += "Zona: " + orderZone.getZoneName() + "\n";
            ticketText += "Mesa: " + tableOrders.getTableName() + "\n";
            ticketText += "Mesero: " + tableOrders.getOperatorName() + "\n";
            ticketText += "Fecha: " + DateHelper.currentShortDateTime() + "\n";
            ticketText += "--------------------------------\n";
            for (TableOrders.Commensal commensal : orderZone.getCommensals()) {
                ticketText += "Orden: " + commensal.getOrderId() + "\n";
                ticketText += "Cliente: " + commensal.getCommensalName() + "\n";
                ticketText += "PRODUCTOS\n";
                for (TableOrders.OrderLine orderLine : commensal.getLines()) {
                    // The detail id is the part before the first "-", so "123-2" gives 123. A
                    // non-numeric prefix throws NumberFormatException, and then nothing is
                    // printed.
                    String strDetailOId = orderLine.getId().split("-")[0];
                    detailProductsOByPrinted.add(Integer.parseInt(strDetailOId));
                    ticketText += "(" + orderLine.getQty() + ") ";
                    ticketText += orderLine.getDescription() + "\n";
                    // Each section heading is written only when its list is non-empty.
                    if (orderLine.getComplements().size() > 0) {
                        ticketText += "  Complementos:\n";
                        for (TableOrders.OrderExtra extra : orderLine.getComplements()) {
                            ticketText += "   -" + extra.getDescription() + "\n";
                        }
                    }
                    if (orderLine.getExtras().size() > 0) {
                        ticketText += "  Extras:\n";
                        for (TableOrders.OrderExtra extra : orderLine.getExtras()) {
                            ticketText += "   -" + extra.getDescription() + "\n";
                        }
                    }

                    if (orderLine.getIngredientes().size() > 0) {
                        ticketText += "  Ingredientes excluidos:\n";
                        for (TableOrders.OrderExtra extra : orderLine.getIngredientes()) {
                            ticketText += "   -" + extra.getDescription() + "\n";
                        }
                    }
                    if (orderLine.getNote() != null && !orderLine.getNote().isEmpty()) {
                        ticketText += "Notas: " + orderLine.getNote() + "\n";
                    }

                }
                ticketText += "================================\n\n";
            }
        }

        // The text is empty only when there are no zones; then nothing is printed, no id is marked
        // and no dialog is shown.
        if (!ticketText.isEmpty()) {

            // The printer is initialised and its ready flag cleared before the text is sent.
            PrinterManager.init(parent.activity,"1.0","1");
            TicketPrinter.printerReady = false;
            TicketPrinter.printPlainText("", ticketText, "");

            // Marking is requested right after printing is requested, without waiting for any
            // print outcome.
            CloudApi.getInstance().markOrderDetailAsPrinted(detailProductsOByPrinted, parent.placeId);

            String message = "Volver a imprimir ticket";
            AppUtils2.showConfirmDialog(parent.activity, message, new ReservationRedirectCallback(this, ticketText), true);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        Toast.makeText(parent.activity, errorMessage, Toast.LENGTH_LONG).show();
    }
}
