package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityExtraData
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.Action2
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.services.LocationTracker
import app.parking.dto.ParkingCheckInRequest
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object UtilActivity {
   // Creates an activity with its place, tag, calendar tracking and affiliation extra data,
   // then shares it and optionally checks in for valet parking.
   fun createActivityGenericWithoutMember(
        title: String,
        categoryId: String,
        context: Context,
        hashMapFOR: HashMap<String, String?>,
        hashMapCC: HashMap<String, String?>,
        hashMapBCC: HashMap<String, String?>,
        activityId: String,
        moduleId: String,
        tagId: String,
        isShare: Boolean,
        placeAffiliations: List<PlaceAffiliation>,
        placeId : String,
        key : String
    ): Boolean {

        LocationTracker(context)
        var activityTitle = ""

        // Both branches assign the current user's full name, so the category does not change
        // senderFullName.
        if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
            activityTitle = ProfileManager.getInstance().currentUserFullName
        } else {
            activityTitle = ProfileManager.getInstance().currentUserFullName
        }

        val startDate = Date()
        val lastDate = DateUtils.b(startDate, 1)
        // Throws NullPointerException if the current user has no jid, before anything is written.
        val USERID = ProfileManager.getInstance().user.jid!!.d()

        val startDateString = DateHelper.formatUtcIso(startDate)
        val endDateString = DateHelper.formatUtcIso(lastDate)

        // The category must exist locally, since its id, type, name and progress are copied into
        // the activity.
        val category = AppDatabaseHelper.categoryTable.get(categoryId)


        // The start, end and expiring intervals are in seconds (for example 1700000000123 ms
        // becomes 1700000000), but createdAtTimeIntervalSince1970 keeps milliseconds. Keep the
        // units apart when reading these fields.
        val activity = Activity(
            activityID = activityId,
            categoryID = category.categoryId,
            macroCategoryID = "",
            intelNetCategoryID = moduleId,
            intelNetCategoryID2 = key,
            color = USERID,
            publicID = "",
            originName = title,
            activityName = "$title $key",
            referenceID = "",
            senderFullName = activityTitle,
            warningTimelyResolved = false,
            startDate = startDateString,
            startDateTimeInterval = startDate.time / 1000,
            endDate = endDateString,
            endDateTimeInterval = lastDate.time / 1000,
            budget = "0".toFloat(),
            duration = 0,
            durationUnit = "",
            priority = "",
            activityType = category.activityType,
            positionOnList = category.name,
            budgetUnit = category.projectProgress,
            warningOvertime = false,
            externalUserID = "0",
            expiringTimeInterval = 0L,
            member = true,
            isRequest = false,
            isRequestAccepted = false,
            isMyJob = 0,
            assignedPercentage = 0,
            assignedAt = "",
            handlingAgreements = 0,
            synced = false,
            disabled = false,
            materializedActivityID = "",
            isRecurringByDay = false,
            isRecurringByDate = false,
            updatedAt = AppUtils.utcTimestampMinute(),
            updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
            ,
            createdAt = startDateString,
            createdAtTimeIntervalSince1970 = startDate.time
        )

        // Every child row (place, tag, tracking, extra data), the sharing and the event depend on
        // this insert succeeding. When it fails, nothing else is written and the method returns
        // false.
        if (AppDatabaseHelper.activityTable.insert(activity)) {

            // The place is a blank placeholder: a new random id, empty name and address, zero
            // coordinates and radius. It exists only so ActivityPlace can link the activity to a
            // place row.
            val place = Place()
            place.placeTypeID = Integer.parseInt("1")
            place.name = ""
            place.placeID = AppUtils.randomUuid()
            place.userID = USERID
            place.formattedAddress = ""
            place.latitude = 0.0
            place.longitude = 0.0
            place.radius = 0.0f
            place.isDisabled = false
            place.isSynced = false
            place.updatedAt = AppUtils.utcTimestampMinute()
            place.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()

            // The return values of this insert and the following child inserts are not checked. A
            // failed child insert still leads to a true result.
            AppDatabaseHelper.placeTable.insert(place)

            // The link row copies its state and timestamps from the place just inserted, so both
            // start unsynced with matching update times.
            val activityPlace = ActivityPlace(
                activityID = activity.activityID,
                placeID = place.placeID,
                disabled = place.isDisabled,
                synced = place.isSynced,
                updatedAt = place.updatedAt,
                updatedAtTimeIntervalSince1970 = place.updatedAtTimeIntervalSince1970
            )
            AppDatabaseHelper.activityPlaceTable.insert(activityPlace)

            val action = Action2()
            action.activityId = activity.activityID
            action.tagId = tagId
            action.updatedAt = AppUtils.utcTimestampMinute()
            action.updatedAtTimeInterval = AppUtils.currentTimeMillis()
            AppDatabaseHelper.activityTagTable.insert(action)

            // Tracking starts at the activity's start date string with fixed defaults, including
            // the value 255.
            val calendarActivityTracking = CalendarActivityTracking(
                "",
                activity.activityID,
                activity.startDate,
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
            AppDatabaseHelper.calendarActivityTrackingTable.insert(calendarActivityTracking)


            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            try {

                // Only the types PTE, PTP, ATE and ATP produce an entry, and any other type is
                // skipped. An empty list or no matching types leaves the stored array as "[]".
                for (model in placeAffiliations) {
                    val jsonObjectTemp = JSONObject()
                    // PTE and PTP write the same fields. Only affiliationType tells their entries
                    // apart.
                    if (model.affiliationType == "PTE") {
                        jsonObjectTemp.put("affiliationType", model.affiliationType)
                        jsonObjectTemp.put("affiliationNumber", model.affiliationNumber)
                        jsonObjectTemp.put("currencyCode", model.currencyCode)
                        jsonObjectTemp.put("fiid", model.fiid)
                        jsonObjectTemp.put("logicalNetwork", model.logicalNetwork)
                        // Pads businessName on the left with spaces to a width of 22, so "Cafe"
                        // becomes 18 spaces followed by "Cafe". Longer names are not cut, and a
                        // null name becomes the 22-character "                null".
                        jsonObjectTemp.put("businessName", String.format("%1\$" + (22) + "s", model.businessName))
                        jsonObjectTemp.put("businessCity", model.businessCity)
                        jsonObjectTemp.put("businessStateCode", model.businessStateCode)
                        jsonObjectTemp.put("businessCountryCode", model.businessCountryCode)
                        jsonObjectTemp.put("businessTypeCode", model.businessTypeCode)
                        jsonObjectTemp.put("placeId", placeId)
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.d())
                        // Every entry gets the same itemId and placeId, built from the placeId
                        // argument, not from the affiliation's own placeId.
                        jsonObjectTemp.put("itemId", "VALET-PARKING@$placeId")
                        jsonArray.put(jsonObjectTemp)
                    } else if (model.affiliationType == "PTP") {
                        jsonObjectTemp.put("affiliationType", model.affiliationType)
                        jsonObjectTemp.put("affiliationNumber", model.affiliationNumber)
                        jsonObjectTemp.put("currencyCode", model.currencyCode)
                        jsonObjectTemp.put("fiid", model.fiid)
                        jsonObjectTemp.put("logicalNetwork", model.logicalNetwork)
                        jsonObjectTemp.put("businessName", String.format("%1\$" + (22) + "s", model.businessName))
                        jsonObjectTemp.put("businessCity", model.businessCity)
                        jsonObjectTemp.put("businessStateCode", model.businessStateCode)
                        jsonObjectTemp.put("businessCountryCode", model.businessCountryCode)
                        jsonObjectTemp.put("businessTypeCode", model.businessTypeCode)
                        jsonObjectTemp.put("placeId", placeId)
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.d())
                        jsonObjectTemp.put("itemId", "VALET-PARKING@$placeId")
                        jsonArray.put(jsonObjectTemp)
                    } else if (model.affiliationType == "ATE") {
                        jsonObjectTemp.put("affiliationType", model.affiliationType)
                        jsonObjectTemp.put("JIDCobranza", "admin")
                        jsonObjectTemp.put("affiliationNumber", model.affiliationNumber)
                        jsonObjectTemp.put("currencyCode", model.currencyCode)
                        jsonObjectTemp.put("messageReasonCode", model.messageReasonCode)
                        jsonObjectTemp.put("cardAcceptorBusinessCode", model.cardAcceptorBusinessCode)
                        jsonObjectTemp.put("cardAcceptorIdentificationCode", model.cardAcceptorIdentificationCode)
                        jsonObjectTemp.put("paymentAggregator", model.paymentAggregator)
                        jsonObjectTemp.put("sellerStreet", model.sellerStreet)
                        jsonObjectTemp.put("sellerCity", model.sellerCity)
                        jsonObjectTemp.put("sellerPostalCode", model.sellerPostalCode)
                        jsonObjectTemp.put("region", model.region)
                        jsonObjectTemp.put("sellerId", model.sellerId)
                        jsonObjectTemp.put("sellerEmailAddress", model.sellerEmailAddress)
                        jsonObjectTemp.put("sellerTelephone", model.sellerTelephone)
                        jsonObjectTemp.put("tokenRequestorId", model.tokenRequestorId)
                        jsonObjectTemp.put("placeId", placeId)
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.d())
                        jsonObjectTemp.put("itemId", "VALET-PARKING@$placeId")
                        jsonArray.put(jsonObjectTemp)
                    } else if (model.affiliationType == "ATP") {
                        jsonObjectTemp.put("affiliationType", model.affiliationType)
                        jsonObjectTemp.put("JIDCobranza", "admin")
                        jsonObjectTemp.put("affiliationNumber", model.affiliationNumber)
                        jsonObjectTemp.put("currencyCode", model.currencyCode)
                        jsonObjectTemp.put("messageReasonCode", model.messageReasonCode)
                        jsonObjectTemp.put("cardAcceptorBusinessCode", model.cardAcceptorBusinessCode)
                        jsonObjectTemp.put("cardAcceptorIdentificationCode", model.cardAcceptorIdentificationCode)
                        jsonObjectTemp.put("paymentAggregator", model.paymentAggregator)
                        jsonObjectTemp.put("sellerStreet", model.sellerStreet)
                        jsonObjectTemp.put("sellerCity", model.sellerCity)
                        jsonObjectTemp.put("sellerPostalCode", model.sellerPostalCode)
                        jsonObjectTemp.put("region", model.region)
                        jsonObjectTemp.put("sellerId", model.sellerId)
                        jsonObjectTemp.put("sellerEmailAddress", model.sellerEmailAddress)
                        jsonObjectTemp.put("sellerTelephone", model.sellerTelephone)
                        jsonObjectTemp.put("tokenRequestorId", model.tokenRequestorId)
                        jsonObjectTemp.put("placeId", placeId)
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.d())
                        jsonObjectTemp.put("itemId", "VALET-PARKING@$placeId")
                        jsonArray.put(jsonObjectTemp)
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val activityExtraData = ActivityExtraData(
                "",
                activityID = activity.activityID,
                budget = "0.0",
                color = key,
                inventory = "",
                description = "",
                latitudeLongitude = jsonArray.toString(),
                synced = false,
                updatedAt = AppUtils.utcTimestampMinute(),
                updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
            )
            AppDatabaseHelper.activityExtraDataTable.insert(activityExtraData)


            // Sharing always runs after a successful insert, whether or not isShare is set.
            // isShare only controls the refresh and the parking check-in below.
            ActivitySharing.shareActivity(
                activity.activityID,
                hashMapFOR,
                hashMapCC,
                ArrayList<PermissionLevels>(),
                "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C",
                false,
                hashMapBCC,
                ""
            )
            if (isShare) {

                ToDoSharing.sendSharedUsersRefresh(originActivityId = activity.activityID)
                // The valet parking check-in is sent only for shared activities on devices that
                // pass this check.
                if (AppUtils.isN900Device()) {
                    // Reads only the first affiliation's placeId. With an empty placeAffiliations
                    // list this throws IndexOutOfBoundsException, even though the JSON step
                    // accepts an empty list.
                    CloudApi.getInstance().checkInValetParking(
                        placeAffiliations[0].placeId,
                        ParkingCheckInRequest(
                            ProfileManager.getInstance().user.name,
                            title, AppUtils.currentTimeMillis(),
                            activityId
                        )
                    )
                }
            }

            // The update event is posted on every successful creation, after all local writes, so
            // listeners see the complete rows.
            EventBus.getDefault().b(ActivityUpdatedEvent(activity.activityID, activity.startDate ))
            return true
        } else {
            return false
        }
    }
}
