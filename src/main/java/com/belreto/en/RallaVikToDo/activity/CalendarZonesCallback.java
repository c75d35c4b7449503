/*
 * Handles the branch-list response for the calendar screen: several branches open a picker dialog,
 * and a single one goes straight to loading its zones. The shared progress dialog is dismissed on
 * failure, on success, and when the result cannot be read.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;

import java.util.List;

class CalendarZonesCallback implements CloudApi.ResultCallback {
    final CalendarActivity calendarActivity;

    CalendarZonesCallback(CalendarActivity calendarActivity) {
        this.calendarActivity = calendarActivity;
    }

    @Override
    public void onFailed(String errorMessage) {
        calendarActivity.progressHelper.getDialog().dismiss();
        Toast.makeText(calendarActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        try {

            List<Sucursal> sucursales = (List<Sucursal>) result;
            // Exactly one entry skips the picker and passes its place id as text. An empty list
            // makes get(0) throw, and the catch below still closes the dialog.
            if (sucursales.size() > 1) {
                calendarActivity.showSucursalesDialog(sucursales);
            } else calendarActivity.getZones(sucursales.get(0).getPlaceId() + "", sucursales.get(0).getDescription());
            calendarActivity.progressHelper.getDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            calendarActivity.progressHelper.getDialog().dismiss();
        }
    }
}
