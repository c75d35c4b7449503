package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver
import com.belreto.en.RallaVikToDo.calendar.outlook.LoginOutlook
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.ActivityTag
import com.belreto.en.RallaVikToDo.model.CalendarActivity
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.model.Reminder
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper
import com.belreto.en.RallaVikToDo.replicate.model.ActivityLinkReplicate
import app.license.manager.LicenseManager
import lib.logging.android.Logger2
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar

@SuppressLint("StaticFieldLeak")
class UtilActivity {

    /**
     * Complete an activity
     */
    fun completedItemActivityItemVisit(activityId: String, activityIdPadre: String, isVisitEnd: Boolean) {
        //Registra la actividad como completada
        AppDatabaseHelper.activityTable.updateToDoListItemIsCompletedByToDoListItemID(
            DateHelper.formatUtcIso(Date()),
            AppUtils.currentTimeMillis(),
            AppUtils.utcTimestampMinute(),
            AppUtils.currentTimeMillis(),
            activityId,
            true
        )

        // The row is read back after the update so the shared copy carries the new completion
        // fields.
        val updatedStand = AppDatabaseHelper.activityTable.get(activityId)

        val items = mutableListOf(updatedStand)

        //Comparte la completitud y actualizacion de estandar
        ToDoSharing.shareToDoUpdate(activityId, false)
        // The completed item is shared as a one-element list under its parent.
        ToDoSharing.shareToDoListItems(activityIdPadre, items, false)

        val calendar = GregorianCalendar()
        calendar.time = Date()

        val simpleDateFormat = SimpleDateFormat("HH:mm")
        simpleDateFormat.calendar = calendar

        // The stored title gets the local completion time prefixed, e.g. "14:05 Check shelves".
        // This happens after sharing, so shared copies carry the unprefixed title while the local
        // row gets the prefix.
        updatedStand.title = "${simpleDateFormat.format(calendar.time)} ${updatedStand.title}"

        AppDatabaseHelper.activityTable.insert(updatedStand)

        //Servicio registra la visita ya sea inicio y fin
        if(isVisitEnd){
            CloudApi.getInstance().registerActivityCheck(
                ActivityLinkReplicate(
                    activityId = activityId,
                    activityIdParent = "",
                    activityStartDate = "",
                    licenceId = LicenseManager.getInstance().user.count.toString(),
                    activityEndDate = DateHelper.formatUtcIso(Date()),
                    userId = ProfileManager.getInstance().user.jid.d()
                )
            )
        }else{
            // Start and end checks are sent as separate calls; exactly one of activityStartDate or
            // activityEndDate carries the current UTC time and the other is left empty, which is
            // how the two are distinguished.
            CloudApi.getInstance().registerActivityCheck(
                ActivityLinkReplicate(
                    activityId = activityId,
                    activityIdParent = "",
                    activityStartDate = DateHelper.formatUtcIso(Date()),
                    licenceId = LicenseManager.getInstance().user.count.toString(),
                    activityEndDate = "",
                    userId = ProfileManager.getInstance().user.jid.d()
                )
            )
        }

        // The count is taken after the item is marked complete, so the item just finished is not
        // counted.
        val countItemsVisit = AppDatabaseHelper.activityTable.stateVisit(updatedStand.categoryID)
        //Si la cantidad de items de la visita estan en 0, entonces marcara como completo la visita
        if (countItemsVisit == 0) {
            val activity = AppDatabaseHelper.activityTable.get(activityIdPadre)
            activity?.apply {
                isCompleted = true
                // The parent gets a completion date and update stamps and is then shared with the
                // completed flag set.
                completitionDate = DateHelper.formatUtcIso(Date())
                updatedAt = AppUtils.utcTimestampMinute()
                updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()

                AppDatabaseHelper.activityTable.update(this)
                ToDoSharing.shareToDoUpdate(activityIdPadre, true)
                // The event carries the item's id, not the parent's, because the apply block
                // shadows activityID with the parent's, so the parent's id is what is actually
                // sent.
                EventBus.getDefault().b(ActivityUpdatedEvent(activityId = activityID, startDate = startDate))
            }
        }
    }

