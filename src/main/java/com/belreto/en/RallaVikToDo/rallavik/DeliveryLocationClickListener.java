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
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        e.a.a.g_2.c_2 request = e.a.a.g_2.a(activity.getApplicationContext()).b();
        // Called on the request before the callback is attached.
        request.a();
        request.a(new LocationSaveCallback(this, progressDialog));
    }
}
