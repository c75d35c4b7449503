package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Action2
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import org.apache.commons.lang3.text.b_2
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("StaticFieldLeak")
object UtilActivity {
    private const val APP_CODE = "todo:"

    fun saveBadgeVisit(activityIdPadre: String, jidInvitate: String) {
        val clave = APP_CODE + 114 + "|" + activityIdPadre + "|" + jidInvitate + "|" + "1" + "|" + "2"

        var activityExtraData = AppDatabaseHelper.getActivityExtraDataTable().getByExtrada1(
            clave
        )
        val calendarActivityTracking = GregorianCalendar()
        calendarActivityTracking.time = Date()

        // Formateo
        val formatterLocal = SimpleDateFormat("yyyy-MM-dd")
        formatterLocal.calendar = calendarActivityTracking
        // With no stored row, nothing is written and nothing is shared, so a missing key has no
        // effect.
        if (activityExtraData == null) {
            //Este no deberia suceder, pero por si acaso.
        } else {
            activityExtraData.extraData2 = "ACCESO SIN GAFETE"
            // The row is written back with insert after changing extraData2, so it is stored again
            // under the same key.
            AppDatabaseHelper.getActivityExtraDataTable().insert(activityExtraData)

            //server call
            val toDoListItem = ArrayList<Activity>()
            // The shared activity is the one the extra-data row points to, not activityIdPadre.
            // The parent id is only used as the sharing target.
            val activity = AppDatabaseHelper.getActivityTable()[activityExtraData.activityId]
            toDoListItem.add(activity)
            ToDoSharing.shareToDoListItems(activityIdPadre, toDoListItem, false)

        }
    }

    interface PrintListener {
        fun resultDialog(`object`: Any)
    }

