package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the outcome of a cloud registration request started from an
 * OperatorAudit.CloudApiCallback. Both outcomes dismiss the progress dialog before the toast, so
 * the dialog never stays open after a reply.
 */
public final class RegisterResultCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(@Nullable String message) {
        this.parent.outer.fragment.outer.getBarProgress().getDialog().dismiss();
        // The literal 0 is Toast.LENGTH_SHORT. A null message passes straight to the toast.
        Toast.makeText(this.parent.outer.fragment.outer.getContext(), message, 0).show();
    }

    @Override
    public void onFinished(@Nullable Object result) {
        this.parent.outer.fragment.outer.getBarProgress().getDialog().dismiss();
        Toast.makeText(this.parent.outer.fragment.outer.getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
    }

    final OperatorAudit.CloudApiCallback parent;

    RegisterResultCallback(OperatorAudit.CloudApiCallback parent) {
        this.parent = parent;
    }
}
