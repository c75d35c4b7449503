/*
 * Closes the progress dialog of the CashOutFragment reached through the parent
 * CashMovementCallback's owner chain, then shows a toast: the failure message as passed in, or a
 * success notice. After a success it fetches movements again for the fragment's current place id,
 * operator jid and device id, passing true as the last argument, so the shown list includes the
 * movement just registered.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class CashOutSuccessCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(@Nullable String message) {
        this.parent.getOwner().getOwner().getFragment().getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.getOwner().getOwner().getFragment().getContext(), message, 0).show();
    }

    @Override
    public void onFinished(@Nullable Object result) {
        this.parent.getOwner().getOwner().getFragment().getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.getOwner().getOwner().getFragment().getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
        // Reload the movement list after a successful registration
        CashOutFragment fragment = this.parent.getOwner().getOwner().getFragment();
        fragment.getMovements(fragment.getPlaceId(), this.parent.getOwner().getOwner().getFragment().getOperadorJid(), this.parent.getOwner().getOwner().getFragment().getDeviceId(), true);
    }

    final CashMovementCallback parent;

    CashOutSuccessCallback(CashMovementCallback parent) {
        this.parent = parent;
    }
}
