package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.model.ActivityExtraData
import com.belreto.en.RallaVikToDo.model.SharedPermission
import com.belreto.en.RallaVikToDo.multimedia.AdapterEquipment
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser
import com.belreto.qbitsapp.todo.cams.R
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.regex.Pattern

@SuppressLint("StaticFieldLeak")
class UtilActivity {

    fun sharedActivityCancelation(placeId: String,
                                  motivoId: String,
                                  motivoCancelation: String,
                                  notaCancelation: String,
                                  groupiId: String,
                                  activityIdGroup: String,
                                  listSeleccion: String,
                                  listUser: List<WaiterUser>,
                                  context: Context) {

        val activityId = AndroidUtilities.randomUuid()
        val namesTo = HashMap<String, String>()
        val extraData = HashMap<String, String>()
        val itemsData = HashMap<String, String>()
        val permissions = ArrayList<PermissionLevels>()
        // jid and fullName must be non-null for every user or the !! throws. Users with a
        // duplicate jid overwrite each other in namesTo but still each add a PermissionLevels
        // entry.
        for (item in listUser) {
            namesTo[item.jid!!] = item.fullName!!
            val permission = PermissionLevels()
            permission.name = item.fullName
            permission.firstLevel = 512
            permission.secondLevel = 67108863
            permission.thirdLevel = 7
            permissions.add(permission)
        }
        // The extra-data row is stored before the generic activity is created, and it links to the
        // same activityId generated above.
        val activityExtraData = ActivityExtraData(AndroidUtilities.randomUuid(), activityId, placeId,
                motivoId, motivoCancelation, groupiId, activityIdGroup, false,
                AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())
        AppDatabaseHelper.getActivityExtraDataTable().insert(activityExtraData)
        createActivityGeneric(motivoCancelation, "632041DD-ADC6-4CD8-9AD8-247C740A684E", context, namesTo, extraData, itemsData,
                activityId, "507CA1EF-H671-0A82-C593-66B65876D91Q", listSeleccion, "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E",
                notaCancelation, true, permissions)
    }


    fun showDialog(activity: android.app.Activity, msg: String, type: Int) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    fun showPhotoVisit(bitmap: Bitmap) {
        bitmapVisit = bitmap
        // The first call builds and shows the dialog. When donoShow is true, the existing dialog
        // is reused and only the visitor image is swapped, so dialog must already be set or the !!
        // throws.
        if (!donoShow) {
            showDialog()
        } else {
            donoShow = false
            imgVisit = dialog!!.findViewById<CircleImageView>(R.id.img_visit)
            imgVisit!!.setImageBitmap(bitmap)
        }
    }

    fun showphoto(photo: File, img: ImageView, context: Context) {
        // If the first load throws, the same load is tried once more, and a second exception
        // propagates to the caller.
        try {
            getPicasso(photo, img, context)
        } catch (e: Exception) {
            getPicasso(photo, img, context)
        }

    }

    fun textAsBitmap(text: String,
                     textSize: Float,
                     textColor: Int,
                     context: Context,
                     activityId: String,
                     isCompleted: Boolean) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textSize = textSize
        paint.isAntiAlias = true

        val textWidth = 200
        val textWidthPadding = textWidth

        val heightPadding = 150
        // Text wraps at a fixed 200 px width whatever the textSize, so a larger textSize gives
        // more lines, not a wider image.
        val staticLayout = StaticLayout(text, paint, textWidthPadding, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)

        // The bitmap height comes from the laid-out text, so long text gives a tall bitmap. An
        // empty string still lays out one line, so the height is never zero here.
        val bitmap = Bitmap.createBitmap(textWidthPadding, staticLayout.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val drawablePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawablePaint.color = Color.WHITE
        drawablePaint.style = Paint.Style.FILL
        canvas.drawPaint(drawablePaint)
        canvas.save()
        val x = 0F // Start X coordinate
        val y = 0F// Start Y coordinate
        canvas.translate(x, y)
        staticLayout.draw(canvas)
        canvas.restore()

        // Logo on top, rendered text right below it
        val bitmap1 = Bitmap.createBitmap(textWidthPadding, staticLayout.height + heightPadding, Bitmap.Config.ARGB_8888)
        val drawable = context.resources.getDrawable(R.drawable.ic_logo_afirme)
        val daraFake = 24F
        drawable.setBounds(0, 0, AndroidUtilities.dpToPx(daraFake), AndroidUtilities.dpToPx(daraFake))
        val drawableBitmap = AndroidUtilities.drawableToBitmap(drawable)
        val logo = Bitmap.createScaledBitmap(drawableBitmap, textWidthPadding, (60), false)
        val canvas1 = Canvas(bitmap1)
        canvas1.drawBitmap(logo!!, 0F, 0F, null)
        val x1 = 0F
        val y1 = logo.height.toFloat()
        canvas1.drawBitmap(bitmap, x1, y1, null)
        GenerateImageTask(context, activityId, bitmap1, isCompleted).execute()

    }

