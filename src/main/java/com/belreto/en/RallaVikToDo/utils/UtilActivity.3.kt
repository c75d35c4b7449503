package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Action2
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.model.SyncInfo
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus

// Methods that create an activity and wire up its related records
// (place, tag, calendar tracking, sharing and the event bus).
@SuppressLint("StaticFieldLeak")
object UtilActivity {

    fun createActivityGeneric(
        title: String, categoryId: String, context: Context, hashMapFOR: HashMap<String, String>,
        hashMapCC: HashMap<String, String>, hashMapBCC: HashMap<String, String>,
        activityId: String, moduleId: String, internalModuleId: String, tagId: String,
        descriptionShow: String, shareActivity: Boolean, permisosNivelList: ArrayList<PermissionLevels>
    ): Boolean {
        var descriptionShow = descriptionShow
        // Two categories show only the creator's name; other modules (except one) prefix it to the description
        descriptionShow = when {
            categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02" ->
                ProfileManager.getInstance().currentUserFullName

            moduleId == "507CA1EF-H671-0A82-C593-66B65876D91Q" -> descriptionShow

            else -> ProfileManager.getInstance().currentUserFullName + "\n" + descriptionShow
        }

        var description = ""
        // Only this module gets a non-empty description; every other module stores an empty string
        // in that field.
        if (moduleId == "507CA1EF-H671-0A82-C593-66B65876D91Q") {
            description = "mesero: " + ProfileManager.getInstance().currentUserFullName
        }

        val startDate = Date()
        // The end date is derived from the start with DateUtils. The same derivation is used in
        // createActivityGenericDate, so both produce activities with matching spans.
        val lastDate = DateUtils.b(startDate, 1)

        // This throws when the current user has no h() value, before any row is written.
        val authUserID = ProfileManager.getInstance().getUser().h()!!.d()
        val utcStart = formatUtcIso(startDate)
        val utcEnd = formatUtcIso(lastDate)

        // The category must already exist locally, because its id, type, name and project progress
        // are copied into the activity.
        val category = DatabaseHelper.getCategoryTable().get(categoryId)

        val activity = Activity(
            activityId,
            category.getCategoryId(),
            "",
            moduleId,
            internalModuleId,
            authUserID,
            "",
            title,
            title,
            description,
            descriptionShow,
            false,
            utcStart,
            startDate.time / 1000,
            utcEnd,
            lastDate.time / 1000,
            "0".toFloat(),
            0,
            "",
            "",
            category.getActivityType(),
            category.getName(),
            category.getProjectProgress(),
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
            utcTimestampMinute(),
            currentTimeMillis(),
            utcStart,
            startDate.time
        )

        // Every related record below is written only after the activity row is inserted. On
        // failure, nothing else is touched and false is returned.
        val inserted = DatabaseHelper.getActivityTable().insert(activity)

        if (inserted) {
            // Each generic activity gets its own new place with a random ID and zero coordinates.
            // It is linked through ActivityPlace using the same disabled, synced and timestamp
            // values.
            val place = Place()
            // The place type ID is parsed from the string "1". This is the same value used in
            // createActivityGenericStudent.
            place.setPlaceTypeID("1".toInt())
            place.setName("")
            place.setPlaceID(randomUuid())
            place.setUserID(authUserID)
            place.setFormattedAddress("")
            place.setLatitude(0.0)
            place.setLongitude(0.0)
            place.setRadius(0f)
            place.setDisabled(false)
            // New rows start unsynced, so later sync logic can pick them up.
            place.setSynced(false)
            place.setUpdatedAt(utcTimestampMinute())
            place.setUpdatedAtTimeIntervalSince1970(currentTimeMillis())
            DatabaseHelper.getPlaceTable().insert(place)

            val activityPlace = ActivityPlace(activity.getActivityID(), place.getPlaceID(), place.isDisabled(), place.isSynced(), place.getUpdatedAt(), place.getUpdatedAtTimeIntervalSince1970())
            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val ActivityTag = Action2()
            ActivityTag.setActivityId(activity.getActivityID())
            ActivityTag.setTagId(tagId)
            ActivityTag.setUpdatedAt(utcTimestampMinute())
            ActivityTag.setUpdatedAtTimeInterval(currentTimeMillis())
            DatabaseHelper.getActivityTagTable().insert(ActivityTag)

            // The tracking row is keyed by the activity ID and its start date. The same literal
            // values are used by all three creation paths.
            val CalendarActivityTracking = CalendarActivityTracking(
                "",
                activity.getActivityID(),
                activity.getStartDate(),
                currentTimeMillis(),
                "",
                0,
                255,
                currentTimeMillis(),
                false,
                false,
                false,
                utcTimestampMinute(),
                currentTimeMillis()
            )
            DatabaseHelper.getCalendarActivityTrackingTable().insert(CalendarActivityTracking)

            // Sharing is recorded with the caller's FOR, CC and BCC maps and permission list.
            // requestSharedUsersSync is called only when shareActivity is true.
            ActivitySharing.shareActivity(
                activity.getActivityID(),
                hashMapFOR,
                hashMapCC,
                permisosNivelList,
                moduleId,
                false,
                hashMapBCC,
                ""
            )

            if (shareActivity) {
                ToDoSharing.requestSharedUsersSync(activity.getActivityID())
            }


            // The event is posted last, so subscribers see the activity only after all of its
            // related rows have been inserted.
            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activity.getActivityID(),
                    activity.getStartDate()
                )
            )

