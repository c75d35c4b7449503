package com.belreto.en.RallaVikToDo.pagos;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Receives the contract HTML and shows it in ContractActivity for request 1001; a failure closes
 * the progress dialog and shows the message.
 */
class CardContractCallback implements CloudApi.ResultCallback {
    final Pago_TNP activity;

    CardContractCallback(Pago_TNP activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object result) {
        activity.progressDialog.dismiss();
        try (ResponseBody body = (ResponseBody) result) {
            Intent intent = new Intent(activity, ContractActivity.class);
            intent.putExtra("codigoHtml", activity.readStream(body.byteStream()));
            activity.startActivityForResult(intent, 1001);
        } catch (IOException e) {
            onFailed(e.getMessage());
        }
    }

    @Override
    public void onFailed(String msg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
