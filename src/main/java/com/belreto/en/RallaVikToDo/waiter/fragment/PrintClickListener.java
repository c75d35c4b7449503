/*
 * Lets a CloseofOperationsFragment print only while CashRegisterActivity holds a current register;
 * if there is none, a short toast says there is no session and the click returns before
 * actionPrint is reached.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity;

final class PrintClickListener implements View.OnClickListener {
    final CloseofOperationsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Printing requires an open cash register session
        if (CashRegisterActivity.Companion.getCurrentRegister() == null) {
            Toast.makeText(this.fragment.getContext(), "No cuenta con session", 0).show();
            return;
        }
        this.fragment.actionPrint();
    }

    PrintClickListener(CloseofOperationsFragment fragment) {
        this.fragment = fragment;
    }
}
