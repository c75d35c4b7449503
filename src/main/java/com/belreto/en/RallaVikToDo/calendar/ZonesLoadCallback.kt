/*
 * Builds the zone list for the activity's zone dialog, placing one local entry before the loaded
 * zones and passing mTitle and mPrefName through to createDialogZones; the barProgress dialog is
 * dismissed on success and on failure.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.widget.Toast

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone

import java.util.ArrayList

class ZonesLoadCallback internal constructor(
    private val calendarActivity: CalendarGuesBook,
    private val mTitle: String,
    private val mPrefName: String
) : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        val reservationsZones = ArrayList<ReservationsZone>()
        // The local entry has description "Todas" and empty times and stays first; for example,
        // two loaded zones give a dialog list of three.
        val rz = ReservationsZone()
        rz.description = "Todas"
        rz.setStartTime("")
        rz.setEndTime("")
        reservationsZones.add(rz)
        reservationsZones.addAll(result as List<ReservationsZone>)
        if (reservationsZones.size > 0) {
            calendarActivity.createDialogZones(reservationsZones, mTitle, mPrefName)
        } else {
            Toast.makeText(calendarActivity, "No tienes otros calendarios", Toast.LENGTH_SHORT).show()
        }
        calendarActivity.barProgress.dialog.dismiss()
    }

    override fun onFailed(message: String) {
        Toast.makeText(calendarActivity, message, Toast.LENGTH_SHORT).show()
        calendarActivity.barProgress.dialog.dismiss()

    }
}
