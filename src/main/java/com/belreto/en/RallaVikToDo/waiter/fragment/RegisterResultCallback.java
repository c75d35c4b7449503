package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the outcome of a cloud registration request started from an
 * ArqueoPinListener. Both outcomes dismiss the progress dialog before the toast, so
 * the dialog never stays open after a reply.
 */
public final class RegisterResultCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(@Nullable String message) {
        this.parent.getOwner().getFragment().getBarProgress().getDialog().dismiss();
        // The literal 0 is Toast.LENGTH_SHORT. A null message passes straight to the toast.
        Toast.makeText(this.parent.getOwner().getFragment().getContext(), message, 0).show();
    }

    @Override
    public void onFinished(@Nullable Object result) {
        this.parent.getOwner().getFragment().getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.getOwner().getFragment().getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
    }

    final ArqueoPinListener parent;

    RegisterResultCallback(ArqueoPinListener parent) {
        this.parent = parent;
    }
}
