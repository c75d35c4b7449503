/*
 * Click handler that first sets originSelected to true on the shipping screen. If location
 * services are on, it shows a progress dialog that can't be cancelled and asks for one location
 * fix, which goes to LocationEnableCallback. Otherwise it shows a short toast with the
 * gpsdesactivate text.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

class LocationEnableListener implements View.OnClickListener {
    final DetailShippingActivity activity;


    LocationEnableListener(DetailShippingActivity detailShippingActivity) {
        this.activity = detailShippingActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before the services check, so it changes even when only the toast
        // follows.
        this.activity.originSelected = true;
        if (io.nlopez.smartlocation.SmartLocation.with(this.activity.self).location().state().locationServicesEnabled()) {
            ProgressDialog progressDialog = new ProgressDialog(this.activity.self);
            progressDialog.setMessage(this.activity.self.getResources().getString(R.string.getubicacion));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            io.nlopez.smartlocation.SmartLocation.LocationControl syncRequest = io.nlopez.smartlocation.SmartLocation.with(this.activity.self).location();
            // oneFix makes the request deliver a single location instead of continuous updates.
            syncRequest.oneFix();
            syncRequest.start(new LocationEnableCallback(this, progressDialog));
            return;
        }
        Toast.makeText(this.activity.self, this.activity.self.getResources().getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
    }
}
