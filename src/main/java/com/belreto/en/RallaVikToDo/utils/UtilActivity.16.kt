package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.AsyncTask
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Action2
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

@SuppressLint("StaticFieldLeak")
object UtilActivity {
    private var context: Context? = null

    fun createActivityGeneric(
        starDate: Date,
        endDate: Date,
        title: String,
        categoryId: String,
        context: Context,
        hashMapFOR: HashMap<String?, String?>,
        hashMapCC: HashMap<String, String>,
        hashMapBCC: HashMap<String, String>,
        activityId: String,
        moduleId: String,
        tagId: String,
        descriptionShow: String,
        isShare: Boolean
    ): Boolean {
        // Nothing is written unless a location fix is available; with a null location the method
        // returns false without touching the database.
        val gps = LocationTracker(context)
        var exito = false
        val location = gps.location
        if (location != null) {
            // Throws if the profile's h() value is null, so a loaded profile is a precondition of
            // this call.
            val userId = ProfileManager.getInstance().user.h()!!.d()
            val dateStartAndroid = DateHelper.formatUtcIso(starDate)
            val dateEndAndroid = DateHelper.formatUtcIso(endDate)
            // The two listed category IDs get only the user's full name as description; every
            // other category appends descriptionShow on a new line.
            val description: String =
                if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
                    ProfileManager.getInstance().currentUserFullName
                } else {
                    ProfileManager.getInstance().currentUserFullName + "\n" + descriptionShow
                }
            // The category must already exist locally; its id, type, name and project progress are
            // copied into the activity.
            val category = AppDatabaseHelper.getCategoryTable().get(categoryId)
            // Start and end are passed both as UTC ISO strings and as whole seconds since the
            // epoch (starDate.time / 1000, e.g. 1700000000123 ms gives 1700000000).
            val currentActivity = Activity(
                activityId,
                category.categoryId,
                "",
                moduleId,
                "",
                userId,
                "",
                title,
                title,
                "",
                description,
                false,
                dateStartAndroid,
                (starDate.time / 1000),
                dateEndAndroid,
                (endDate.time / 1000),
                ("0").toFloat(),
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
                false,
                false,
                "",
                false,
                false,
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis(),
                dateStartAndroid,
                starDate.time
            )

            // The place, activity-place link, action, tracking row, sharing and event all depend
            // on this insert succeeding; if it fails, none of them run and the result stays false.
            if (AppDatabaseHelper.getActivityTable().insert(currentActivity)) {
                // Each activity gets its own new place at the device's current coordinates with a
                // zero radius, keyed by a fresh random UUID.
                val currentPlace = Place()
                currentPlace.placeTypeID = Integer.parseInt("1")
                currentPlace.name = ""
                currentPlace.placeID = AppUtils.randomUuid()
                currentPlace.userID = userId
                currentPlace.formattedAddress = ""
                currentPlace.latitude = location.latitude
                currentPlace.longitude = location.longitude
                currentPlace.radius = 0f
                currentPlace.isDisabled = false
                currentPlace.isSynced = false
                currentPlace.updatedAt = AppUtils.utcTimestampMinute()
                currentPlace.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                AppDatabaseHelper.getPlaceTable().insert(currentPlace)

                // Add activity current place
                val currentActivityPlace = ActivityPlace(
                    currentActivity.activityID,
                    currentPlace.placeID,
                    currentPlace.isDisabled,
                    currentPlace.isSynced,
                    currentPlace.updatedAt,
                    currentPlace.updatedAtTimeIntervalSince1970
                )
                // Links the activity to the place just inserted, reusing the place's disabled,
                // synced and timestamp values so both rows agree.
                AppDatabaseHelper.getActivityPlaceTable().insert(currentActivityPlace)
                val action2 = Action2()
                action2.activityId = currentActivity.activityID
                action2.tagId = tagId
                action2.updatedAt = AppUtils.utcTimestampMinute()
                action2.updatedAtTimeInterval = AppUtils.currentTimeMillis()

                // Actions to current activity
                AppDatabaseHelper.getActionTable().insert(action2)

                // Add tracking
                val calendarActivity = CalendarActivityTracking(
                    "",
                    currentActivity.activityID,
                    currentActivity.startDate,
                    AppUtils.currentTimeMillis(),
                    "",
                    0L,
                    255,
                    AppUtils.currentTimeMillis(),
                    false,
                    false,
                    false,
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis()
                )
                AppDatabaseHelper.getCalendarActivityTrackingTable()
                    .insert(calendarActivity)
                // Sharing is called with an empty permission-level list and the false flag, for
                // every created activity regardless of isShare.
                val arraryUserLevel: MutableList<PermissionLevels> = ArrayList()
                ActivitySharing.shareActivity(
                    currentActivity.activityID,
                    hashMapFOR,
                    hashMapCC,
                    arraryUserLevel,
                    moduleId,
                    false,
                    hashMapBCC,
                    ""
                )
                // Only when isShare is set is a sync of shared users requested for the new
                // activity.
                if (isShare) {
                    ToDoSharing.requestSharedUsersSync(currentActivity.activityID)
                }
                // Posted last, after all rows exist, so subscribers reading the activity by id and
                // start date find it complete.
                EventBus.getDefault().b(
                    ActivityUpdatedEvent(
                        currentActivity.activityID,
                        currentActivity.startDate
                    )
                )
                exito = true
            }
        }
        return exito
    }

    /**
     * Types 0, 1 and 3 map to the same ID and type 2 to another; any other value yields an empty
     * string.
     */
    fun recipientType(recipientType: Int): String {
        return when (recipientType) {
            0 -> "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            1 -> "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            2 -> "FAA4EB9B-D7C7-4CE3-B3FA-DA1CCA298658"
            3 -> "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            else -> ""
        }
    }

    /**
     * Writes the bitmap to a file off the main thread, then compresses it and creates a note image
     * for the activity on the main thread.
     */
    class GenerateImageTask(
        var context: Context?,
        var actyivityid: String,
        var image: Bitmap?,
        var isCompleted: Boolean
    ) :
        AsyncTask<String, String, File>() {

        override fun doInBackground(vararg urls: String): File {
            // image must be non-null when the task runs, or this throws in the background.
            val file = convertBitmapToFile(image!!)
            return file
        }

        /**
         * Runs on the main thread; context must still be non-null here or this throws.
         */
        override fun onPostExecute(result: File) {
            val imageCompress =
                AppUtils.compressImageToFile(result.absolutePath, AppUtils.randomUuid())
            createNoteImage(
                actyivityid,
                ProfileManager.getInstance().currentUserFullName,
                result,
                imageCompress,
                "61D37011-53B1-4AAC-A96A-662BD73D70B4",
                context!!,
                "TASK",
                isCompleted
            )
        }
    }

    interface PrintListener{
        fun resultDialog (result: Any)
    }

    interface CoordinatesListener{
        fun onCoordinates(title: String, id: String, time:Double)
    }

    interface PaymentListener{
        fun onPayment(paymentRequest:String, message:String, paymentRequest2: Payment)
    }

    interface PaymentListener2{
        fun onPayment(paymentRequest: CardUpdateRequest)
    }

    interface ObjectResultListener{
        fun resultDialog (result: Any)
    }

    interface BooleanResultListener{
        fun resultDialog (result: Boolean, title: String, message:String)
    }

    interface CardEditListener{
        fun onCardEdited (newName: String, newUuid: String)

    }

    interface CardEditCallback{
        fun onCardEdited(result: VirtualCardRequest)

    }

    interface CancelListener{
        fun onCancel(reason: String)
    }

    interface GroupSelectionListener{
        fun onJid (jid: String)
    }


    interface ActivityIdListener{
        fun onActivityId (activityId: String)
    }
}