    fun textAsBitmapSinLogo(text: String,
                            textSize: Float,
                            textColor: Int,
                            context: Context,
                            activityId: String,
                            isCompleted: Boolean) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        paint.textSize = textSize
        paint.isAntiAlias = true

        val textWidth = 200
        val textWidthPadding = textWidth

        val heightPadding = 150
        val staticLayout = StaticLayout(text, paint, textWidthPadding, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)

        val bitmap = Bitmap.createBitmap(textWidthPadding, staticLayout.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val drawablePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        drawablePaint.color = Color.WHITE
        drawablePaint.style = Paint.Style.FILL
        canvas.drawPaint(drawablePaint)
        canvas.save()
        val x = 0F // Start X coordinate
        val y = 0F// Start Y coordinate
        canvas.translate(x, y)
        staticLayout.draw(canvas)
        canvas.restore()

        // This is the same 150 px extra height as the logo variant, but nothing is drawn there.
        // The text sits at the top with 150 px of transparent space below, and JPEG compression
        // turns that transparency black.
        val bitmap1 = Bitmap.createBitmap(textWidthPadding, staticLayout.height + heightPadding, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(bitmap1)
        val x1 = 0F
        val y1 = 0F
        canvas1.drawBitmap(bitmap, x1, y1, null)
        GenerateImageTask(context, activityId, bitmap1, isCompleted).execute()

    }

    class GenerateImageTask internal constructor(private val context: Context, private val activityId: String, private val resultBitmap: Bitmap, private val isCompleted: Boolean) : AsyncTask<String, String, File?>() {


        /**
         * This runs off the main thread. It writes the bitmap as a JPEG under a random UUID name
         * in the sync directory, then registers it as a photo media file for the activity.
         */
        override fun doInBackground(vararg params: String): File? {
            val storagePath: String = AppUtils.directoryToSync()
            val fileName = AndroidUtilities.randomUuid() + ".JPEG"
            val folderFile = File(storagePath)
            // mkdir creates only the last path segment, so the parent of the sync directory must
            // already exist.
            if (!folderFile.exists()) {
                folderFile.mkdir()
            }
            val imagePath = "$storagePath/$fileName"
            var destinationFile: File? = null
            try {
                destinationFile = File(imagePath)
                val out = FileOutputStream(destinationFile)

                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                // The media record is created only after the stream is flushed and closed, so the
                // stored length is the final file size.
                createMediaFile(imagePath, activityId, MEDIA_TYPE_PHOTO_ID, MULTIMEDIA_GENERIC, context, destinationFile.length(), isCompleted)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return destinationFile
        }

    }

    fun validaExpresioNumeros(input: EditText, context: Context): Boolean {
        // The anchors require the whole text to be digits, hyphens or whitespace, and at least one
        // character. Empty input fails.
        val patron = Pattern.compile("^[0-9-\\s]+$")
        if (!patron.matcher(input.text.toString()).find()) {
            input.requestFocus()
            input.error = context.resources.getString(R.string.error_expresion)
            return false
        } else {
            input.clearFocus()
            input.error = null
        }
        return true
    }

    fun validaExpresionAlfaNumeric(input: EditText, context: Context): Boolean {
        // The whole text must be ASCII letters, Spanish accented letters or ñ, digits, hyphens or
        // whitespace. Empty input fails.
        val patron = Pattern.compile("^[a-zA-ZñÑáéíóúÁÉÍÓÚ0-9-\\s]+$")
        if (!patron.matcher(input.text.toString()).find()) {
            input.requestFocus()
            input.error = context.resources.getString(R.string.error_expresion)
            return false
        } else {
            input.clearFocus()
            input.error = null
        }
        return true
    }

    fun validaExpresionAlfabeto(input: EditText, context: Context): Boolean {
        // There are no anchors here, so find() succeeds if any letter or space appears anywhere.
        // "a1" passes, while "123" fails.
        val patron = Pattern.compile("[a-zA-ZñÑáéíóúÁÉÍÓÚ\\s]+")
        if (!patron.matcher(input.text.toString()).find()) {
            input.requestFocus()
            input.error = context.resources.getString(R.string.error_expresion)
            return false
        } else {
            input.clearFocus()
            input.error = null
        }
        return true
    }

    /**
     * The return value is inverted compared with the regex validators: true means the field is
     * invalid. Whitespace-only input counts as empty and is cleared.
     */
    fun validaView(input: EditText): Boolean {
        if (input.text.toString().isEmpty() || input.text.toString().isBlank()) {
            input.requestFocus()
            input.text.clear()
            input.setSelection(0)
            input.error = "campo requerido"
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    fun validaViewEdit(input: TextView): Boolean {
        if (input.text.toString().isEmpty()) {
            input.requestFocus()
            input.error = "campo requerido"
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    /**
     * Returns true when the text is shorter than large. For example, with large = 18 a
     * 17-character entry is flagged.
     */
    fun validaViewLenght(input: EditText, large: Int, context: Context): Boolean {
        if (input.text.toString().length < large) {
            input.requestFocus()
            input.error = context.resources.getString(R.string.curplarge)
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    fun validaView(input: TextView): Boolean {
        if (input.text.toString().isEmpty()) {
            input.requestFocus()
            input.error = "campo requerido"
            return true
        } else {
            input.clearFocus()
            input.error = null
        }
        return false
    }

    fun verifyDoors(deviceJid: String, qrToken: String, senderJid: String) {
        RequestThread(deviceJid, qrToken, senderJid).start()
    }

    fun verifyDoorsByPin(deviceJid: String, pin: String) {
        NetworkCallThread(deviceJid, pin).start()
    }

    /**
     * Builds the visit check-out dialog from the companion fields, so context, names, badge,
     * itemActivityId and the bitmaps must be set before this is called. A null context throws.
     */
    fun showDialog() {

        dialog = Dialog(context!!, R.style.Theme_Dialog)
        dialog!!.setContentView(R.layout.dialog_visit_check_out)
        val txtadmin = dialog!!.findViewById<TextView>(R.id.txt_admin)
        txtadmin.text = nameAdmin

        val txtvisit = dialog!!.findViewById<TextView>(R.id.txt_visit)
        txtvisit.text = nameInvit
        val txtbadge = dialog!!.findViewById<TextView>(R.id.txt_badgeuser)
        txtbadge.text = String.format(context!!.getString(R.string.gafete), badge)


        val reclicleView = dialog!!.findViewById<RecyclerView>(R.id.reclycle_visit_dccument)
        reclicleView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        reclicleView.layoutManager = layoutManager
        reclicleView.adapter = AdapterEquipment(itemActivityId, context)
        val imgAdmin = dialog!!.findViewById<CircleImageView>(R.id.img_admin)
        imgVisit = dialog!!.findViewById<CircleImageView>(R.id.img_visit)
        imgAdmin.setOnClickListener(ShowAdminPhotoListener)
        imgVisit!!.setOnClickListener(ShowVisitPhotoListener)

        if (bitmapAdmin != null) {
            imgAdmin.setImageBitmap(bitmapAdmin)
        } else {
            val drawable = ApplicationSingleton.getInstance().resources.getDrawable(R.drawable.no_picture)

            // The no_picture resource must decode to a BitmapDrawable; a vector or other drawable
            // type makes this cast throw.
            imgAdmin.setImageBitmap((drawable as BitmapDrawable).bitmap)
        }

        if (bitmapVisit != null) {
            imgVisit!!.setImageBitmap(bitmapVisit)
        } else {
            val drawable = ApplicationSingleton.getInstance().resources.getDrawable(R.drawable.no_picture)

            imgVisit!!.setImageBitmap((drawable as BitmapDrawable).bitmap)
        }
        val buttonCancelar = dialog!!.findViewById<Button>(R.id.btn_cancelar)
        buttonCancelar.setOnClickListener(DismissVisitListener.instance)
        val buttonGrabar = dialog!!.findViewById<Button>(R.id.btn_aceptar)
        buttonGrabar.setOnClickListener(CompleteVisitListener.instance)
        val buttonrevision = dialog!!.findViewById<Button>(R.id.btn_revision)
        buttonrevision.setOnClickListener(CheckOutVisitsListener.instance)
        // Only one of the two action buttons stays visible: reviewers see the review button,
        // everyone else sees the accept button.
        if (isRevisor) {
            buttonGrabar.visibility = View.GONE
        } else {
            buttonrevision.visibility = View.GONE
        }

        // Touching outside does not dismiss the dialog; it closes only through the button
        // listeners.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog!!.show()
    }

    companion object {

        /**
         * These are shared static state across all UtilActivity instances, and the dialog and
         * context are held here. That is why the class suppresses the static-field-leak lint.
         */
        var context: Context? = null
        var bitmapVisit: Bitmap? = null
        var bitmapAdmin: Bitmap? = null
        var dialog: Dialog? = null
        private var donoShow = false
        private var imgVisit: CircleImageView? = null
        private var isRevisor: Boolean = false
        private var badge = ""
        var nameAdmin = ""
        var nameInvit = ""
        var itemActivityId = ""
    }

    interface ObjectResultListener {
        fun resultDialog(result: Any)
    }

    private fun insertaPermisosItems(activityId: String, roomId: String, levels: Int) {

        // Item permission row: the category is empty, and the levels go into the item-level
        // columns after the fixed 1004 and 67108863 values.
        val objectSharedP = SharedPermission("", "", activityId, roomId, 1004, 67108863, levels,
                0, 0, false, AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())
        AppDatabaseHelper.getSharedPermissionTable().insert(objectSharedP)

    }

    private fun insertaPermisosLista(categoryID: String, roomId: String, levels: Int) {

        // List permission row: the activity is empty, the item columns are zero, and the levels go
        // into the list-level column.
        val objectSharedP = SharedPermission("", categoryID, "", roomId, 0, 0, 0,
                levels, 0, false, AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())

        AppDatabaseHelper.getSharedPermissionTable().insert(objectSharedP)

    }


}
