/*
 * After a tap, asks the server to check in the valet ticket for the parking code, sending the
 * bitmap held in bitmapRef at that moment. The guards match ValetCompleteClickListener except that
 * the pending-receive flag is checked. The activity priority must also be below 2, so 0 or 1
 * proceeds while 2 shows a toast.
 */
package com.belreto.en.RallaVikToDo.ui

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import app.license.manager.LicenseManager
import app.parking.dto.ValetCheckOutRequest
import kotlin.jvm.internal.Ref

class ValetRequestClickListener(
    val fragment: BottomSheetDialogValetParking,
    val bitmapRef: Ref.ObjectRef<Bitmap?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppPreferences.isEntryExit() && (!fragment.isEnabled() && !fragment.isPendingRecibe())) {
            // The activity is kept in a Ref so that PriorityUpdateCallback changes and saves this
            // same object when the check-in succeeds.
            val activityRef = Ref.ObjectRef<Activity>()
            activityRef.element = DatabaseHelper.getActivityTable().get(fragment.getParkingCode())
            if (activityRef.element!!.priority < 2) {
                fragment.setPendingRecibe(true)
                fragment.getBarProgress().show(fragment.activity, false)

                CloudApi.getInstance()
                    .checkInTicketCallback(
                        LicenseManager.getInstance().license.alarm.endTime.toString(),
                        fragment.getParkingCode(), bitmapRef.element,
                        PriorityUpdateCallback(this, activityRef)
                    )

                // Sent alongside the check-in with no callback, using the user name and the
                // activity's internal module id. Its outcome does not change the progress dialog
                // or the flags.
                CloudApi.getInstance()
                    .checkOutValetParking(
                        LicenseManager.getInstance().license.alarm.endTime.toString(),
                        ValetCheckOutRequest(
                            ProfileManager.getInstance().userName,
                            activityRef.element!!.internalModuleID
                        )
                    )

            } else {
                Toast.makeText(fragment.context, "Esta accion ya fue realizada", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
