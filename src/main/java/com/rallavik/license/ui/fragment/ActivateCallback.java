/*
 * Shows the outcome of the activateAndLink request as a dialog on the fragment's activity. On
 * success the dialog's button finishes the activity; otherwise an error dialog just closes.
 */
package com.rallavik.license.ui.fragment;

import android.app.AlertDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActivateCallback implements Callback<com.google.gson.JsonObject> {
    final AcceptCodeListener outer;

    ActivateCallback(AcceptCodeListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<com.google.gson.JsonObject> call, Response<com.google.gson.JsonObject> response) {
        // isSuccessful is true only for HTTP 2xx codes, so a status such as 400 or 404 falls to
        // the invalid-code dialog, while network errors reach onFailure instead.
        if (response.isSuccessful()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(outer.fragment.getActivity());
            builder.setTitle("C\u00f3digo v\u00e1lido");
            builder.setMessage(
                    "Su cuenta ha sido asociada"
            );
            builder.setPositiveButton("Aceptar", new FinishActivityListener(this));
            // With both cancel paths blocked (back key and outside touch), the Aceptar button is
            // the only way to close this dialog.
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
