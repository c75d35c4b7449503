package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.AsyncTask
import android.os.Handler
import android.text.Editable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ui.ActivityAdapter
import app.license.manager.LicenseManager
import app.model.ui.ModelAdapter
import app.parking.dto.ParkingCheckInRequest
import com.belreto.en.RallaVikToDo.adapter.RemovePermissionAdapter
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.businessplaces.util.AspectRatioImageView
import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver
import com.belreto.en.RallaVikToDo.calendar.outlook.LoginOutlook
import com.belreto.en.RallaVikToDo.data.local.BovedaCardTable
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.data.model.Mail
import com.belreto.en.RallaVikToDo.data.model.MailAddress
import com.belreto.en.RallaVikToDo.data.model.MailContact
import com.belreto.en.RallaVikToDo.data.model.MailRecipient
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest
import com.belreto.en.RallaVikToDo.data.model.MailWrapper
import com.belreto.en.RallaVikToDo.data.model.ModelObject
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.events.ActionReceived
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.Action
import com.belreto.en.RallaVikToDo.model.ActivityTag
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.model.ActivityExtraData
import com.belreto.en.RallaVikToDo.model.ActivityPlace
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.CalendarActivity
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Group
import com.belreto.en.RallaVikToDo.model.Note
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.model.Reminder
import com.belreto.en.RallaVikToDo.model.SharedActivity
import com.belreto.en.RallaVikToDo.model.SharedPermission
import com.belreto.en.RallaVikToDo.model.SyncInfo
import com.belreto.en.RallaVikToDo.multimedia.AdapterEquipment
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration
import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.rallavik.model.GeofencePoint
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper
import com.belreto.en.RallaVikToDo.replicate.model.ActivityLinkReplicate
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.waiter.adapter.ActionsWaiterAdapter
import com.belreto.en.RallaVikToDo.waiter.model.PlaceStatus
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo
import com.belreto.en.RallaVikToDo.waiter.model.TablePosition
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import common.internal.logging.Logger2
import org.apache.commons.lang3.text.WordUtils
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus
import org.jivesoftware.smackx.vcardtemp.VCardManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jxmpp.jid.impl.JidCreate

@SuppressLint("StaticFieldLeak")
object UtilActivity {
    /**
     * Shared check-out state: the item activity whose equipment list the check-out dialog shows.
     * getDialogVisitCheckOut sets it before showDialog reads it, and cleanData resets it to "".
     */
    var itemActivityId = ""
    /**
     * Parent visit id and item id for the check-out flow, set by getDialogVisitCheckOut and
     * cleared by cleanData; internal, so other code in the module can read them after the dialog
     * is shown.
     */
    internal var activityIdPadre = ""
    internal var activityId = ""
    /**
     * Names and JIDs of the assigning user (admin) and the assigned user (invitee), taken from
     * shared-activity rows. showDialog prints the names and searchContact looks up photos by the
     * JIDs.
     */
    var nameAdmin = ""
    var nameInvit = ""
    internal var JidInvit = ""
    private var JidAdmin = ""
    /**
     * Badge text that showDialog formats into the gafete string resource; cleanData empties it.
     */
    private var badge = ""
    var lista = ArrayList<String>()
    @JvmField var donoShow = false
    /**
     * Decides which action button showDialog hides: with isRevisor true the accept button goes,
     * otherwise the revision button goes.
     */
    private var isRevisor = false
    /**
     * Visitor image view of the last dialog built by showDialog, kept so that a photo arriving
     * later can be placed on it.
     */
    private var imgVisit: CircleImageView? = null
    /**
     * Photos for the check-out dialog. A null bitmap makes showDialog fall back to the no_picture
     * drawable.
     */
    var bitmapVisit: Bitmap? = null
    var bitmapAdmin: Bitmap? = null
    var context: Context? = null
    /**
     * Check-out dialog currently built by showDialog; showPhotoVisit reaches into it when donoShow
     * is true, so it must exist by then.
     */
    var dialog: Dialog? = null

    /** Holds a view for the click listeners, which read it when the click comes. */
    private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().also { it.element = value }

    /**
     * Writes the bitmap to a new file in the pictures folder, named with a random UUID and a .jpg
     * ending, and returns that file. GenerateImageTask calls this on its background thread before
     * turning the file into an image note.
     */
    private fun convertBitmapToFile(bitmap: Bitmap): File {
        var file: File? = null
        try {
            file = AppUtils.createPicturesFile(AppUtils.randomUuid() + ".jpg")
            file.createNewFile()
            val bos = ByteArrayOutputStream()

            // PNG is lossless, so the quality argument 0 does not lower the output; the whole
            // image is encoded into memory first.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            val bitmapData = bos.toByteArray()
            // use closes the stream even when write throws, and an IOException from write or flush
            // reaches the catch below.
            FileOutputStream(file).use { fos ->
                fos.write(bitmapData)
                fos.flush()
            }
        } catch (e: IOException) {
            e.message?.let { Logger2.log(it) }
            file?.delete()
        }
        // If an IOException is thrown after the file is created, the partly written file is
        // deleted before the reference is returned. If it is thrown while the file is being created, the !! throws a
        // NullPointerException instead.
        return file!!
    }

    /**
     * Builds a full-screen visitor dialog: admin and visitor names and photos, each photo with its
     * own click listener; the description; the equipment list of itemActivityId; a static map
     * centered on coordenadas; and five action buttons. Each button's listener receives the dialog
     * and the ids or JID it needs. Unlike showDialog, this method stores nothing in the object's
     * fields, so the parameters shadow the fields of the same names.
     */
    internal fun dialogVisitorInformation(
            adminName: String,
            visitName: String,
            itemActivityId: String,
            bitmapAdmin: Bitmap?,
            bitmapVisit: Bitmap?,
            coordenadas: String,
            description: String,
            context: Context,
            activityIdPradre: String,
            jidInvitate: String
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_visit_search)
        // The session from ProfileManager carries the permission flags checked further down to
        // hide buttons.
        val pm = ProfileManager.getInstance()
        val permiso= pm.session
        val txtAdmin = dialog.findViewById<TextView>(R.id.txt_admin)
        txtAdmin.text = adminName
        val txtVisit = dialog.findViewById<TextView>(R.id.txt_visit)
        txtVisit.text = visitName
        val txtDescription = dialog.findViewById<TextView>(R.id.txt_description)
        txtDescription.text = description
        val imgAdmin = dialog.findViewById<CircleImageView>(R.id.img_admin)
        imgAdmin.setOnClickListener(ShowPhotoListener(context, bitmapAdmin, adminName))
        val imgVisitor = dialog.findViewById<CircleImageView>(R.id.img_visit)
        imgVisitor.setOnClickListener(ShowPhotoCopyListener(context, bitmapVisit, visitName))
        // A missing photo is replaced with the no_picture drawable. The cast needs that drawable
        // to be a BitmapDrawable; any other drawable type throws ClassCastException.
        if (bitmapAdmin != null) {
            imgAdmin.setImageBitmap(bitmapAdmin)
        } else {
            val drawable = ApplicationSingleton.getInstance().resources
                    .getDrawable(R.drawable.no_picture)
            val bitmapDrawable = drawable as BitmapDrawable
            imgAdmin.setImageBitmap(bitmapDrawable.bitmap)
        }
        if (bitmapVisit != null) {
            imgVisitor.setImageBitmap(bitmapVisit)
        } else {
            val drawable = ApplicationSingleton.getInstance().resources
                    .getDrawable(R.drawable.no_picture)
            val bitmapDrawable = drawable as BitmapDrawable
            imgVisitor.setImageBitmap(bitmapDrawable.bitmap)
        }
        val recyclerDocumento = dialog.findViewById<RecyclerView>(R.id.reclycle_visit_dccument)
        recyclerDocumento.setHasFixedSize(true)
        val manager = LinearLayoutManager(context)
        recyclerDocumento.layoutManager = manager
        val adapter = AdapterEquipment(itemActivityId, context)
        recyclerDocumento.adapter = adapter
        // One Button variable is reused for all five buttons. Each view gets its listener before
        // the variable moves to the next view, so reassigning the variable does not change the
        // listeners already set.
        var btnSearch = dialog.findViewById<Button>(R.id.btn_cancelar)
        btnSearch.setOnClickListener(DismissClearBitmapListener(dialog))
        btnSearch = dialog.findViewById(R.id.btn_aceptar)
        btnSearch.setOnClickListener(DismissOpenSearchListener(dialog, context, itemActivityId, activityIdPradre))
        btnSearch = dialog.findViewById(R.id.btn_gafet)
        btnSearch.setOnClickListener(DismissPostEventListener(dialog, itemActivityId, activityIdPradre, jidInvitate))
        btnSearch = dialog.findViewById(R.id.btn_revision)
        btnSearch.setOnClickListener(SetCheckInOutListener(context, activityIdPradre, itemActivityId, dialog))
        btnSearch = dialog.findViewById(R.id.btn_acceso)
        btnSearch.setOnClickListener(SaveBadgeVisitListener(activityIdPradre, jidInvitate, itemActivityId, dialog))
        // Hide the actions the current session's permissions do not allow
        if(permiso.isRevisionDisabled() || permiso.isRevisionHidden()){
            dialog.findViewById<Button>(R.id.btn_revision).visibility = View.GONE
        }
        if(permiso.isBadgeDisabled()){
            dialog.findViewById<Button>(R.id.btn_gafet).visibility = View.GONE
            dialog.findViewById<Button>(R.id.btn_acceso).visibility = View.GONE
        }

        // coordenadas goes unchanged into the map URL, so it must be "lat,lng" text, as
        // getVisitingCard builds it from the first place.
        val mapa = dialog.findViewById<ImageView>(R.id.img_static_map)
        getMap(coordenadas, mapa)

        // Copies the current window attributes and changes only width and height, so the theme's
        // other window settings stay; MATCH_PARENT in both makes the dialog fill the screen.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        // Outside touches do not close it, so it ends only through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    /**
     * For each shared-activity row of the activity except the signed-in user's own row, inserts a
     * permission row through the three-argument overload at level 8. Example: rows for the current
     * user and two other people give two inserts.
     */
    private fun insertaPermisosItems(activtyId: String){
        val listaSharedActivity  = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activtyId)
       var listaFinal =  listaSharedActivity.filter {
            // Throws NullPointerException when the profile has no JID. The JID is read again for
            // each row that is filtered.
            it.assignedUserId !=ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        }
        val permisos = listaFinal.toMutableList()

