/*
 * Receives the outcome of the QR token request for ShareCodeQrActivity. In QR mode it draws the
 * returned token as a QR image and shows the refresh menu item. In email mode it confirms with a
 * toast and restores the form. A failure in either mode shows the error text and restores the
 * form.
 */
package com.belreto.en.RallaVikToDo.scanner;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.scanner.model.ScanQrTokenResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.zxing.WriterException;

class QrRequestCallback implements CloudApi.ResultCallback {
    QrRequestCallback(ShareCodeQrActivity activity, boolean emailMode) {
        this.activity = activity;
        this.emailMode = emailMode;
    }

    @Override
    public void onFailed(final String error) {
        Toast.makeText(this.activity.getApplicationContext(), error, Toast.LENGTH_SHORT).show();
        this.activity.showForm();
    }

    @Override
    public void onFinished(final Object result) {
        // The cast assumes the API hands back a ScanQrTokenResponse on success.
        final ScanQrTokenResponse resp = (ScanQrTokenResponse) result;
        if (!this.emailMode) {
            this.activity.qrImage.setVisibility(View.VISIBLE);
            try {
                // The token is encoded with a "token:" prefix in front of it.
                this.activity.qrImage.setImageBitmap(AppUtils.generateQrBitmap("token:" + resp.getQrToken()));
                this.activity.progressBar.setVisibility(View.INVISIBLE);
                // refreshItem is assigned in onCreateOptionsMenu, so the menu must exist by the
                // time the reply arrives.
                this.activity.refreshItem.setVisible(true);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this.activity, this.activity.getString(R.string.settingsShareQRCodeSuccess), Toast.LENGTH_SHORT).show();
            this.activity.showForm();
            this.activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    final ShareCodeQrActivity activity;
    final boolean emailMode;
}
