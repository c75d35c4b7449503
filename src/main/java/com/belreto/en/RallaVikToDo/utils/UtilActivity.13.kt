package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.data.model.Mail
import com.belreto.en.RallaVikToDo.data.model.MailAddress
import com.belreto.en.RallaVikToDo.data.model.MailContact
import com.belreto.en.RallaVikToDo.data.model.MailRecipient
import com.belreto.en.RallaVikToDo.data.model.MailTemplateRequest
import com.belreto.en.RallaVikToDo.data.model.MailWrapper
import com.belreto.en.RallaVikToDo.data.model.ModelObject
import com.belreto.en.RallaVikToDo.events.ActionReceived
import com.belreto.en.RallaVikToDo.model.Action
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.SharedActivity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.services.LocationTracker
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager
import com.belreto.qbitsapp.todo.cams.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.jivesoftware.smackx.vcardtemp.VCardManager

@SuppressLint("StaticFieldLeak")
object UtilActivity {
    var lista = ArrayList<String>()
    private var donoShow = false
    @SuppressLint("StaticFieldLeak")
    var context: Context? = null

    interface PaymentListener2
    {
        fun onPayment(request: CardUpdateRequest)
    }

    interface CardEditCallback
    {
        fun onCardEdited(request: VirtualCardRequest)
    }

    fun revisaMaskara(NoteTypeID: String, activityId: String): Int{
        val tableShared = DatabaseHelper.getSharedActivityTable()
        val manager = ProfileManager.getInstance()
        val shar = tableShared.getByActivityIDAndAssignedUserID(activityId, manager.user.jid!!.d())
        // Without a shared permission record every permission bit is granted
        var value = 67108863
        if (shar != null) {
            val idShared = DatabaseHelper.getSharedPermissionTable().getBySharedID( shar.sharedActivityId,activityId)
            if (idShared != null) {
                value = idShared.secondLevelPermissionMask
            }
        }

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

    fun revisaMaskaraAcceso(NoteTypeID: String, activityID: String): Int{
        val tableShared = DatabaseHelper.getSharedActivityTable()
        val manager = ProfileManager.getInstance()
        val shar = tableShared.getByActivityIDAndAssignedUserID(activityID, manager.user.jid!!.d())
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
            val itemSend = DatabaseHelper.getActivityTable().get(existActivity.activityID)
            listItem.add(itemSend)
            ToDoSharing.shareToDoListItems(activityIdPadre, listItem,false)
        }
    }

    interface BooleanResultListener {
        fun resultDialog(value:Boolean,menssage:String,path:String)
    }
    fun searchContact(jid:String):Bitmap?{
        var image:Bitmap?= null
        try {
            val jidc = org.jxmpp.jid.a.d_2.c(jid)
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

    fun senInvitation(activityId: String){
        val actividad = DatabaseHelper.getActivityTable().get(activityId)
        if(actividad!=null) {
            // LLAMAR METODO DE INVITACION
            XmppChatManager.getInstance().createOrJoinRoom(activityId, actividad.getTitle())
        }
    }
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
    fun setCheckInOut(context: Context,mActivitiId:String,type:Int) {
        val gpsTracker = LocationTracker(context)
        val location = gpsTracker.getLocation()
        if (location != null) {
                val manager1 = ProfileManager.getInstance()
                val assignedUserJID = manager1.user.jid!!
                val assignedUserId = assignedUserJID.d()
                val actionStart = "" + location!!.getTime()
                val latitude = (location!!.getLatitude().toString()).toFloat()
                val longitude = (location!!.getLongitude().toString()).toFloat()
                val manager2 = ProfileManager.getInstance()
                val issuerFullName = manager2.user.fullName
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
                EventBus.getDefault().b(
                    ActionReceived(
                        newActionStart.activityID
                    )
                )
            }
        }

    fun setDonoShow(donoShow: Boolean) {
        UtilActivity.donoShow = donoShow
    }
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
                sharedActivity.assigningUserFullName =manager.user.fullName
                val manager2 = ProfileManager.getInstance()
                sharedActivity.assigningUserId =manager2.user.jid!!.d()}

        val manager = ProfileManager.getInstance()
        sharedActivity.assignedUserFullName = manager.user.fullName
        val manager2 = ProfileManager.getInstance()
        sharedActivity.assignedUserId = manager2.user.jid!!.d()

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
        var nCode :Int = 0
        if("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C"==categoryId)
        {nCode = 1006}
        else if("EDD4892E-9F29-4897-A92E-426E1CABA7B0"==categoryId)
        {nCode = 1004}

        insertaPermisos(activityId,activityId,nCode,67108863,7)

        ToDoSharing.shareToDoSharedWithUsers(activityId, listItem)
    }




}
