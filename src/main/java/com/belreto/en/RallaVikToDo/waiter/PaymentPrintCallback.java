/*
 * Handles the result of a payment request made from TicketActivity: a failure shows its message,
 * and a success builds and prints the receipt. onFinished appends one block per MenuFragment cart
 * item to the activity's orderText and rebuilds its notes from the prepayments. It then assembles
 * a header, a body and the ticket footer, and prints them with the activity's photo when one is
 * set. Afterwards it ends the activity and offers a dialog that reprints the same three strings
 * through PrintDialogListener. prepayments, ticketSummary and moneyFormat are read directly and
 * must be set before this runs.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderLineItem;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;

import java.text.SimpleDateFormat;
import java.util.Date;

class PaymentPrintCallback implements CloudApi.ResultCallback {
    final TicketActivity activity;

    PaymentPrintCallback(TicketActivity ticketActivity) {
        this.activity = ticketActivity;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this.activity, msg, 0).show();
    }

    @Override
    public void onFinished(Object result) {
        Toast.makeText(this.activity, "Pago exitoso", 0).show();
        // Each cart item becomes a main line followed by its extras; orderText is appended to
        // here, never reset.
        for (OrderDraft orderDraft : MenuFragment.cartItems) {
            String str = "";
            for (OrderLineItem orderLineItem : orderDraft.getCartLines()) {
                // Extras with no ingredient or no name are left off the ticket.
                if (!(orderLineItem.getExtraIngredient() == null || orderLineItem.getExtraIngredient().getIngredient().getName() == null)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    // Each extra line starts with a fixed quantity of 1.
                    sb.append("\n1 ");
                    String str2 = "%1$-12s";
                    // Names longer than 12 characters are cut and shorter ones padded to 12, e.g.
                    // "Queso extra manchego" prints as "Queso extra ".
                    if (orderLineItem.getExtraIngredient().getIngredient().getName().length() > 12) {
                        str = orderLineItem.getExtraIngredient().getIngredient().getName().substring(0, 12);
                    } else {
                        str = orderLineItem.getExtraIngredient().getIngredient().getName();
                    }
                    Object[] objArr = {str};
                    sb.append(String.format(str2, objArr));
                    sb.append("    $ ");
                    // The price shown is the line item's own price, not the ingredient's.
                    sb.append(this.activity.moneyFormat.format(Double.parseDouble(orderLineItem.getPrice())));
                    str = sb.toString();
                }
            }
            // Line amount is count times unit price, e.g. 2 at "45.50" gives 91.0; the extras are
            // not included.
            double code = ((double) orderDraft.getCount()) * Double.parseDouble(orderDraft.getMenuItem().getPrice());
            // Dish names get the same 12-character cut and padding as the extras.
            String dishName = orderDraft.getMenuItem().getDishName().length() > 12 ? orderDraft.getMenuItem().getDishName().substring(0, 12) : orderDraft.getMenuItem().getDishName();
            TicketActivity ticketActivity = this.activity;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(ticketActivity.orderText);
            sb2.append(String.valueOf(orderDraft.getCount()));
            sb2.append(" ");
            sb2.append(String.format("%1$-12s", dishName));
            sb2.append("$ ");
            sb2.append(orderDraft.getMenuItem().getPrice());
            sb2.append("  $ ");
            sb2.append(this.activity.moneyFormat.format(code));
            ticketActivity.orderText = sb2.toString();
            TicketActivity ticketActivity2 = this.activity;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(ticketActivity2.orderText);
            sb3.append(str);
            sb3.append("\n");
            ticketActivity2.orderText = sb3.toString();
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // notes is rebuilt from scratch on each success, unlike orderText.
        this.activity.notes = "";
        for (Prepayment prepayment : this.activity.prepayments) {
            // Tip prepayments are left out. Of the rest, only the codes PROSA, CASH and COIN_PURSE
            // produce a line, and any other code is skipped.
            if (!prepayment.getPaymentType().equals("PROPINA")) {
                if (prepayment.getPaymentFormCode().equals("PROSA")) {
                    TicketActivity ticketActivity3 = this.activity;
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(this.activity.notes);
                    sb4.append("Tarjeta  $ ");
                    sb4.append(prepayment.getAmount());
                    sb4.append("\n");
                    ticketActivity3.notes = sb4.toString();
                } else if (prepayment.getPaymentFormCode().equals("CASH")) {
                    TicketActivity ticketActivity4 = this.activity;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(this.activity.notes);
                    sb5.append("Efectivo $ ");
                    sb5.append(prepayment.getAmount());
                    sb5.append("\n");
                    ticketActivity4.notes = sb5.toString();
                } else if (prepayment.getPaymentFormCode().equals("COIN_PURSE")) {
                    TicketActivity ticketActivity5 = this.activity;
                    StringBuilder sb6 = new StringBuilder();
                    sb6.append(this.activity.notes);
                    sb6.append("Monedero $ ");
                    sb6.append(prepayment.getAmount());
                    sb6.append("\n");
                    ticketActivity5.notes = sb6.toString();
                }
            }
        }
        // The printed date is when this success callback runs.
        Date date = new Date();
        PrinterManager.init(this.activity, "1.0", "1");
        TicketPrinter.printerReady = false;
        String footer = this.activity.ticketSummary.getTicket().getFooter();
        StringBuilder sb7 = new StringBuilder();
        sb7.append("\n\nOrden: ");
        sb7.append(this.activity.orderId);
        sb7.append("\nFecha:");
        sb7.append(org.apache.commons.lang3.text.WordUtils.capitalize(simpleDateFormat.format(date)));
        sb7.append("\nForma de Pago:\n ");
        sb7.append(this.activity.notes);
        sb7.append("\nTerminal :");
        sb7.append(AppUtils.getSerialNumber());
        sb7.append("\nRunner: ");
        sb7.append(ProfileManager.getInstance().getUserName());
        String sb8 = sb7.toString();
        // Column header: "Cant" padded to 12 characters, followed by the price and amount titles.
        String str = String.format("%1$-12s", new Object[]{"Cant"});
        StringBuilder sb9 = new StringBuilder();
        sb9.append(str);
        sb9.append("Precio Importe\n");
        String sb10 = sb9.toString();
        StringBuilder sb11 = new StringBuilder();
        sb11.append(sb8);
        sb11.append("\n\n\n");
        sb11.append(sb10);
        sb11.append("-------------------------------\n");
        sb11.append(this.activity.orderText);
        sb11.append("\n-------------------------------\n");
        String sb12 = sb11.toString();
        double d = this.activity.total;
        // IVA share taken from the total
        double d2 = d - (d / 1.16d);
        // Labels are padded to 20 characters so the amounts start in the same column.
        String format = String.format("%1$-20s", new Object[]{"SubTotal: "});
        // For a total of 116.00, IVA is 16.00 and the subtotal 100.00.
        String format2 = this.activity.moneyFormat.format(d - d2);
        String format3 = String.format("%1$-20s", new Object[]{"IVA: "});
        String format4 = this.activity.moneyFormat.format(d2);
        String format5 = String.format("%1$-20s", new Object[]{"Total: "});
        String format6 = this.activity.moneyFormat.format(this.activity.total);
        String format7 = String.format("%1$-20s", new Object[]{"Propina: "});
        StringBuilder sb13 = new StringBuilder();
        sb13.append(sb12);
        sb13.append("\n\n");
        sb13.append(format);
        sb13.append("$ ");
        sb13.append(format2);
        sb13.append("\n");
        sb13.append(format3);
        sb13.append("$ ");
        sb13.append(format4);
        sb13.append("\n");
        sb13.append(format5);
        sb13.append("$ ");
        sb13.append(format6);
        sb13.append("\n\n");
        sb13.append(format7);
        // tipText is appended as it stands, without the "$ " prefix used on the other amounts.
        sb13.append(this.activity.tipText);
        String sb14 = sb13.toString();
        StringBuilder sb15 = new StringBuilder();
        sb15.append(this.activity.ticketSummary.getCompanyName());
        sb15.append("\n");
        sb15.append(this.activity.ticketSummary.getStreet1());
        sb15.append("\n");
        sb15.append(this.activity.ticketSummary.getStreet2());
        sb15.append("\n");
        sb15.append(this.activity.ticketSummary.getMunicipality());
        sb15.append("\n");
        sb15.append(this.activity.ticketSummary.getState());
        sb15.append("\n");
        sb15.append(this.activity.ticketSummary.getIssuedAt());
        sb15.append("\n");
        sb15.append("Telefono: ");
        sb15.append(this.activity.ticketSummary.getPhone());
        sb15.append("\n");
        sb15.append("RFC: ");
        sb15.append(this.activity.ticketSummary.getTaxId());
        sb15.append("\n\n");
        sb15.append(this.activity.ticketSummary.getTicket().getHeader());
        sb15.append("\n\n");
        // Reusing sb12 for the header leaves sb14 unchanged, since sb14 already holds the earlier
        // body text.
        sb12 = sb15.toString();
        // The bitmap variant is used only when the activity holds a photo.
        if (this.activity.photo != null) {
            TicketPrinter.printBitmapReceipt(sb12, sb14, footer, this.activity.photo);
        } else {
            TicketPrinter.printPlainText(sb12, sb14, footer);
        }
        // The activity is ended before the reprint dialog is offered. The dialog keeps the three
        // strings, so a reprint needs no rebuild.
        this.activity.endActivity();
        AppUtils2.showConfirmDialog(this.activity, "Volver a imprimir ticket", new PrintDialogListener(this, sb12, sb14, footer), true);
    }
}
