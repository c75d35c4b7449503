/*
 * Handles the reply to a close-register request that reaches a fragment through a
 * CloseRegisterRequestCallback's owner chain. Both outcomes first dismiss the fragment's progress
 * dialog. Success then shows a confirmation, prints through actionPrint and clears the current
 * register in CashRegisterActivity. Failure only shows the message and leaves the register in
 * place.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.CashRegisterActivity;

import org.jetbrains.annotations.Nullable;

public final class PrintRegisterCallback implements CloudApi.ResultCallback {
    @Override
    public void onFinished(@Nullable Object result) {
        this.parent.getOwner().getOwner().getFragment().getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.getOwner().getOwner().getFragment().getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
        // Printing happens before the register is cleared; after that, PrintClickListener refuses
        // further prints with its no-session toast until a register is set again.
        this.parent.getOwner().getOwner().getFragment().actionPrint();
        // The session ends once the close of operations is registered
        CashRegisterActivity.Companion.setCurrentRegister(null);
    }

    @Override
    public void onFailed(@Nullable String message) {
        this.parent.getOwner().getOwner().getFragment().getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.getOwner().getOwner().getFragment().getContext(), message, 0).show();
    }

    final CloseRegisterRequestCallback parent;

    PrintRegisterCallback(CloseRegisterRequestCallback parent) {
        this.parent = parent;
    }
}
