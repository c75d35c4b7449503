/*
 * Handles a pick in a zone dialog on CalendarGuesBook. It stores the picked zone and the ids to
 * query on the activity, updates the title, then reloads month data and events. The picked index
 * is read from positions[0], where -1 means nothing was picked and the dialog just closes.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.content.DialogInterface
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson

internal class ZoneSelectListener(private val activity: CalendarGuesBook, private val positions: IntArray, private val zones: List<ReservationsZone>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        try {
            di!!.dismiss()

            if (positions[0] == -1) return

            // The Gson round trip gives the activity its own copy of the picked zone rather than
            // the list entry itself.
            val mensaje = Gson().toJson(zones[positions[0]],ReservationsZone::class.java)
            val ids =   arrayListOf<String>()
            // Picking the zone described as "Todas" collects the zone_id of every zone whose jid
            // is non-null. Any other pick leaves listzones empty after the clear below.
            if(zones[positions[0]].description == "Todas"){
                zones.forEach {
                  if(it.jid!=null){
                      ids.add(it.zoneId)
                  }
              }
            }
            activity.listzones.clear()
            activity.zonesList = Gson().fromJson(mensaje, ReservationsZone::class.java)
            if(ids.size >0){
                activity.listzones.addAll(ids)
            }

            activity.bartitle!!.apply {

                this.text =activity.intent.getStringExtra("desc")+" / "+activity.zonesList!!.description

                if (AppUtils.isNetworkConnected(activity)) {
                    // Reloads for the month on screen, so a current page in March 2024 gives
                    // "202403".
                    val df = DateHelper.formatWithPattern(activity.myCalendar!!.currentPageDate.time,"yyyyMM")
                    activity.getData(df)
                    activity.getEvents(activity.myCalendar!!.currentPageDate.time)
                } else {
                    AppUtils2.showToast(activity, activity.resources.getString(R.string.no_internet))
                }

            }



        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
