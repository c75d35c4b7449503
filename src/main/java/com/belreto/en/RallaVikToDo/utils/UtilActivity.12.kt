package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.model.SharedPermission
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.Point2
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.ArrayList
import java.util.Date

/**
 * The lint warning is suppressed at class level. The class itself holds no fields.
 */
@SuppressLint("StaticFieldLeak")
class UtilActivity {
    fun hideKeyboard(context: Context, currentFocus: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun initPoligons(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = AppDatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3")
        for (anchorPoint in anchorPoints) {
            // Anchors with no noteTypeId are skipped, because that id is the key used to load the
            // polygon's places and becomes polygonUuid.
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = AppDatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            // The bounds come from the places just loaded, so placeList must be set before
            // latlngList is read.
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    fun initPoligonsIncident(): List<PolygonControlVisits>? {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = AppDatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "6A838334-757E-4420-83BD-FF084545601E")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = AppDatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    fun initPoligonsSchools(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = AppDatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "4BB572DF-E485-4198-8362-A21863EE4BAD")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = AppDatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    fun initPoligonsVisi(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()

        // Get all visits place
        val anchorPoints = AppDatabaseHelper.getPlaceTable().getByDistinctAnchorPonitEqual("1", "32EC79A3-3EBA-47F9-94B5-C0DACE267C5D")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null  || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = AppDatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)

            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }

        return polygonControlVisitsList
    }

    fun insertaPermisos(activityID: String, SharedActivityID: String, firstLevelPermissionMask: Int, secondLevelPermissionMask: Int, thirdLevelPermissionMask: Int) {
        // The two leading ids are left empty and the remaining ints and the flag start at 0 and
        // false. The timestamps are taken at insert time.
        val sharedPermission = SharedPermission("", "", activityID, SharedActivityID, firstLevelPermissionMask, secondLevelPermissionMask, thirdLevelPermissionMask, 0, 0, false, utcTimestampMinute(), currentTimeMillis())
        AppDatabaseHelper.getSharedPermissionTable().insert(sharedPermission)
    }

    fun isBCC(activityId: String): Boolean {
        val sharedActivities = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 3) {
                val userId = sharedActivity.assignedUserId
                // Returns false as soon as any BCC recipient (type 3) is the signed-in user, and
                // true otherwise, including when there are no shares. It throws if no user or jid
                // is loaded.
                if (userId == ProfileManager.getInstance().user!!.jid!!.d()) {
                    return false
                }
            }
        }
        return true
    }

    fun isCC(activityId: String): Boolean {
        val sharedActivities = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 2) {
                val userId = sharedActivity.assignedUserId
                // Same rule as isBCC with recipient type 2. It returns false when the current user
                // is a CC recipient.
                if (userId == ProfileManager.getInstance().user!!.jid!!.d()) {
                    return false
                }
            }
        }
        return true
    }

    fun isIn(geofencesList: List<Point2>, context: Context): Boolean {
        val builder = LatLngBounds.Builder()
        val locations: MutableList<Array<String>> = ArrayList()
        for (geofences in geofencesList) {
            val pointStr = geofences.point
            // Each point string is split on commas and trailing empty pieces are dropped, so
            // "19.4,-99.1," becomes ["19.4", "-99.1"]. Index 0 is read as latitude and 1 as
            // longitude.
            locations.add(pointStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        for (location in locations) {
            val latitude = location[0].toDouble()
            val longitude = location[1].toDouble()
            builder.include(LatLng(latitude, longitude))
        }
        // The bounds are the rectangle around the points, not the polygon itself. A position
        // inside the box but outside the shape still counts as in.
        val bounds = builder.build()

        // The location is read as non-null here, so a tracker with no fix fails at this line
        // rather than returning false.
        val currentLocation: Location = LocationTracker(context).location
        val latitude = currentLocation.latitude
        val longitude = currentLocation.longitude
        return bounds.contains(LatLng(latitude, longitude))
    }

    fun isInVisit(geofencesList: List<Place>, context: Context): Boolean {
        val builder = LatLngBounds.Builder()
        for (visit in geofencesList) {
            val latitude = visit.latitude
            val longitude = visit.longitude
            builder.include(LatLng(latitude, longitude))
        }
        val bounds = builder.build()

        // Get current locations
        val currentLocation: Location? = LocationTracker(context).location
        // Returns false when no location fix is available. An empty list makes build() throw,
        // because LatLngBounds.Builder needs at least one included point.
        return currentLocation != null && bounds.contains(LatLng(currentLocation.latitude, currentLocation.longitude))
    }

    fun isInvited(activityId: String): Boolean {
        val sharedActivities = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 0) {
                val assignerId = sharedActivity.assigningUserId
                // This check compares the assigning user, not the assigned one, on type 0 entries.
                // It returns false when the current user made the invitation.
                if (assignerId == ProfileManager.getInstance().user!!.jid!!.d()) {
                    return false
                }
            }
        }
        return true
    }

    fun isNumberZero(input: EditText,context: Context): Boolean {
        // Blank or whitespace-only input counts as zero but sets no error. A non-numeric or
        // untrimmed value makes toInt() throw.
        if (input.text.toString().trim().isEmpty()) {
            return true
        } else if (input.text.toString().toInt() == 0) {
            input.requestFocus()
            input.error = context.resources.getString(R.string.cero)
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    fun isOwner(activityId: String): Boolean {
        val sharedActivities = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 1) {
                val userId = sharedActivity.assignedUserId
                // Type 1 entries assigned to the current user make this return false, so true
                // means no such entry exists.
                if (userId == ProfileManager.getInstance().user!!.jid!!.d()) {
                    return false
                }
            }
        }
        return true
    }


    fun isZero(input: EditText,context: Context): Boolean {
        // This is an exact string match, so "00" or " 0" is not treated as zero.
        if (input.text.toString() == "0") {
            input.requestFocus()
            input.error = context.resources.getString(R.string.cero)
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    fun kickItemRestaurant(activityIdPadre: String, userId: String) {
        val category = AppDatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        if (category != null) {
            // Every activity in the parent's category is marked completed. A missing category
            // makes this a no-op.
            val categories: MutableList<Activity> = AppDatabaseHelper.getActivityTable().getAllByCategoryID(category.categoryId)
            for (categoryDetail in categories) {
                val activity = categoryDetail
                AppDatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(utcTimestamp(Date()), currentTimeMillis(), utcTimestampMinute(), currentTimeMillis(), activity.activityID, true)
                // A notice is sent only when a chat room exists for the activity, so offline-only
                // items are updated silently.
                if (ToDoSharing.roomExists(activity.activityID)) {
                    ToDoSharing.sendTodoNotice(activity.activityID, userId)
                }

                val room = AppDatabaseHelper.getRoomTable().getRoomByID(activity.activityID)
                if (room != null) {
                    // The room is re-inserted with department "INACTIVE". This relies on insert
                    // overwriting the existing row with the same id.
                    room.department = "INACTIVE"
                    AppDatabaseHelper.getRoomTable().insert(room)
                }
            }
        }
    }


}