        for (permiso in permisos) {
            val id= permiso.sharedActivityId
            insertaPermisosItems(activtyId ,id,8)
        }
    }

    /**
     * Same filter as insertaPermisosItems, but each permission row is tied to the category (list)
     * with 3 in the list level slot. createList calls it right after a category is stored.
     */
    private fun insertaPermisosLista(categoryId: String,activityID: String){
        val listaSharedActivity  = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID)
        val lisfiltrada =listaSharedActivity.filter{
            it.assignedUserId != ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        }
        val permisos = lisfiltrada.toMutableList()

        for (permiso in permisos) {
            val id= permiso.sharedActivityId
            insertaPermisosLista(categoryId,id,3)
        }
    }

    /**
     * Shows one photo with a caption in a dialog that its cancel button closes. A null bitmap
     * leaves the image view empty.
     */
    fun showPhoto(context: Context, bitmapAdminlocal: Bitmap?, name: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.activity_about_photo)
        val btnOk = dialog.findViewById<Button>(R.id.cancel)
        btnOk.setOnClickListener(DismissDialogListener2(dialog))
        val imgVisit = dialog.findViewById<ImageView>(R.id.photo)
        imgVisit.setImageBitmap(bitmapAdminlocal)
        val txtVisitloal = dialog.findViewById<TextView>(R.id.name)
        txtVisitloal.text = name
        dialog.show()
    }

    // Normalizes an amount so that '.' is the decimal separator and no thousands separator remains
    fun ajustaMoneda(valor1: String): String {
        // Whichever separator appears last is taken as the decimal one. Example: in "1.234,56" the
        // last comma comes after the last dot, so the dots go and the comma becomes a dot:
        // "1234.56". "1,234.56" takes the else branch and only loses its comma, also giving
        // "1234.56". With neither sign, both indexes are -1 and the replace changes nothing.
        return if (valor1.lastIndexOf(",") > valor1.lastIndexOf(".")) {
            valor1.replace(".", "").replace(",", ".")
        } else {
            valor1.replace(",", "")
        }
    }

    /**
     * Resets the check-out state that getDialogVisitCheckOut and getVisitingCard fill. Bitmaps,
     * context, dialog and donoShow keep their values, so each flow sets those itself.
     */
    fun cleanData(){
        badge = ""
        isRevisor = false
        activityIdPadre = ""
        activityId = ""
        nameAdmin = ""
        nameInvit = ""
        JidAdmin = ""
        JidInvit = ""
        itemActivityId = ""
    }

    /**
     * Closes a restaurant order. Each item in the category linked to the parent is marked
     * completed with the current time, shared, and its room, if one exists, is marked INACTIVE.
     * When the parent has no category, nothing happens.
     */
    fun closedItemRestaurant(activityIdPadre :String){
        val categoria = DatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        if(categoria!= null ){
            val listaItems = DatabaseHelper.getActivityTable().getAllByCategoryID(categoria.categoryId)
            for (itemrest in listaItems ) {
                // Marks the item completed with the current ISO time and the same timestamp set
                // the visit completion methods use.
                DatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(
                    DateHelper.formatUtcIso(Date()),
                    AppUtils.currentTimeMillis(),
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(),
                    itemrest.activityID,
                    true
                )
                val data= DatabaseHelper.getActivityTable().get(itemrest.activityID)
                // Shared with false, as for the other items; only the parent completion in
                // completedItemActivityItemVisit passes true.
                ToDoSharing.shareToDoUpdate(itemrest.activityID,false)

                // When a room row exists for the item, its department becomes INACTIVE and the row
                // is written back through insert.
                var info=DatabaseHelper.getRoomsTable().getRoomByID(itemrest.activityID)
                if(info != null){
                    info.department = "INACTIVE"
                    DatabaseHelper.getRoomsTable().insert(info)
                }
            }

        }
    }

    /**
     * Closes a visit: each item of the parent's category is completed and then shared. Items with
     * a chat room get an update share first. Items without one may first send a cancellation mail
     * to the address held in extraData3. categoria is used without a null check, so the parent
     * must have a category.
     */
    fun closedItemVisit(activityIdPadre :String){
        val categoria = DatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        var repetDataListVisit = DatabaseHelper.getActivityTable().getAllByCategoryID(categoria.categoryId)
        for (itemrest in repetDataListVisit ) {
            DatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(
                    DateHelper.formatUtcIso(Date()),
                    AppUtils.currentTimeMillis(),
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(),
                    itemrest.activityID,
                    true
            )
            // Reloaded after the update so the shared copy carries the completed state.
            var itemEdit = DatabaseHelper.getActivityTable().get(itemrest.activityID)
            val listaAmbiar = ArrayList<Activity>()
            listaAmbiar.add(itemEdit)

            // Both branches end by sharing the one-item list with the parent. roomExists only
            // decides whether an update share or a possible cancellation mail comes first.
            if(ToDoSharing.roomExists(itemrest.activityID)){
                ToDoSharing.shareToDoUpdate(itemrest.activityID,false)
                ToDoSharing.shareToDoListItems(activityIdPadre,listaAmbiar,false)
            }else{
                val objectExtra = DatabaseHelper.getActivityExtraDataTable().getByActivityID(itemrest.activityID)
                if(objectExtra != null){
                    if(objectExtra.extraData3.contains("@")){
                        if(objectExtra.extraData1.contains("|1|1")){
                            senMailCancelVisit(objectExtra.extraData3)
                        }
                    }
                }
                ToDoSharing.shareToDoListItems(activityIdPadre,listaAmbiar,false)
            }
        }
    }

    /**
     * Complete an activity
     */
    fun completedItemActivityItemVisit(activityId: String, activityIdPadre: String, isVisitEnd: Boolean) {
        //Registra la actividad como completada
        DatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(
            DateHelper.formatUtcIso(Date()),
            AppUtils.currentTimeMillis(),
            AppUtils.utcTimestampMinute(),
            AppUtils.currentTimeMillis(),
            activityId,
            true
        )

        // Completes one visit item. It marks the item done, shares the update and the item, stamps
        // the local title with the time, registers the check on the server, and, when stateVisit
        // reports no open items left in the category, completes and shares the parent. The title
        // changes only after both shares, so the shared copy keeps the plain title.
        val updatedStand = DatabaseHelper.getActivityTable().get(activityId)

        val items = mutableListOf(updatedStand)

        //Comparte la completitud y actualizacion de estandar
        ToDoSharing.shareToDoUpdate(activityId, false)
        ToDoSharing.shareToDoListItems(activityIdPadre, items, false)

        val calendar = GregorianCalendar()
        calendar.time = Date()

        val simpleDateFormat = SimpleDateFormat("HH:mm")
        simpleDateFormat.calendar = calendar

        // Example: an item titled "Entrada" completed at 14:07 is stored locally as "14:07
        // Entrada". Completing it again would add a second prefix.
        updatedStand.title = "${simpleDateFormat.format(calendar.time)} ${updatedStand.title}"

        // insert writes the renamed item back locally; the server copy shared above still has the
        // old title.
        DatabaseHelper.getActivityTable().insert(updatedStand)

        //Servicio registra la visita ya sea inicio y fin
        if(isVisitEnd){
            // An end check puts the timestamp in the third constructor slot and a start check puts
            // it in the fifth; the other slot stays empty. The license count and the user's JID go
            // with both.
            CloudApi.getInstance().registerActivityCheck(
                ActivityLinkReplicate(
                    activityId,
                    "",
                    DateHelper.formatUtcIso(Date()),
                    LicenseManager.getInstance().license.count.toString(),
                    "",
                    ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                )
            )
        }else{
            CloudApi.getInstance().registerActivityCheck(
                ActivityLinkReplicate(
                    activityId,
                    "",
                    "",
                    LicenseManager.getInstance().license.count.toString(),
                    DateHelper.formatUtcIso(Date()),
                    ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                )
            )
        }

        // stateVisit counts by the item's category, and 0 is taken to mean that every item of the
        // visit is done.
        val countItemsVisit = DatabaseHelper.getActivityTable().stateVisit(updatedStand.categoryID)
        //Si la cantidad de items de la visita estan en 0, entonces marcara como completo la visita
        if (countItemsVisit == 0) {
            val activity = DatabaseHelper.getActivityTable().get(activityIdPadre)
            // A missing parent is skipped. Otherwise the parent is completed with fresh stamps,
            // updated, shared with true, and announced with ActivityUpdatedEvent.
            activity?.apply {
                isCompleted = true
                completitionDate = DateHelper.formatUtcIso(Date())
                updatedAt = AppUtils.utcTimestampMinute()
                updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()

                DatabaseHelper.getActivityTable().update(this)
                ToDoSharing.shareToDoUpdate(activityIdPadre, true)
                EventBus.getDefault().post(ActivityUpdatedEvent(activityID, startDate))
            }
        }
    }

    /**
     * Creates an emergency activity at the given location. It stores a one-hour activity in
     * categoryId; a place with the location's coordinates and nameLocation as name and address; a
     * fixed tag and a tracking row. It then shares the activity with hashMap as the first
     * recipient map, requests a sync and posts ActivityUpdatedEvent. When the activity insert
     * fails, it returns false and writes nothing else.
     */
    fun createActivity(
        title: String,
        categoryId: String,
        hashMap: HashMap<String, String>,
        location: Location,
        nameLocation: String
    ): Boolean {
        // The description holds the user name, a fixed emergency label and nameLocation, each on
        // its own line.
        var descripcionEmergencia = "${ProfileManager.getInstance().userName}\n"+"Ubicación de emergencia\n "+nameLocation
        val currentDate = Date()
        // The end date is one hour after now (DateUtils.addHours with amount 1).
        val currentDatePlus24Hours = DateUtils.addHours(currentDate, 1)
        val userID: String = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        val startDateTextUTC: String = DateHelper.formatUtcIso(currentDate)
        val endDateTextUTC: String = DateHelper.formatUtcIso(currentDatePlus24Hours)

        // get(categoryId) must find the category; its activity type, name and progress are copied
        // into the activity.
        val category: Category = DatabaseHelper.getCategoryTable().get(categoryId)

        // Start and due times go in twice, as ISO text and as epoch seconds (milliseconds / 1000);
        // for example, 1700000000000 ms gives 1700000000.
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

        if (DatabaseHelper.getActivityTable().insert(activity)) {

            val place = Place()
            place.placeTypeID = "1".toInt()
            place.name = nameLocation
            place.placeID = AppUtils.randomUuid()
            place.userID = userID
            place.formattedAddress = nameLocation
            place.latitude = location.latitude
            place.longitude = location.longitude
            // The place gets a new random UUID, the user's JID as owner, radius 0 and isSynced
            // false.
            place.radius = 0f
            place.isDisabled = false
            place.isSynced = false
            place.updatedAt = AppUtils.utcTimestampMinute()
            place.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()

            DatabaseHelper.getPlaceTable().insert(place)

            // The link row copies the place's disabled flag, synced flag and update stamps, so
            // both rows agree.
            val activityPlace = ActivityPlace(activity.activityID, place.placeID, place.isDisabled, place.isSynced, place.updatedAt, place.updatedAtTimeIntervalSince1970)

            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val newActivityTagLink = ActivityTag()
            newActivityTagLink.activityId = activity.activityID
            newActivityTagLink.tagId = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            newActivityTagLink.updatedAt = AppUtils.utcTimestampMinute()
            newActivityTagLink.updatedAtTimeInterval = AppUtils.currentTimeMillis()

            DatabaseHelper.getActivityTagTable().insert(newActivityTagLink)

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

            DatabaseHelper.getCalendarActivityTrackingTable().insert(calendarActivityTracking)

            // Every other sharing input is empty; only hashMap carries recipients here.
            val contacts = HashMap<String, String>()
            val alarmTimeUnits2 = java.util.ArrayList<PermissionLevels>()
            val responsible = ""
            val withAlarm = false
            val contactsphone = HashMap<String, String>()
            val toDoListItems2 = ""

            ActivitySharing.shareActivity(activity.activityID, hashMap, contacts, alarmTimeUnits2, responsible,
                withAlarm, contactsphone, toDoListItems2
            )

            // Unlike the generic creators, this path requests the shared-users sync without any
            // share flag.
            ToDoSharing.requestSharedUsersSync(activity.activityID)

            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))

            return true
        }

        return false
    }

    /**
     * Mirrors one external calendar event as an activity in categoryId, with typeCalendar as the
     * module id and calendar.id as the internal id. If an activity already exists for that
     * calendar id, its id and its disabled and completed flags are reused. After the insert, the
     * event id is added to a calendar-specific list, the tracking row is replaced and the activity
     * is shared with no recipients. When a reminder preference is on, a reminder is also stored
     * and scheduled.
     */
    fun createActivityCalendar(
        categoryId: String,
        calendar: CalendarActivity,
        typeCalendar: String,
        context: Context
    )
    {
        // The description is the user name and the event name joined by a space; the same text
        // becomes the reminder body.
        var descripcionEmergencia = "${ProfileManager.getInstance().userName} ${calendar.name}"
        val currentDate = calendar.startDate
        val currentDatePlus24Hours = calendar.endDate
        val userID: String = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        val startDateTextUTC: String = DateHelper.formatUtcIso(currentDate)
        val endDateTextUTC: String = DateHelper.formatUtcIso(currentDatePlus24Hours)

        val category: Category = DatabaseHelper.getCategoryTable().get(categoryId)

        //Si trae el id actividad del calendario, trae el resto de informacion requerida
        var calependarActivity = DatabaseHelper.getActivityTable().getCalendar(calendar.id)
        // Defaults for an event with no linked activity yet: empty id, reminder enabled, not
        // completed.
        var reminderDisabled = false
        var isCompleted = false
        var activityIDGmail = ""

        if(calependarActivity != null){
            activityIDGmail = calependarActivity.activityID
            reminderDisabled = calependarActivity.isDisabled
            isCompleted = calependarActivity.isCompleted
        }

        val activity = Activity(
            activityIDGmail,
            category.categoryId,
            "",
            typeCalendar,
            calendar.id,
            userID,
            "",
            calendar.title,
            calendar.title,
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
            isCompleted,
            "0",
            0,
            true,
            reminderDisabled,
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
            startDateTextUTC,
            currentDate.time
        )
        if (DatabaseHelper.getActivityTable().insert(activity)) {

            // The type id decides which list receives calendar.id: one is held by
            // CalendarChangedReceiver, the other by LoginOutlook. Any other type id skips both.
            if(typeCalendar == "66547EFF-7C6E-6C80-2426-24DF454314C5"){
                CalendarChangedReceiver.calendarModuleIds.add(calendar.id)
            }

            if(typeCalendar == "5C6D46C5-9CA8-95ED-2A26-2BDC348A13FE"){
                Logger2.a("Calendar entre: "+calendar.id)
                LoginOutlook.calendarEventIds.add(calendar.id)
            }

            val newActivityTagLink = ActivityTag()
            newActivityTagLink.activityId = activity.activityID
            newActivityTagLink.tagId = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            newActivityTagLink.updatedAt = AppUtils.utcTimestampMinute()
            newActivityTagLink.updatedAtTimeInterval = AppUtils.currentTimeMillis()

            DatabaseHelper.getActivityTagTable().insert(newActivityTagLink)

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

            DatabaseHelper.getCalendarActivityTrackingTable().delete(calendarActivityTracking)
            DatabaseHelper.getCalendarActivityTrackingTable().insert(calendarActivityTracking)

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

            // Runs only when at least one of the two calendar reminder preferences is set.
            if(AppPreferences.isGmailReminder() || AppPreferences.isOutlookReminder()){
                val reminderByActivityID = DatabaseHelper.getReminderTable().getByActivityID(activity.activityID)
                var reminderID = ""

                // The id of an existing reminder for the activity is reused; otherwise the id
                // stays empty.
                if(reminderByActivityID != null){
                    reminderID = reminderByActivityID.reminderId
                }

                Logger2.c("Valor $reminderID")

                // Each call takes a fresh alarm id from ReminderAlarmHelper.nextUniqueId, even
                // when the reminder id is reused; DateHelper.repeatType supplies the repeat
                // setting.
                val reminder = Reminder(
                    reminderID,
                    activity.activityID,
                    ReminderAlarmHelper.nextUniqueId().toString(),
                    activity.activityID,
                    calendar.title,
                    descripcionEmergencia,
                    activity.startDate,
                    DateHelper.repeatType,
                    true,
                    false,
                    false,
                    false,
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis()
                )

                if (DatabaseHelper.getReminderTable().insert(reminder!!)){
                    // The start date is formatted with a pattern that has a literal 'Z', and the
                    // text goes to DateHelper.scheduleReminder together with the reminder and the
                    // description.
                    val myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                    val simpleFormat = SimpleDateFormat(myFormat)

                    val fecha =  simpleFormat.format(currentDate)
                    Logger2.a("Description: $descripcionEmergencia $fecha")

                    DateHelper.scheduleReminder(context,reminder,fecha,descripcionEmergencia)
                }

            }

        }
    }

    // Methods that create an activity and wire up its related records
    // (place, tag, calendar tracking, sharing and the event bus).
    fun createActivityGeneric(
        title: String, categoryId: String, context: Context, hashMapFOR: HashMap<String, String>,
        hashMapCC: HashMap<String, String>, hashMapBCC: HashMap<String, String>,
        activityId: String, moduleId: String, internalModuleId: String, tagId: String,
        descriptionShow: String, shareActivity: Boolean, permisosNivelList: ArrayList<PermissionLevels>
    ): Boolean {
        // Example with user name U and descriptionShow "Mesa 4": the two listed categories give
        // "U", the module id checked next keeps "Mesa 4", and any other case gives "U\nMesa 4".
        var descriptionShow = descriptionShow
        // Two categories show only the creator's name; other modules (except one) prefix it to the description
        descriptionShow = when {
            categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02" ->
                ProfileManager.getInstance().userName

            moduleId == "507CA1EF-H671-0A82-C593-66B65876D91Q" -> descriptionShow

            else -> ProfileManager.getInstance().userName + "\n" + descriptionShow
        }

        var description = ""
        // Only that same module id fills the description field, with the "mesero: " label and the
        // user name; every other module leaves it empty.
        if (moduleId == "507CA1EF-H671-0A82-C593-66B65876D91Q") {
            description = "mesero: " + ProfileManager.getInstance().userName
        }

        val startDate = Date()
        // The due time is one hour after the start; both are stored as ISO text and as epoch
        // seconds.
        val lastDate = DateUtils.addHours(startDate, 1)

        // This throws when the current user has no jid, before any row is written.
        val authUserID = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        val utcStart = DateHelper.formatUtcIso(startDate)
        val utcEnd = DateHelper.formatUtcIso(lastDate)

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

        val inserted = DatabaseHelper.getActivityTable().insert(activity)

        if (inserted) {
            // An empty place at 0,0 with a new UUID is created and linked, so every activity
            // created on this path gets a place row.
            val place = Place()
            place.setPlaceTypeID("1".toInt())
            place.setName("")
            place.setPlaceID(randomUuid())
            place.setUserID(authUserID)
            place.setFormattedAddress("")
            place.setLatitude(0.0)
            place.setLongitude(0.0)
            place.setRadius(0f)
            place.setDisabled(false)
            place.setSynced(false)
            place.setUpdatedAt(utcTimestampMinute())
            place.setUpdatedAtTimeIntervalSince1970(currentTimeMillis())
            DatabaseHelper.getPlaceTable().insert(place)

            val activityPlace = ActivityPlace(activity.getActivityID(), place.getPlaceID(), place.isDisabled(), place.isSynced(), place.getUpdatedAt(), place.getUpdatedAtTimeIntervalSince1970())
            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val ActivityTag = ActivityTag()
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

            // hashMapFOR, hashMapCC and hashMapBCC go in the first, second and seventh slots, the
            // same order every shareActivity call in this object uses; permisosNivelList gives the
            // per-user levels.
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

            // The shareActivity flag only decides the extra sync request; the ActivitySharing call
            // above runs either way.
            if (shareActivity) {
                ToDoSharing.requestSharedUsersSync(activity.getActivityID())
            }

            EventBus.getDefault().post(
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
     * Creates a one-hour activity starting at dateStart, given in epoch milliseconds, with
     * subcategoryId as the internal module id and no place row. It adds the tag and tracking rows,
     * shares the activity with empty recipient maps and posts ActivityUpdatedEvent. It returns the
     * insert result.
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
        // Example: dateStart 1700000000000 gives start seconds 1700000000 and due seconds
        // 1700003600.
        val startDate = Date(dateStart)
        val lastDate = DateUtils.addHours(startDate, 1)

        val authUserID = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        val utcStart = DateHelper.formatUtcIso(startDate)
        val utcEnd = DateHelper.formatUtcIso(lastDate)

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
            val ActivityTag = ActivityTag()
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

            // Empty maps and list mean the activity is shared with no recipients; isShare adds
            // only the sync request.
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

            EventBus.getDefault().post(
                ActivityUpdatedEvent(
                    activity.getActivityID(),
                    activity.getStartDate()
                )
            )
        }

        // The result tells callers whether the activity was stored.
        return inserted
    }

    /**
     * Creates a student activity between starDate and endDate at the current location, linked to
     * the stored place id of the student whose key matches studentFrom. It returns false, with
     * nothing written, when no location is available. After the insert it adds place, tag,
     * tracking and sharing rows as the other creators do.
     */
    fun createActivityGenericStudent(
        starDate: Date, endDate: Date, title: String, categoryId: String, context: Context,
        hashMapFOR: HashMap<String, String>, hashMapCC: HashMap<String, String>,
        hashMapBCC: HashMap<String, String>, activityId: String, moduleId: String, tagId: String,
        descriptionShow: String, isShare: Boolean, studentFrom: SyncInfo
    ): Boolean {
        val location = LocationTracker(context).getLocation()

        if (location == null) {
            return false
        }

        // The two listed categories show only the user name; any other category puts the user name
        // in front of descriptionShow, with a newline between.
        val descriptionShow =
            if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
                ProfileManager.getInstance().userName
            } else {
                ProfileManager.getInstance().userName + "\n" + descriptionShow
            }

        val authUserID = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        val utcStart = DateHelper.formatUtcIso(starDate)
        val utcEnd = DateHelper.formatUtcIso(endDate)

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
            // Holds the matched student's place; a later match in the loop overwrites an earlier
            // one.
            var audxPlace: Place? = null

            // Find the place linked to the given student
            for (student in DatabaseHelper.getSchoolStudentPlaceTable().getAll()) {
                // Shadows the loop variable: the student row is loaded by the student-place row's
                // token, and !! throws when that student is missing.
                val student = DatabaseHelper.getSchoolStudentTable().get(student.getToken())!!

                if (student.getKey() == studentFrom.getKey()) {
                    // The place id comes from the student-place row looked up by the student's
                    // key, through its platform field.
                    audxPlace = DatabaseHelper.getPlaceTable().get(
                        DatabaseHelper.getSchoolStudentPlaceTable()
                            .get(student.getKey())!!
                            .getPlatform()
                    )
                }
            }
            // The new place row takes the matched place's id but the device's current coordinates.
            // A place must exist for studentFrom; otherwise audxPlace!! throws after the activity
            // row is already stored.
            val place = Place()
            place.setPlaceTypeID(
                "1".toInt()
            )
            place.setName("")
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

            val ActivityTag = ActivityTag()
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

            EventBus.getDefault().post(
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
        // Both branches give the user name, which becomes the activity's display description.
        var activityTitle = ""

        if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
            activityTitle = ProfileManager.getInstance().userName
        } else {
            activityTitle = ProfileManager.getInstance().userName
        }

        // One-hour window from now, stored as ISO text and epoch seconds, like the other creators.
        val startDate = Date()
        val lastDate = DateUtils.addHours(startDate, 1)
        val USERID = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()

        val startDateString = DateHelper.formatUtcIso(startDate)
        val endDateString = DateHelper.formatUtcIso(lastDate)

        val category = DatabaseHelper.getCategoryTable().get(categoryId)

        // key goes into the internal module id and is appended to the second title; for example,
        // title "Auto" with key "K12" gives "Auto K12".
        val activity = Activity(
            activityId,
            category.categoryId,
            "",
            moduleId,
            key,
            USERID,
            "",
            title,
            "$title $key",
            "",
            activityTitle,
            false,
            startDateString,
            startDate.time / 1000,
            endDateString,
            lastDate.time / 1000,
            "0".toFloat(),
            0,
            "",
            "",
            category.activityType,
            category.name,
            category.projectProgress,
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
            false,
            false,
            "",
            false,
            false,
            AppUtils.utcTimestampMinute(),
            AppUtils.currentTimeMillis()
            ,
            startDateString,
            startDate.time
        )

        if (DatabaseHelper.getActivityTable().insert(activity)) {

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

            DatabaseHelper.getPlaceTable().insert(place)

            val activityPlace = ActivityPlace(
                activity.activityID,
                place.placeID,
                place.isDisabled,
                place.isSynced,
                place.updatedAt,
                place.updatedAtTimeIntervalSince1970
            )
            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val action = ActivityTag()
            action.activityId = activity.activityID
            action.tagId = tagId
            action.updatedAt = AppUtils.utcTimestampMinute()
            action.updatedAtTimeInterval = AppUtils.currentTimeMillis()
            DatabaseHelper.getActivityTagTable().insert(action)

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
            DatabaseHelper.getCalendarActivityTrackingTable().insert(calendarActivityTracking)

            // Builds one JSON object per affiliation. Only the types PTE, PTP, ATE and ATP are
            // written, others are skipped, and the array is stored as text in the extra data row
            // below.
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            try {

                for (model in placeAffiliations) {
                    val jsonObjectTemp = JSONObject()
                    // PTE and PTP share one field set; ATE and ATP share a larger seller field set
                    // and fix JIDCobranza to "admin". Every object also carries placeId, the
                    // user's JID and itemId "VALET-PARKING@" followed by placeId.
                    if (model.affiliationType == "PTE") {
                        jsonObjectTemp.put("affiliationType", model.affiliationType)
                        jsonObjectTemp.put("affiliationNumber", model.affiliationNumber)
                        jsonObjectTemp.put("currencyCode", model.currencyCode)
                        jsonObjectTemp.put("fiid", model.fiid)
                        jsonObjectTemp.put("logicalNetwork", model.logicalNetwork)
                        // %1$22s right-aligns the name in 22 characters: "Cafe" becomes 18 spaces
                        // followed by "Cafe". Names of 22 or more characters pass unchanged.
                        jsonObjectTemp.put("businessName", String.format("%1\$" + (22) + "s", model.businessName))
                        jsonObjectTemp.put("businessCity", model.businessCity)
                        jsonObjectTemp.put("businessStateCode", model.businessStateCode)
                        jsonObjectTemp.put("businessCountryCode", model.businessCountryCode)
                        jsonObjectTemp.put("businessTypeCode", model.businessTypeCode)
                        jsonObjectTemp.put("placeId", placeId)
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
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
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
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
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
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
                        jsonObjectTemp.put("UserId", ProfileManager.getInstance().user.jid!!.asEntityBareJidString())
                        jsonObjectTemp.put("itemId", "VALET-PARKING@$placeId")
                        jsonArray.put(jsonObjectTemp)
                    }
                }

            } catch (e: JSONException) {
                // A JSONException ends the loop early; objects already added stay in the array, so
                // a partial list is stored.
                e.printStackTrace()
            }

            // The extra data row holds "0.0", key and the affiliation JSON text for the new
            // activity, plus the current stamps.
            val activityExtraData = ActivityExtraData(
                "",
                activity.activityID,
                "0.0",
                key,
                "",
                "",
                jsonArray.toString(),
                false,
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()
            )
            DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData)

            // Shared with a fixed module id and no permission levels, whatever moduleId was passed
            // in.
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

                ToDoSharing.sendSharedUsersRefresh(activity.activityID)
                // On that device type the check-in uses the first affiliation's place id, so
                // placeAffiliations must not be empty there. The request carries the user's JID,
                // the title, the current time and the activity id.
                if (AppUtils.isN900Device()) {
                    CloudApi.getInstance().checkInValetParking(
                        placeAffiliations[0].placeId,
                        ParkingCheckInRequest(
                            ProfileManager.getInstance().user.jid!!.asEntityBareJidString(),
                            title, AppUtils.currentTimeMillis(),
                            activityId
                        )
                    )
                }
            }

            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate ))
            return true
        } else {
            return false
        }
    }

    /**
     * Receives the id picked in createDialogGroups; the overload that takes GroupSelectedListener
     * wraps it in one of these and forwards onJid to onGroupSelected.
     */
    interface GroupSelectionListener {
        fun onJid(jid: String)
    }

    /** Receives the id of the group picked in createDialogGroups. */
    interface GroupSelectedListener {
        fun onGroupSelected(groupId: String)
    }

    /**
     * Creates a one-hour restaurant activity with an empty place, tag and tracking row. It shares
     * the activity with categoryId in the slot where the other creators pass a module id, and,
     * when isShare is set, calls shareToDoActivity instead of the sync request. It returns false
     * when the insert fails.
     */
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
        // Display text: the two listed categories give the user name. The restaurant module id
        // gives the name, an optional "Comensal:" line and the place name from preferences; for
        // example, diner D and place P give "U\nComensal: D\nP". Any other module gives the name
        // alone.
        val displayName = if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
            ProfileManager.getInstance().userName
        } else {
            if (moduleId == "107BA1EF-H186-6A82-C593-88B73153D58C") {
                if (AppPreferences.getNameComensal().isNotEmpty()) {
                    ProfileManager.getInstance().userName + "\nComensal: " + AppPreferences.getNameComensal() + "\n" + AppPreferences.getNamePlace()
                } else ProfileManager.getInstance().userName + "\n" + AppPreferences.getNamePlace()
            } else ProfileManager.getInstance().userName
        }
        val now = Date()
        // The due date is one hour after the start.
        val tomorrow = DateUtils.addHours(now, 1)
        // Throws if the current user has no jid; callers must only create activities
        // for a signed-in profile.
        val senderJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        val startDateDisplay = DateHelper.formatUtcIso(now)
        val dueDateDisplay = DateHelper.formatUtcIso(tomorrow)
        // The index operator is the same get(categoryId) used elsewhere, and the category must
        // exist.
        val category = DatabaseHelper.getCategoryTable()[categoryId]
        val category_id = category.categoryId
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
            false, false, 0, 0, "",
            0, true, false, "", false, false, updated_at,
            updated_at_time_interval_since_1970, startDateDisplay, now.time)
        if (DatabaseHelper.getActivityTable().insert(activity)) {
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
            DatabaseHelper.getPlaceTable().insert(place)

            val activityPlace = ActivityPlace(
                activity.activityID,
                place.placeID, place.isDisabled,
                place.isSynced,
                place.updatedAt,
                place.updatedAtTimeIntervalSince1970
            )
            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            val tag = ActivityTag()
            tag.activityId = activity.activityID
            tag.tagId = tagId
            tag.updatedAt = AppUtils.utcTimestampMinute()
            tag.updatedAtTimeInterval = AppUtils.currentTimeMillis()
            DatabaseHelper.getActivityTagTable().insert(tag)

            DatabaseHelper.getCalendarActivityTrackingTable().insert(
                CalendarActivityTracking(
                    "", activity.activityID,
                    activity.startDate, AppUtils.currentTimeMillis(), "",
                    0, 255, AppUtils.currentTimeMillis(),
                    false, false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis()
                )
            )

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
            EventBus.getDefault().post(
                ActivityUpdatedEvent(
                    activity.activityID,
                    activity.startDate
                )
            )
            return true
        }
        return false
    }

    /**
     * Adapter overload: wraps GroupSelectedListener in a GroupSelectionListener so both variants
     * share one dialog builder.
     */
    fun createDialogGroups(context: Context, groupsActivityList: List<Group>, delegate: GroupSelectedListener) {
        createDialogGroups(context, groupsActivityList, object : GroupSelectionListener {
            override fun onJid(jid: String) = delegate.onGroupSelected(jid)
        })
    }

    /**
     * Shows the groups in a list inside a dialog that cannot be cancelled. Tapping an item records
     * its position, and Aceptar is wired to ZoneSelectDialogListener with the index holder, the
     * list, the delegate and the context.
     */
    fun createDialogGroups(context: Context, groupsActivityList: List<Group>, delegate: GroupSelectionListener) {
        val myAlertDialog = AlertDialog.Builder(context)
        // The cast needs an Activity context for its layout inflater; any other Context throws
        // ClassCastException.
        val li = (context as android.app.Activity).layoutInflater
        val dialogView = li.inflate(R.layout.layout_list_tags, null)
        myAlertDialog.setView(dialogView)
        // Holds the position picked in the list; -1 while nothing is selected
        val selectedIndex = intArrayOf(-1)
        val itemlistview = dialogView.findViewById<View>(R.id.tag_list) as ListView
        val groups: ModelAdapter = ModelAdapter(context, groupsActivityList)
        itemlistview.setAdapter(groups)
        // The one-element array is shared by the item listener and the Aceptar listener, so the
        // position stored by one is read by the other.
        itemlistview.setOnItemClickListener(ItemSelectionTracker(groups, selectedIndex))
        myAlertDialog.setPositiveButton(
            "Aceptar",
            ZoneSelectDialogListener(selectedIndex, groupsActivityList, delegate, context)
        )
        // With cancelling turned off, Aceptar is the only way out of the dialog.
        myAlertDialog.setCancelable(false)
        val dialog = myAlertDialog.create()
        dialog.show()
    }

    /**
     * Stores a new list (category) under activityId with fixed defaults, adds list permissions for
     * every other shared user and, when isShare is set, shares the one-entry list. Nothing happens
     * when the insert fails.
     */
    fun createList(
        caregoryId: String,
        activityId: String,
        titulo: String,
        isShare: Boolean
    ) {
        val date = AppUtils.utcTimestampMinute()
        val dateint = AppUtils.currentTimeMillis()
        // Apart from the ids, the title and the two stamps, every argument is a fixed value; date
        // and dateint are read once so the category and later rows share them.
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

        if (DatabaseHelper.getCategoryTable().insert(category)) {
            // Runs even when isShare is false, so the permission rows exist whether or not the
            // list is shared.
            insertaPermisosLista(category.categoryId, activityId)
            val list: ArrayList<Category> = ArrayList<Category>()
            list.add(category)
            if(isShare)
                ToDoSharing.shareToDoLists(activityId, list)
        }
    }

    /**
     * Stores a to-do item under categoryID, with depenActivityID as the parent link, and shares it
     * to ActivityOrigen when isShare is set. pos_cols is shifted by one, so 0 becomes 1. Start and
     * due dates stay empty, and both update stamps come from the current time.
     */
    fun createItemList(
        activityIdItem: String, tituloItem: String, description: String,
        pos_cols: Int, categoryID: String, depenActivityID: String, ActivityOrigen: String, numericanMaping: String, pathindex: Int, isShare: Boolean
    ) {
        val pos_cols = pos_cols.plus(1)
        val senderJid = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        val updated_at = AppUtils.utcTimestampCurrentString()
        val updated_at_time_interval_since_1970 = AppUtils.currentTimeMillis()
        val startDateDisplay = AppUtils.utcTimestampCurrentString()
        val start_date: Long = AppUtils.currentTimeMillis()
        val module_id = "DA280429-DDCA-4D9B-99BF-F8DA45533E15"
        val internalmodule_id = ""
        val activity = Activity(activityIdItem, categoryID, depenActivityID, module_id, internalmodule_id, senderJid, "",
            "", tituloItem, "", description, false, "", 0, "", 0, 0.0f, 0,
            "", "", 9999, "", 0.0f, false, "", 0, true,
            false, false, pos_cols, pathindex, numericanMaping,
            3, false, false, "", true, true, updated_at,
            updated_at_time_interval_since_1970, startDateDisplay, start_date)

        if(DatabaseHelper.getActivityTable().insert(activity)) {
            if(isShare) {
                val sharingList : ArrayList<Activity> = ArrayList()
                sharingList.add(activity)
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
        // The JID string, the numeric user id, a fixed note type, the coordinates, the file and
        // both activity ids go to MediaRecordSaver, which does the storing.
        val locationTracker = LocationTracker(context)
        val location = locationTracker.location

        // The audio note is only saved when a location is available
        if (location != null) {

            val currentUid = ProfileManager.getInstance().user.jid!!.toString()
            val latitude = location.latitude
            val longitude = location.longitude

            val userId =
                ProfileManager.getInstance().user.userId.toString()

            MediaRecordSaver(
                activityId, currentUid, "",
                "", "", "E58E6CAB-1C81-4574-8A63-F3C6812BA869", latitude, longitude, userId, true, false, false, false, file,
                activityIdPadre, context
            )

        }
    }

    /**
     * Saves an image note and its thumbnail at 0,0 through MediaRecordSaver and, when isCompleted
     * is set, schedules the activity's completion ten seconds later.
     */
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

        Logger.d("Path file: " + pictureFileDir.name)
        Logger.d("Path file: " + thumbnailFile.name)
        val latitude = 0.0f
        val longitude = 0.0f

        val currentUserId =
            ProfileManager.getInstance().user.userId.toString()
        MediaRecordSaver(
            activityId, userId, "", "",
            "", noteType, latitude, longitude, currentUserId, true, false, false, false, pictureFileDir, thumbnailFile, context, activityPadre
        )

        if (isCompleted) {
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one; GenerateImageTask calls it from onPostExecute on the main thread. 10000 ms
            // is the delay before CompleteActivityTask runs.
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
        // The text file is named with a random UUID through AppUtils.createTextFile.
        val file_name = AppUtils.randomUuid()
        var file: File? = null
        // An IOException while writing is only logged, and no media record is saved.
        try {
            file = AppUtils.createTextFile(file_name)
            if (file != null) {
                FileWriter(file).use { fileWriter ->
                    fileWriter.write(msg)
                    fileWriter.flush()
                }
            } else {
                // A null file throws NullPointerException, which the IOException catch does not
                // take, so it reaches the caller.
                throw NullPointerException()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        val currentUid = ProfileManager.getInstance().user.jid!!.toString()
        val latitude = 0.0
        val longitude = 0.0
        val userId = ProfileManager.getInstance().user.userId.toString()
        // Saved with 0,0 coordinates and a fixed note type.
        MediaRecordSaver(activityId, currentUid, "", "",
            "", "D7D7F652-F550-46BE-9644-4C686AE2C3EF", latitude, longitude, userId, true, false, false, false, file, activityIdPadre, context)

    }

    /**
     * With more than one activity, a picker appears and Aceptar is wired to
     * ActivityKeyAssignListener. With one activity, that activity gets "  key -" plus locationKey
     * appended to its title and the key stored in extraData2. An empty list reaches
     * activtiyValertParking[0] and throws IndexOutOfBoundsException.
     */
    fun createDialogActivityValetParking(context: Context, activtiyValertParking: List<Activity>, locationKey: String) {
        if (activtiyValertParking.size > 1) {
            val myAlertDialog = AlertDialog.Builder(context)
            val li = (context as android.app.Activity).layoutInflater
            val dialogView = li.inflate(R.layout.layout_list_tags, null)
            myAlertDialog.setView(dialogView)
            val selectedIndex = intArrayOf(-1)
            val itemlistview = dialogView.findViewById<View>(R.id.tag_list) as ListView
            val listActivityAdapter: ActivityAdapter = ActivityAdapter(context, activtiyValertParking)
            itemlistview.setAdapter(listActivityAdapter)
            itemlistview.setOnItemClickListener(ItemSelectionListener(listActivityAdapter, selectedIndex))
            myAlertDialog.setPositiveButton(
                "Aceptar",
                ActivityKeyAssignListener(selectedIndex, activtiyValertParking, locationKey)
            )
            myAlertDialog.setNegativeButton("Cancelar", DialogDismissListener2.INSTANCE)
            myAlertDialog.setCancelable(true)
            val dialog = myAlertDialog.create()
            dialog.show()
        }else{
            val activityPadre = activtiyValertParking[0]
            // Example: title "Sedan" with key "A7" becomes "Sedan  key -A7".
            activityPadre.title = activityPadre.title + "  key -" + locationKey
            // The extra data row must exist; a null result throws when extraData2 is set.
            val activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityPadre.activityID);
            activityExtraData.extraData2 = locationKey
            DatabaseHelper.getActivityTable().update(activityPadre)
            DatabaseHelper.getActivityExtraDataTable().update(activityExtraData)
            EventBus.getDefault().post(
                ActivityUpdatedEvent(
                    activityPadre.activityID,
                    activityPadre.startDate
                )
            )
        }

    }

    /**
     * Callback for the print or accept button of the purse dialogs; dialogSalePurse passes a bare
     * Any(), so the argument carries no data there.
     */
    interface PrintListener {
        fun resultDialog(result: Any)
    }

    /**
     * Result callback for dialogCancelGroup, handed on to SharedCancelConfirmListener.
     */
    interface ObjectResultListener {
        fun resultDialog(result: Any)
    }

    /**
     * Callback for deletePurse, handed on to DeletePurseClickListener with the PIN field.
     */
    interface CancelListener {
        fun onCancel(reason: String)
    }

    /*
     * Builds and shows dialogs, among them the ones for deleting a purse,
     * activating a purse, viewing a balance, charging a purse and cancelling a group.
     */
    fun dialogCancelGroup(context: Context, placeId: String, groupId: String,
                          cancelaciones: ArrayList<ReasonInfo>, listUser: List<WaiterUser>,
                          delegate: ObjectResultListener) {
        val dialogBuilder = Dialog(context, R.style.Theme_Dialog)
        dialogBuilder.setContentView(R.layout.dialog_cancel_group)

        val inputOption = dialogBuilder.findViewById<EditText>(R.id.detailCancel)
        val spinner = dialogBuilder.findViewById<Spinner>(R.id.spinner)
        // The reasons are listed in the same order as cancelaciones, so a spinner position indexes
        // back into that list.
        val list = ArrayList<String>()
        for (reasonInfo in cancelaciones) {
            list.add(reasonInfo.description)
        }
        val adapter = ArrayAdapter(context, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        val btAceptar = dialogBuilder.findViewById<Button>(R.id.btAceptar)
        btAceptar.setOnClickListener(SharedCancelConfirmListener(cancelaciones, ref(spinner), placeId,
            ref(inputOption), groupId, listUser, context, delegate, dialogBuilder))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogBuilder.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogBuilder.window!!.attributes = layoutParams
        // Dim amount 0 leaves the screen behind undimmed, and touching outside closes the dialog.
        dialogBuilder.window!!.setDimAmount(0f)
        dialogBuilder.setCanceledOnTouchOutside(true)
        dialogBuilder.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogBuilder.show()
    }

    fun dialogBalancePurse(saldo: String, context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_balance_purse)

        val saldoText = dialog.findViewById<TextView>(R.id.txtSaldo)
        val fecha = dialog.findViewById<TextView>(R.id.txtFecha)
        val df = DecimalFormat("0.00")
        val money = saldo.toDouble() / 100
        saldoText.text = saldoText.text.toString() + df.format(money)
        val date = SimpleDateFormat("EE, MMM dd, yyyy")
        val today = Date()
        fecha.text = fecha.text.toString() + WordUtils.capitalize(date.format(today))

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(CancelDialogListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(ResultDialogAcceptListener(delegate))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Neither back nor an outside touch closes it; only the close and print buttons act.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Activation form for a purse: the name, PIN and master PIN fields go by ref to
     * DialogActivationPurseClickListener, together with the delegate, the dialog and the context.
     */
    fun dialogActivationPurse(context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_activation_purse)

        val etName = dialog.findViewById<EditText>(R.id.inputName)
        val etPin = dialog.findViewById<EditText>(R.id.inputPin)
        val etPinM = dialog.findViewById<EditText>(R.id.inputPinMaster)

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(CloseDialogListener(dialog))

        val btSave = dialog.findViewById<Button>(R.id.bt_save)
        btSave.setOnClickListener(DialogActivationPurseClickListener(ref(etPin), ref(etPinM), ref(etName), delegate, dialog, context))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Receipt after activation: each value is appended to its label's preset text, and saldo is in
     * cents, as in dialogBalancePurse.
     */
    fun dialogActivationPrint(folio: String, name: String, description: String, saldo: String,
                              context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_activation_purse_print)

        val folioText = dialog.findViewById<TextView>(R.id.txtFolio)
        val nameText = dialog.findViewById<TextView>(R.id.textName)
        val descriptionText = dialog.findViewById<TextView>(R.id.txtDesc)
        val saldoText = dialog.findViewById<TextView>(R.id.txtSaldo)
        val fecha = dialog.findViewById<TextView>(R.id.txtFecha)

        val df = DecimalFormat("0.00")
        folioText.text = folioText.text.toString() + folio
        nameText.text = nameText.text.toString() + name
        descriptionText.text = descriptionText.text.toString() + description
        val money = saldo.toDouble() / 100
        saldoText.text = saldoText.text.toString() + df.format(money)
        val date = SimpleDateFormat("EE, MMM dd, yyyy")
        val today = Date()
        fecha.text = fecha.text.toString() + WordUtils.capitalize(date.format(today))

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(HideDialogClickListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(ResultDialogClickListener(delegate))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * Recharge form: the amount field starts at "0.0" under a CurrencyTextWatcher, and the print
     * button reads it through ref when clicked.
     */
    fun dialogChargePurse(context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_recharge_purse)

        val inputRecharge = dialog.findViewById<EditText>(R.id.inputRecharge)
        inputRecharge.addTextChangedListener(CurrencyTextWatcher(inputRecharge))
        // The watcher is attached before setText, so the initial "0.0" also passes through it.
        inputRecharge.setText(Editable.Factory.getInstance().newEditable("0.0"))
        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(HideDialogListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(DialogChargePurseClickListener(ref(inputRecharge), delegate, dialog))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    /**
     * PIN prompt for deleting a purse, with the keyboard opened at once. Cancel goes to a listener
     * with the dialog, context and PIN field; accept hands the PIN field and the delegate to
     * DeletePurseClickListener.
     */
    fun deletePurse(mContex: Context, delgate: CancelListener) {
        val dialog = Dialog(mContex)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_validate_pin)
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard as the dialog appears.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Title and PIN field ids come from the wallet library's resources
        val title = dialog.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        title.text = mContex.resources.getString(R.string.inpasi)
        val pin = dialog.findViewById<EditText>(com.belreto.bsdn900wallet.R.id.pin)
        val accept = dialog.findViewById<Button>(R.id.btn_yes)
        val cancel = dialog.findViewById<Button>(R.id.btn_no)

        cancel.setOnClickListener(DismissDialogHideKeyboardListener(dialog, mContex, pin))
        accept.setOnClickListener(DeletePurseClickListener(pin, delgate, dialog, mContex))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes = layoutParams
        dialog.show()
    }

    /**
     * Callback for dialogPayEfectivoPropina: the amount to pay and the tip as "0.00" text, and the
     * change left from the amount received.
     */
    interface CoordinatesListener {
        fun onCoordinates(received: String, tip: String, total: Double)
    }

    /**
     * Used by dialogDiscount, dialogDiscountPorcentage and dialogPayEfectivo: a success flag, a
     * message or amount, and a second value such as the check total or an id.
     */
    interface BooleanResultListener {
        fun resultDialog(success: Boolean, message: String, value: String)
    }

    /**
     * dialogEditCard calls it with the alias text and the PIN text, so the second parameter
     * receives the PIN.
     */
    interface CardEditListener{
        fun onCardEdited (newName: String, newUuid: String)

    }
    /**
     * Split-payment dialog. The amount to pay is fixed; the user types the amount received and
     * picks a tip of 0, 5, 10 or 15 percent or another amount. A watcher keeps the breakdown
     * labels current, and both Pay and Accept report to the delegate.
     */
    fun dialogDesglosePago(
        context: Context,
        totalPagar: String,
        delegate: CoordinatesListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_deglose_pay)

        // Written by the watcher below and read by Accept: result is amount plus tip as "0.00"
        // text, inputValue is the parsed received amount and tip is the tip.
        var result = "0.00"
        var inputValue = ""

        var tip = 0.00
        var decimalFormat = DecimalFormat("0.00")
        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val totalTipInput = dialog.findViewById<EditText>(R.id.total_recibi)
        val layoutPropina = dialog.findViewById<LinearLayout>(R.id.layout_propina)
        val rbPropina0 = dialog.findViewById<RadioButton>(R.id.rb_propina0)
        val rbPropina5 = dialog.findViewById<RadioButton>(R.id.rb_propina5)
        val rbPropina10 = dialog.findViewById<RadioButton>(R.id.rb_propina10)
        val rbPropina15 = dialog.findViewById<RadioButton>(R.id.rb_propina15)
        val rbOtro = dialog.findViewById<RadioButton>(R.id.rb_otro)
        val inputPropina = dialog.findViewById<EditText>(R.id.input_totalPropina)
        inputPropina.addTextChangedListener(CurrencyTextWatcher(inputPropina))
        inputPropina.text = Editable.Factory.getInstance().newEditable(0.0.toString())
        // The preset tip buttons hide the custom amount field; only the "otro" option shows it.
        rbPropina0.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina5.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina10.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbPropina15.setOnClickListener {
            inputPropina.visibility = View.GONE
        }
        rbOtro.setOnClickListener {
            inputPropina.visibility = View.VISIBLE
        }
        val inputMonto = dialog.findViewById<EditText>(R.id.total_abono)

        inputMonto.addTextChangedListener(
            CurrencyTextWatcher(inputMonto)
        )
        inputMonto.text = Editable.Factory.getInstance().newEditable(totalPagar)
        // Disabled, so the amount to pay stays what the caller passed.
        inputMonto.isEnabled = false

        val txtAccount: TextView = dialog.findViewById(R.id.txtAccount)
        val txtPropina: TextView = dialog.findViewById(R.id.txtPropina)
        val txtTotal: TextView = dialog.findViewById(R.id.txtTotal)
        val txtIndividualPayment: TextView = dialog.findViewById(R.id.txtIndividualPayment)
        val btAceptar = dialog.findViewById<Button>(R.id.btAceptar)

        // Accept reports the values the watcher last computed, without the checks Pay makes;
        // before any typing it sends "", "0.00" and 0.0.
        btAceptar.setOnClickListener {
            dialog.dismiss()
            delegate.onCoordinates(inputValue, result, tip)
        }
        btnPay.setOnClickListener {
            val valueText = if(totalTipInput.text.toString().isNullOrEmpty()) "0" else totalTipInput.text.toString()

            // isSelected blocks a second tap while a check runs, and it is cleared on both
            // outcomes.
            if(!it.isSelected) {
                var currentRadioButtonId = 0
                it.isSelected = true
                // currentRadioButtonId stays 0 when no option is checked, or when "otro" is
                // checked with an empty amount; 0 triggers the tip message below.
                if(rbPropina0.isChecked) {

                    currentRadioButtonId = rbPropina0.id

                } else if(rbPropina5.isChecked) {

                    currentRadioButtonId = rbPropina5.id

                } else if(rbPropina10.isChecked) {

                    currentRadioButtonId = rbPropina10.id

                } else if(rbPropina15.isChecked) {

                    currentRadioButtonId = rbPropina15.id

                } else if(rbOtro.isChecked) {
                    if(!inputPropina.text.toString().isNullOrEmpty()) {
                        currentRadioButtonId = rbOtro.id
                    }

                }
                // diff is received minus amount to pay. Example: 150.00 against 120.00 gives 30.0
                // and is accepted; 100.00 gives -20.0 and the received-amount message.
                val diff = decimalFormat.parse(valueText).toDouble() - decimalFormat.parse(inputMonto.text.toString()).toDouble()

                if(diff < 0 || currentRadioButtonId == 0){

                    val msg: String = if(diff < 0){
                        "El total recibido debe ser mayor o igual al total a pagar."
                    } else {
                        "Debe seleccionar el monto de la propina."
                    }
                    Toast.makeText(
                        context, msg,
                        Toast.LENGTH_SHORT
                    ).show()
                    it.isSelected = false
                } else {
                    it.isSelected = false
                    dialog.dismiss()
                    // Example with the fields reading 150.00 and 120.00 and 10% checked: tip 12.0,
                    // and the delegate receives "150", "132.00" and 12.0. DecimalFormat.parse
                    // returns a Long for whole numbers, so the first value then has no decimals.
                    val total = decimalFormat.parse(inputMonto.text.toString()).toDouble()

                    val selectedTip = if(rbPropina0.isChecked) {

                        0.0

                    } else if(rbPropina5.isChecked) {

                        total * 0.05

                    } else if(rbPropina10.isChecked) {

                        total * 0.10

                    } else if(rbPropina15.isChecked) {

                        total * 0.15

                    } else if(rbOtro.isChecked) {

                        if(!inputPropina.text.toString().isNullOrEmpty()) {
                            inputPropina.text.toString().toDouble()
                        } else {
                            0.0
                        }

                    } else {
                        0.0
                    }
                    delegate.onCoordinates(
                        decimalFormat.parse(valueText).toString(),
                        decimalFormat.format(total + selectedTip).toString(),
                        selectedTip
                    )
                }
            }

        }

        // Keeps the breakdown (account, tip, total, individual payment) in step with the amount received
        totalTipInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is ignored, so clearing the field keeps the last breakdown on screen.
                if(!s.isNullOrEmpty()) {

                    // Recomputes the tip with the same rule as Pay, so the labels and Accept's
                    // values follow each edit. A ParseException is only printed and leaves the
                    // earlier values.
                    try {
                        val total = decimalFormat.parse(inputMonto.text.toString()).toDouble()

                        tip = if(rbPropina0.isChecked) {

                            0.0

                        } else if(rbPropina5.isChecked) {

                            total * 0.05

                        } else if(rbPropina10.isChecked) {

                            total * 0.10

                        } else if(rbPropina15.isChecked) {

                            total * 0.15

                        } else if(rbOtro.isChecked) {

                            if(!inputPropina.text.toString().isNullOrEmpty()) {
                                inputPropina.text.toString().toDouble()
                            } else {
                                0.0
                            }

                        } else {
                            0.0
                        }
                        result = decimalFormat.format(total + tip).toString()
                        inputValue = decimalFormat.parse(s.toString()).toString()

                        txtAccount.setText("Cuenta: $ " + decimalFormat.format(total))
                        txtPropina.setText("Propina: $ " + decimalFormat.format(tip))
                        txtTotal.setText("Total: $ " + decimalFormat.format(total + tip))
                        // The individual payment shows the same amount as Total, both derived from
                        // total plus tip.
                        txtIndividualPayment.setText("Pago individual: $ " + decimalFormat.format(result.toDouble()))
                    } catch (e: ParseException) {

                        e.printStackTrace()
                    }

                }
            }
        })
        val lp = WindowManager.LayoutParams()

        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.window!!.attributes = lp
        dialog.window!!.setDimAmount(0F)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }
    fun dialogDesgloseResponse(context: Context, totalPayment: String, _propina: String, invividualPayment: String) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_individual_payment)

        val txtIndividualAccount: TextView = dialog.findViewById(R.id.txtAccount)
        val txtTip: TextView = dialog.findViewById(R.id.txtPropina)
        val txtTotal: TextView = dialog.findViewById(R.id.txtTotal)
        val txtIndividualPayment: TextView = dialog.findViewById(R.id.txtIndividualPayment)

        val btAccept: Button = dialog.findViewById(R.id.btAceptar)

        btAccept.setOnClickListener {
            dialog.dismiss()
        }
        val decimalFormat = DecimalFormat("0.00")

        txtIndividualAccount.text = "Cuenta: $ " + decimalFormat.format(totalPayment.toDouble())
        txtTip.text = "Propina: $ " + decimalFormat.format(_propina.toDouble())
        txtTotal.text = "Total: $ " + decimalFormat.format(totalPayment.toDouble() + _propina.toDouble())
        txtIndividualPayment.text = "Pago individual: $ " + decimalFormat.format(invividualPayment.toDouble())

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = lp
        dialog.window!!.setDimAmount(0F)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }

    /**
     * Fixed-amount discount dialog. The typed amount must be above zero and at most account; then
     * the dialog closes and the delegate gets true, the amount and checkTotal as text. A failure
     * shows a toast, reports false and leaves the dialog open.
     */
    fun dialogDiscount(
        context: Context,
        account: Double,
        checkTotal: Double,
        delegate: BooleanResultListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_discount_waiter)

        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val inputNote = dialog.findViewById<EditText>(R.id.inputNotes)
        val inputMonto = dialog.findViewById<EditText>(R.id.total_abono)

        inputMonto.addTextChangedListener(
            CurrencyTextWatcher(inputMonto)
        )
        inputMonto.text = Editable.Factory.getInstance().newEditable("0.00")

        btnPay.setOnClickListener {

            // Partial input is padded before parsing: "" becomes "0.00", "12." becomes "12.00",
            // and four-character text gets a trailing "0", so "12.5" becomes "12.50".
            val editTextInputValueString = when {

                inputMonto.text.toString().isEmpty() -> {
                    "0.00"
                }
                inputMonto.text.toString().last().toString() == "." -> {

                    inputMonto.text.toString().plus("00")

                }
                inputMonto.text.toString().length == 4 -> {

                    inputMonto.text.toString().plus("0")

                }
                else -> {
                    inputMonto.text.toString()
                }

            }

            if (editTextInputValueString != "0.00") {
                val decimalFormat = DecimalFormat("0.00")
                val parse = decimalFormat.parse(editTextInputValueString).toDouble()

                // An amount equal to the account is accepted, as is any smaller one; both send the
                // same result.
                if(parse <= account) {
                    if(parse == account){
                        dialog.dismiss()
                        delegate.resultDialog(true, parse.toString(), checkTotal.toString())
                    } else {
                                dialog.dismiss()
                                delegate.resultDialog(
                                    true,
                                    parse.toString(),
                                    checkTotal.toString()
                                )
                    }

                }else {
                    Toast.makeText(context, "La cantidad debe de ser menor o igual a la cuenta original", Toast.LENGTH_LONG).show()
                    delegate.resultDialog(false, "","")
                }

            } else {
                Toast.makeText(context, "La cantidad debe de ser mayor a 0.00", Toast.LENGTH_LONG).show()
                delegate.resultDialog(false, "","")
            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }
    /**
     * Percentage discount with the same padding as dialogDiscount, accepted when above zero and
     * below 100. Example: "15" parses to 15.0 and is reported as "15.0"; "100" is rejected with a
     * toast.
     */
    fun dialogDiscountPorcentage(
        context: Context,
        account: Double,
        checkTotal: Double,
        delegate: BooleanResultListener
    ) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_discount_porcentage_waiter)

        val btnPay = dialog.findViewById<Button>(R.id.button_pay)
        val totalDiscount = dialog.findViewById<EditText>(R.id.total_abono)
        val editNote = dialog.findViewById<EditText>(R.id.inputNotes)

        btnPay.setOnClickListener {

            val editTextInputValueString = when {

                totalDiscount.text.toString().isEmpty() -> {
                    "0.00"
                }
                totalDiscount.text.toString().last().toString() == "." -> {

                    totalDiscount.text.toString().plus("00")

                }
                totalDiscount.text.toString().length == 4 -> {

                    totalDiscount.text.toString().plus("0")

                }
                else -> {
                    totalDiscount.text.toString()
                }

            }
            if (editTextInputValueString != "0.00") {
                val decimalFormat = DecimalFormat("0.00")
                val parse = decimalFormat.parse(editTextInputValueString).toDouble()

                if(parse < 100) {
                                dialog.dismiss()
                                delegate.resultDialog(
                                    true,
                                    parse.toString(),
                                    checkTotal.toString()
                                )

                }else {
                    Toast.makeText(
                        context,
                        "La cantidad debe de menor del 100%",
                        Toast.LENGTH_LONG
                    ).show()
                    delegate.resultDialog(false, "", "")
                }

            } else {
                Toast.makeText(
                    context,
                    "La cantidad debe de ser mayor a 0.00",
                    Toast.LENGTH_LONG
                ).show()
                delegate.resultDialog(false, "","")

            }
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    /**
     * Alias and PIN editor: both fields must be filled, and the alias is checked first. Each empty
     * field shows a toast and keeps the dialog open.
     */
    fun dialogEditCard(
        context: Context,
        delegate: CardEditListener) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_edit_card)
        val alias = dialog.findViewById<EditText>(R.id.inputAlias)
        val password = dialog.findViewById<EditText>(R.id.inputPin)
        val btnClose = dialog.findViewById<Button>(R.id.bt_close)
        val btnSave = dialog.findViewById<Button>(R.id.bt_save)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }
        btnSave.setOnClickListener {
            if(!alias.text.isNullOrEmpty()) {
                if(!password.text.isNullOrEmpty()) {
                    delegate.onCardEdited(alias.text.toString(), password.text.toString())
                    dialog.dismiss()
                } else {
                    Toast.makeText(context, "Ingrese PIN de seguridad", Toast.LENGTH_LONG).show()
                }

            } else {
                Toast.makeText(context, "Ingrese un alias para la tarjeta", Toast.LENGTH_LONG).show()
            }

        }
        val lp = WindowManager.LayoutParams()

        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        with(dialog.window!!) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0F)
        }
        dialog.show()
    }

    //INTERFACE CALLBACK DIALOG PIN
    interface ActivityIdListener {
        fun onActivityId(activityId: String)
    }

    interface PaymentListener2{
        fun onPayment(paymentRequest: CardUpdateRequest)
    }

    interface CardEditCallback
    {
        fun onCardEdited(request: VirtualCardRequest)
    }

    /**
     * Card limit editor prefilled from myCardData: limit period radios, recharge mode, amounts
     * converted from cents, alias and master alias. The save listener receives every field by ref,
     * plus the old PIN and the whole-number DecimalFormat. automaticRecharge and amountLimit are
     * read with !!, so they must be present.
     */
    fun dialogEditCardC(
        context: Context,
        myCardData: AliasRegistration.VirtualCardDetail,
        pinOld: String,
        delegate: CardEditCallback
    ) {
        val mDialogo = Dialog(context, R.style.Theme_Dialog)
        mDialogo.setContentView(R.layout.dialog_edit_card_c)

        val df = DecimalFormat("0.00")
        val dfi = DecimalFormat("0")

        var inputAlias: EditText = mDialogo.findViewById(R.id.inputAlias)
        var inputPin: EditText = mDialogo.findViewById(R.id.inputPin)
        var inputAmount: EditText = mDialogo.findViewById(R.id.inputAmout)
        var inputPinMaster: EditText = mDialogo.findViewById(R.id.inputPinMaster)
        var txtCard: TextView = mDialogo.findViewById(R.id.txtCard)
        var rdbUseDay: RadioButton = mDialogo.findViewById(R.id.rdbUseDay)
        var rdbUseWeek: RadioButton = mDialogo.findViewById(R.id.rdbUseWeek)
        var rdbUseMonth: RadioButton = mDialogo.findViewById(R.id.rdbUseMonth)

        var inputRefillAmount: EditText = mDialogo.findViewById(R.id.inputRefillAmount)
        var rdbAmountMinimun: RadioButton = mDialogo.findViewById(R.id.rdbAmountMinimun)
        var rdbConcurrent: RadioButton = mDialogo.findViewById(R.id.rdbConcurrent)
        var rdbWeekly: RadioButton = mDialogo.findViewById(R.id.rdbWeekly)
        var rdbMonthly: RadioButton = mDialogo.findViewById(R.id.rdbMonthly)
        var rdbSi: RadioButton = mDialogo.findViewById(R.id.rdbSi)
        var rdbNo: RadioButton = mDialogo.findViewById(R.id.rdbNo)
        var layoutPay: LinearLayout = mDialogo.findViewById(R.id.layoutPay)

        // Choosing Si shows the payment layout; choosing No hides it.
        rdbSi.setOnClickListener(ShowLayoutClickListener(ref(layoutPay)))
        rdbNo.setOnClickListener(HideLayoutClickListener(ref(layoutPay)))
        var rdbgConcurrent: RadioGroup = mDialogo.findViewById(R.id.rdbgConcurrent)
        var inputAmountMinum: EditText = mDialogo.findViewById(R.id.inputAmountMinum)
        // Choosing the minimum-amount option shows its amount field and hides the frequency group;
        // choosing the recurring option does the reverse. The prefill below sets the same pairing.
        rdbAmountMinimun.setOnClickListener(
            ShowEditTextClickListener(ref(rdbAmountMinimun), ref(inputAmountMinum), ref(rdbgConcurrent))
        )
        rdbConcurrent.setOnClickListener(
            ShowRadioGroupClickListener(ref(rdbConcurrent), ref(rdbgConcurrent), ref(inputAmountMinum))
        )

        // Period radio: limitTypeCatId 1 checks day, 2 checks week and 3 checks month; null or any
        // other value leaves all three unchecked.
        if (myCardData.limitTypeCatId == null || myCardData.limitTypeCatId!! != 1) {
            if (myCardData.limitTypeCatId == null || myCardData.limitTypeCatId!! != 2) {
                if (myCardData.limitTypeCatId != null && myCardData.limitTypeCatId!! == 3) {
                    rdbUseMonth.isChecked = true
                }
            } else {
                rdbUseWeek.isChecked = true
            }
        } else {
            rdbUseDay.isChecked = true
        }

        // Amounts are stored in cents
        if (myCardData.automaticRecharge!!.automaticRechargeTypeCatId == null
            || myCardData.automaticRecharge!!.automaticRechargeTypeCatId!! != 1
        ) {
            // Any recharge type other than 1, null included, is shown as recurring.
            rdbConcurrent.isChecked = true
            rdbgConcurrent.visibility = View.VISIBLE
            inputAmountMinum.visibility = View.GONE
        } else {
            rdbAmountMinimun.isChecked = true
            inputAmountMinum.visibility = View.VISIBLE
            rdbgConcurrent.visibility = View.GONE
            // Example: minAmount 5000 shows "$ 50.00".
            inputAmountMinum.setText(
                "$ " +
                        df.format(myCardData.automaticRecharge!!.minAmount!!.toDouble() / 100.0)
            )
        }

        inputRefillAmount.setText(
            "$ " + df.format(myCardData.automaticRecharge!!.refillAmount!!.toDouble() / 100.0)
        )

        inputAlias.setText(myCardData.alias)
        inputAmount.setText("$ " + df.format(myCardData.amountLimit!!.toDouble() / 100.0))

        txtCard.setText(myCardData.aliasMaster)

        val spinner: Spinner = mDialogo.findViewById<View>(R.id.spinner) as Spinner
        // The spinner lists the activityId of each BovedaCard row of type "0".
        val list2 = DatabaseHelper.getBovedaCardTable().getAllType("0")

        val list = ArrayList<String?>()

        for (data in list2) {
            list.add(data.activityId)
        }

        val adapter = ArrayAdapter(context, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        val btClose = mDialogo.findViewById(R.id.bt_close) as Button
        btClose.setOnClickListener(
            DialogDismissClickListener(mDialogo)
        )

        val btSave = mDialogo.findViewById(R.id.bt_save) as Button

        btSave.setOnClickListener(
            EditCardRechargeClickListener(
                ref(inputPin), ref(inputAlias), ref(inputAmount), ref(rdbSi), ref(inputPinMaster), ref(inputRefillAmount),
                ref(rdbAmountMinimun), ref(inputAmountMinum), myCardData, pinOld, ref(dfi),
                ref(spinner), ref(rdbConcurrent), ref(rdbWeekly), ref(rdbMonthly),
                delegate, mDialogo, context
            )
        )

        val params = android.view.WindowManager.LayoutParams()
        params.copyFrom(mDialogo.window!!.attributes)
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

        mDialogo.setCancelable(false)
        mDialogo.setCanceledOnTouchOutside(false)
        mDialogo.window!!.attributes = params
        mDialogo.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mDialogo.window!!.setDimAmount(0.0f)
        mDialogo.show()
    }

        

    /**
     * Purse editor prefilled from a Document. The holder text picks the period radio: "Diario",
     * "Semanal" or "Mensual", and any other text leaves none checked. The name comes from name,
     * the alias from documentId and the amount from notes.
     */
    fun dialogEditPurse(context: Context, mount: Document, delegate: PaymentListener2) {
        val mDialogo2 = Dialog(context, R.style.Theme_Dialog)
        mDialogo2.setContentView(R.layout.dialog_edit_purse)

        val dfi = DecimalFormat("0")
        var inputName: EditText = mDialogo2.findViewById(R.id.inputName)
        var inputAlias: EditText = mDialogo2.findViewById(R.id.inputAlias)
        var inputPin: EditText = mDialogo2.findViewById(R.id.inputPin)
        var inputAmout: EditText = mDialogo2.findViewById(R.id.inputAmout)
        var inputPinMaster: EditText = mDialogo2.findViewById(R.id.inputPinMaster)

        var rdbUseDay: RadioButton = mDialogo2.findViewById(R.id.rdbUseDay)
        var rdbUseWeek: RadioButton = mDialogo2.findViewById(R.id.rdbUseWeek)
        var rdbUseMonth: RadioButton = mDialogo2.findViewById(R.id.rdbUseMonth)

        if (mount.holder.equals("Diario")) {
            rdbUseDay.isChecked = true
        } else if (mount.holder.equals("Semanal")) {
            rdbUseWeek.isChecked = true
        } else if (mount.holder.equals("Mensual")) {
            rdbUseMonth.isChecked = true
        }

        inputName.setText(mount.name)
        inputAlias.setText(mount.documentId)
        inputAmout.setText(mount.notes)

        val btClose = mDialogo2.findViewById(R.id.bt_close) as Button
        btClose.setOnClickListener(
            DialogDismissTapListener(mDialogo2)
        )

        val btSave = mDialogo2.findViewById(R.id.bt_save) as Button

        btSave.setOnClickListener(
            EditPurseClickListener(
                ref(inputPin), ref(inputPinMaster), ref(inputName), ref(inputAlias), ref(inputAmout), mount, ref(dfi),
                ref(rdbUseDay), ref(rdbUseWeek), ref(rdbUseMonth),
                delegate, mDialogo2, context
            )
        )

        val params = android.view.WindowManager.LayoutParams()
        params.copyFrom(mDialogo2.window!!.attributes)
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

        mDialogo2.setCancelable(false)
        mDialogo2.setCanceledOnTouchOutside(false)
        mDialogo2.window!!.attributes = params
        mDialogo2.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mDialogo2.window!!.setDimAmount(0.0f)
        mDialogo2.show()
    }

    /**
     * PIN prompt: yes hands the field by ref to PinClickListener with the delegate; no closes the
     * dialog.
     */
    fun dialogPIN(context: Context, delegate: ActivityIdListener) {
        val mDialogo3 = Dialog(context, R.style.Theme_Dialog)
        mDialogo3.setContentView(R.layout.dialog_pin_waiter)
        val btnSi = mDialogo3.findViewById(R.id.btn_yes) as Button
        val btnNo = mDialogo3.findViewById(R.id.btn_no) as Button
        var input_pin = mDialogo3.findViewById<EditText>(R.id.input_pin)

        btnSi.setOnClickListener(
            PinClickListener(ref(input_pin), mDialogo3, delegate, context)
        )

        btnNo.setOnClickListener(
            DialogDismissViewListener(mDialogo3)
        )

        mDialogo3.setCanceledOnTouchOutside(false)
        mDialogo3.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo3.show()
    }

    /**
     * Receives the choice from dialogPayDistpacher: the cash path with activity id "2" passes
     * activtiyId as the first argument, and the other paths pass categoryId.
     */
    interface PaymentListener {
        fun onPayment(categoryId: String, token: String, payment: Payment)
    }

    /**
     * Payment dialog for cash or card. The card spinner lists the description of every BovedaCard
     * row. Tip buttons set a percentage of totalPagar. The pay button builds a Payment, calls the
     * delegate and then disables the inputs.
     */
    fun dialogPayDistpacher(context: Context,
                            totalPagar:String,
                            token:String,
                            afiliations: ArrayList<PlaceAffiliation>,
                            enableRadio: Boolean = false,
                            isTip: Boolean,
                            showImporte: Boolean,
                            categoryId:String,
                            activtiyId: String,
                            delegate: UtilActivity.PaymentListener){

        val dialogPay = Dialog(context, R.style.Theme_Dialog)
        dialogPay.setContentView(R.layout.dialog_pay_distpacher)

        val bovedaCardTable: BovedaCardTable = DatabaseHelper.getBovedaCardTable()
        val listActivity: List<BovedaCard> = bovedaCardTable.all

        // Spinner entries; the pay handler maps the selection back to its index, and only index 0,
        // the first card, goes ahead.
        var listName: MutableList<String?> = ArrayList(10)
        for(activ in listActivity){
            listName.add(activ.description)
        }

        // Becomes true once cash is tapped; with cash checked it makes the Payment code "01", and
        // otherwise the code is "04".
        var currencyInput = false

        val spinnerCard = dialogPay.findViewById<Spinner>(R.id.spinner_tarjeta)

        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listName)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCard.adapter = adapter

        val input_pin  = dialogPay.findViewById<EditText>(R.id.input_pin)
        val total_monto = dialogPay.findViewById<TextView>(R.id.total)
        val total_importe = dialogPay.findViewById<EditText>(R.id.total_abono)
        val btn_pay = dialogPay.findViewById<Button>(R.id.button_pay)
        val rb_tarjeta: RadioButton = dialogPay.findViewById(R.id.rbutton_tarjeta)
        val rb_efectivo: RadioButton = dialogPay.findViewById(R.id.rButton_efectivo)
        val llayout_spiner: LinearLayout = dialogPay.findViewById(R.id.llayout_spiner)
        val llayout_pin: LinearLayout = dialogPay.findViewById(R.id.llayout_pin)
        val llayout_importe : LinearLayout = dialogPay.findViewById(R.id.llatyout_importe)
        val labelTitulo: TextView = dialogPay.findViewById(R.id.label_titulo)

        val radioGroup: RadioGroup = dialogPay.findViewById(com.belreto.bsdn900wallet.R.id.radio)

        val ll_propina: LinearLayout = dialogPay.findViewById(R.id.layout_propina)

        val rb_Propina0:RadioButton = dialogPay.findViewById(R.id.rb_propina0)
        val rb_Propina10:RadioButton = dialogPay.findViewById(R.id.rb_propina10)
        val rb_Propina15:RadioButton = dialogPay.findViewById(R.id.rb_propina15)
        val rb_Propina20: RadioButton = dialogPay.findViewById(R.id.rb_propina20)

        if (showImporte){
            llayout_importe.visibility = View.VISIBLE
            total_importe.addTextChangedListener(CurrencyTextWatcher(total_importe))
            total_importe.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        }else{
            llayout_importe.visibility = View.GONE
        }

        // Tip set by the tip buttons: totalPagar "200" with 10% gives 20.0. Without a tap it stays
        // 0.0. totalPagar must parse as a number.
        var isPropina: Double = 0.0

        rb_Propina0.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina =0.0
                rb_Propina0.isChecked = true
            }

        })

        rb_Propina10.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina = totalPagar.toDouble() * 0.1
                rb_Propina10.isChecked = true

            }

        })

        rb_Propina15.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina = totalPagar.toDouble() * 0.15
                rb_Propina15.isChecked = true

            }

        })

        rb_Propina20.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                isPropina = totalPagar.toDouble() * 0.20
                rb_Propina20.isChecked = true

            }

        })

        if (enableRadio){
            radioGroup.visibility = View.VISIBLE
        }else{
            radioGroup.visibility = View.GONE
        }

        if (isTip){
            ll_propina.visibility = View.VISIBLE
        }

        rb_efectivo.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
              currencyInput = true
              llayout_spiner.visibility = View.GONE
              llayout_pin.visibility = View.GONE
              llayout_importe.visibility = View.VISIBLE
              labelTitulo.text = "Detalle del recibido"
            }

        })

        rb_tarjeta.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                llayout_spiner.visibility = View.VISIBLE
                llayout_pin.visibility = View.VISIBLE
                labelTitulo.text = "Detalle del cobro"
                llayout_importe.visibility = View.GONE
            }

        })

        total_monto.setText("$ ${totalPagar}")

        btn_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Cash path: for activtiyId "2" a received amount is required and is reported at
                // once; any other id sets the flag and falls through to the branch below.
                if (rb_efectivo.isChecked){
                    if (!currencyInput && activtiyId == "2"){
                        Toast.makeText(context, "Debe seleccionar el monto recibido", Toast.LENGTH_SHORT).show()
                        return
                    }else{
                        if (activtiyId == "2"){
                            val decimalFormat = DecimalFormat("0.00")
                            // Example: "$1,250.00" drops "$", ajustaMoneda gives "1250.00", and
                            // with tip 20.0 resRecibi is "1270.00" and resPropina "20.00".
                            val inMonto = ajustaMoneda(total_importe.text.toString().replace("$", ""))
                            val inPropina = isPropina

                            val resPropina = decimalFormat.format(inPropina)

                            val resRecibi = decimalFormat.format(inMonto.toDouble() + inPropina)
                            Log.d("onPagar", " activityId $activtiyId rb_efectivo ${rb_efectivo.isChecked} currencyInput $currencyInput rb_tarjeta ${rb_tarjeta.isChecked} resRecibi $resRecibi  resPropina $resPropina ")
                            delegate.onPayment(activtiyId,token, Payment(null, if (rb_efectivo.isChecked && currencyInput )"01" else "04", resRecibi, resPropina))
                            total_importe.isEnabled = false
                            rb_tarjeta.isEnabled = false
                            rb_efectivo.isEnabled = false
                            btn_pay.isEnabled = false
                            dialogPay.dismiss()
                            return
                        }
                        // Activities other than "2" need no received amount, so the flag is set
                        // before the generic branch checks it.
                        currencyInput = true
                    }
                }

                if(rb_efectivo.isChecked && currencyInput){
                    // Index 0 is the first card in the spinner; any other selection shows the
                    // no-card toast and leaves the dialog open.
                    when(listName.indexOf(spinnerCard.selectedItem.toString())){
                        0 ->  {
                            if (rb_efectivo.isChecked){
                                val decimalFormat = DecimalFormat("0.00")

                                val inMonto = ajustaMoneda(total_importe.text.toString().replace("$", ""))
                                val inPropina = isPropina

                                val resPropina = decimalFormat.format(inPropina)
                                Log.d("UTIL", " monto $totalPagar import $inMonto")
                                val resRecibi = decimalFormat.format(inMonto.toDouble() + inPropina)
                                Log.d("onPagar", "value monto $resRecibi $inPropina ")
                                delegate.onPayment(categoryId,token, Payment(null, if (rb_efectivo.isChecked && currencyInput)"01" else "04", resRecibi, resPropina))
                                total_importe.isEnabled = false
                                rb_tarjeta.isEnabled = false
                                rb_efectivo.isEnabled = false
                                btn_pay.isEnabled = false
                            }
                        }
                        else -> {
                            Toast.makeText(context, "No hay una tarjeta seleccionada",Toast.LENGTH_SHORT).show()
                        }

                    }
                }else {
                    when(listName.indexOf(spinnerCard.selectedItem.toString())){
                        0 ->  {
                            if(rb_tarjeta.isChecked){

                                // Card path: the first affiliation's text is split on commas, and
                                // its first part becomes the Payment reference. afiliations must
                                // not be empty, or first() throws NoSuchElementException.
                                val firstAfil = afiliations.first().afiliation
                                Log.d("AFIL", firstAfil)
                                val resultado = firstAfil.split(",")

                                Log.d("ONPAYMENT", " $activtiyId ")
                                Log.d("UTILACVITY", "categoria = $categoryId transactionReference ${resultado[0]}")
                                delegate.onPayment(categoryId, token, Payment(resultado[0], if (rb_efectivo.isChecked && currencyInput)"01" else "04", null, null))
                                total_importe.isEnabled = false
                                rb_tarjeta.isEnabled = false
                                rb_efectivo.isEnabled = false
                                btn_pay.isEnabled = false
                            }
                        }
                        else -> {
                            Toast.makeText(context, "No hay una tarjeta seleccionada",Toast.LENGTH_SHORT).show()
                            return
                        }

                    }
                return

                }
            }

        })

        dialogPay.setCanceledOnTouchOutside(true)
        dialogPay.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPay.show()
    }

    /**
     * Discount or partial-payment dialog. With descuento set, the labels read as a discount and
     * the button says "Aplicar". The spinner lists the listDiscout descriptions in order, so a
     * position indexes back into listDiscout.
     */
    fun dialogPayEfectivo(context: Context,
                          totalPagar:String,
                          descuento: Boolean,
                          listDiscout:ArrayList<PlaceStatus.StatusCode>,
                          delegate: UtilActivity.BooleanResultListener){

        val dialogPayEfectivo = Dialog(context, R.style.Theme_Dialog)
        dialogPayEfectivo.setContentView(R.layout.dialog_pay_efectivo)

        val layoutMonto: LinearLayout = dialogPayEfectivo.findViewById(R.id.layoutMonto)
        val layoutPorcentaje: LinearLayout = dialogPayEfectivo.findViewById(R.id.layoutPorcentaje)
        val rbMonto: RadioButton = dialogPayEfectivo.findViewById(R.id.rbMonto)
        val rbPorcentaje: RadioButton = dialogPayEfectivo.findViewById(R.id.rbPorcentaje)

        val inputPorcentaje: EditText= dialogPayEfectivo.findViewById(R.id.inputPorcentaje)

        var listNameCode : MutableList<String?> = ArrayList()

        for(code in listDiscout) {
            listNameCode.add(code.description!!)
        }

        val spinnerDescuentos: Spinner = dialogPayEfectivo.findViewById(R.id.spinnerDescuentos)

        val adapter = ArrayAdapter(context, R.layout.spinner_item, listNameCode)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinnerDescuentos.adapter = adapter

        val txt_maDiscount: TextView  = dialogPayEfectivo.findViewById(R.id.txt_abono)
        val txt_titleHeader: TextView = dialogPayEfectivo.findViewById(R.id.txt_titleHeader)
        val btn_pay = dialogPayEfectivo.findViewById<Button>(R.id.button_pay)
        if (descuento){
            txt_maDiscount.text = "Descuento por:"
            txt_titleHeader.text = "Detalle del descuento"
            btn_pay.text = "Aplicar"
        }

        rbMonto.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                layoutMonto.visibility = View.VISIBLE
                layoutPorcentaje.visibility = View.GONE

            }

        })

        rbPorcentaje.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                layoutMonto.visibility = View.GONE
                layoutPorcentaje.visibility = View.VISIBLE
            }

        })

        val total_abono = dialogPayEfectivo.findViewById<EditText>(R.id.total_abono)
        total_abono.addTextChangedListener(CurrencyTextWatcher(total_abono))
        total_abono.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        btn_pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // An empty description reports false and closes. Each entry's description must be
                // non-null, since the list is built with !!.
                if (spinnerDescuentos.selectedItem.toString() == "") {
                    delegate.resultDialog(false, "No hay un descuento seleccionado", "")
                    dialogPayEfectivo.dismiss()
                    return
                }

                // With "Aplicar", the result is true with the description and id of the first
                // validation code. The loop always exits on its first pass, and an empty
                // validation list reports nothing.
                if (btn_pay.text.toString() == "Aplicar" ){
                    val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                    for (item in fistItemList!!){

                        delegate.resultDialog(true, "${fistItemList.first().description}", "${fistItemList.first().id}")
                        dialogPayEfectivo.dismiss()
                        break
                    }
                }else{

                    // Otherwise the spinner position decides: 0 takes an amount or a percentage, 1
                    // reports false, and any other position reports false with the first
                    // validation code's description.
                    when (listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())){
                        0 -> {
                            if (rbMonto.isChecked) {
                                // The amount may not exceed totalPagar; commas become dots before
                                // parsing.
                                if (total_abono.text.toString().replace(",", ".")
                                        .toDouble() > totalPagar.toDouble()
                                ) {
                                    delegate.resultDialog(
                                        false,
                                        "No puede abonar esa cantidad",
                                        ""
                                    )
                                    dialogPayEfectivo.dismiss()
                                    return
                                } else {
                                    if (btn_pay.text.toString() == "Aplicar" ){
                                        delegate.resultDialog(true, "Descuento por madreado", "${total_abono.text.toString()}")
                                        dialogPayEfectivo.dismiss()
                                    }else{
                                        delegate.resultDialog(true, "", total_abono.text.toString())
                                        dialogPayEfectivo.dismiss()
                                    }
                                }
                            } else {

                                // The percentage is capped at 20. Exactly 20 is allowed, and empty
                                // or non-numeric input counts as 0.
                                if ((inputPorcentaje.text.toString().trim().toDoubleOrNull() ?: 0.0) > 20.0) {
                                    delegate.resultDialog(
                                        false,
                                        "No puede aplicar más del 20%",
                                        ""
                                    )
                                    dialogPayEfectivo.dismiss()
                                    return
                                } else {
                                    // Example: amount 500.00 and 10 give (500.00 / 100) × 10 =
                                    // 50.0, sent as "50.0".
                                    val porcentaje = (total_abono.text.toString()
                                        .replace(",", ".").toDouble() / 100) * (inputPorcentaje.text.toString()
                                            .trim().toDoubleOrNull() ?: 0.0)
                                    if (btn_pay.text.toString() == "Aplicar" ){
                                        delegate.resultDialog(true, "Descuento por madreado", "$porcentaje")
                                    }else{
                                        delegate.resultDialog(true,"", "$porcentaje")
                                    }

                                    dialogPayEfectivo.dismiss()
                                    return
                                }
                            }

                        }

                        1 -> {
                            if (btn_pay.text.toString() == "Aplicar" ){
                                val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                                delegate.resultDialog(false, "${fistItemList!!.first().description}", "")
                                dialogPayEfectivo.dismiss()
                            }else{
                                delegate.resultDialog(false, "", "")
                                dialogPayEfectivo.dismiss()
                            }
                        }

                        else -> {
                            val fistItemList = listDiscout[listNameCode.indexOf(spinnerDescuentos.selectedItem.toString())].validationCode
                            delegate.resultDialog(false, "${fistItemList!!.first().description}", "")
                            dialogPayEfectivo.dismiss()
                        }
                    }
                }

            }

        })
        dialogPayEfectivo.setCanceledOnTouchOutside(true)
        dialogPayEfectivo.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPayEfectivo.show()

    }

    /**
     * Tip dialog over the amount total: none, 10, 15 or 20 percent of it, or, with masImporte,
     * another amount typed in. Accept hands the tip as text to onTip, for example "15.00" for 15%
     * of 100.
     */
    fun dialogPropina(context: Context, total: String, masImporte: Boolean, onTip: (String) -> Unit) {
        val dialogPropina = Dialog(context, R.style.Theme_Dialog)
        dialogPropina.setContentView(R.layout.dialog_propina)
        dialogPropina.findViewById<TextView>(R.id.txt_abono).text = total
        val amount = total.replace("$", "").replace(",", "").trim()
        // Holds the chosen tip for the radio listeners and the accept button. It stays 0.0 until a
        // preset is tapped, so accepting at once sends "0.00".
        val tip = Ref.DoubleRef()

        val rbPropina0: RadioButton = dialogPropina.findViewById(R.id.rb_propina0)
        val rbPropina10: RadioButton = dialogPropina.findViewById(R.id.rb_propina10)
        val rbPropina15: RadioButton = dialogPropina.findViewById(R.id.rb_propina15)
        val rbPropina20: RadioButton = dialogPropina.findViewById(R.id.rb_propina20)
        val rbOtro: RadioButton = dialogPropina.findViewById(R.id.rb_otro)
        val inputPropina: EditText = dialogPropina.findViewById(R.id.input_totalPropina)
        inputPropina.visibility = View.GONE
        // The custom-amount option appears only with masImporte, and its field stays hidden until
        // that option is tapped.
        rbOtro.visibility = if (masImporte) View.VISIBLE else View.GONE

        rbPropina0.setOnClickListener(TipZeroClickListener(ref(rbPropina0), tip))
        rbPropina10.setOnClickListener(Tip10ClickListener(ref(rbPropina10), tip, amount))
        rbPropina15.setOnClickListener(Tip15ClickListener(ref(rbPropina15), tip, amount))
        rbPropina20.setOnClickListener(Tip20ClickListener(ref(rbPropina20), tip, amount))
        rbOtro.setOnClickListener(ShowPropinaInputListener(ref(inputPropina)))

        dialogPropina.findViewById<Button>(R.id.button_pay).setOnClickListener {
            val value = if (rbOtro.isChecked) inputPropina.text.toString().replace(",", "").trim()
                        else String.format(java.util.Locale.US, "%.2f", tip.element)
            dialogPropina.dismiss()
            onTip(value)
        }
        dialogPropina.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPropina.show()
    }

    /**
     * Cash dialog with a tip: amount to pay, amount received and tip. The preset buttons fill the
     * tip field from the amount to pay, and "otro" enables the field. The pay listener receives
     * every field by ref and reports through CoordinatesListener.
     */
    fun dialogPayEfectivoPropina(context: Context,
                                 totalPagar:String,
                                 masImporte: Boolean,
                                 delegate: CoordinatesListener){

        val dialogPayEfectivoPropina = Dialog(context, R.style.Theme_Dialog)
        dialogPayEfectivoPropina.setContentView(R.layout.dialog_pay_efectivo_propina)

        val txt_maDiscount: TextView  = dialogPayEfectivoPropina.findViewById(R.id.txt_abono)
        val txt_titleHeader: TextView = dialogPayEfectivoPropina.findViewById(R.id.txt_titleHeader)
        val btn_pay = dialogPayEfectivoPropina.findViewById<Button>(R.id.button_pay)

        // The received and tip fields start at "0.0" under currency formatting.
        val total_recibi = dialogPayEfectivoPropina.findViewById<EditText>(R.id.total_recibi)
        total_recibi.addTextChangedListener(CurrencyTextWatcher(total_recibi))
        total_recibi.text = Editable.Factory.getInstance().newEditable("0.0")

        val layoutPropina : LinearLayout = dialogPayEfectivoPropina.findViewById(R.id.layout_propina)

        val rb_propina0: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina0)
        val rb_propina5: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina5)
        val rb_propina10: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina10)
        val rb_propina15: RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_propina15)
        val rb_Otro : RadioButton = dialogPayEfectivoPropina.findViewById(R.id.rb_otro)

        val total_Propina : EditText = dialogPayEfectivoPropina.findViewById(R.id.input_totalPropina)
        total_Propina.addTextChangedListener(CurrencyTextWatcher(total_Propina))
        total_Propina.text = Editable.Factory.getInstance().newEditable("0.0")
        val decimalFormat = DecimalFormat("0.00")
        val total_abono = dialogPayEfectivoPropina.findViewById<EditText>(R.id.total_abono)

        rb_propina0.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                total_Propina.text = Editable.Factory.getInstance().newEditable("0.0")
            }

        })
        rb_propina5.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                // These options show the tip the pay button takes: 5, 10 or 15 % of the amount to pay.
                val monto = decimalFormat.format(0.05 * (total_abono.text.toString().replace("$", "").replace(",", "").toDoubleOrNull() ?: 0.0))
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")

            }

        })

        rb_propina10.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val monto = decimalFormat.format(0.10 * (total_abono.text.toString().replace("$", "").replace(",", "").toDoubleOrNull() ?: 0.0))
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")
            }

        })

        rb_propina15.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                val monto = decimalFormat.format(0.15 * (total_abono.text.toString().replace("$", "").replace(",", "").toDoubleOrNull() ?: 0.0))
                total_Propina.text = Editable.Factory.getInstance().newEditable("$monto")
            }

        })

        rb_Otro.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {
                total_Propina.isEnabled = true
            }

        })

        total_abono.addTextChangedListener(CurrencyTextWatcher(total_abono))
        total_abono.text = Editable.Factory.getInstance().newEditable("${totalPagar}")
        // Without masImporte the amount to pay is locked at totalPagar.
        if (!masImporte) total_abono.isEnabled = false
        btn_pay.setOnClickListener(PayEfectivoPropinaClickListener(ref(total_recibi), ref(total_abono), context, ref(rb_propina0), ref(rb_propina5),
                ref(decimalFormat), ref(rb_propina10), ref(rb_propina15), ref(rb_Otro), ref(total_Propina), dialogPayEfectivoPropina, delegate))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogPayEfectivoPropina.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogPayEfectivoPropina.window!!.attributes = layoutParams
        dialogPayEfectivoPropina.window!!.setDimAmount(0F)
        dialogPayEfectivoPropina.setCanceledOnTouchOutside(true)
        dialogPayEfectivoPropina.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogPayEfectivoPropina.show()

    }

    /**
     * Lists payments in a recycler. The list is cast to ArrayList, so any other List
     * implementation throws ClassCastException.
     */
    fun dialogPaymentsWaiter(context: Context,
                             calculatorBusinessList: List<CalculatorBusiness>){

        val dialogInformation = Dialog(context, R.style.Theme_Dialog)
        dialogInformation.setContentView(R.layout.dialog_payments_waiter)

        val recycler : RecyclerView = dialogInformation.findViewById(R.id.recyle_payments)
        recycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager

        recycler.adapter = ActionsWaiterAdapter(calculatorBusinessList as ArrayList<CalculatorBusiness>, EmptyResponseListener())

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialogInformation.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogInformation.window!!.attributes = layoutParams
        dialogInformation.window!!.setDimAmount(0F)
        dialogInformation.setCanceledOnTouchOutside(true)
        dialogInformation.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogInformation.show()

    }

    /**
     * Sign-off confirmation. The typed PIN must equal the PIN in the stored settings; then the
     * first uncompleted activity with entityId 1 goes to the delegate, or "" when there is none.
     * settings!! throws when the profile has no settings.
     */
    fun dialogSingOff(context: Context, delegate: ActivityIdListener) {

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_signoff)
        val submit = dialog.findViewById<Button>(R.id.btn_yes)
        val cancel = dialog.findViewById<Button>(R.id.btn_no)
        var pinInput: EditText =
            dialog.findViewById<EditText>(R.id.input_pin)
        submit.setOnClickListener {
            val pin: String = pinInput.text.toString()
            if (pin != ProfileManager.getInstance().settings!!.pin) {
                Toast.makeText(context, "La contrase\u00f1a ingresada no coincide con la validad", Toast.LENGTH_SHORT).show()
            } else {
                var act = ""
                //Cargar todas las actividades pendientes del cliente para finalizarla
                val activities = DatabaseHelper.getActivityTable().getAllNotCompleted()
                for (activity in activities) {
                    if (activity!!.entityId == 1) {
                        act = activity.activityID
                        break
                    }
                }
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

    /**
     * Sale receipt: charge, old balance and new balance are in cents and shown as "0.00", so
     * "2500" shows as "25.00", together with today's date. Close dismisses; print calls the
     * delegate with a bare Any().
     */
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
        txtAmount.text = txtAmount.text.toString() + df.format(charge.toDouble() / 100)

        txtOldBalance.text = txtOldBalance.text.toString() + df.format(beforeBalance.toDouble() / 100)

        txtNewBalance.text = txtNewBalance.text.toString() + df.format(newBalance.toDouble() / 100)
        val dateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        val date = Date()
        txtDate.text = txtDate.text.toString() + WordUtils.capitalize(dateFormat.format(date))

        val btnClose: Button = dialog.findViewById<Button>(R.id.bt_close)
        btnClose.setOnClickListener { dialog.dismiss() }

        val btnPrint: Button = dialog.findViewById<Button>(R.id.bt_print)
        btnPrint.setOnClickListener { delegate.resultDialog(Any()) }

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

    /**
     * Shows codigo as a QR bitmap made by AppUtils.generateQrBitmap; Glide loads it with
     * placeholder and error drawables.
     */
    fun dialogQrWaiter(context: Context, codigo: String, title: String) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_qr_waiter)
        val btnClose: Button = dialog.findViewById<Button>(R.id.bt_close)
        btnClose.setOnClickListener { dialog.dismiss() }
        val qrWaiter: AspectRatioImageView = dialog.findViewById(R.id.img_item)
        val txtTitle: TextView = dialog.findViewById(R.id.txtTitle)
        txtTitle.text = title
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
        val activityExtraData: ActivityExtraData? = DatabaseHelper.getActivityExtraDataTable()
            .getByExtrada1(
                "todo:113|" + activityId + "|" + ProfileManager.getInstance().getUser().jid!!
                    .asEntityBareJidString() + "|1|1"
            )

        if (activityExtraData != null) {
            foundActivityId = activityExtraData.activityId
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
        // Full-screen list of polygons; RemovePermissionAdapter receives the polygons and the
        // dialog itself.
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
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setDimAmount(0.0f)
        dialog.setCanceledOnTouchOutside(false)
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    fun getActivityIdByItemExtrada(activityId: String): String {

        var foundActivityId = ""

        val userJid = ProfileManager.getInstance().getUser().jid!!.asEntityBareJidString()
        var activityExtraData: ActivityExtraData? = DatabaseHelper.getActivityExtraDataTable()
            .getByExtrada1(
                "todo:113|" + activityId + "|" + userJid + "|1|1"
            )
        if (activityExtraData != null) {
            foundActivityId = activityExtraData.activityId
            var activity = DatabaseHelper.getActivityTable().get(foundActivityId)
            if (activity.isCompleted) {
                activityExtraData = DatabaseHelper.getActivityExtraDataTable()
                    .getByExtrada1(
                        "todo:114|" + activityId + "|" + userJid + "|1|2"
                    )!!
                foundActivityId = activityExtraData.activityId
                activity = DatabaseHelper.getActivityTable().get(foundActivityId)
                if (activity.isCompleted) {
                    foundActivityId = ""
                }
            }
        } else {
            foundActivityId = "No aplica"
        }

        return foundActivityId
    }

    /**
     * A BitmapDrawable's own bitmap is returned unchanged; any other drawable is drawn onto a new
     * ARGB bitmap at its intrinsic size. Sizes of 0 or less, as a ColorDrawable reports, become 1,
     * giving a 1x1 bitmap.
     */
    fun drawableToBitmapFront(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.getBitmap()
        }
        val width = if (drawable.getIntrinsicWidth() > 0) drawable.getIntrinsicWidth() else 1
        val height = if (drawable.getIntrinsicHeight() > 0) drawable.getIntrinsicHeight() else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * PNG bytes of the bitmap; the quality value 0 has no effect on PNG.
     */
    fun getBytes(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)
        return stream.toByteArray()
    }

    // Fecha actual en formato yyyyMMdd
    fun getDate(): String {
        // Calendar months start at 0, hence the +1. Single digits get a leading zero, so month
        // index 2 gives "03" and day 5 gives "05".
        var day: String
        var date = ""
        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR].toString()!!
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

    fun dialogQrRooms(context: Context, token: String) {
        var isQrVisible = false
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

        // codeOTP is the last four digits of the current time in milliseconds; a time ending in
        // 4821 gives "4821". It stays fixed while this dialog is open.
        val pin = AppUtils.currentTimeMillis().toString()
        val startCode = AppUtils.currentTimeMillis().toString().length - 4
        val codeOTP =
            pin.substring(startCode)
        val insertCode =
            "todo:75|" + token + "|" + ProfileManager.getInstance().getUser().jid!!
                .asEntityBareJidString() + "|" + codeOTP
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

        // Each digit button appends its digit to the field; index 9 holds button0, so it appends
        // "0".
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

        // Delete removes the last character and leaves an empty field as it is.
        btnNumber[11]?.setOnClickListener(View.OnClickListener {
            val pinText: String =
                pinInput?.getText().toString()
            if (pinText.length > 0) {
                val newStr = pinText.substring(startIndex = 0, endIndex = pinText.lastIndex)
                pinInput?.setText(newStr)
            }
        })

        btnNumber[10]?.setOnClickListener(View.OnClickListener {
            val pinCode = pinInput?.getText().toString()
            // Empty input never matches; a wrong code shows a toast and leaves the dialog open.
            if (pinCode.isNotEmpty() && pinCode == codeOTP) {
                //registro de entrada a cuarto fria
                val activity: Activity = Activity()
                // The id is AppUtils.md5 over the JID, the current milliseconds and 93, joined as
                // text.
                activity.activityID = AppUtils.md5(
                    ProfileManager.getInstance().getUser().jid!!
                        .asEntityBareJidString() + AppUtils.currentTimeMillis().toString() + 93
                )
                activity.entityId = 93
                activity.isCompleted = true
                activity.status = 2
                activity.savedLocally = true
                DatabaseHelper.getActivityTable().insert(activity)

                //Salvado de los datos extra de la actividad
                val extraData = ActivityExtraData()
                extraData.activityId = activity.activityID
                extraData.extraData1 = context.getString(R.string.room_frio)
                DatabaseHelper.getActivityExtraDataTable().insert(extraData)
                Toast.makeText(context, context.getString(R.string.rooms_qr), Toast.LENGTH_SHORT).show()

                dialog.dismiss()

            } else {
                Toast.makeText(context, context.getString(R.string.code_otp_wrong), Toast.LENGTH_SHORT).show()
            }

        })

        // WRAP_CONTENT width with MATCH_PARENT height, unlike the other dialogs here.
        val params = WindowManager.LayoutParams()
        val window = dialog.window
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.setCanceledOnTouchOutside(true)
        window.attributes = params
        window.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()

    }

    interface DialogResultListener {
        fun resultDialog(result: Boolean, first: String, second: String)
    }

    interface TextPairValueListener {
        fun onResult(first: String, second: String, value: Double)
    }

    interface TextResultListener {
        fun onResult(text: String)
    }

    interface TextPairResultListener {
        fun onResult(first: String, second: String)
    }

    interface VirtualCardListener {
        fun onResult(request: VirtualCardRequest)
    }

    interface DialogObjectResultListener {
        fun resultDialog(result: Any)
    }

    /**
     * Prepares and shows the check-out dialog for a visit. It clears and refills the shared
     * fields. Names and JIDs come from the item's shared rows that match user, or, when the item
     * has none, from the parent's rows; in that case the invitee name is the item title up to the
     * first '-'. Photos are looked up last, and searchContact reads context, which is set here
     * first.
     */
    fun getDialogVisitCheckOut(activityIdPadre:String, activityId: String, user:String, context: Context, badge:String, itemActivityId:String, isRevisor:Boolean){
        cleanData()
        this.isRevisor = isRevisor
        this.itemActivityId = itemActivityId
        this.badge = badge
        this.activityIdPadre = activityIdPadre
        this.activityId = activityId
        this.context = context
        val shareAct = DatabaseHelper.getSharedActivityTable().getAllByActivityID(itemActivityId)

        if(shareAct.size>0){
            for (share in shareAct){
                // Only the row assigned to user fills all four fields; without a match they stay
                // empty from cleanData.
                if(share.assignedUserId == user){
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserId
                    this.nameInvit = share.assignedUserFullName
                    this.JidInvit = share.assignedUserId
                    break
                }
            }
        }else{
            val shareAct2 = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityIdPadre)
            for (share in shareAct2){
                if(share.assignedUserId == user){
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserId
                    this.nameInvit = share.assignedUserFullName
                    this.JidInvit = share.assignedUserId
                    break
                }else{
                    // A row that does not match still sets the admin, so when user is absent the
                    // last row read decides the admin.
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserId
                }
            }
            val activity : Activity = DatabaseHelper.getActivityTable().get(activityId)
            // Example: title "Visitor A-Delivery" gives "Visitor A"; a title without '-' is kept
            // whole.
            this.nameInvit = activity.title.split("-")[0]

        }
        // The admin photo may be null, in which case showDialog uses no_picture.
        this.bitmapAdmin = searchContact(this.JidAdmin)
        // Only contacts whose JID contains "@rallavik" have a contact photo to look up; for any other
        // invitee the photo is loaded from the activity's notes through ActivityPhotoLoader, and
        // the dialog is not shown directly from this method.
        if(!this.JidInvit.lowercase(Locale.getDefault()).contains("@rallavik")){
            this.donoShow = false
            ActivityPhotoLoader(context,itemActivityId)

        }else{
            this.bitmapVisit  = searchContact(JidInvit)
            this.donoShow = false
            showDialog()
        }
    }

    /**
     * Decodes the bytes. BitmapFactory returns null for data it cannot decode, and the non-null
     * return type then makes the method throw.
     */
    fun getImage(image: ByteArray): Bitmap {
        val bm = BitmapFactory.decodeByteArray(image, 0, image.size)
        return bm
    }

    /**
     * Smallest lat/lng rectangle holding every point. LatLngBounds.Builder.build throws
     * IllegalStateException for an empty list.
     */
    fun getLatLngBounds(latLngList: List<LatLng>): LatLngBounds {
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()

        for (latLng in latLngList) {
            builder.include(latLng)
        }

        return builder.build()
    }

    /**
     * Loads a static map centered on coordenadas ("lat,lng") at zoom 15 and 400x400, with one
     * green marker labelled C. Cancelling first keeps an older request for the same view from
     * landing after this one.
     */
    fun getMap(coordenadas: String, staticMap: ImageView){
        val API = "&key=YOUR_API_KEY"
        val ti = "http://maps.google.com/maps/api/staticmap?center=$coordenadas&zoom=15&size=400x400&sensor=false"
        val marca = "&markers=color:0x00ff00%7Clabel:C%7C$coordenadas$API"
        val url =ti + marca
        Picasso.get().cancelRequest(staticMap)
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.icon_warning)
                .into(staticMap)

    }

    /**
     * Static map of a blue path of weight 5 at 700x400; coordenadas must already be the path's
     * point list in the map URL's syntax.
     */
    fun getMapPolygon(coordenadas: String, staticMap: ImageView){
        val sede = "size=700x400"
        val polygon = "&path=color:0x0000ff|weight:5|${coordenadas}&key=YOUR_API_KEY"
        val url ="http://maps.google.com/maps/api/staticmap?$sede&sensor=false$polygon"
        Picasso.get().cancelRequest(staticMap)
        Picasso.get()
                .load(url)
                .placeholder(R.drawable.icon_warning)
                .into(staticMap)
    }

    /**
     * Decodes the file synchronously with BitmapFactory; a missing or unreadable file gives a null
     * bitmap and an empty view.
     */
    fun getPicasso(photo:File,img: ImageView,context:Context){
        val myBitmap = BitmapFactory.decodeFile(photo.absolutePath)
        img.setImageBitmap(myBitmap)

    }

    /**
     * Picks the table image by type and status: each known type passes its three drawables to
     * setImageByStatus, and an unknown type gets one fixed drawable. tableStatus must be non-null.
     */
    fun getTableType(design:TablePosition,context:Context):Bitmap{
        val mutableBitmap: Bitmap
        var bitmap: Bitmap?
        if (design.tableType == "CA8699E2-E850-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_2_cuad_gr,R.drawable.ic_mesa_2_cuad_gr_am,R.drawable.ic_mesa_2_cuad_ver, context)
        }else if (design.tableType == "3E5CAF32-E851-11E8-9F32-F2801F1B9FD1"){
            bitmap= setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_4_cuad_gr,R.drawable.ic_mesa_4_cuad_am,R.drawable.ic_mesa_4_cuad_ver, context)
        }else if (design.tableType == "E4F37AFC-E850-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_2_circ_gr,R.drawable.ic_mesa_2_circ_gr_am,R.drawable.ic_mesa_2_circ_ver, context)
        }else if (design.tableType == "52751A2C-E851-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_4_rect_gr,R.drawable.ic_mesa_4_rect_gr_am,R.drawable.ic_mesa_4_rect_ver, context)
        }else if (design.tableType == "AAED72B2-E851-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_6_rect_gr,R.drawable.ic_mesa_6_rect_gr_am,R.drawable.ic_mesa_6_rect_ver, context)
        }else if (design.tableType == "EFF2E366-E850-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_8_rect_gr,R.drawable.ic_mesa_8_rect_gr_am,R.drawable.ic_mesa_8_rect_ver, context)
        }else if (design.tableType == "CD73D3B4-E868-11E8-9F32-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_8_circ_gr,R.drawable.ic_mesa_8_circ_gr_am,R.drawable.ic_mesa_8_circ_ver, context)
        }else if (design.tableType == "76BC691E-EE76-11E8-8EB2-F2801F1B9FD1"){
            bitmap = setImageByStatus(design.tableStatus!!,R.drawable.ic_mesa_10_circ_gr,R.drawable.ic_mesa_10_circ_am,R.drawable.ic_mesa_10_circ_ver, context)
        }else{
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_mesa_10_circ_ver)
        }
        // copy with true returns a mutable bitmap, so the caller may draw on the result.
        mutableBitmap= bitmap?.copy(bitmap.config,true)!!
        return  mutableBitmap
    }
    /**
     * Opens the visitor dialog from a scanned code, with activityId used as the extra data key. A
     * completed item shows "already used"; a missing record, category, parent or place shows "not
     * found". Names come from the parent's shared rows matched on msg, with fallbacks to
     * extraData3 and the title prefix. Photos then come from contacts, a downloaded image note or
     * no_image.
     */
    fun getVisitingCard(msg:String, activityId: String, context: Context){
        this.cleanData()
       val extras: ActivityExtraData? = DatabaseHelper.getActivityExtraDataTable().getByExtrada1(activityId)
        if(extras!=null){
            val activity: Activity = DatabaseHelper.getActivityTable().get(extras.activityId)
            if(activity.isCompleted){
                Toast.makeText(context, "Este codigo ya fue usado", Toast.LENGTH_SHORT).show()
                return
            }
            val category:Category? =  DatabaseHelper.getCategoryTable().get(activity.categoryID)
            if(category!=null){
                val activityPadre :Activity? = DatabaseHelper.getActivityTable().get(category.activityId)
                if(activityPadre!=null){
                    val shareAct= DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityPadre.activityID)
                    for (share in shareAct){
                        if(share.assignedUserId == msg){
                            this.nameAdmin = share.assigningUserFullName
                            this.JidAdmin = share.assigningUserId
                            this.nameInvit = share.assignedUserFullName
                            this.JidInvit = share.assignedUserId
                            break
                        }else{
                            this.nameAdmin = share.assigningUserFullName
                            this.JidAdmin = share.assigningUserId
                        }
                    }
                    // No shared row was assigned to msg, so the invitee JID comes from extraData3
                    // and the name from the title before '-'.
                    if(JidInvit.isEmpty()){
                        this.JidInvit = extras.extraData3
                        this.nameInvit = activity.title.split("-")[0]
                    }
                    val places:List<Place> = DatabaseHelper.getPlaceTable().getByActivityID(activityPadre.activityID)
                    if(places.isNotEmpty()){
                        // The parent's first place gives the map center as "lat,lng" text.
                        val location = places[0].latitude.toString()+","+places[0].longitude.toString()
                        val bitmap = searchContact(this.JidAdmin)
                        // Only JIDs containing the same domain marker checked in
                        // getDialogVisitCheckOut get a contact photo; the others use the
                        // activity's image note.
                        if(this.JidInvit.lowercase(Locale.getDefault()).contains("@rallavik")){
                            val visitBitmap = searchContact(JidInvit)
                            dialogVisitorInformation(nameAdmin,nameInvit,activity.activityID,bitmap,visitBitmap,location,activityPadre.descriptionToShow.trim { it <= ' ' },context,activityPadre.activityID,JidInvit)
                        }else{
                            val imagenes:List<Note> = DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activity.activityID,"38ABA34C-91CF-4A6F-90B0-D25DA036EA36")
                            if(imagenes.isNotEmpty()){
                                val note = imagenes[0]
                                val remoteContent = note.remoteContentId
                                // The download goes to VisitingCardCallback together with the
                                // item, the admin bitmap, the location, the parent and the
                                // context.
                                CloudApi.getInstance().downloadFile("qbitsapp-cloud",remoteContent,
                                    VisitingCardCallback(activity,bitmap,location,activityPadre,context)
                                )
                            }else{
                                this.bitmapVisit  = BitmapFactory.decodeResource(context.resources, R.drawable.no_image)
                             dialogVisitorInformation(nameAdmin,nameInvit,activity.activityID,bitmap,this.bitmapVisit,location,activityPadre.descriptionToShow.trim { it <= ' ' },context,activityPadre.activityID, JidInvit)
                            }
                        }
                    }else{
                        Toast.makeText(context, "No se encontro información", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(context, "No se encontro información", Toast.LENGTH_SHORT).show()
                }
            }
            else{
                Toast.makeText(context, "No se encontro información", Toast.LENGTH_SHORT).show()
            }
        }else{
            Toast.makeText(context, "No se encontro información", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * currentFocus supplies the window token, so it should be a view attached to the window whose
     * keyboard is to close.
     */
    fun hideKeyboard(context: Context, currentFocus: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Groups places by anchor point into polygons. Each distinct anchor with a non-empty id
     * becomes one PolygonControlVisits with its places and their bounds. An anchor whose places
     * yield no points makes getLatLngBounds throw.
     */
    fun initPoligons(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = DatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    /**
     * Same grouping as initPoligons for another place type id; the return type is nullable, but a
     * list is always returned.
     */
    fun initPoligonsIncident(): List<PolygonControlVisits>? {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "6A838334-757E-4420-83BD-FF084545601E")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = DatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    /**
     * Same grouping as initPoligons for the schools type id.
     */
    fun initPoligonsSchools(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()
        val anchorPoints = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit("1", "4BB572DF-E485-4198-8362-A21863EE4BAD")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = DatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)
            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }
        return polygonControlVisitsList
    }

    /**
     * Same grouping through the Equal variant of the distinct-anchor query.
     */
    fun initPoligonsVisi(): MutableList<PolygonControlVisits> {
        val polygonControlVisitsList: MutableList<PolygonControlVisits> = ArrayList()

        // Get all visits place
        val anchorPoints = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonitEqual("1", "32EC79A3-3EBA-47F9-94B5-C0DACE267C5D")
        for (anchorPoint in anchorPoints) {
            if (anchorPoint.noteTypeId == null  || anchorPoint.noteTypeId.isEmpty()) {
                continue
            }

            val polygonControlVisits = PolygonControlVisits()
            polygonControlVisits.polygonUuid = anchorPoint.noteTypeId
            polygonControlVisits.placeList = DatabaseHelper.getPlaceTable().getAllByAnchorPoint(anchorPoint.noteTypeId)

            val latLngList = polygonControlVisits.latlngList
            polygonControlVisits.latLngBounds = getLatLngBounds(latLngList)
            polygonControlVisitsList.add(polygonControlVisits)
        }

        return polygonControlVisitsList
    }

    /**
     * Writes one permission row with the three given masks and 0 in the fourth and fifth levels,
     * stamped with the current time.
     */
    fun insertaPermisos(activityID: String, SharedActivityID: String, firstLevelPermissionMask: Int, secondLevelPermissionMask: Int, thirdLevelPermissionMask: Int) {
        val sharedPermission = SharedPermission("", "", activityID, SharedActivityID, firstLevelPermissionMask, secondLevelPermissionMask, thirdLevelPermissionMask, 0, 0, false, utcTimestampMinute(), currentTimeMillis())
        DatabaseHelper.getSharedPermissionTable().insert(sharedPermission)
    }

    /**
     * Returns false only when the user appears as a recipient of type 3 on the activity; no rows,
     * or rows for other users, give true.
     */
    fun isBCC(activityId: String): Boolean {
        val sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 3) {
                val userId = sharedActivity.assignedUserId
                if (userId == ProfileManager.getInstance().user!!.jid!!.asEntityBareJidString()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Same check for recipient type 2: false when the user is among them, true otherwise.
     */
    fun isCC(activityId: String): Boolean {
        val sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 2) {
                val userId = sharedActivity.assignedUserId
                if (userId == ProfileManager.getInstance().user!!.jid!!.asEntityBareJidString()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Tests the current location against the rectangle spanning every "lat,lng" point, not against
     * the polygon shape, so a point in a corner outside the shape still counts as inside. A
     * location must be available, and each point must have two parts.
     */
    fun isIn(geofencesList: List<GeofencePoint>, context: Context): Boolean {
        val builder = LatLngBounds.Builder()
        val locations: MutableList<Array<String>> = ArrayList()
        for (geofences in geofencesList) {
            val pointStr = geofences.point
            locations.add(pointStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
        }
        for (location in locations) {
            val latitude = location[0].toDouble()
            val longitude = location[1].toDouble()
            builder.include(LatLng(latitude, longitude))
        }
        val bounds = builder.build()

        val currentLocation: Location = LocationTracker(context).location
        val latitude = currentLocation.latitude
        val longitude = currentLocation.longitude
        return bounds.contains(LatLng(latitude, longitude))
    }

    /**
     * Same rectangle test over place coordinates; a missing location gives false.
     */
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
        return currentLocation != null && bounds.contains(LatLng(currentLocation.latitude, currentLocation.longitude))
    }

    /**
     * Type 0 rows are matched on the assigning user: false when the user assigned one of them,
     * true otherwise.
     */
    fun isInvited(activityId: String): Boolean {
        val sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 0) {
                val assignerId = sharedActivity.assigningUserId
                if (assignerId == ProfileManager.getInstance().user!!.jid!!.asEntityBareJidString()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns true for blank input, without an error, and for any value equal to 0, such as "00",
     * with an error. Non-numeric text throws NumberFormatException.
     */
    fun isNumberZero(input: EditText,context: Context): Boolean {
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

    /**
     * Type 1 check: false when the user is the assigned user of such a row, true otherwise.
     */
    fun isOwner(activityId: String): Boolean {
        val sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)
        for (sharedActivity in sharedActivities) {
            if (sharedActivity.recipientTypeId == 1) {
                val userId = sharedActivity.assignedUserId
                if (userId == ProfileManager.getInstance().user!!.jid!!.asEntityBareJidString()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only the exact text "0" counts; "00" and " 0" pass. Returns true for zero and false
     * otherwise.
     */
    fun isZero(input: EditText,context: Context): Boolean {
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

    /**
     * Like closedItemRestaurant, but items that have a room get a notice sent to userId instead of
     * a share, and the completion date comes from utcTimestamp.
     */
    fun kickItemRestaurant(activityIdPadre: String, userId: String) {
        val category = DatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        if (category != null) {
            val categories: MutableList<Activity> = DatabaseHelper.getActivityTable().getAllByCategoryID(category.categoryId)
            for (categoryDetail in categories) {
                val activity = categoryDetail
                DatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(utcTimestamp(Date()), currentTimeMillis(), utcTimestampMinute(), currentTimeMillis(), activity.activityID, true)
                if (ToDoSharing.roomExists(activity.activityID)) {
                    ToDoSharing.sendTodoNotice(activity.activityID, userId)
                }

                val room = DatabaseHelper.getRoomsTable().getRoomByID(activity.activityID)
                if (room != null) {
                    room.department = "INACTIVE"
                    DatabaseHelper.getRoomsTable().insert(room)
                }
            }
        }
    }

    /**
     * Returns the user's permission bit for a note type: the second-level mask of the user's
     * shared permission, or the full mask when none is stored, ANDed with one bit per type.
     * Unknown types give 0. Example: a mask with 1024 set returns 1024 for the first type, and a
     * mask without it returns 0.
     */
    fun revisaMaskara(NoteTypeID: String, activityId: String): Int{
        val tableShared = DatabaseHelper.getSharedActivityTable()
        val manager = ProfileManager.getInstance()
        val shar = tableShared.getByActivityIDAndAssignedUserID(activityId, manager.user.jid!!.asEntityBareJidString())
        // Without a shared permission record every permission bit is granted
        var value = 67108863
        if (shar != null) {
            val idShared = DatabaseHelper.getSharedPermissionTable().getBySharedID( shar.sharedActivityId,activityId)
            if (idShared != null) {
                value = idShared.secondLevelPermissionMask
            }
        }

        // 67108863 is 2^26 − 1, so every bit tested below is set in the full mask.
        return when (NoteTypeID) {
            "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206" -> value and 1024
            "D7D7F652-F550-46BE-9644-4C686AE2C3EF" -> value and 65536
            "38ABA34C-91CF-4A6F-90B0-D25DA036EA36" -> value and 8192
            "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> value and 128
            "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D" -> value and 524288
            "TODO_LIST" -> value and 4
            "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1" -> value and 33554432
            "787B16D1-A009-4A54-8938-AF3224845C1D" -> value and 4194304
            else -> 0
        }
    }

    /**
     * Same lookup as revisaMaskara, with a different bit per type and two more named types.
     */
    fun revisaMaskaraAcceso(NoteTypeID: String, activityID: String): Int{
        val tableShared = DatabaseHelper.getSharedActivityTable()
        val manager = ProfileManager.getInstance()
        val shar = tableShared.getByActivityIDAndAssignedUserID(activityID, manager.user.jid!!.asEntityBareJidString())
        // Without a shared permission record every permission bit is granted
        var value = 67108863
        if (shar != null) {
            val idShared = DatabaseHelper.getSharedPermissionTable().getBySharedID( shar.sharedActivityId,activityID)
            if (idShared != null) {
                value = idShared.secondLevelPermissionMask
            }
        }

        return when (NoteTypeID) {
            "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206" -> value and 256
            "INSTANT_MESSAGING" -> value and 16
            "D7D7F652-F550-46BE-9644-4C686AE2C3EF" -> value and 16384
            "38ABA34C-91CF-4A6F-90B0-D25DA036EA36" -> value and 2048
            "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> value and 32
            "CHECK_IN_CHECK_OUT" -> value and 8
            "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D" -> value and 131072
            "TODO_LIST" -> value and 1
            "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1" -> value and 8388608
            "787B16D1-A009-4A54-8938-AF3224845C1D" -> value and 1048576
            else -> 0
        }
    }

    fun saveBadgeVisit(activityIdPadre:String, jidInvitate:String,msg:String){

        val new = "todo:114|"+activityIdPadre+"|"+jidInvitate+"|"+1+"|"+2
        val existActivity = DatabaseHelper.getActivityExtraDataTable().getByExtrada1(new)
        val calendar = GregorianCalendar()
        calendar.time = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        formatter.calendar = calendar

        if(existActivity!=null) {
            existActivity.extraData2 = formatter.format(calendar.time).toString()+msg
            DatabaseHelper.getActivityExtraDataTable().insert(existActivity)

            val listItem = ArrayList<Activity>()
            val itemSend = DatabaseHelper.getActivityTable().get(existActivity.activityId)
            listItem.add(itemSend)
            ToDoSharing.shareToDoListItems(activityIdPadre, listItem,false)
        }
    }
    /**
     * Loads the vCard avatar for jid over the XMPP connection. It returns the avatar for JIDs with
     * the domain marker; null for other JIDs or when there is no avatar; and no_image when the
     * card or the manager is missing. Any exception, such as an invalid JID or no connection,
     * yields null.
     */
    fun searchContact(jid:String):Bitmap?{
        var image:Bitmap?= null
        try {
            val jidc = JidCreate.entityBareFrom(jid)
            val connection = ConnectionManager.getInstance().connection
            val card_manager = VCardManager.getInstanceFor(connection)

            if (card_manager != null) {

                val card = card_manager.loadVCard(jidc)
                if (card != null) {

                    if(jid.toLowerCase().contains("@rallavik",false)) {
                        if (card.getAvatar() != null) {
                            image = BitmapFactory.decodeByteArray(card.getAvatar(), 0, card.getAvatar().size)
                        }
                    }

                }else{
                    // Needs the shared context, as set by getDialogVisitCheckOut; a null context
                    // throws inside the try and ends as null.
                    image = BitmapFactory.decodeResource(context!!.resources, R.drawable.no_image)
                }
                return image

            }else{
                image = BitmapFactory.decodeResource(context!!.resources, R.drawable.no_image)
                return image
            }

        } catch (e: Exception) {

        }

        return null

    }

    /**
     * Creates or joins the chat room for the activity id with its title, when the activity exists.
     */
    fun senInvitation(activityId: String){
        val actividad = DatabaseHelper.getActivityTable().get(activityId)
        if(actividad!=null) {
            // LLAMAR METODO DE INVITACION
            XmppChatManager.getInstance().createOrJoinRoom(activityId, actividad.getTitle())
        }
    }
    /**
     * Mails the given address that the current user ended or cancelled the visit; the CC and
     * attachment lists each hold one entry with empty values.
     */
    fun senMailCancelVisit(mail:String){
        val listMailAddress = ArrayList<MailAddress>()

        val manager = ProfileManager.getInstance()
        val tituloAcservacion = manager.userName + " ah finalizado/cancelado la visita"
        listMailAddress.add(MailAddress(mail, tituloAcservacion))
        val listMailCC = ArrayList<MailRecipient>()
        listMailCC.add(MailRecipient("", ""))
        val listMailAtt = ArrayList<MailContact>()
        listMailAtt.add(MailContact("", ""))

        val manager1 = ProfileManager.getInstance()
        val cuerpoObverscion =
            manager1.userName + " ah finalizado/cancelado la visita, ésta acción dejará inhabilitada la actividad para cualquier acción futura."

        val manager3 = ProfileManager.getInstance()
        val cuerpoSubject = (manager3.userName + " ah finalizado/cancelado la visita, ésta acción dejará inhabilitada la actividad para cualquier acción futura.")
        val mailMessage = Mail(listMailAddress, cuerpoObverscion, cuerpoSubject, listMailCC, null, listMailAtt)

        val mailWrapperParam = MailWrapper(mailMessage)
        CloudApi.getInstance().sendMail(mailWrapperParam)
    }

    /**
     * Sends the cancellation template for title and direction. Map keys are display names and
     * values are addresses, so each entry becomes MailAddress(address, name). An empty map sends
     * nothing.
     */
    fun sendMailCancel(hasMapEmail: HashMap<String, String>, title: String, direction:String) {

        if (hasMapEmail.size > 0) {

            val mdformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val listMailAddress = ArrayList<MailAddress>()
            for ((key, value) in hasMapEmail) {
                listMailAddress.add(MailAddress(value, key))
            }
            val listMailBCC = ArrayList<MailRecipient>()
            val listMailAtt = ArrayList<MailContact>()
            listMailBCC.add(MailRecipient("", ""))

            listMailAtt.add(MailContact("", ""))
            val mail = Mail(listMailAddress, "Cancelación  de sala de Junta: $title",
            "Cancelación de sala de Junta: $title",
            listMailBCC,
            ArrayList(),
            listMailAtt)

            val mailMdel = ModelObject(
                title,
                direction,
                "",
                "",
                title,
                "",
                "")
            val mdelMail = MailTemplateRequest(mail,mailMdel,"cancel-date")
            CloudApi.getInstance().sendMailTemplate(mdelMail)
        }
    }
    /**
     * Records a check action of the given type at the device location: the time of the location
     * fix, coordinates as floats, and the user's JID and name. The action is stored, shared and
     * announced with ActionReceived. Without a location nothing is recorded.
     */
    fun setCheckInOut(context: Context,mActivitiId:String,type:Int) {
        val gpsTracker = LocationTracker(context)
        val location = gpsTracker.getLocation()
        if (location != null) {
                val manager1 = ProfileManager.getInstance()
                val assignedUserJID = manager1.user.jid!!
                val assignedUserId = assignedUserJID.asEntityBareJidString()
                val actionStart = "" + location!!.getTime()
                val latitude = (location!!.getLatitude().toString()).toFloat()
                val longitude = (location!!.getLongitude().toString()).toFloat()
                val manager2 = ProfileManager.getInstance()
                val issuerFullName = manager2.user.getFullName()
                val modificationTimestamp = AppUtils.utcTimestampMinute()
                val modificationEtag = AppUtils.currentTimeMillis()
                val newActionStart = Action(
                    "",
                    mActivitiId,
                    assignedUserId,
                    type,
                    actionStart,
                    "",
                    latitude,
                    longitude,
                    issuerFullName,
                    false,
                    true,
                    modificationTimestamp,
                    modificationEtag
                )
                DatabaseHelper.getActionTable().insert(newActionStart)
                val listItem = ArrayList<Action>()
                listItem.add(newActionStart)
                ToDoSharing.shareToDoActions(mActivitiId, listItem)
                EventBus.getDefault().post(
                    ActionReceived(
                        newActionStart.activityID
                    )
                )
            }
        }

    fun setDonoShow(donoShow: Boolean) {
        UtilActivity.donoShow = donoShow
    }
    /**
     * Status 1, 2 or 3 picks free, ocu or full. Any other value leaves bitmap unset, and reading
     * it throws UninitializedPropertyAccessException, so only those three are valid.
     */
    fun setImageByStatus(tableStatus: Int, free: Int, ocu:Int, full:Int, context: Context): Bitmap{
        lateinit var bitmap: Bitmap
        when (tableStatus) {
            1 -> {
                bitmap = drawableToBitmapFront(ContextCompat.getDrawable(context, free)!!)
            }
            2 -> {
                bitmap = drawableToBitmapFront(ContextCompat.getDrawable(context, ocu)!!)
            }
            3 -> {
                bitmap = drawableToBitmapFront(ContextCompat.getDrawable(context, full)!!)
            }
        }
        return bitmap
    }

    /**
     * Adds the current user as an assigned member of type 1 on the activity. The assigning user is
     * taken from the first existing row, or is the current user when there is no row. The row is
     * stored, a permission row is added and the member list is shared.
     */
    fun shareMyUser(activityId:String,categoryId:String) {
        val mSharedActivityTable = DatabaseHelper.getSharedActivityTable()
        val sharedActivityList = mSharedActivityTable.getAllByActivityID(activityId)

        val sharedActivity  = SharedActivity()
        sharedActivity.activityId = activityId
        sharedActivity.acceptance = -1

        if(sharedActivityList.size>0) {
            sharedActivity.assigningUserFullName = sharedActivityList[0].assigningUserFullName
            sharedActivity.assigningUserId = sharedActivityList[0].assigningUserId}
            else
            { val manager = ProfileManager.getInstance()
                sharedActivity.assigningUserFullName =manager.user.getFullName()
                val manager2 = ProfileManager.getInstance()
                sharedActivity.assigningUserId =manager2.user.jid!!.asEntityBareJidString()}

        val manager = ProfileManager.getInstance()
        sharedActivity.assignedUserFullName = manager.user.getFullName()
        val manager2 = ProfileManager.getInstance()
        sharedActivity.assignedUserId = manager2.user.jid!!.asEntityBareJidString()

        sharedActivity.isRequestConfirmation = false
        sharedActivity.recipientTypeId = 1
        val listItem = ArrayList<SharedActivity>()

        val value = SharedActivity(
            "",
            activityId,
            sharedActivity.assigningUserId,
            sharedActivity.assigningUserFullName,
            sharedActivity.assignedUserId,
            sharedActivity.assignedUserFullName,
            sharedActivity.isRequestConfirmation,
            sharedActivity.acceptance,
            sharedActivity.recipientTypeId,
            true,
            true,
            false,
            false,
            AppUtils.utcTimestampMinute(),
            AppUtils.currentTimeMillis()
        )
        mSharedActivityTable.insert(value)
        listItem.add(value)
        // First-level mask is 1006 or 1004 for the two listed category ids and 0 for any other.
        var nCode :Int = 0
        if("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C"==categoryId)
        {nCode = 1006}
        else if("EDD4892E-9F29-4897-A92E-426E1CABA7B0"==categoryId)
        {nCode = 1004}

        // The activity id is also passed as the shared id here.
        insertaPermisos(activityId,activityId,nCode,67108863,7)

        ToDoSharing.shareToDoSharedWithUsers(activityId, listItem)
    }

    /**
     * Creates a cancellation activity for a group under a new UUID. Its extra data stores the
     * place, reason id, reason text, group and group activity. createActivityGeneric then adds the
     * activity, shared with every listed user at levels 512, 67108863 and 7.
     */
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
        for (item in listUser) {
            // Each user's JID maps to the full name, and both must be non-null.
            namesTo[item.jid!!] = item.fullName!!
            val permission = PermissionLevels()
            permission.name = item.fullName
            permission.firstLevel = 512
            permission.secondLevel = 67108863
            permission.thirdLevel = 7
            permissions.add(permission)
        }
        val activityExtraData = ActivityExtraData(AndroidUtilities.randomUuid(), activityId, placeId,
                motivoId, motivoCancelation, groupiId, activityIdGroup, false,
                AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())
        DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData)
        // extraData and itemsData are empty maps used as CC and BCC; listSeleccion goes in as the
        // internal module id and the note as the description.
        createActivityGeneric(motivoCancelation, "632041DD-ADC6-4CD8-9AD8-247C740A684E", context, namesTo, extraData, itemsData,
                activityId, "507CA1EF-H671-0A82-C593-66B65876D91Q", listSeleccion, "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E",
                notaCancelation, true, permissions)
    }

    fun showDialog(activity: android.app.Activity, msg: String, type: Int) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called when the visitor photo is ready: it stores the photo, then either opens the check-out
     * dialog or, with donoShow set, places the photo in the dialog already shown and clears the
     * flag. dialog must exist in that case.
     */
    fun showPhotoVisit(bitmap: Bitmap) {
        bitmapVisit = bitmap
        if (!donoShow) {
            showDialog()
        } else {
            donoShow = false
            imgVisit = dialog!!.findViewById<CircleImageView>(R.id.img_visit)
            imgVisit!!.setImageBitmap(bitmap)
        }
    }

    /**
     * Retries once with the same call if the first one throws; a second failure reaches the
     * caller.
     */
    fun showphoto(photo: File, img: ImageView, context: Context) {
        try {
            getPicasso(photo, img, context)
        } catch (e: Exception) {
            getPicasso(photo, img, context)
        }

    }

    /**
     * Renders the text 200 px wide on white, places the scaled logo above it and saves the result
     * as an image note through GenerateImageTask. Example: a text layout 100 px high gives a
     * 200x250 bitmap with the logo at 0–60, the text at 60–160 and the rest transparent.
     */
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
        // StaticLayout wraps the text at 200 px; spacing multiplier 1 and extra 0 keep the paint's
        // own line height.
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

        // Logo on top, rendered text right below it
        val bitmap1 = Bitmap.createBitmap(textWidthPadding, staticLayout.height + heightPadding, Bitmap.Config.ARGB_8888)
        val drawable = context.resources.getDrawable(R.drawable.ic_logo_afirme)
        val daraFake = 24F
        // The bounds are set to 24 dp, but createScaledBitmap then stretches the logo to 200x60
        // px.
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

    /**
     * Same rendering without the logo: the text sits at the top, with 150 px of transparent space
     * below it.
     */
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

        val bitmap1 = Bitmap.createBitmap(textWidthPadding, staticLayout.height + heightPadding, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(bitmap1)
        val x1 = 0F
        val y1 = 0F
        canvas1.drawBitmap(bitmap, x1, y1, null)
        GenerateImageTask(context, activityId, bitmap1, isCompleted).execute()

    }

    /**
     * Writes a rendered bitmap to a file on a background thread. Then, on the main thread, it
     * compresses the file and saves both files as an image note for the activity, with parent
     * "TASK". A file that no longer exists ends the task quietly.
     */
    class GenerateImageTask(
        var context: Context?,
        var actyivityid: String,
        var image: Bitmap?,
        var isCompleted: Boolean
    ) :
        AsyncTask<String, String, File>() {

        override fun doInBackground(vararg urls: String): File {
            val file = convertBitmapToFile(image!!)
            return file
        }

        override fun onPostExecute(result: File) {
            if (!result.exists()) return
            val imageCompress =
                AppUtils.compressImageToFile(result.absolutePath, AppUtils.randomUuid())
            createNoteImage(
                actyivityid,
                ProfileManager.getInstance().userName,
                result,
                imageCompress,
                "61D37011-53B1-4AAC-A96A-662BD73D70B4",
                context!!,
                "TASK",
                isCompleted
            )
        }
    }

    /**
     * Anchored pattern: the whole text must be at least one digit, hyphen or whitespace character,
     * so "" fails. Returns true when the input is valid.
     */
    fun validaExpresioNumeros(input: EditText, context: Context): Boolean {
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

    /**
     * The whole text may hold letters, including ñ and accented vowels, digits, hyphens and
     * whitespace.
     */
    fun validaExpresionAlfaNumeric(input: EditText, context: Context): Boolean {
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

    /**
     * The pattern has no anchors and find() is used, so any text containing one letter or
     * whitespace passes, for example "a1".
     */
    fun validaExpresionAlfabeto(input: EditText, context: Context): Boolean {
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
     * Returns true when the field is blank, the opposite sense of the valida-expression checks;
     * text made only of spaces is cleared before the error is set.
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

    /**
     * TextView variant: only empty text fails, and spaces pass.
     */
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
     * Returns true when the text is shorter than large; for example, 17 characters against 18.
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

    /**
     * Starts a RequestThread with the door device, QR token and sender, so the request runs off
     * the caller's thread.
     */
    fun verifyDoors(deviceJid: String, qrToken: String, senderJid: String) {
        RequestThread(deviceJid, qrToken, senderJid).start()
    }

    fun verifyDoorsByPin(deviceJid: String, pin: String) {
        NetworkCallThread(deviceJid, pin).start()
    }

    /**
     * Builds the check-out dialog from the shared fields: names, badge, equipment list, photos
     * with fallbacks, and three buttons whose listeners are singletons. A reviewer sees the
     * revision button; others see the accept button. context must already be set, as
     * getDialogVisitCheckOut does.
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
        if (isRevisor) {
            buttonGrabar.visibility = View.GONE
        } else {
            buttonrevision.visibility = View.GONE
        }

        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog!!.show()
    }

    /**
     * Permission row for an item: activity id, shared id, first level 1004, second 67108863 and
     * the given third level, with the category slot empty.
     */
    private fun insertaPermisosItems(activityId: String, roomId: String, levels: Int) {

        val objectSharedP = SharedPermission("", "", activityId, roomId, 1004, 67108863, levels,
                0, 0, false, AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())
        DatabaseHelper.getSharedPermissionTable().insert(objectSharedP)

    }

    /**
     * Permission row for a list: category set, activity empty, the three masks 0 and levels in the
     * fourth slot.
     */
    private fun insertaPermisosLista(categoryID: String, roomId: String, levels: Int) {

        val objectSharedP = SharedPermission("", categoryID, "", roomId, 0, 0, 0,
                levels, 0, false, AndroidUtilities.utcTimestampMinute(), AndroidUtilities.currentTimeMillis())

        DatabaseHelper.getSharedPermissionTable().insert(objectSharedP)

    }

    private const val APP_CODE = "todo:"

    fun saveBadgeVisit(activityIdPadre: String, jidInvitate: String) {
        val clave = APP_CODE + 114 + "|" + activityIdPadre + "|" + jidInvitate + "|" + "1" + "|" + "2"

        var activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByExtrada1(
            clave
        )
        val calendarActivityTracking = GregorianCalendar()
        calendarActivityTracking.time = Date()

        // Formateo
        val formatterLocal = SimpleDateFormat("yyyy-MM-dd")
        formatterLocal.calendar = calendarActivityTracking
        if (activityExtraData == null) {
            //Este no deberia suceder, pero por si acaso.
        } else {
            activityExtraData.extraData2 = "ACCESO SIN GAFETE"
            DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData)

            //server call
            val toDoListItem = ArrayList<Activity>()
            val activity = DatabaseHelper.getActivityTable()[activityExtraData.activityId]
            toDoListItem.add(activity)
            ToDoSharing.shareToDoListItems(activityIdPadre, toDoListItem, false)

        }
    }

    /**
     * Charge receipt: charge, previous balance and new balance are in cents and appended to their
     * labels, so "1999" shows as "19.99", with today's capitalized date. Close acknowledges, print
     * calls the delegate, and the dialog cannot be cancelled.
     */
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

        txtCharge.text = txtCharge.text.toString() + formato.format(charge.toDouble() / 100)
        txtBeforeBalance.text =
            txtBeforeBalance.text.toString() + formato.format(beforeBalance.toDouble() / 100)
        txtSaldo.text = txtSaldo.text.toString() + formato.format(newBalance.toDouble() / 100)

        val df = SimpleDateFormat("EE, MMM dd, yyyy")
        val date = Date()
        txtFecha.text = txtFecha.text.toString() + WordUtils.capitalize(df.format(date))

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
        lp.copyFrom(dialogWindow!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialogWindow.attributes = lp
        dialogWindow.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow.setDimAmount(timeout.toFloat())

        dialog.show()
    }

    /**
     * Creates a one-hour activity with an empty place, tag and tracking, stamped with
     * AppUtils.currentDate. For one category every hashMapFOR recipient gets level 524 and the
     * category id is passed on. For one module they get 520 and "" is passed. Otherwise there are
     * no levels and moduleId is passed.
     */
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
        val activityExtraData =
            if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") ProfileManager.getInstance().userName else ProfileManager.getInstance().userName + "\n" + descriptionShow

        val fecha_actual = Date()
        val due = DateUtils.addHours(fecha_actual, 1)

        val profile = ProfileManager.getInstance()
        val userId = profile.user.jid!!.asEntityBareJidString()
        // startDate,dueDate
        val stringFecha_actual = DateHelper.formatUtcIso(fecha_actual)
        val stringFecha_actualServer = stringFecha_actual

        val stringDue = DateHelper.formatUtcIso(due)

        val categoria = DatabaseHelper.getCategoryTable()[categoryId]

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

        if (DatabaseHelper.getActivityTable().insert(activityTmp)) {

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

            DatabaseHelper.getPlaceTable().insert(userPlace)

            val activityPlace = ActivityPlace(
                activityTmp.activityID,
                userPlace.placeID,
                userPlace.isDisabled,
                userPlace.isSynced,
                userPlace.updatedAt,
                userPlace.updatedAtTimeIntervalSince1970
            )

            DatabaseHelper.getActivityPlaceTable().insert(activityPlace)

            //aqui se asigna el tag
            val actionsDataRow = ActivityTag()
            actionsDataRow.activityId = activityTmp.activityID
            actionsDataRow.tagId = tagId
            actionsDataRow.updatedAt = AppUtils.currentDate()
            actionsDataRow.updatedAtTimeInterval = AppUtils.currentTimeMillis()

            DatabaseHelper.getActivityTagTable().insert(actionsDataRow)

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

            DatabaseHelper.getCalendarActivityTrackingTable().insert(data)

            var permisos = ArrayList<PermissionLevels>()
            var categoria = moduleId
            // The first matching case wins, so the category case takes precedence over the module
            // case. In the module case categoria becomes moduleId and then "", so shareActivity
            // receives "".
            when {
                categoryId == "EDD4892E-9F29-4897-A92E-426E1CABA7B0" -> {
                    hashMapFOR.forEach {
                        val permission = PermissionLevels()
                        permission.name = it.value
                        permission.firstLevel = 524
                        permission.secondLevel = 67108863
                        permission.thirdLevel = 7
                        permisos.add(permission)
                    }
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
                    categoria = ""
                }
            }

            ActivitySharing.shareActivity(
                activityTmp.activityID,
                hashMapFOR,
                hashMapCC,
                permisos,
                categoria,
                false,
                hashMapBCC,
                ""
            )
            if (isShare) {
                ToDoSharing.requestSharedUsersSync(activityTmp.activityID)
            }

            EventBus.getDefault().post(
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
     * Creates a one-hour activity with no place, adds the tag and tracking, shares it with empty
     * maps, and lets isShare decide the sync request.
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
        val due = DateUtils.addHours(now, 1)

        val profile = ProfileManager.getInstance()
        val userId = profile.user.jid!!.asEntityBareJidString()
        // startDate,dueDate
        val stringFecha_actual = DateHelper.formatUtcIso(now)
        val stringFecha_actualServer = stringFecha_actual

        val stringDue = DateHelper.formatUtcIso(due)

        val categoria = DatabaseHelper.getCategoryTable()[categoryId]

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

        if (DatabaseHelper.getActivityTable().insert(activityTmp)) {
            //aqui se asigna el tag
            val actionsDataRow = ActivityTag()
            actionsDataRow.activityId = activityTmp.activityID
            actionsDataRow.tagId = tagId
            actionsDataRow.updatedAt = AppUtils.currentDate()
            actionsDataRow.updatedAtTimeInterval = AppUtils.currentTimeMillis()

            DatabaseHelper.getActivityTagTable().insert(actionsDataRow)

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

            DatabaseHelper.getCalendarActivityTrackingTable().insert(data)

            var permisos = HashMap<String, String>()
            var adjunto = HashMap<String, String>()
            var asignar = HashMap<String, String>()

            val permission = ArrayList<PermissionLevels>()
            ActivitySharing.shareActivity(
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

            EventBus.getDefault().post(
                ActivityUpdatedEvent(
                    activityTmp.activityID,
                    activityTmp.startDate
                )
            )
            return true
        } else {
            // A failed insert is reported as false.
            return false
        }
    }

    /**
     * Creates an activity between starDate and endDate at the current location, with place, tag,
     * tracking and sharing. Returns false, with nothing written, when no location is available.
     */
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
        val gps = LocationTracker(context)
        var exito = false
        val location = gps.location
        if (location != null) {
            // Throws if the profile's jid is null, so a loaded profile is a precondition of
            // this call.
            val userId = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
            val dateStartAndroid = DateHelper.formatUtcIso(starDate)
            val dateEndAndroid = DateHelper.formatUtcIso(endDate)
            val description: String =
                if (categoryId == "6A481324-BB99-4135-A892-DCB7BD14AF5D" || categoryId == "D67DA6B4-F10B-463D-86FD-0E952CFDDA02") {
                    ProfileManager.getInstance().userName
                } else {
                    ProfileManager.getInstance().userName + "\n" + descriptionShow
                }
            val category = DatabaseHelper.getCategoryTable().get(categoryId)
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

            if (DatabaseHelper.getActivityTable().insert(currentActivity)) {
                val currentPlace = Place()
                currentPlace.placeTypeID = Integer.parseInt("1")
                currentPlace.name = ""
                currentPlace.placeID = AppUtils.randomUuid()
                currentPlace.userID = userId
                currentPlace.formattedAddress = ""
                // This overload, createActivity and createActivityGenericStudent are the only
                // creators here that store real coordinates in the place.
                currentPlace.latitude = location.latitude
                currentPlace.longitude = location.longitude
                currentPlace.radius = 0f
                currentPlace.isDisabled = false
                currentPlace.isSynced = false
                currentPlace.updatedAt = AppUtils.utcTimestampMinute()
                currentPlace.updatedAtTimeIntervalSince1970 = AppUtils.currentTimeMillis()
                DatabaseHelper.getPlaceTable().insert(currentPlace)

                // Add activity current place
                val currentActivityPlace = ActivityPlace(
                    currentActivity.activityID,
                    currentPlace.placeID,
                    currentPlace.isDisabled,
                    currentPlace.isSynced,
                    currentPlace.updatedAt,
                    currentPlace.updatedAtTimeIntervalSince1970
                )
                DatabaseHelper.getActivityPlaceTable().insert(currentActivityPlace)
                val action2 = ActivityTag()
                action2.activityId = currentActivity.activityID
                action2.tagId = tagId
                action2.updatedAt = AppUtils.utcTimestampMinute()
                action2.updatedAtTimeInterval = AppUtils.currentTimeMillis()

                // Actions to current activity
                DatabaseHelper.getActivityTagTable().insert(action2)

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
                DatabaseHelper.getCalendarActivityTrackingTable()
                    .insert(calendarActivity)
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
                if (isShare) {
                    ToDoSharing.requestSharedUsersSync(currentActivity.activityID)
                }
                EventBus.getDefault().post(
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
     * Maps recipient type codes to a tag id: 0, 1 and 3 share one id, 2 has another, and any other
     * code gives "".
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
}
