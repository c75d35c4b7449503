package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.multimedia.AdapterEquipment
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.qbitsapp.todo.cams.R
import de.hdodenhof.circleimageview.CircleImageView
import logging.Logger2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date

/**
 * The object holds a Context, a Dialog, Bitmaps and a view in static fields. These live as long as
 * the process does unless they are set back to null.
 */
@SuppressLint("StaticFieldLeak")
object UtilActivity {
    internal var itemActivityId = ""
    internal var activityIdPadre = ""
    internal var activityId = ""
    internal var nameAdmin = ""
    internal var nameInvit = ""
    internal var JidInvit = ""
    private var JidAdmin = ""
    private var badge = ""
    private var lista = ArrayList<String>()
    private var donoShow = false
    private var isRevisor = false
    private var imgVisit: CircleImageView? = null
    internal var bitmapVisit: Bitmap? = null
    internal var bitmapAdmin: Bitmap? = null
    internal var context: Context? = null
    internal var dialog: Dialog? = null


    private fun convertBitmapToFile(bitmap: Bitmap): File {
        var file: File? = null
        try {
            file = AppUtils.createPicturesFile(AppUtils.randomUuid() + ".jpg")
            file.createNewFile()
            val bos = ByteArrayOutputStream()

            // PNG is lossless, so the quality argument of 0 has no effect, even though the file
            // name ends in ".jpg".
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            val bitmapData = bos.toByteArray()
            val fos = FileOutputStream(file)
            fos.write(bitmapData)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.message?.let { Logger2.log(it) }
        }
        // If an IOException is thrown after the file is created, the partly written file is still
        // returned. If it is thrown while the file is being created, the !! throws a
        // NullPointerException instead.
        return file!!
    }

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
        if (bitmapAdmin != null) {
            imgAdmin.setImageBitmap(bitmapAdmin)
        } else {
            // The cast assumes no_picture is a bitmap resource. A vector or other drawable type
            // would throw ClassCastException here.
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
        // A single variable is reused for all five buttons. Each listener is attached before the
        // variable is reassigned, so each button keeps its own listener.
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

        val mapa = dialog.findViewById<ImageView>(R.id.img_static_map)
        getMap(coordenadas, mapa)

        // The current window attributes are copied before the size is changed. This keeps any
        // other attributes the theme set instead of replacing them with defaults.
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog.window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        // Touches outside the dialog do not dismiss it. It closes only through its buttons or the
        // back key.
        dialog.setCanceledOnTouchOutside(false)

        // The attributes object is changed in place after it was assigned. This relies on the
        // animation being read when show() is called on the next line.
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }


    private fun insertaPermisosItems(activtyId: String){
        val listaSharedActivity  = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activtyId)
       // Every shared-activity row except the current user's is kept. The user's jid must be
       // non-null, or !! throws a NullPointerException for each row checked.
       var listaFinal =  listaSharedActivity.filter {
            it.assignedUserId !=ProfileManager.getInstance().user.jid!!.d()
        }
        val permisos = listaFinal.toMutableList()

        for (permiso in permisos) {
            val id= permiso.sharedActivityId
            // This calls a three-argument overload for each remaining permission, using the value
            // 8 for items.
            insertaPermisosItems(activtyId ,id,8)
        }
    }

    private fun insertaPermisosLista(categoryId: String,activityID: String){
        val listaSharedActivity  = AppDatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID)
        val lisfiltrada =listaSharedActivity.filter{
            it.assignedUserId != ProfileManager.getInstance().user.jid!!.d()
        }
        val permisos = lisfiltrada.toMutableList()

        for (permiso in permisos) {
            val id= permiso.sharedActivityId
            // This is the same loop as the one for items, but calls the list overload with the
            // value 3.
            insertaPermisosLista(categoryId,id,3)
        }
    }

    /**
     * A null bitmap leaves the ImageView empty rather than failing.
     */
    internal fun showPhoto(context: Context, bitmapAdminlocal: Bitmap?, name: String) {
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
        // Example: "1.234,56" has its last ',' after its last '.', so '.' is treated as thousands
        // and ',' as decimal, giving "1234.56". "1,234.56" takes the other branch and becomes
        // "1234.56". With neither separator present, both indexes are -1 and the string passes
        // through the else branch unchanged.
        return if (valor1.lastIndexOf(",") > valor1.lastIndexOf(".")) {
            valor1.replace(".", "").replace(",", ".")
        } else {
            // A value holding only commas, like "1,234", lands here, so every comma is read as a
            // thousands separator and "1,234" becomes "1234".
            valor1.replace(",", "")
        }
    }

    /**
     * This resets only the identity and flag fields. The context, dialog, bitmaps, lista and
     * donoShow keep their values.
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
     * Nothing happens when the parent has no category. Each child item is marked completed with
     * the current timestamps, then shared. Its room, if there is one, is saved again with
     * department set to "INACTIVE".
     */
    fun closedItemRestaurant(activityIdPadre :String){
        val categoria = AppDatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        if(categoria!= null ){
            val listaItems = AppDatabaseHelper.getActivityTable().getAllByCategoryID(categoria.categoryId)
            for (itemrest in listaItems ) {
                AppDatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(
                    DateHelper.formatUtcIso(Date()),
                    AppUtils.currentTimeMillis(),
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(),
                    itemrest.activityID,
                    true
                )
                val data= AppDatabaseHelper.getActivityTable().get(itemrest.activityID)
                ToDoSharing.shareToDoUpdate(itemrest.activityID,false)

                var info=AppDatabaseHelper.getRoomTable().getRoomByID(itemrest.activityID)
                if(info != null){
                    info.department = "INACTIVE"
                    AppDatabaseHelper.getRoomTable().insert(info)
                }
            }

        }
    }

    /**
     * Unlike closedItemRestaurant, this has no null check on categoria. A missing category fails
     * on categoryId.
     */
    fun closedItemVisit(activityIdPadre :String){
        val categoria = AppDatabaseHelper.getCategoryTable().getByActivityID(activityIdPadre)
        var repetDataListVisit = AppDatabaseHelper.getActivityTable().getAllByCategoryID(categoria.categoryId)
        for (itemrest in repetDataListVisit ) {
            AppDatabaseHelper.getActivityTable().updateToDoListItemIsCompletedByToDoListItemID(
                    DateHelper.formatUtcIso(Date()),
                    AppUtils.currentTimeMillis(),
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(),
                    itemrest.activityID,
                    true
            )
            // The item is read again after the update, so the list that gets shared carries the
            // completed state.
            var itemEdit = AppDatabaseHelper.getActivityTable().get(itemrest.activityID)
            val listaAmbiar = ArrayList<Activity>()
            listaAmbiar.add(itemEdit)

            // Items with a room get both the update and the list share. Items without a room only
            // get the list share, plus a cancellation mail when the conditions on the next lines
            // hold.
            if(ToDoSharing.roomExists(itemrest.activityID)){
                ToDoSharing.shareToDoUpdate(itemrest.activityID,false)
                ToDoSharing.shareToDoListItems(activityIdPadre,listaAmbiar,false)
            }else{
                val objectExtra = AppDatabaseHelper.getActivityExtraDataTable().getByActivityID(itemrest.activityID)
                if(objectExtra != null){
                    // A mail is sent only when extraData3 contains "@" and extraData1 contains
                    // "|1|1".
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

}
