package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.Action2
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Group
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.qbitsapp.todo.cams.R
import app.activity.ui.ActivityAdapter
import app.model.ui.ModelAdapter
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import org.apache.commons.lang3.time.DateUtils

@SuppressLint("StaticFieldLeak")
class UtilActivity {

    interface GroupSelectionListener {
        fun onJid(jid: String)
    }

    fun createActivityGenericWithoutMemberRestaurant(
        title: String,
        categoryId: String,
        context: Context,
        hashMapFOR: HashMap<String, String>,
        hashMapCC: HashMap<String, String>,
        hashMapBCC: HashMap<String, String>,
        activityId: String,
        moduleId: String,
        internalmoduleId: String,
        tagId: String,
        isShare: Boolean
    ): Boolean {
        // These two categories always show only the user's full name, even under the comensal
        // module.
        val displayName = if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
            ProfileManager.getInstance().currentUserFullName
        } else {
            // For this module the display name carries the comensal and place names from
            // preferences on extra lines, and the comensal line is left out when that name is
            // empty.
            if (moduleId == "107BA1EF-H186-6A82-C593-88B73153D58C") {
                if (AppPreferences.nameComensal.isNotEmpty()) {
                    // With a user named Ana, comensal Luis and place Centro this yields
                    // "Ana\nComensal: Luis\nCentro".
                    ProfileManager.getInstance().currentUserFullName + "\nComensal: " + AppPreferences.nameComensal + "\n" + AppPreferences.namePlace
                } else ProfileManager.getInstance().currentUserFullName + "\n" + AppPreferences.namePlace
            } else ProfileManager.getInstance().currentUserFullName
        }
        val now = Date()
        // The due date is exactly one day after the start, so start_date and due_date differ by
        // 86400 seconds.
        val tomorrow = DateUtils.b(now, 1)
        // Throws if the current user has no value behind h(); callers must only create activities
        // for a signed-in profile.
        val senderJid = ProfileManager.getInstance().user.h()!!.d()
        val startDateDisplay = DateHelper.formatUtcIso(now)
        val dueDateDisplay = DateHelper.formatUtcIso(tomorrow)
        // The category must already exist in the table, since its activity type, name and progress
        // are copied onto the new activity.
        val category = AppDatabaseHelper.categoryTable[categoryId]
        val category_id = category.categoryId
        // Start and due dates are stored in whole seconds here, while createItemList stores
        // start_date in milliseconds; keep each caller's unit when reading these back.
        val start_date: Long = now.time/1000
        val due_date: Long = tomorrow.time/1000
        val latitude = "0".toFloat()
        val longitude = "0"
        val activity_type = category.activityType
        val list_name = category.name
        val project_progress = category.projectProgress
        val updated_at = AppUtils.utcTimestampMinute()
        val updated_at_time_interval_since_1970 = AppUtils.currentTimeMillis()
        val activity = Activity(activityId, category_id,  "", moduleId, internalmoduleId, senderJid, "",
            title, title, "", displayName, false, startDateDisplay, start_date, dueDateDisplay, due_date, latitude, 0,
            "", "", activity_type, list_name, project_progress, false, longitude, 0, true,
            lat_longEnabled = false, reminder_enabled = false, alert_minutes_before = 0, 0, "",
            0, enabled = true, synchronize = false, reoccurs = "", is_draft = false, is_history = false, updated_at,
            updated_at_time_interval_since_1970, startDateDisplay, now.time)
        // Place, activity-place link, tag, calendar tracking and sharing are only written when the
        // activity row insert succeeds; on failure nothing else is written and false is returned.
        if (AppDatabaseHelper.activityTable.insert(activity)) {
            // Every new activity gets its own empty place at 0,0 with zero radius, linked through
            // activityPlaceTable, so each activity has a place row.
            val place = Place()
            place.placeTypeID = "1".toInt()
            place.name = ""
            place.placeID = AppUtils.randomUuid()
            place.userID = senderJid
            place.formattedAddress = ""
            place.latitude = 0.0
            place.longitude = 0.0
            place.radius = 0.0f
            place.isDisabled = false
            place.isSynced = false
            place.updatedAt = AppUtils.utcTimestampMinute()
            place.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
            AppDatabaseHelper.placeTable.insert(place)

            // The link copies the place's flags and timestamps so both rows carry the same update
            // time.
            val activityPlace = ActivityPlace(
                activity.activityID,
                place.placeID, place.isDisabled,
                place.isSynced,
                place.updatedAt,
                place.updatedAtTimeIntervalSince1970
            )
            AppDatabaseHelper.activityPlaceTable.insert(activityPlace)

            val tag = Action2()
            tag.activityId = activity.activityID
            tag.tagId = tagId
            tag.updatedAt = AppUtils.utcTimestampMinute()
            tag.updatedAtTimeInterval = AppUtils.currentTimeMillis()
            AppDatabaseHelper.activityTagTable.insert(tag)

            AppDatabaseHelper.calendarActivityTrackingTable.insert(
                CalendarActivityTracking(
                    "", activity.activityID,
                    activity.startDate, AppUtils.currentTimeMillis(), "",
                    0, 255, AppUtils.currentTimeMillis(),
                    false, false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis()
                )
            )

            // Recipients are recorded locally before the optional remote share below.
            ActivitySharing.shareActivity(
                activity.activityID,
                hashMapFOR,
                hashMapCC,
                ArrayList(),
                categoryId,
                false,
                hashMapBCC,
                ""
            )

            if (isShare) {
                ToDoSharing.shareToDoActivity(activity.activityID)
            }
            // Listeners are told about the new activity only after all related rows are written.
            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activity.activityID,
                    activity.startDate
                )
            )
            return true
        }
        return false
    }

    companion object {
        /**
         * Shared across instances; the StaticFieldLeak suppression on the class covers holding
         * this dialog statically.
         */
        private var dialog: Dialog? = null
    }

    fun createDialogGroups(context: Context, groupsActivityList: List<Group>, delegate: GroupSelectionListener) {
        val myAlertDialog = AlertDialog.Builder(context)
        // The context must be an Activity; any other Context throws a ClassCastException here.
        val li = (context as android.app.Activity).layoutInflater
        val dialogView = li.inflate(R.layout.layout_list_tags, null)
        myAlertDialog.b(dialogView)
        // Holds the position picked in the list; -1 while nothing is selected
        val selectedIndex = intArrayOf(-1)
        val itemlistview = dialogView.findViewById<View>(R.id.tag_list) as ListView
        val groups: ModelAdapter = ModelAdapter(context, groupsActivityList)
        itemlistview.setAdapter(groups)
        itemlistview.setOnItemClickListener(ItemSelectionTracker(groups, selectedIndex))
        myAlertDialog.c(
            "Aceptar",
            ZoneSelectDialogListener(selectedIndex, groupsActivityList, delegate, context)
        )
        // The group dialog cannot be dismissed by back or an outside tap; the only way out is the
        // accept button.
        myAlertDialog.a(false)
        val dialog = myAlertDialog.create()
        dialog.show()
    }

    fun createList(
        caregoryId: String,
        activityId: String,
        titulo: String,
        isShare: Boolean
    ) {
        val date = AppUtils.utcTimestampMinute()
        val dateint = AppUtils.currentTimeMillis()
        // Each new list is created with position 9999 and the given activityId stored alongside
        // its own id.
        val category = Category(
            caregoryId,
            activityId,
            "",
            titulo,
            "",
            "",
            9999,
            false,
            0.0f,
            false,
            false,
            false,
            false,
            false,
            0,
            false,
            1,
            true,
            date,
            dateint
        )

        if (AppDatabaseHelper.categoryTable.insert(category)) {
            // Permissions and sharing run only when the category insert succeeds, so a duplicate
            // or failed insert leaves no permission rows.
            insertaPermisosLista(category.categoryId, activityId)
            val list: ArrayList<Category> = ArrayList<Category>()
            list.add(category)
            if(isShare)
                ToDoSharing.shareToDoLists(activityId, list)
        }
    }

    fun createItemList(
        activityIdItem: String, tituloItem: String, description: String,
        pos_cols: Int, categoryID: String, depenActivityID: String, ActivityOrigen: String, numericanMaping: String, pathindex: Int, isShare: Boolean
    ) {
        // The incoming column position is shifted by one, so 0 becomes 1, and stored in
        // alert_minutes_before.
        val pos_cols = pos_cols.plus(1)
        val senderJid = ProfileManager.getInstance().user.h()!!.d()
        val updated_at = AppUtils.utcTimestampCurrentString()
        val updated_at_time_interval_since_1970 = AppUtils.currentTimeMillis()
        val startDateDisplay = AppUtils.utcTimestampCurrentString()
        val start_date: Long = AppUtils.currentTimeMillis()
        val module_id = "DA280429-DDCA-4D9B-99BF-F8DA45533E15"
        val internalmodule_id = ""
        // Items are saved as drafts in history with enabled off, and their start_date is in
        // milliseconds, unlike createActivityGenericWithoutMemberRestaurant.
        val activity = Activity(activityIdItem, categoryID, depenActivityID, module_id, internalmodule_id, senderJid, "",
            "", tituloItem, "", description, false, "", 0, "", 0, 0.0f, 0,
            "", "", 9999, "", 0.0f, false, "", 0, true,
            lat_longEnabled = false, reminder_enabled = false, alert_minutes_before = pos_cols, pathindex, numericanMaping,
            3, enabled = false, synchronize = false, reoccurs = "", is_draft = true, is_history = true, updated_at,
            updated_at_time_interval_since_1970, startDateDisplay, start_date)

        if(AppDatabaseHelper.activityTable.insert(activity)) {
            if(isShare) {
                val sharingList : ArrayList<Activity> = ArrayList()
                sharingList.add(activity)
                // Items are shared under ActivityOrigen, which can differ from depenActivityID
                // stored on the activity.
                ToDoSharing.shareToDoListItems(ActivityOrigen, sharingList, true)
            }

        }

    }

    fun createNoteAudio(
        file: File,
        context: Context,
        activityId: String,
        activityIdPadre: String
    ) {
        // Latitude and longitude come from the device's current location when available.
        val locationTracker = LocationTracker(context)
        val location = locationTracker.location

        // The audio note is only saved when a location is available
        if (location != null) {

            val currentUid = ProfileManager.getInstance().user.h()!!.toString()
            val latitude = location.latitude
            val longitude = location.longitude

            val userId =
                ProfileManager.getInstance().user.f()

            MediaRecordSaver(
                activityId, currentUid, "",
                "", "", "E58E6CAB-1C81-4574-8A63-F3C6812BA869", latitude, longitude, userId, true, false, false, false, file,
                activityIdPadre, context
            )

        }
    }

    fun createNoteImage(
        activityId: String,
        userId: String,
        pictureFileDir: File,
        thumbnailFile: File,
        noteType: String,
        context: Context,
        activityPadre: String,
        isCompleted: Boolean

    ) {


        c.i.a.f_2.a("Path file: " + pictureFileDir.name)
        c.i.a.f_2.a("Path file: " + thumbnailFile.name)
        val latitude = 0.0f
        val longitude = 0.0f

        val currentUserId =
            ProfileManager.getInstance().user.f()
        MediaRecordSaver(
            activityId, userId, "", "",
            "", noteType, latitude, longitude, currentUserId, true, false, false, false, pictureFileDir, thumbnailFile, context, activityPadre
        )

        // Completing the activity is delayed by 10 seconds, presumably giving the media record
        // time to be saved before the completion runs.
        if (isCompleted) {
            // Handler() binds to the calling thread's Looper, so this method must run on a thread
            // that has one, such as the main thread.
            val handler = Handler()
            handler.postDelayed(CompleteActivityTask(activityId), 10000)
        }

    }

    // Writes the note text to a new file and saves it as a media record
    fun createNoteText(
        msg: String,
        context: Context,
        activityId: String,
        activityIdPadre: String
    ) {
        val file_name = AppUtils.randomUuid()
        var file: File? = null
        // An IOException while writing is only logged; the media record is still saved below with
        // whatever file was created.
        try {
            file = AppUtils.createTextFile(file_name)
            // A missing file throws NullPointerException, which the IOException handler does not
            // catch, so the method stops before any record is saved.
            if (file != null) {
                val fileWriter = FileWriter(file)
                fileWriter.write(msg)
                fileWriter.flush()
                fileWriter.close()
            } else {
                throw NullPointerException()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val currentUid = ProfileManager.getInstance().user.h()!!.toString()
        val latitude = 0.0
        val longitude = 0.0
        val userId = ProfileManager.getInstance().user.f()
        MediaRecordSaver(activityId, currentUid, "", "",
            "", "D7D7F652-F550-46BE-9644-4C686AE2C3EF", latitude, longitude, userId, true, false, false, false, file, activityIdPadre, context)

    }

    fun createDialogActivityValetParking(context: Context, activtiyValertParking: List<Activity>, locationKey: String) {
        // With more than one activity the user picks which one gets the key; with exactly one it
        // is updated directly.
        if (activtiyValertParking.size > 1) {
            val myAlertDialog = AlertDialog.Builder(context)
            val li = (context as android.app.Activity).layoutInflater
            val dialogView = li.inflate(R.layout.layout_list_tags, null)
            myAlertDialog.b(dialogView)
            val selectedIndex = intArrayOf(-1)
            val itemlistview = dialogView.findViewById<View>(R.id.tag_list) as ListView
            val listActivityAdapter: ActivityAdapter = ActivityAdapter(context, activtiyValertParking)
            itemlistview.setAdapter(listActivityAdapter)
            itemlistview.setOnItemClickListener(ActivityItemSelectionTracker(listActivityAdapter, selectedIndex))
            myAlertDialog.c(
                "Aceptar",
                ValetParkingConfirmListener(selectedIndex, activtiyValertParking, locationKey)
            )
            myAlertDialog.a("Cancelar", DialogDismissListener2)
            // Unlike the group dialog, this one can be cancelled.
            myAlertDialog.a(true)
            val dialog = myAlertDialog.create()
            dialog.show()
        }else{
            // An empty list throws IndexOutOfBoundsException here, since it falls into this
            // branch.
            val activityPadre = activtiyValertParking[0]
            // The key is appended to the title on every call, so repeated calls add it again, e.g.
            // "Car  key -A1  key -A2".
            activityPadre.title = activityPadre.title + "  key -" + locationKey
            // The activity must already have an extra-data row, since its extraData2 is
            // overwritten with the key.
            val activityExtraData = AppDatabaseHelper.activityExtraDataTable.getByActivityID(activityPadre.activityID);
            activityExtraData.extraData2 = locationKey
            AppDatabaseHelper.activityTable.update(activityPadre)
            AppDatabaseHelper.activityExtraDataTable.update(activityExtraData)
            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activityPadre.activityID,
                    activityPadre.startDate
                )
            )
        }

    }

}
