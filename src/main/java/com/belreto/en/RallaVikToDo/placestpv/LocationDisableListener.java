package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Click handler for the second location point; it clears pickingFirstLocation before the request.
 */
class LocationDisableListener implements View.OnClickListener {
    final DetailShippingActivity activity;


    LocationDisableListener(DetailShippingActivity detailShippingActivity) {
        this.activity = detailShippingActivity;
    }

    @Override
    public void onClick(View view) {
        // Must be set before the request so the result goes to the second point.
        this.activity.pickingFirstLocation = false;
        if (e.a.a.g_2.a(this.activity.context).b().b().a()) {
            ProgressDialog progressDialog = new ProgressDialog(this.activity.context);
            progressDialog.setMessage(this.activity.context.getResources().getString(R.string.getubicacion));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            e.a.a.g_2.c_2 syncRequest = e.a.a.g_2.a(this.activity.context).b();
            // Called before the callback is attached.
            syncRequest.a();
            syncRequest.a(new LocationDisableCallback(this, progressDialog));
            return;
        }
        // Shown when location is off; no request is made.
        Toast.makeText(this.activity.context, R.string.gpsdesactivate, Toast.LENGTH_SHORT).show();
    }
}
