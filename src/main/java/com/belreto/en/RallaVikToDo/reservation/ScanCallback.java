/*
 * Completes the PIN check. On failure it shows the message as a toast. On success it ignores the
 * result object and opens ScanerTabletActivity with request code 2000, which
 * ReservationActivity.onActivityResult turns into the table name.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.ScanerTabletActivity;

class ScanCallback implements CloudApi.ResultCallback {
    final PinCallback parent;

    ScanCallback(PinCallback pinCallback) {
        this.parent = pinCallback;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(parent.parent.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        Intent intent = new Intent(parent.parent.activity, ScanerTabletActivity.class);
        parent.parent.activity.startActivityForResult(intent, 2000);
    }
}
