/*
 * Builds and prints a sales receipt from the server's receipt data. It lays out item rows, payment
 * forms, totals with the amount in words, and the folio as the body. It builds a header from the
 * static company data in PagoReservacion and uses the ticket footer. It prints the logo version
 * when a logo bitmap is loaded.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.graphics.Bitmap;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.SaleReceipt;

import java.util.ArrayList;
import java.util.List;

class GroupReceiptPrintCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    GroupReceiptPrintCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String message) {
    }

    @Override
    public void onFinished(Object data) {
        String producto = "";
        // Only the first receipt is printed, so data must be an ArrayList of SaleReceipt with at
        // least one entry.
        SaleReceipt r = ((ArrayList<SaleReceipt>) data).get(0);
        List<SaleReceipt.ReceiptLine> lines = r.getLines();

        String cadena = "";
        String text = "";
        String separador = "";

        for (SaleReceipt.ReceiptLine l : lines) {

            String provisional;

            // Names are cut to 9 characters to fit their column, so "Hamburguesa" prints as
            // "Hamburgue".
            if (l.getDescription().length() > 9) {
                provisional = l.getDescription().substring(0, 9);
            } else {
                provisional = l.getDescription();
            }
            // Each row has the quantity right-aligned in 2, a space, the name left-aligned in 9,
            // then unit price and line total each after " $" right-aligned in 8. That makes 32
            // characters when the values fit, and longer values widen the row.
            producto = cadena + String.format("%1$2s", l.getQuantity().toString())
                    + " " + String.format("%1$-9s", provisional)
                    + " $" + String.format("%1$8s", fragment.moneyFormat.format(l.getPriceUnit()))
                    + " $" + String.format("%1$8s", fragment.moneyFormat.format(l.getTotal())) + "\n";
            // cadena keeps the growing row block, so after the loop it holds every item row in
            // order.
            cadena = producto;
        }

        // The heading is added only when there is at least one payment form.
        if (r.getPaymentForms().size() > 0) {
            text = text + "          FORMAS DE PAGO\n";
        }

        for (SaleReceipt.PaymentForm f : r.getPaymentForms()) {
            // Each payment line pads the form name to 14 and right-aligns the amount in 14 after
            // "$". separador ends up holding the heading plus all lines.
            separador = text + String.format("%1$-14s", f.getPaymentForm())
                    + "$" + String.format("%1$14s", fragment.moneyFormat.format(f.getTotal())) + "\n";
            text = separador;
        }

        String tableFormat = "********************************\n";
        // The totals block starts with two blank lines and a star rule, and each label is padded
        // to 10 characters.
        String format2 = "\n\n" + tableFormat + String.format("%1$-10s", "SubTotal") + "$ " + fragment.moneyFormat.format(r.getSubtotal()) + "\n";
        String format3 = format2 + String.format("%1$-10s", "Iva") + "$ " + fragment.moneyFormat.format(r.getTaxes()) + "\n";
        String format4 = format3 + String.format("%1$-10s", "Total") + "$ " + fragment.moneyFormat.format(r.getTotal()) + "\n";

        // The amount still owed is total minus paid, so a total of 500 with 200 paid prints 300
        // under "Por pagar".
        Double pendiente = r.getTotal() - r.getTotalPaid();

        String format5 = format4 + String.format("%1$-10s", "Por pagar") + "$ " + fragment.moneyFormat.format(pendiente) + "\n";
        NumberToWords n = new NumberToWords();
        // The total is turned to text with String.valueOf, so 150.0 is passed as "150.0", and its
        // words are printed in parentheses.
        String format6 = format5 + "(" + n.convert(String.valueOf(r.getTotal()), false);
        String format7 = format6 + " M.N. )\n";
        String format8 = format7 + tableFormat + "\n";

        // The payment block comes first in the body, and with no payment forms it is only a blank
        // line.
        String format9 = separador + "\n";
        String format10 = format9 + String.format("%1$-15s", "Cant") + "Precio    Importe\n" + cadena + format8;

        format10 = format10 + "\n\nFolio: " + r.getName();

        // Every header line except terminal, date and waiter comes from the static
        // PagoReservacion.waiterModel, which must be loaded before printing.
        String header = PagoReservacion.waiterModel.getCompanyName() + "\n"
                + PagoReservacion.waiterModel.getStreet1() + "\n"
                + PagoReservacion.waiterModel.getStreet2() + "\n"
                + PagoReservacion.waiterModel.getMunicipality() + "\n"
                + PagoReservacion.waiterModel.getState() + "\n"
                + PagoReservacion.waiterModel.getIssuedAt() + "\n"
                + "Telefono: " + PagoReservacion.waiterModel.getPhone() + "\n"
                + "RFC: " + PagoReservacion.waiterModel.getTaxId() + "\n"
                + "Terminal: " + AppUtils.getTerminalId() + "\n"
                + "Fecha: " + r.getDate() + "\n"
                + "Mesero: " + r.getOperatorName() + "\n\n"
                + PagoReservacion.waiterModel.getTicket().getHeader() + "\n\n";

        String footer = PagoReservacion.waiterModel.getTicket().getFooter();

        // A loaded logo selects the bitmap receipt, and otherwise the same text prints plain.
        Bitmap logo = PagoReservacion.logoBitmap;
        if (logo != null) {
            TicketPrinter.printBitmapReceipt(header, format10, footer, logo);
        } else {
            TicketPrinter.printPlainText(header, format10, footer);
        }
    }
}