    fun createActivity(
        title: String,
        categoryId: String,
        hashMap: HashMap<String, String>,
        location: Location,
        nameLocation: String
    ): Boolean {
        var descripcionEmergencia = "${ProfileManager.getInstance().userName}\n"+"Ubicación de emergencia\n "+nameLocation
        val currentDate = Date()
        // The end date is one day after now (DateUtils.b with amount 1). The activity spans 24
        // hours from creation, e.g. start 10:00 today gives end 10:00 tomorrow.
        val currentDatePlus24Hours = DateUtils.b(currentDate, 1)
        val userID: String = ProfileManager.getInstance().user.jid.d()
        val startDateTextUTC: String = DateHelper.formatUtcIso(currentDate)
        val endDateTextUTC: String = DateHelper.formatUtcIso(currentDatePlus24Hours)

        val category: Category = AppDatabaseHelper.categoryTable.get(categoryId)

        // Interval fields are in seconds (time / 1000), while the creation interval at the end
        // stays in milliseconds.
        val activity = Activity(
            "",
            category.categoryId,
            "",
            "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
            "",
            userID,
            "",
            title,
            title,
            "",
            descripcionEmergencia,
            false,
            startDateTextUTC,
            currentDate.time / 1000,
            endDateTextUTC,
            currentDatePlus24Hours.time / 1000,
            "0".toFloat(),
            0,
            "",
            "",
            category.activityType,
            category.name,
            category.projectProgress,
            false,
            "0",
            0,
            true,
            false,
            false,
            0,
            0,
            "",
            0,
            true,
            false,
            "",
            false,
            false,
            AppUtils.utcTimestampMinute(),
            AppUtils.currentTimeMillis(),
            startDateTextUTC,
            currentDate.time
        )

        // Place, tag, tracking and sharing records are written only after the activity row is
        // inserted, since each one refers to activity.activityID.
        if (AppDatabaseHelper.activityTable.insert(activity)) {

            val place = Place()
            // placeTypeID is fixed at 1 and the radius at 0, so the emergency location is stored
            // as a single point.
            place.placeTypeID = "1".toInt()
            place.name = nameLocation
            place.placeID = AppUtils.randomUuid()
            place.userID = userID
            place.formattedAddress = nameLocation
            place.latitude = location.latitude
            place.longitude = location.longitude
            place.radius = 0f
            place.isDisabled = false
            place.isSynced = false
            place.updatedAt = AppUtils.utcTimestampMinute()
            place.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()


            AppDatabaseHelper.placeTable.insert(place)

            // The link copies the place's disabled, synced and update fields so both rows agree on
            // sync state.
            val activityPlace = ActivityPlace(activity.activityID, place.placeID, place.isDisabled, place.isSynced, place.updatedAt, place.updatedAtTimeIntervalSince1970)

            AppDatabaseHelper.activityPlaceTable.insert(activityPlace)

            val newActivityTagLink = ActivityTag()
            newActivityTagLink.activityID = activity.activityID
            newActivityTagLink.tagID = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            newActivityTagLink.updatedAt = AppUtils.utcTimestampMinute()
            newActivityTagLink.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()


            AppDatabaseHelper.activityTagTable.insert(newActivityTagLink)

            /* Set initial activity tracking entry */
            val calendarActivityTracking: CalendarActivityTracking = CalendarActivityTracking(
                "",
                activity.activityID,
                activity.startDate,
                AppUtils.currentTimeMillis(),
                "",
                0,
                255,
                AppUtils.currentTimeMillis(),
                false,
                false,
                false,
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()
            )

            AppDatabaseHelper.calendarActivityTrackingTable.insert(calendarActivityTracking)


            val contacts = HashMap<String, String>()
            val alarmTimeUnits2 = java.util.ArrayList<PermissionLevels>()
            val responsible = ""
            val withAlarm = false
            val contactsphone = HashMap<String, String>()
            val toDoListItems2 = ""

            // Only the caller's hashMap is passed as participants; every other sharing argument is
            // empty or false.
            ActivitySharing.shareActivity(activity.activityID, hashMap, contacts, alarmTimeUnits2, responsible,
                withAlarm, contactsphone, toDoListItems2
            )

            ToDoSharing.requestSharedUsersSync(activity.activityID)



            // Listeners are notified only after all related rows are written and sharing has been
            // requested.
            EventBus.getDefault().b(ActivityUpdatedEvent(activity.activityID, activity.startDate))

            return true
        }

        // Returns false when the activity insert fails; nothing else is written in that case.
        return false
    }

