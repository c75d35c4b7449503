/*
 * On click, shows a blocking progress dialog and asks SmartLocation for one location fix;
 * LocationSaveCallback later dismisses the dialog and opens the location screen.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.ProgressDialog;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class DeliveryLocationClickListener implements View.OnClickListener {

    final DeliveryDataActivity activity;

    DeliveryLocationClickListener(DeliveryDataActivity _a) {
        activity = _a;
    }

    @Override
    public void onClick(View v) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.getubicacion));
        // Neither the back key nor a tap outside closes the dialog, so it stays until the callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        io.nlopez.smartlocation.SmartLocation.LocationControl request = io.nlopez.smartlocation.SmartLocation.with(activity.getApplicationContext()).location();
        // oneFix makes the request deliver a single update instead of continuous tracking.
        request.oneFix();
        request.start(new LocationSaveCallback(this, progressDialog));
    }
}
