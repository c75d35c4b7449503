/*
 * Dialog option that opens DeliveryDataActivity with "state" set to false, waits for a result
 * under deliveryRequestCode, and closes the dialog that offered it.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LocationOptionListener implements View.OnClickListener {
    final ListaPlatilloActivity activity;
    final Dialog dialog;

    LocationOptionListener(ListaPlatilloActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, DeliveryDataActivity.class);
        intent.putExtra("state", false);
        this.activity.startActivityForResult(intent, this.activity.deliveryRequestCode);
        dialog.dismiss();
    }
}
