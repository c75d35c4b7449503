/*
 * Handles the PIN login started by PagoGrupalInputCallback. On failure it closes the progress
 * dialog and shows the error. On success it serializes the event's product group to JSON and opens
 * CancelProductActivity for a result, passing the place and activity ids.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.google.gson.Gson;

class CancelPinLoginCallback implements CloudApi.ResultCallback {
    final PagoGrupalInputCallback owner;

    @Override
    public void onFailed(String error) {
        this.owner.fragment.progressDialog.dismiss();
        Toast.makeText(this.owner.fragment.getContext(), error, 0).show();
    }

    @Override
    public void onFinished(Object result) {
        this.owner.fragment.progressDialog.dismiss();
        String prodcutos = new Gson().toJson(this.owner.productSource.group);
        Intent intent = new Intent(this.owner.fragment.getContext(), CancelProductActivity.class);
        // Extra keys must match what CancelProductActivity reads, including the spelling
        // "prodcutos".
        intent.putExtra("prodcutos", prodcutos);
        intent.putExtra("placeId", this.owner.fragment.placeId);
        intent.putExtra("activityId", this.owner.fragment.activityId);
        // The result comes back to the fragment with requestCodeCancelProduct.
        this.owner.fragment.startActivityForResult(intent, this.owner.fragment.requestCodeCancelProduct);
    }

    CancelPinLoginCallback(PagoGrupalInputCallback owner) {
        this.owner = owner;
    }
}