            return true
        } else {
            return false
        }
    }

    /**
     * This variant stores subcategoryId in the slot that createActivityGeneric fills with
     * internalModuleId. It creates no place or ActivityPlace rows.
     */
    fun createActivityGenericDate(
        title: String,
        categoryId: String,
        activityId: String,
        moduleId: String,
        tagId: String,
        isShare: Boolean,
        description: String,
        dateStart: Long,
        subcategoryId: String
    ): Boolean {
        val startDate = Date(dateStart)
        // The start time comes from the caller's epoch milliseconds instead of the current time.
        val lastDate = DateUtils.b(startDate, 1)

        val authUserID = ProfileManager.getInstance().getUser().h()!!.d()
        val utcStart = formatUtcIso(startDate)
        val utcEnd = formatUtcIso(lastDate)

        val category = DatabaseHelper.getCategoryTable().get(categoryId)

        val activity = Activity(
            activityId,
            category.getCategoryId(),
            "",
            moduleId,
            subcategoryId,
            authUserID,
            "",
            title,
            title,
            "",
            description,
            false,
            utcStart,
            startDate.time / 1000,
            utcEnd,
            lastDate.time / 1000,
            "0".toFloat(),
            0,
            "",
            "",
            category.getActivityType(),
            category.getName(),
            category.getProjectProgress(),
            false,
            "0",
            0,
            false,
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
            utcTimestampMinute(),
            currentTimeMillis(),
            utcStart,
            startDate.time
        )

        val inserted =
            DatabaseHelper.getActivityTable().insert(activity)

        if (inserted) {
            val ActivityTag = Action2()
            ActivityTag.setActivityId(activity.getActivityID())
            ActivityTag.setTagId(tagId)
            ActivityTag.setUpdatedAt(utcTimestampMinute())
            ActivityTag.setUpdatedAtTimeInterval(currentTimeMillis())
            DatabaseHelper.getActivityTagTable()
                .insert(ActivityTag)

            val CalendarActivityTracking = CalendarActivityTracking(
                "",
                activity.getActivityID(),
                activity.getStartDate(),
                currentTimeMillis(),
                "",
                0,
                255,
                currentTimeMillis(),
                false,
                false,
                false,
                utcTimestampMinute(),
                currentTimeMillis()
            )
            DatabaseHelper.getCalendarActivityTrackingTable().insert(
                CalendarActivityTracking
            )

            // Sharing is called with empty recipient maps and an empty permission list, so no
            // recipients are passed from this path.
            val hashMapGenericFor = HashMap<String, String>()
            val hashMapGenericCC = HashMap<String, String>()
            val hashMapGenericBCC = HashMap<String, String>()
            val permisosGenericList = ArrayList<PermissionLevels>()
            ActivitySharing.shareActivity(
                activity.getActivityID(),
                hashMapGenericFor,
                hashMapGenericCC,
                permisosGenericList,
                moduleId,
                false,
                hashMapGenericBCC,
                ""
            )

            if (isShare) {
                ToDoSharing.requestSharedUsersSync(activity.getActivityID())
            }

            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activity.getActivityID(),
                    activity.getStartDate()
                )
            )
        }

        // This method returns true on both branches of the insert check, so callers cannot use the
        // result to tell whether the activity was stored.
        return true
    }

    fun createActivityGenericStudent(
        starDate: Date, endDate: Date, title: String, categoryId: String, context: Context,
        hashMapFOR: HashMap<String, String>, hashMapCC: HashMap<String, String>,
        hashMapBCC: HashMap<String, String>, activityId: String, moduleId: String, tagId: String,
        descriptionShow: String, isShare: Boolean, studentFrom: SyncInfo
    ): Boolean {
        // The location is read before anything is written, so a missing fix returns false with no
        // rows created for this activity.
        val location = LocationTracker(context).getLocation()

        if (location == null) {
            return false
        }

        // Same category rule as createActivityGeneric, but there is no module exception here:
        // every other category gets the creator's name prefixed.
        val descriptionShow =
            if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
                ProfileManager.getInstance().currentUserFullName
            } else {
                ProfileManager.getInstance().currentUserFullName + "\n" + descriptionShow
            }


        // Unlike the other variants, start and end come from the caller as given, with no derived
        // span.
        val authUserID = ProfileManager.getInstance().getUser().h()!!.d()
        val utcStart = formatUtcIso(starDate)
        val utcEnd = formatUtcIso(endDate)

        val category = DatabaseHelper.getCategoryTable().get(categoryId)

        val activity = Activity(
            activityId,
            category.getCategoryId(),
            "",
            moduleId,
            "",
            authUserID,
            "",
            title,
            title,
            "",
            descriptionShow,
            false,
            utcStart,
            starDate.time / 1000,
            utcEnd,
            endDate.time / 1000,
            "0".toFloat(),
            0,
            "",
            "",
            category.getActivityType(),
            category.getName(),
            category.getProjectProgress(),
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
            utcTimestampMinute(),
            currentTimeMillis(),
            utcStart,
            starDate.time
        )

        val inserted = DatabaseHelper.getActivityTable().insert(activity)

        if (inserted) {
            var audxPlace: Place? = null

            // Find the place linked to the given student
            for (student in DatabaseHelper.getSchoolStudentPlaceTable().getAll()) {
                // The loop variable is shadowed here: from this line on, student is the row from
                // the school student table looked up by the place row's token, not the place row
                // itself. The !! throws if a place row has a token with no matching student.
                val student = DatabaseHelper.getSchoolStudentTable().get(student.getToken())!!

                if (student.getKey() == studentFrom.getKey()) {
                    // If several students match the key, the last match in iteration order wins,
                    // because the loop keeps running after a hit.
                    audxPlace = DatabaseHelper.getPlaceTable().get(
                        DatabaseHelper.getSchoolStudentPlaceTable()
                            .get(student.getKey())!!
                            .getPlatform()
                    )
                }
            }
            val place = Place()
            place.setPlaceTypeID(
                "1".toInt()
            )
            place.setName("")
            // The new place reuses the ID of the place found for studentFrom and only takes the
            // current coordinates from the tracker. The !! throws when the loop above found no
            // match, which happens after the activity row is already inserted.
            place.setPlaceID(audxPlace!!.getPlaceID())
            place.setUserID(authUserID)
            place.setFormattedAddress("")
            place.setLatitude(location.getLatitude())
            place.setLongitude(location.getLongitude())
            place.setRadius(0f)
            place.setDisabled(false)
            place.setSynced(false)
            place.setUpdatedAt(utcTimestampMinute())
            place.setUpdatedAtTimeIntervalSince1970(currentTimeMillis())
            DatabaseHelper.getPlaceTable().insert(place)
            val activityPlace = ActivityPlace(
                activity.getActivityID(),
                place.getPlaceID(),
                place.isDisabled(),
                place.isSynced(),
                place.getUpdatedAt(),
                place.getUpdatedAtTimeIntervalSince1970()
            )
            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val ActivityTag = Action2()
            ActivityTag.setActivityId(activity.getActivityID())
            ActivityTag.setTagId(tagId)
            ActivityTag.setUpdatedAt(utcTimestampMinute())
            ActivityTag.setUpdatedAtTimeInterval(currentTimeMillis())
            DatabaseHelper.getActivityTagTable().insert(ActivityTag)

            val CalendarActivityTracking = CalendarActivityTracking(
                "",
                activity.getActivityID(),
                activity.getStartDate(),
                currentTimeMillis(),
                "",
                0,
                255,
                currentTimeMillis(),
                false,
                false,
                false,
                utcTimestampMinute(),
                currentTimeMillis()
            )
            DatabaseHelper.getCalendarActivityTrackingTable().insert(CalendarActivityTracking)

            // This path always passes an empty permission list. The recipient maps come from the
            // caller.
            val permisosNivelList = ArrayList<PermissionLevels>()
            ActivitySharing.shareActivity(
                activity.getActivityID(),
                hashMapFOR,
                hashMapCC,
                permisosNivelList,
                moduleId,
                false,
                hashMapBCC,
                ""
            )

            if (isShare) {
                ToDoSharing.requestSharedUsersSync(activity.getActivityID())
            }

            // As in the other variants, the event is posted only after every related insert, so
            // listeners can read the full activity.
            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activity.getActivityID(),
                    activity.getStartDate()
                )
            )

            return true
        } else {
            return false
        }
    }

}
