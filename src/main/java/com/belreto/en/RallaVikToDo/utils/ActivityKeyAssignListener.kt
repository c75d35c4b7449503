package com.belreto.en.RallaVikToDo.utils

import android.content.DialogInterface
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Activity
import org.greenrobot.eventbus.EventBus

/**
 * Listener para asignar una llave a la actividad seleccionada.
 *
 * @param selectedIndex Array con el índice seleccionado.
 * @param activities Lista de actividades disponibles.
 * @param extraValue Valor extra (llave) a asignar.
 */
internal class ActivityKeyAssignListener(
        private val selectedIndex: IntArray,
        private val activities: List<Activity>,
        private val extraValue: String
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        // Index -1 means nothing is chosen, and then the click does nothing. The array is read
        // here, so a selection made after construction counts.
        if (selectedIndex[0] > -1) {
            val activity = activities[selectedIndex[0]]
            // Appends each time, so assigning twice leaves both suffixes; with value 5 the title
            // "Gate" becomes "Gatekey5".
            activity.title += "key$extraValue"
            val activityExtraData = DatabaseHelper.getActivityExtraDataTable()
                    .getByActivityID(activity.activityID)
            activityExtraData.extraData2 = extraValue
            // Both rows are saved before the event is posted, so listeners reading the tables see
            // the new title and key.
            DatabaseHelper.getActivityTable().update(activity)
            DatabaseHelper.getActivityExtraDataTable().update(activityExtraData)
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID,
                    activity.startDate))
        }
    }
}
