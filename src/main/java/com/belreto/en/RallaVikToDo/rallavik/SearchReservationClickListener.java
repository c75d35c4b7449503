/*
 * Search button handler of the availability dialog. When a party size was typed, it closes the
 * dialog, shows a blocking progress dialog, logs the request values and asks the cloud API for
 * availability at the chosen time, date, count and category, then resets filters. Otherwise it
 * shows an error in the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

class SearchReservationClickListener implements View.OnClickListener {
    final PlacesActivity activity;
    final Dialog dialog;

    SearchReservationClickListener(PlacesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.entryText = activity.quantityInput.getText().toString();
        // Only emptiness is checked, so any non-empty text, numeric or not, is sent as the count.
        if (activity.entryText.length() > 0) {
            dialog.dismiss();
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getResources().getString(R.string.searching));
            // Neither back nor an outside touch closes it, so it stays up until dismissed from
            // elsewhere.
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            Logger2.log("Datos: " + activity.selectedTime + " - " + activity.selectedDate + " - " + activity.entryText + " - " + activity.categoryId);
            CloudApi.getInstance().getReservationAvailability(activity.selectedTime, activity.selectedDate, activity.entryText, activity.categoryId);
            // Filters are reset right after the request is sent, not when its result arrives.
            activity.resetFilters();
        } else {
            activity.errorView.setText("Ingresa la fecha y las personas para reservar.");
        }
    }
}
