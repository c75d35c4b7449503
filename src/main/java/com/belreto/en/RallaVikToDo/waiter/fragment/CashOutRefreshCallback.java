/*
 * Reports the outcome of a cash movement request that reaches a CashOutFragment through the owner
 * chain of a CashMovementCallback. Both outcomes dismiss the fragment's progress dialog before
 * showing a toast, so the dialog closes whatever the reply. On success it then asks the fragment
 * for its movements again with the same place id, operator jid and device id, so the list shows
 * the new record.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class CashOutRefreshCallback implements CloudApi.ResultCallback {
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

    CashOutRefreshCallback(CashMovementCallback parent) {
        this.parent = parent;
    }
}
