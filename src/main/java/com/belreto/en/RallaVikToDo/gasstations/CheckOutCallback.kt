/*
 * Finishes a check-out once the gateway returns an access code. The local activity whose previous
 * activity id equals that code gets the description appended; it is then marked completed,
 * time-stamped, saved and announced on the EventBus before the screen closes.
 */
package com.belreto.en.RallaVikToDo.gasstations

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AccessCode as ResponseGateCheckOut
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import org.greenrobot.eventbus.EventBus
import java.util.Date

    class CheckOutCallback internal constructor(val outer: TokenChargeCallback
                                          , val description: String) : CloudApi.ResultCallback {

        override fun onFailed(s: String?) {
            Toast.makeText(this.outer.owner.activity, s, Toast.LENGTH_SHORT).show()
        }

        override fun onFinished(o: Any?) {
            val code = o as ResponseGateCheckOut
            // Activities are matched by their previous activity id, not their own id, and the !!
            // below needs a match.
            val activity = DatabaseHelper.getActivityTable().getByPreviousActivityId(code.accessCode)
            activity!!.setDescriptionToShow(activity.descriptionToShow + "\n" + this.description)
            activity.setCompleted(true)
            // The completion date and both update times all come from the current time, in three
            // forms.
            activity.setCompletitionDate(DateHelper.formatUtcIso(Date()))
            activity.setUpdatedAt(AppUtils.utcTimestampMinute())
            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis())

            // Saving comes before the event, so listeners that reload the activity see the new
            // values.
            DatabaseHelper.getActivityTable().update(activity)
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))

            Toast.makeText(outer.owner.activity, "Vuelva pronto", Toast.LENGTH_SHORT).show()
            outer.owner.activity.onBackPressed()
        }

    }
