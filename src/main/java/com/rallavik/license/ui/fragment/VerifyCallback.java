/*
 * Shows the result of the validateAndLink request. On success a dialog's button leads to the
 * association step through ProceedToAssociateListener; otherwise an invalid-code dialog appears.
 */
package com.rallavik.license.ui.fragment;

import android.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VerifyCallback implements Callback<com.google.gson.JsonObject> {
    final VerifyCodeListener outer;

    VerifyCallback(VerifyCodeListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        // Any non-2xx status shows the invalid-code dialog, while transport errors such as a
        // timeout go to onFailure and show nothing.
        if (response.isSuccessful()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.fragment.getActivity());
            builder.setTitle("C\u00f3digo v\u00e1lido");
            builder.setMessage(
                    "Por favor verifique su correo e ingrese el c\u00f3digo de activaci\u00f3n"
            );
            builder.setPositiveButton("Aceptar", new ProceedToAssociateListener(this));
            // Back key and outside touches are both disabled, so Aceptar is the only way to close
            // the dialog, and it is also the only path to the association page.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.fragment.getActivity());
            builder.setTitle("C\u00f3digo inv\u00e1lido");
            builder.setMessage("Revise su c\u00f3digo.");
            builder.setPositiveButton("Aceptar", null);
            builder.create().show();
        }
    }

    @Override
    public void onFailure(Call<com.google.gson.JsonObject> call, Throwable t) {
        // network failures are not reported
    }
}