    fun dialogChargePurse(
        charge: String,
        beforeBalance: String,
        newBalance: String,
        context: Context,
        delegate: PrintListener,
    ) {
        var timeout = 0.0
        val dialog = Dialog(context, R.style.Theme_Dialog)

        //set content
        dialog.setContentView(R.layout.dialog_charge_purse)
        val txtCharge = dialog.findViewById<View>(R.id.txtCharge) as TextView
        val txtBeforeBalance = dialog.findViewById<View>(R.id.txtBeforeBalance) as TextView
        val txtSaldo = dialog.findViewById<View>(R.id.txtSaldo) as TextView
        val txtFecha = dialog.findViewById<View>(R.id.txtFecha) as TextView
        val formato = DecimalFormat("0.00")

        // The amounts arrive as strings of whole cents; dividing by 100 and formatting with "0.00"
        // turns "12345" into "123.45". A non-numeric string throws NumberFormatException before
        // the dialog is shown.
        txtCharge.text = txtCharge.text.toString() + formato.format(charge.toDouble() / 100)
        txtBeforeBalance.text =
            txtBeforeBalance.text.toString() + formato.format(beforeBalance.toDouble() / 100)
        txtSaldo.text = txtSaldo.text.toString() + formato.format(newBalance.toDouble() / 100)

        val df = SimpleDateFormat("EE, MMM dd, yyyy")
        val date = Date()
        txtFecha.text = txtFecha.text.toString() + b_2.a(df.format(date))

        // setting cancel button
        val btn_Cancel = dialog.findViewById<View>(R.id.bt_close) as Button
        btn_Cancel.setOnClickListener(
            AckDialogListener(
                dialog
            )
        )

        // setting print button
        val btn_print = dialog.findViewById<View>(R.id.bt_print) as Button
        btn_print.setOnClickListener(ResultDialogOkListener(delegate))

        //size window
        val lp = WindowManager.LayoutParams()
        val dialogWindow = dialog.window
        // The window exists once setContentView has run, so the !! only fails if that order is
        // changed.
        lp.copyFrom(dialogWindow!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Back press and outside taps cannot close the dialog. Only the close and print buttons
        // do.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // The attributes are copied, changed and assigned back, because changing the returned
        // object alone may not resize the window. The layout must already be set before this runs.
        dialogWindow.attributes = lp
        dialogWindow.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Timeout is still 0.0 at this point, so the dim amount is 0 and the screen behind the
        // dialog is not darkened.
        dialogWindow.setDimAmount(timeout.toFloat())

        dialog.show()
    }

    fun createActivityGeneric(
        title: String,
        categoryId: String,
        context: Context,
        hashMapFOR: HashMap<String, String>,
        hashMapCC: HashMap<String, String>,
        hashMapBCC: HashMap<String, String>,
        activityId: String,
        moduleId: String,
        internalModuleId: String,
        tagId: String,
        descriptionShow: String,
        isShare: Boolean,
    ): Boolean {
        // For the two listed categories, the description holds only the user's name. For every
        // other category, descriptionShow is added on a new line after the name.
        val activityExtraData =
            if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") ProfileManager.getInstance().currentUserFullName else ProfileManager.getInstance().currentUserFullName + "\n" + descriptionShow

        val fecha_actual = Date()
        // The due date is set from the same current Date as the start date, so both describe the
        // same instant of creation.
        val due = DateUtils.b(fecha_actual, 1)

        val profile = ProfileManager.getInstance()
        // This throws if the profile has no user loaded, so call it only after sign-in.
        val userId = profile.user.h()!!.d()
        // startDate,dueDate
        val stringFecha_actual = DateHelper.formatUtcIso(fecha_actual)
        // The server start date is the same ISO string as the local start date.
        val stringFecha_actualServer = stringFecha_actual

        val stringDue = DateHelper.formatUtcIso(due)

        // The category must already exist locally. Its type, name and projectProgress are copied
        // into the new activity.
        val categoria = AppDatabaseHelper.getCategoryTable()[categoryId]

        // la actividad
        val activityTmp = Activity(
            activityId,
            categoria.categoryId,
            "",
            moduleId,
            internalModuleId,
            userId,
            "",
            title,
            title,
            "",
            activityExtraData,
            false,
            stringFecha_actual,
            fecha_actual.time / 1000L,
            stringDue,
            due.time / 1000L,
            0.toFloat(),
            0,
            "",
            "",
            categoria.activityType,
            categoria.name,
            categoria.projectProgress,
            false,
            "0",
            0L,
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
            AppUtils.currentDate(),
            AppUtils.currentTimeMillis(),
            stringFecha_actualServer,
            fecha_actual.time
        )


        // Place, tag, tracking, sharing and the update event are written only when the activity
        // insert succeeds. The method then returns true; otherwise it returns false.
        if (AppDatabaseHelper.getActivityTable().insert(activityTmp)) {

            // Each activity gets its own new, unsynced place at coordinates 0,0 with radius 0,
            // linked through ActivityPlace.
            val userPlace = Place()
            userPlace.placeID = AppUtils.randomUuid()
            userPlace.userID = userId
            userPlace.placeTypeID = "1".toInt()
            userPlace.formattedAddress = ""
            userPlace.name = ""
            userPlace.latitude = 0.0
            userPlace.longitude = 0.0
            userPlace.radius = 0.toFloat()

            userPlace.isDisabled = false
            userPlace.isSynced = false
            userPlace.updatedAt = AppUtils.currentDate()
            userPlace.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()


            AppDatabaseHelper.getPlaceTable().insert(userPlace)

            val activityPlace = ActivityPlace(
                activityTmp.activityID,
                userPlace.placeID,
                userPlace.isDisabled,
                userPlace.isSynced,
                userPlace.updatedAt,
                userPlace.updatedAtTimeIntervalSince1970
            )


            AppDatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            //aqui se asigna el tag
            val actionsDataRow = Action2()
            actionsDataRow.activityId = activityTmp.activityID
            actionsDataRow.tagId = tagId
            actionsDataRow.updatedAt = AppUtils.currentDate()
            actionsDataRow.updatedAtTimeInterval = AppUtils.currentTimeMillis()


            AppDatabaseHelper.getActivityTagTable().insert(actionsDataRow)

            // The tracking row starts from the activity's startDate. It is stored as unsynced,
            // like the place.
            val data = CalendarActivityTracking(
                "",
                activityTmp.activityID,
                activityTmp.startDate,
                AppUtils.currentTimeMillis(),
                "",
                0L,
                255,
                AppUtils.currentTimeMillis(),
                false,
                false,
                false,
                AppUtils.currentDate(),
                AppUtils.currentTimeMillis()
            )

            AppDatabaseHelper.getCalendarActivityTrackingTable().insert(data)

            var permisos = ArrayList<PermissionLevels>()
            var categoria = moduleId
            // Only the first matching branch runs, so the category check takes priority over the
            // module check. When neither matches, the permission list stays empty and the module
            // id is passed on.
            when {
                categoryId == "EDD4892E-9F29-4897-A92E-426E1CABA7B0" -> {
                    // One permission entry is built per FOR value, using the map value as the
                    // name. The map keys are not used here.
                    hashMapFOR.forEach {
                        val permission = PermissionLevels()
                        permission.name = it.value
                        permission.firstLevel = 524
                        permission.secondLevel = 67108863
                        permission.thirdLevel = 7
                        permisos.add(permission)
                    }
                    // For this category, the category id replaces the module id as the sharing
                    // value.
                    categoria = categoryId
                }
                moduleId == "59DCCE29-C5DC-4B74-A76A-5D2C8EF28F4E" -> {
                    categoria = moduleId
                    hashMapFOR.forEach {
                        val permission = PermissionLevels()
                        permission.name = it.value
                        permission.firstLevel = 520
                        permission.secondLevel = 67108863
                        permission.thirdLevel = 7
                        permisos.add(permission)
                    }
                    // For this module, the sharing value always ends up empty, so setting it to
                    // moduleId above has no lasting effect.
                    categoria = ""
                }
            }

            ActivitySharing.sharingToDoList(
                activityTmp.activityID,
                hashMapFOR,
                hashMapCC,
                permisos,
                categoria,
                false,
                hashMapBCC,
                ""
            )
            // A sync of shared users is requested only when isShare is set. The local sharing call
            // above runs either way.
            if (isShare) {
                ToDoSharing.requestSharedUsersSync(activityTmp.activityID)
            }

            // The event lets listeners refresh the activity that starts on this date. It is posted
            // after all local rows have been written.
            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activityTmp.activityID,
                    activityTmp.startDate
                )
            )
            return true
        } else {
            return false
        }
    }

    /**
     * This lighter overload creates no place row and shares with empty recipient maps and no
     * permissions. The description is stored as given, without the user's name.
     */
    fun createActivityGeneric(
        title: String,
        categoryId: String,
        activityId: String,
        moduleId: String,
        tagId: String,
        isShare: Boolean,
        description: String,
    ): Boolean {
        val now = Date()
        val due = DateUtils.b(now, 1)

        val profile = ProfileManager.getInstance()
        val userId = profile.user.h()!!.d()
        // startDate,dueDate
        val stringFecha_actual = DateHelper.formatUtcIso(now)
        val stringFecha_actualServer = stringFecha_actual

        val stringDue = DateHelper.formatUtcIso(due)

        val categoria = AppDatabaseHelper.getCategoryTable()[categoryId]

        // la actividad
        val activityTmp = Activity(
            activityId,
            categoria.categoryId,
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
            stringFecha_actual,
            now.time / 1000L,
            stringDue,
            due.time / 1000L,
            0.toFloat(),
            0,
            "",
            "",
            categoria.activityType,
            categoria.name,
            categoria.projectProgress,
            false,
            "0",
            0L,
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
            AppUtils.currentDate(),
            AppUtils.currentTimeMillis(),
            stringFecha_actualServer,
            now.time
        )


        // On a successful insert, this overload writes the tag and tracking rows, shares, and
        // posts the update event.
        if (AppDatabaseHelper.getActivityTable().insert(activityTmp)) {
            //aqui se asigna el tag
            val actionsDataRow = Action2()
            actionsDataRow.activityId = activityTmp.activityID
            actionsDataRow.tagId = tagId
            actionsDataRow.updatedAt = AppUtils.currentDate()
            actionsDataRow.updatedAtTimeInterval = AppUtils.currentTimeMillis()


            AppDatabaseHelper.getActivityTagTable().insert(actionsDataRow)

            val data = CalendarActivityTracking(
                "",
                activityTmp.activityID,
                activityTmp.startDate,
                AppUtils.currentTimeMillis(),
                "",
                0L,
                255,
                AppUtils.currentTimeMillis(),
                false,
                false,
                false,
                AppUtils.currentDate(),
                AppUtils.currentTimeMillis()
            )

            AppDatabaseHelper.getCalendarActivityTrackingTable().insert(data)

            var permisos = HashMap<String, String>()
            var adjunto = HashMap<String, String>()
            var asignar = HashMap<String, String>()

            val permission = ArrayList<PermissionLevels>()
            // All recipient maps and the permission list are empty here, and moduleId is passed as
            // the sharing value.
            ActivitySharing.sharingToDoList(
                activityTmp.activityID,
                permisos,
                adjunto,
                permission,
                moduleId,
                false,
                asignar,
                ""
            )
            if (isShare) {
                ToDoSharing.requestSharedUsersSync(activityTmp.activityID)
            }

            EventBus.getDefault().b(
                ActivityUpdatedEvent(
                    activityTmp.activityID,
                    activityTmp.startDate
                )
            )
            return true
        } else {
            // This overload returns true in both branches, so its result does not show whether the
            // insert succeeded.
            return true
        }
    }
}
