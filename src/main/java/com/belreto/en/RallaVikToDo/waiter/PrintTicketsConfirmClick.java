/*
 * Click listener that asks the user to confirm ticket printing and passes the answer to
 * PrintTicketsDialogResult.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class PrintTicketsConfirmClick implements View.OnClickListener {
    final PrintTickets printTickets;

    @Override
    public final void onClick(View view) {
        AppUtils2.showConfirmDialog(this.printTickets, "\u00bfDesea imprimir los tickets?", new PrintTicketsDialogResult(this), true);
    }

    PrintTicketsConfirmClick(PrintTickets tickets) {
        this.printTickets = tickets;
    }
}
