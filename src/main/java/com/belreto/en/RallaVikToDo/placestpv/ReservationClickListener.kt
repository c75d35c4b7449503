/*
 * Click handler that routes by reservation access. With access it opens PagoReservacionLand for
 * the first active entry in the local activity table, passing moduleId, activityId and title.
 * Without access it restarts HomeTabActivity in a fresh task and ends the current activity.
 */
package com.belreto.en.RallaVikToDo.placestpv

import android.content.Intent
import android.view.View

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

internal class ReservationClickListener(private val activity: ReservationActivityLand) : View.OnClickListener {

    override fun onClick(view: View?) {
        val manager = ProfileManager.getInstance()
        val session = manager.session
        if(session.hasReservationAccess()){
            val activityTable = DatabaseHelper.getActivityTable()
            val list = activityTable.allActive
            // With no active entries the click does nothing.
            if(list.size > 0){
                val i = Intent(activity, PagoReservacionLand::class.java)
                i.putExtra("moduleId",list[0].internalModuleID)
                i.putExtra("activityId",list[0].activityID)
                i.putExtra("title", list[0].title)
                activity.startActivity(i)
            }
        }else{
            val i = Intent(activity, HomeTabActivity::class.java)
            // These flags clear the existing task, so HomeTabActivity becomes the only screen and
            // back does not return here.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            i.putExtra("goToDoTab", "false")
            activity.startActivity(i)
            activity.endActivity()
        }
    }
}
