package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivityExtraData
import com.belreto.en.RallaVikToDo.model.Category
import com.belreto.en.RallaVikToDo.model.Note
import com.belreto.en.RallaVikToDo.model.Place
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.en.RallaVikToDo.waiter.model.TableLayout2
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Locale

@SuppressLint("StaticFieldLeak")
object UtilActivity {
    val lista = ArrayList<String>()

    private var badge: String = ""
    private var activityIdPadre: String = ""
    private var activityId: String = ""
    private var nameAdmin: String = ""
    private var nameInvit: String = ""
    private var JidAdmin: String = ""
    private var JidInvit: String = ""
    private var itemActivityId: String = ""
    private var isRevisor: Boolean = false
    private var bitmapAdmin: Bitmap? = null
    private var bitmapVisit: Bitmap? = null
    private lateinit var context: Context
    var donoShow:Boolean = false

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


    fun getDialogVisitCheckOut(activityIdPadre:String, activityId: String, user:String, context: Context, badge:String, itemActivityId:String, isRevisor:Boolean){
        // This object keeps one set of dialog state for the whole process, so every entry point
        // clears it first; otherwise names and JIDs from a previous call would leak into this
        // dialog.
        cleanData()
        this.isRevisor = isRevisor
        this.itemActivityId = itemActivityId
        this.badge = badge
        this.activityIdPadre = activityIdPadre
        this.activityId = activityId
        // The context is held in a static field until the next call replaces it, which is why the
        // object suppresses the static field leak warning.
        this.context = context
        val shareAct = AppDatabaseHelper.sharedActivityTable.getAllByActivityID(itemActivityId)

        if(shareAct.size>0){
            for (share in shareAct){
                if(share.assignedUserID == user){
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserID
                    this.nameInvit = share.assignedUserFullName
                    this.JidInvit = share.assignedUserID
                    break
                }
            }
        }else{
            // With no shares on the item activity, the parent activity's shares are searched
            // instead. If no share matches the user, the admin fields end up holding the last
            // share's assigning user, and the invitee name is then taken from the activity title.
            val shareAct2 = AppDatabaseHelper.sharedActivityTable.getAllByActivityID(activityIdPadre)
            for (share in shareAct2){
                if(share.assignedUserID == user){
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserID
                    this.nameInvit = share.assignedUserFullName
                    this.JidInvit = share.assignedUserID
                    break
                }else{
                    this.nameAdmin = share.assigningUserFullName
                    this.JidAdmin = share.assigningUserID
                }
            }
            val activity : Activity = AppDatabaseHelper.activityTable.get(activityId)
            // The invitee name is the title text before the first "-"; a title "Ana-Visit" gives
            // "Ana", and a title with no "-" gives the whole title.
            this.nameInvit = activity.title.split("-")[0]

        }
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
     * decodeByteArray returns null for undecodable data, so this non-null return type throws on
     * such input.
     */
    fun getImage(image: ByteArray): Bitmap {
        val bm = BitmapFactory.decodeByteArray(image, 0, image.size)
        return bm
    }

    /**
     * The builder needs at least one point; an empty list makes build() throw.
     */
    fun getLatLngBounds(latLngList: List<LatLng>): LatLngBounds {
        val builder: LatLngBounds.Builder = LatLngBounds.Builder()

        for (latLng in latLngList) {
            builder.include(latLng)
        }

        return builder.build()
    }

    fun getMap(coordenadas: String, staticMap: ImageView){
        val API = "&key=YOUR_API_KEY"
        // The static map is centered on the given "lat,lng" string at zoom 15 with one labelled
        // marker at the same point.
        val ti = "http://maps.google.com/maps/api/staticmap?center=$coordenadas&zoom=15&size=400x400&sensor=false"
        val marca = "&markers=color:0x00ff00%7Clabel:C%7C$coordenadas$API"
        val url =ti + marca
        // Cancelling any pending load on this view stops an older, slower request from overwriting
        // the new map after a recycled view is rebound.
        Picasso.get().cancelRequest(staticMap)
        Picasso.get()
                .load(url)
                .a(R.drawable.icon_warning)
                .into(staticMap)

    }

    fun getMapPolygon(coordenadas: String, staticMap: ImageView){
        val sede = "size=700x400"
        // The coordinates string is passed through unchanged as the path points, so it must
        // already be in the static map path format, pipe separated.
        val polygon = "&path=color:0x0000ff|weight:5|${coordenadas}&key=YOUR_API_KEY"
        val url ="http://maps.google.com/maps/api/staticmap?$sede&sensor=false$polygon"
        Picasso.get().cancelRequest(staticMap)
        Picasso.get()
                .load(url)
                .a(R.drawable.icon_warning)
                .into(staticMap)
    }

    fun getPicasso(photo:File,img: ImageView,context:Context){
        // The file is decoded at full size on the calling thread; a missing or unreadable file
        // leaves the image cleared with a null bitmap.
        val myBitmap = BitmapFactory.decodeFile(photo.absolutePath)
        img.setImageBitmap(myBitmap)

    }

    /**
     * Each known table type id picks a set of three drawables that setImageByStatus chooses
     * between by table status; unknown types fall back to one fixed drawable. tableStatus must be
     * non-null for the known types.
     */
    fun getTableType(design:TableLayout2,context:Context):Bitmap{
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
        // The copy is always requested as mutable, so callers can draw on the result without
        // touching the decoded resource; a null decode (unknown resource or failed decode) throws
        // here rather than returning null.
        mutableBitmap= bitmap?.copy(bitmap.config,true)!!
        return  mutableBitmap
    }
    fun getVisitingCard(msg:String, activityId: String, context: Context){
        // State is cleared before lookup so that the empty check on JidInvit below only sees
        // values set by this call.
        this.cleanData()
       val extras: ActivityExtraData? = AppDatabaseHelper.activityExtraDataTable.getByExtrada1(activityId)
        if(extras!=null){
            val activity: Activity = AppDatabaseHelper.activityTable.get(extras.activityId)
            // A completed activity means its code was already redeemed, so no dialog is shown.
            if(activity.isCompleted){
                Toast.makeText(context, "Este codigo ya fue usado", Toast.LENGTH_SHORT).show()
                return
            }
            val category:Category? =  AppDatabaseHelper.categoryTable.get(activity.categoryID)
            if(category!=null){
                val activityPadre :Activity? = AppDatabaseHelper.activityTable.get(category.activityId)
                if(activityPadre!=null){
                    val shareAct= AppDatabaseHelper.sharedActivityTable.getAllByActivityID(activityPadre.activityID)
                    for (share in shareAct){
                        if(share.assignedUserID == msg){
                            this.nameAdmin = share.assigningUserFullName
                            this.JidAdmin = share.assigningUserID
                            this.nameInvit = share.assignedUserFullName
                            this.JidInvit = share.assignedUserID
                            break
                        }else{
                            this.nameAdmin = share.assigningUserFullName
                            this.JidAdmin = share.assigningUserID
                        }
                    }
                    // No share matched msg, so the invitee JID comes from the extra data and the
                    // name from the activity title, as in the check-out dialog.
                    if(JidInvit.isEmpty()){
                        this.JidInvit = extras.activityExtraData3
                        this.nameInvit = activity.title.split("-")[0]
                    }
                    val places:List<Place> = AppDatabaseHelper.placeTable.getByActivityID(activityPadre.activityID)
                    if(places.isNotEmpty()){
                        // Only the first place of the parent activity is used, formatted as
                        // "lat,lng" for the map helpers.
                        val location = places[0].latitude.toString()+","+places[0].longitude.toString()
                        val bitmap = searchContact(this.JidAdmin)
                        if(this.JidInvit.lowercase(Locale.getDefault()).contains("@rallavik")){
                            val visitBitmap = searchContact(JidInvit)
                            dialogVisitorInformation(nameAdmin,nameInvit,activity.activityID,bitmap,visitBitmap,location,activityPadre.descriptionToShow.trim { it <= ' ' },context,activityPadre.activityID,JidInvit)
                        }else{
                            // The first image note of the activity is downloaded and handed to
                            // VisitingCardCallback, which shows the dialog once the file arrives;
                            // with no image note a placeholder is shown at once.
                            val imagenes:List<Note> = AppDatabaseHelper.noteTable.getNotesByActivityIdAndNoteTypeId(activity.activityID,"38ABA34C-91CF-4A6F-90B0-D25DA036EA36")
                            if(imagenes.isNotEmpty()){
                                val note = imagenes[0]
                                val remoteContent = note.remoteContentId
                                CloudApi.instance.downloadFile("qbitsapp-cloud",remoteContent,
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
 }