    fun createActivityCalendar(
        categoryId: String,
        calendar: CalendarActivity,
        typeCalendar: String,
        context: Context
    )
    {
        var descripcionEmergencia = "${ProfileManager.getInstance().userName} ${calendar.name}"
        // Despite the names, these hold the calendar event's own start and end, not now and now
        // plus 24 hours.
        val currentDate = calendar.startDate
        val currentDatePlus24Hours = calendar.endDate
        val userID: String = ProfileManager.getInstance().user.jid.d()
        val startDateTextUTC: String = DateHelper.formatUtcIso(currentDate)
        val endDateTextUTC: String = DateHelper.formatUtcIso(currentDatePlus24Hours)


        // The category must exist; its type, name and project progress are copied into the
        // activity.
        val category: Category = AppDatabaseHelper.categoryTable.get(categoryId)

        //Si trae el id actividad del calendario, trae el resto de informacion requerida
        var calependarActivity = AppDatabaseHelper.activityTable.getCalendar(calendar.id)
        var reminderDisabled = false
        var isCompleted = false
        var activityIDGmail = ""

        if(calependarActivity != null){
            activityIDGmail = calependarActivity.activityID
            reminderDisabled = calependarActivity.isDisabled
            isCompleted = calependarActivity.isCompleted
        }


        val activity = Activity(
            activityIdentifier = activityIDGmail,
            categoryIdentifier = category.categoryId,
            uniqueId = "",
            activityTypeIdentifier = typeCalendar,
            calendarIdentifier = calendar.id,
            userIdentifier = userID,
            responsibleIdentifier = "",
            title = calendar.title,
            note = calendar.title,
            imageFile = "",
            activityDescription = descripcionEmergencia,
            isAllDays = false,
            startDateText = startDateTextUTC,
            startDateTimeInterval = currentDate.time / 1000,
            endDateText = endDateTextUTC,
            endDateTimeInterval = currentDatePlus24Hours.time / 1000,
            travelTimeInterval = "0".toFloat(),
            activityProgress = 0,
            travelWeigth = "",
            travelHeigth = "",
            activityType = category.activityType,
            categoryName = category.name,
            isProjectCompleted = category.projectProgress,
            isCompleted = isCompleted,
            completionDate = "0",
            completionTimeInterval = 0,
            isRepeat = true,
            reminderDisabled = reminderDisabled,
            persistentReminderDisabled = false,
            nameProject = 0,
            sectionProject = 0,
            parentActivityIdentifier = "",
            typeCategory = 0,
            isProject = false,
            temporaryCreated = false,
            avatarIdentifier = "",
            isLocalNotificationDisabled = false,
            needPrepaymentToVisit = false,
            updatedAt = AppUtils.utcTimestampMinute(),
            updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis(),
            activityCreationDateText = startDateTextUTC,
            activityCreationDateTimeInterval = currentDate.time
        )
        if (AppDatabaseHelper.activityTable.insert(activity)) {

            // Only events of this calendar type are recorded in the receiver's id set; the next
            // check records ids of the other type in the login's set. Other type ids record
            // neither.
            if(typeCalendar == "66547EFF-7C6E-6C80-2426-24DF454314C5"){
                CalendarChangedReceiver.calendarModuleIds.add(calendar.id)
            }

            if(typeCalendar == "5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE"){
                Logger2.a("Calendar entre: "+calendar.id)
                LoginOutlook.calendarEventIds.add(calendar.id)
            }

            val newActivityTagLink = ActivityTag()
            newActivityTagLink.activityID = activity.activityID
            newActivityTagLink.tagID = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            newActivityTagLink.updatedAt = AppUtils.utcTimestampMinute()
            newActivityTagLink.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()


            AppDatabaseHelper.activityTagTable.insert(newActivityTagLink)

            /* Set initial activity tracking entry */
            val calendarActivityTracking: CalendarActivityTracking = CalendarActivityTracking(
                "",
                activity.activityID,
                activity.startDate,
                AppUtils.currentTimeMillis(),
                "",
                0,
                255,
                AppUtils.currentTimeMillis(),
                false,
                false,
                false,
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()
            )

            // Any existing tracking entry is deleted before inserting, so re-importing the same
            // calendar event does not add a second tracking row.
            AppDatabaseHelper.calendarActivityTrackingTable.delete(calendarActivityTracking)
            AppDatabaseHelper.calendarActivityTrackingTable.insert(calendarActivityTracking)



            val participants = HashMap<String, String>()
            val contacts = HashMap<String, String>()
            val alarmTimeUnits2 = java.util.ArrayList<PermissionLevels>()
            val responsible = ""
            val withAlarm = false
            val contactsphone = HashMap<String, String>()
            val toDoListItems2 = ""

            ActivitySharing.shareActivity(activity.activityID, participants, contacts, alarmTimeUnits2, responsible,
                withAlarm, contactsphone, toDoListItems2
            )

            // Reminders are created only when Gmail or Outlook reminders are enabled in
            // preferences.
            if(AppPreferences.isGmailReminder || AppPreferences.isOutlookReminder){
                // An existing reminder for this activity supplies its id, so the insert reuses
                // that row; without one the id stays empty.
                val reminderByActivityID = AppDatabaseHelper.reminderTable.getByActivityID(activity.activityID)
                var reminderID = ""

                if(reminderByActivityID != null){
                    reminderID = reminderByActivityID.reminderId
                }

                Logger2.c("Valor $reminderID")

                val reminder = Reminder(
                    reminderId = reminderID,
                    activityIdentifier = activity.activityID,
                    reminderIdentifier = ReminderAlarmHelper.nextUniqueId().toString(),
                    userIdentifier = activity.activityID,
                    title = calendar.title,
                    reminderDescription = descripcionEmergencia,
                    reminderDateText = activity.startDate,
                    repeatOption = DateHelper.repeatType,
                    isActive = true,
                    isDeleted = false,
                    serverCreationDate = false,
                    isSynced = false,
                    updatedAt = AppUtils.utcTimestampMinute(),
                    updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                )

                // The reminder is scheduled only if the database insert succeeds, so a failed
                // insert leaves no alarm behind.
                if (AppDatabaseHelper.reminderTable.insert(reminder!!)){
                    // The pattern writes a literal 'Z' but the formatter has no time zone set, so
                    // the text shows the device's local time with a Z suffix.
                    val myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    val simpleFormat = SimpleDateFormat(myFormat)

                    val fecha =  simpleFormat.format(currentDate)
                    Logger2.a("Description: $descripcionEmergencia $fecha")


                    DateHelper.scheduleReminder(context,reminder,fecha,descripcionEmergencia)
                }

            }

        }
    }

}
