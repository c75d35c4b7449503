package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.RallaVikToDo
import com.belreto.en.RallaVikToDo.adapter.RemovePermissionAdapter
import com.belreto.en.RallaVikToDo.businessplaces.util.AspectRatioImageView
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityExtraData
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.ByteArrayOutputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Suppresses the lint warning for the static Dialog field in the companion object.
 */
@SuppressLint("StaticFieldLeak")
class UtilActivity {
    interface PrintListener {
        fun resultDialog(bitmap: Any)
    }

    fun dialogSingOff(context: Context, delegate: ActivityIdListener) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_signoff)
        val submit = dialog.findViewById<Button>(R.id.btn_yes)
        val cancel = dialog.findViewById<Button>(R.id.btn_no)
        var pinInput: EditText =
            dialog.findViewById<EditText>(R.id.input_pin)
        submit.setOnClickListener {
            val pin: String = pinInput.text.toString()
            // The settings object is asserted non-null; a missing settings instance throws here on
            // submit instead of rejecting the pin.
            if (pin != RallaVikToDo.getInstance().settings!!.pin) {
                Util.toast(context, "La contrase\u00f1a ingresada no coincide con la validad")
            } else {
                var act = ""
                //Cargar todas las actividades pendientes del cliente para finalizarla
                val activities = AppDatabaseHelper.getActivityTable().getPeddingActivities()
                // Takes the first pending activity whose entityId is 1; if none exists the
                // delegate still receives an empty string.
                for (activity in activities) {
                    if (activity!!.entityId == 1) {
                        act = activity.id
                        break
                    }
                }
                // delegate is non-nullable, so this check always passes.
                if (!delegate.equals(null)) {
                    delegate.onActivityId(act)
                }
                dialog.dismiss()
            }
        }

        cancel.setOnClickListener { dialog.dismiss() }

        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window
        window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    fun dialogSalePurse(
        charge: String,
        beforeBalance: String,
        newBalance: String,
        context: Context,
        delegate: PrintListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_sale_purse)
        val txtAmount: TextView =
            dialog.findViewById(R.id.txtCargo)
        val txtOldBalance: TextView =
            dialog.findViewById(R.id.txtBeforeBalance)
        val txtNewBalance: TextView =
            dialog.findViewById(R.id.txtSaldo)
        val txtDate: TextView =
            dialog.findViewById(R.id.txtFecha)

        val df = DecimalFormat("0.00")
        // Amounts arrive as strings in hundredths and are shown with two decimals; e.g. "12345"
        // becomes "123.45". A non-numeric string throws NumberFormatException.
        txtAmount.text = txtAmount.text.toString() + df.format(charge.toDouble() / 100)

        txtOldBalance.text = txtOldBalance.text.toString() + df.format(beforeBalance.toDouble() / 100)

        txtNewBalance.text = txtNewBalance.text.toString() + df.format(newBalance.toDouble() / 100)
        // Uses the device default locale for day and month names. The text is appended to whatever
        // the layout already holds, as with the amounts above.
        val dateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        val date = Date()
        txtDate.text = txtDate.text.toString() + org.apache.commons.lang3.text.b_2.a(dateFormat.format(date))

        val btnClose: Button = dialog.findViewById<Button>(R.id.bt_close)
        btnClose.setOnClickListener { dialog.dismiss() }

        val btnPrint: Button = dialog.findViewById<Button>(R.id.bt_print)
        // The listener receives a plain placeholder object, not a bitmap; the dialog stays open
        // after printing.
        btnPrint.setOnClickListener { delegate.resultDialog(Any()) }

        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        window.attributes = lp
        // The animation is set on the attributes object after assignment, which mutates the
        // window's current attributes.
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.0f)
        dialog.show()
    }

    fun dialogQrWaiter(context: Context, codigo: String, title: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_qr_waiter)
        val btnClose: Button = dialog.findViewById<Button>(R.id.bt_close)
        btnClose.setOnClickListener { dialog.dismiss() }
        val qrWaiter: AspectRatioImageView = dialog.findViewById(R.id.img_item)
        val txtTitle: TextView = dialog.findViewById(R.id.txtTitle)
        txtTitle.text = title
        // The QR bitmap is built synchronously on the calling thread before Glide loads it.
        val bitmap: Bitmap = AppUtils.generateQrBitmap(codigo)
        Glide.with(context)
            .load(bitmap)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture)
            )
            .into(qrWaiter)
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        window.attributes = lp
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.0f)
        dialog.show()
    }

    fun getActivityIdByItemEquipament(activityId: String): String {
        var foundActivityId = ""
        val activityExtraData: ActivityExtraData? = AppDatabaseHelper.getActivityExtraDataTable()
            .getByExtrada1(
                "todo:113|" + activityId + "|" + ProfileManager.getInstance().getUser().getJid()!!
                    .d() + "|1|1"
            )

        if (activityExtraData != null) {
            foundActivityId = activityExtraData.activityID
        }
        return foundActivityId
    }

    //Elimina el permiso de un equipamento
    fun dialogRemovePermission(
        context: Context,
        polygonControlVisits: List<PolygonControlVisits>
    ) {
        //Se crea el dialog
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_remove_permission)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_remove_permission)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)
        val adapter = RemovePermissionAdapter(context, polygonControlVisits, dialog)
        recyclerView.setAdapter(adapter)

        //Se configura las propiedades del dialog
        val lp = WindowManager.LayoutParams()
        val window = dialog.window
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full-screen in both directions; the adapter receives the dialog so rows can dismiss it.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setDimAmount(0.0f)
        dialog.setCanceledOnTouchOutside(false)
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    interface ActivityIdListener {
        fun onActivityId(activityId: String)
    }


    fun getActivityIdByItemExtrada(activityId: String): String {

        var foundActivityId = ""

        val userJid = ProfileManager.getInstance().getUser().getJid()!!.d()
        var activityExtraData: ActivityExtraData? = AppDatabaseHelper.getActivityExtraDataTable()
            .getByExtrada1(
                "todo:113|" + activityId + "|" + userJid + "|1|1"
            )
        if (activityExtraData != null) {
            foundActivityId = activityExtraData.activityID
            var activity = AppDatabaseHelper.getActivityTable().get(foundActivityId)
            if (activity.isCompleted) {
                activityExtraData = AppDatabaseHelper.getActivityExtraDataTable()
                    .getByExtrada1(
                        "todo:114|" + activityId + "|" + userJid + "|1|2"
                    )!!
                foundActivityId = activityExtraData.activityID
                activity = AppDatabaseHelper.getActivityTable().get(foundActivityId)
                // Both activities completed yields an empty id, which differs from "No aplica",
                // the result when the first key has no row at all.
                if (activity.isCompleted) {
                    foundActivityId = ""
                }
            }
        } else {
            // Callers can tell "no matching record" apart from "all steps done" by this text
            // against the empty string.
            foundActivityId = "No aplica"
        }

        return foundActivityId
    }

    fun drawableToBitmapFront(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as-is, so callers share it with the drawable
        // instead of getting a copy.
        if (drawable is BitmapDrawable) {
            return drawable.getBitmap()
        }
        // Drawables with no intrinsic size (for example colour drawables report -1) fall back to
        // 1x1 so createBitmap does not throw on a zero or negative dimension.
        val width = if (drawable.getIntrinsicWidth() > 0) drawable.getIntrinsicWidth() else 1
        val height = if (drawable.getIntrinsicHeight() > 0) drawable.getIntrinsicHeight() else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun getBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument 0 is ignored by the encoder.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        return stream.toByteArray()
    }

    // Fecha actual en formato yyyyMMdd
    fun getDate(): String {
        var day: String
        var date = ""
        val cal = Calendar.getInstance()
        // toString never returns null, so these assertions never fire.
        val year = cal[Calendar.YEAR].toString()!!
        // Calendar months are zero-based, hence the +1; e.g. 5 March 2024 produces "20240305".
        var month = (cal[Calendar.MONTH] + 1).toString()!!
        if (month.length == 1) {
            month = "0$month"
        }
        day = cal[Calendar.DAY_OF_MONTH].toString()!!
        if (day.length == 1) {
            day = "0$day"
        }
        date = year + month + day
        return date
    }


    companion object {
        /**
         * Shared across all instances and never assigned in this class; each method uses its own
         * local dialog instead.
         */
        var dialog: Dialog? = null
    }



    fun dialogQrRooms(context: Context, token: String) {
        var isQrVisible = false
        // Slots 0-8 hold digits 1-9, slot 9 holds 0, slot 10 is OK and slot 11 is delete, matching
        // the listeners below.
        var btnNumber = arrayOfNulls<Button>(12)
        var pinInput: EditText? = null
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_qr_doors)
        val dateDialog: TextView = dialog.findViewById<View>(R.id.txtDate) as TextView
        val dateText = DateHelper.currentDisplayDateTime()
        dateDialog.setText(dateText)
        val toggleButton: ImageView = dialog.findViewById<View>(R.id.img_button) as ImageView
        val imgQrLayout: LinearLayout = dialog.findViewById<View>(R.id.layout_img_qr) as LinearLayout
        val inputLayout: LinearLayout =
            dialog.findViewById<View>(R.id.layout_input_code) as LinearLayout
        val image: ImageView = dialog.findViewById<View>(R.id.imgqr) as ImageView
        // Each tap flips between the QR view and the numeric keypad, with the toggle icon showing
        // the view it will switch to.
        toggleButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cambia el estado del layout
                isQrVisible = !isQrVisible
                // Alterna la visibilidad de los layouts
                if (isQrVisible) {
                    imgQrLayout.visibility = View.VISIBLE
                    inputLayout.visibility = View.GONE

                    toggleButton.setImageResource(R.drawable.ic_numpad);
                } else {
                    imgQrLayout.visibility = View.GONE
                    inputLayout.visibility = View.VISIBLE

                    toggleButton.setImageResource(R.drawable.ic_qr);
                }
            }
        })

        val pin = AppUtils.currentTimeMillis().toString()
        // Keeps the last four digits of the millisecond clock as the one-time code; e.g.
        // 1700000001234 gives "1234". A second clock read is used only for its length, which
        // matches the first read's length unless the digit count changes between the two calls.
        val startCode = AppUtils.currentTimeMillis().toString().length - 4
        val codeOTP =
            pin.substring(startCode)
        val insertCode =
            "todo:75|" + token + "|" + ProfileManager.getInstance().getUser().getJid()!!
                .d() + "|" + codeOTP
        image.setImageBitmap(AppUtils.generateQrBitmap(insertCode))

        pinInput =
            dialog.findViewById<View>(R.id.numberpadtext) as EditText

        //keypad numbers
        btnNumber[0] = dialog.findViewById<View>(R.id.button1) as Button
        btnNumber[1] = dialog.findViewById<View>(R.id.button2) as Button
        btnNumber[2] = dialog.findViewById<View>(R.id.button3) as Button
        btnNumber[3] = dialog.findViewById<View>(R.id.button4) as Button
        btnNumber[4] = dialog.findViewById<View>(R.id.button5) as Button
        btnNumber[5] = dialog.findViewById<View>(R.id.button6) as Button
        btnNumber[6] = dialog.findViewById<View>(R.id.button7) as Button
        btnNumber[7] = dialog.findViewById<View>(R.id.button8) as Button
        btnNumber[8] = dialog.findViewById<View>(R.id.button9) as Button
        btnNumber[9] = dialog.findViewById<View>(R.id.button0) as Button

        btnNumber[10] = dialog.findViewById<View>(R.id.button_ok) as Button
        btnNumber[11] = dialog.findViewById<View>(R.id.button_delet) as Button

        btnNumber[0]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(pinInput?.getText().toString() + "1")
        })
        btnNumber[1]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "2"
            )
        })
        btnNumber[2]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "3"
            )
        })
        btnNumber[3]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "4"
            )
        })
        btnNumber[4]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "5"
            )
        })
        btnNumber[5]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "6"
            )
        })
        btnNumber[6]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "7"
            )
        })
        btnNumber[7]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "8"
            )
        })
        btnNumber[8]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "9"
            )
        })
        btnNumber[9]?.setOnClickListener(View.OnClickListener {
            pinInput?.setText(
                pinInput?.getText()
                    .toString() + "0"
            )
        })

        btnNumber[11]?.setOnClickListener(View.OnClickListener {
            val str: String =
                pinInput?.getText().toString()
            // Removes the last digit; nothing happens on an empty field.
            if (str.length > 0) {
                val newStr = str.substring(startIndex = 0, endIndex = str.lastIndex)
                pinInput?.setText(newStr)
            }
        })

        btnNumber[10]?.setOnClickListener(View.OnClickListener {
            val pinCode = pinInput?.getText().toString()
            // Only an exact match with the code built when the dialog opened is accepted; an empty
            // entry is rejected even though codeOTP is never empty.
            if (pinCode.isNotEmpty() && pinCode == codeOTP) {
                //registro de entrada a cuarto fria
                val activity: Activity = Activity()
                // The id hashes the user jid, the current millis and the entity number 93, so two
                // registrations in the same millisecond by the same user would collide.
                activity.id = AppUtils.md5(
                    ProfileManager.getInstance().getUser().getJid()!!
                        .d() + AppUtils.currentTimeMillis().toString() + 93
                )
                activity.entityId = 93
                activity.isCompleted = true
                activity.status = 2
                activity.savedLocally = true
                // The activity row is inserted before its extra data, which references its id.
                AppDatabaseHelper.getActivityTable().insert(activity)

                //Salvado de los datos extra de la actividad
                val extraData = ActivityExtraData()
                extraData.activityID = activity.id
                extraData.extra1 = context.getString(R.string.room_frio)
                AppDatabaseHelper.getActivityExtraDataTable().save(extraData)
                Util.toast(context, context.getString(R.string.rooms_qr))

                dialog.dismiss()

            } else {
                Util.toast(context, context.getString(R.string.code_otp_wrong))
            }

        })

        val params = WindowManager.LayoutParams()
        val window = dialog.window
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // Unlike the other dialogs here, this one closes on an outside tap and keeps the default
        // background dim.
        dialog.setCanceledOnTouchOutside(true)
        window.attributes = params
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }

}
