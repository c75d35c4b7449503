/*
 * Runnable that loads the activity by id, marks it completed and saves it. It then sets the room
 * stored under the same id to INACTIVE, shares the update and posts an ActivityUpdatedEvent.
 */
package com.belreto.en.RallaVikToDo.utils

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Tarea que marca una actividad como completada y su sesión (room)
 * como inactiva.
 */
internal class CompleteActivityTask(
        private val activityId: String
) : Runnable {

    override fun run() {
        // Marcar actividad como completada
        val activity = DatabaseHelper.getActivityTable().get(activityId)
        // If no activity matches the id, nothing happens: no room change, no sharing and no event.
        if (activity != null) {
            activity.isCompleted = true
            activity.completitionDate = DateHelper.formatUtcIso(Date())
            activity.updatedAt = utcTimestampMinute()
            activity.updatedAtTimeIntervalSince1970 = currentTimeMillis()
            DatabaseHelper.getActivityTable().update(activity)

            // Marcar sesión (room) como inactiva
            val room = DatabaseHelper.getRoomsTable().getRoomByID(activityId)!!
            // The room is found with the activity id, so both records share that key. It is
            // written back through insert, not update.
            room.department = "INACTIVE"
            DatabaseHelper.getRoomsTable().insert(room)
            ToDoSharing.shareToDoUpdate(activityId, false)

            // Posted last, after both writes and the share call.
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))
        }
    }
}
