/*
 * Answer handler for the reprint dialog shown after an order ticket prints. A positive answer
 * prints the same ticket text again. Either way it then empties MenuFragment's static cart state,
 * resets totals and labels, and starts ReservationActivity. The new activity gets that activity's
 * static coordinates, place, type and access origin, plus a place-type list holding ORDN. Because
 * the cart fields are static, the reset is seen by every MenuFragment instance.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;

class ReservationRedirectCallback implements AppUtils2.ResultCallback {

    final String ticketText;
    final TicketPrintCallback outer;

    ReservationRedirectCallback(TicketPrintCallback outer, String ticketText) {
        this.outer = outer;
        this.ticketText = ticketText;
    }

    @Override
    public void resultDialog(boolean result, String transId) {
        if(result) {
            // Reprints the text captured when the ticket was first built, so the copy matches the
            // first print exactly.
            TicketPrinter.printPlainText("", ticketText, "");
            MenuFragment.selectedItems.clear();
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");

            MenuFragment.total = 0;
            MenuFragment.subtotal = 0;
            MenuFragment.badgeCount = 0;

            MenuFragment.currentPlace = "";

            MenuFragment.cartNames.clear();
            ArrayList<String> placetype =  new ArrayList<>();
            placetype.add("ORDN");

            // The extras come from ReservationActivity's static fields, so those must still hold
            // the current place when this runs.
            Intent intent =  new Intent(outer.parent.activity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", placetype);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces", ReservationActivity.originAccess);

            androidx.core.app.NavUtils.navigateUpTo(outer.parent.activity, intent);
        } else {

            // Same cart reset and relaunch as the positive branch; the answer only decides whether
            // the ticket is reprinted.
            MenuFragment.selectedItems.clear();
            MenuFragment.cartItems.clear();
            MenuFragment.totalView.setText("Total: $ 0");
            MenuFragment.subtotalView.setText("Subtotal: $ 0");
            MenuFragment.badgeView.setText("0");

            MenuFragment.total = 0;
            MenuFragment.subtotal = 0;
            MenuFragment.badgeCount = 0;

            MenuFragment.currentPlace = "";

            MenuFragment.cartNames.clear();
            ArrayList<String> placetype =  new ArrayList<>();
            placetype.add("ORDN");

            Intent intent =  new Intent(outer.parent.activity, ReservationActivity.class);
            intent.putExtra("coordenadas", ReservationActivity.coordinates);
            intent.putExtra("placeId", ReservationActivity.placeId);
            intent.putExtra("placetype", placetype);
            intent.putExtra("type", ReservationActivity.type);
            intent.putExtra("origenAcces", ReservationActivity.originAccess);

            androidx.core.app.NavUtils.navigateUpTo(outer.parent.activity, intent);
        }
    }
}
