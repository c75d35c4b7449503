/*
 * Shows the waiter's option screen for one table account, identified by placeId, groupId, amount
 * and activityId from the launching intent. Each option row is wired to a listener built with this
 * activity. startScan connects the ScannerManager and hideScan stops it. Decoded text comes back
 * through writeResult, where waitingForNote and scanMode decide whether it is printed as a QR
 * ticket or sent to the cloud to change or join accounts. createSharedActivities shares the
 * activity with table members locally, over XMPP and in the cloud.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.SharedActivity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityList
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.utils.configureActionBar
import com.belreto.en.RallaVikToDo.utils.runStartupChecks
import com.belreto.en.RallaVikToDo.utils.showConfirmDialog
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager
import com.belreto.qbitsapp.todo.cams.R
import com.google.zxing.WriterException
import app.drawable.ScannerManager
import java.text.DecimalFormat

class ActionsWaiter : AppCompatActivity() {

    /**
     * Chooses what a scanned table code does in writeResult: 1 sends it to changeTableAccount, 2
     * or 3 to joinAccount, and any other value drops it.
     */
    var scanMode: Int = 0
    /**
     * When true, the next scan result is printed as a QR ticket instead of parsed. The flag is
     * cleared on that result, so it covers one scan only.
     */
    var waitingForNote: Boolean = false
    /**
     * While true, onBackPressed hides the scanner instead of leaving. writeResult clears it on
     * every result.
     */
    var estadoEscaner = false
    var bsdScan: ScannerManager? = null
    /**
     * These four are overwritten in onCreate from required intent extras, so the empty defaults
     * only hold until then.
     */
    var placeId: String = ""
    var groupId: String = ""
    var amount: String = ""
    var activityId: String = ""
    /**
     * One progress dialog helper is reused for every cloud call started from a scan result.
     */
    var progressHelper = ProgressDialogHelper()
    /**
     * Formats with exactly two decimals, e.g. 12.5 gives 12.50 and 3 gives 3.00, using the default
     * locale's separator.
     */
    val decimales = DecimalFormat("0.00")

    /**
     * While scanning, the first back press only stops the scanner. Otherwise the default back
     * handling runs and the activity is finished.
     */
    override fun onBackPressed() {
        if(estadoEscaner){
            hideScan()
            estadoEscaner = false

        }else{
            super.onBackPressed()
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_actions_waiter)
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle: TextView = findViewById(R.id.bartitle)
        val fondo: LinearLayout = findViewById(R.id.fondo)
        setSupportActionBar(myToolbar)
        val actionbar = supportActionBar
        configureActionBar(actionbar)
        bartitle.text = "OPCIONES"
        myToolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(myToolbar,fondo,1)

        runStartupChecks(this)

        // Each extra is asserted non-null, so starting this screen without placeId, groupId,
        // amount or activityId throws here and not later in a cloud call.
        placeId = intent.getStringExtra("placeId")!!
        groupId = intent.getStringExtra("groupId")!!
        amount = intent.getStringExtra("amount")!!
        activityId = intent.getStringExtra("activityId")!!


        // ── Init Scanner ────────────────────────────────────────────
        bsdScan = ScannerManager(this)

        ///////////////////////////////////Actions
        findViewById<LinearLayout>(R.id.layout_sinc_key).setOnClickListener(SyncClickListener(this@ActionsWaiter))
        // Each option row gets a listener constructed with this activity, so those classes can use
        // the public fields and scanner methods here.
        findViewById<LinearLayout>(R.id.layout_change_table).setOnClickListener(RequestPinListener(this@ActionsWaiter))
        findViewById<LinearLayout>(R.id.layout_join_table).setOnClickListener(ConfirmPinListener(this@ActionsWaiter))
        findViewById<LinearLayout>(R.id.layout_join_table_account).setOnClickListener(PinClickListener(this@ActionsWaiter))
        findViewById<LinearLayout>(R.id.layout_calculadora).setOnClickListener {
            UtilActivity.dialogDesglosePago(
                this@ActionsWaiter,
                decimales.format(amount.toDouble()),
                AmountListener(this)
            )
        }
        findViewById<LinearLayout>(R.id.layout_payments).setOnClickListener(PlaceSyncClickListener(this@ActionsWaiter))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home asks for exit confirmation through ActionsDialogCallback instead of leaving at
            // once. The event is still passed to the superclass afterwards.
            showConfirmDialog(this, resources.getString(R.string.exitsalir), ActionsDialogCallback(this), true)
        }
        return super.onOptionsItemSelected(item)
    }


    // ════════════════════════════════════════════════════════════════
    // Control del escáner
    // ════════════════════════════════════════════════════════════════

    /** Disconnect the scanner. */
    fun disconnectDevice() {
        // Relies on onCreate having set bsdScan. Completion goes to ScanFinishCallback.
        bsdScan!!.disconnectDevice(ScanFinishCallback(this))
    }

    fun hideScan() {
        // Unlike startScan and disconnectDevice, this uses ?., so with no scanner set nothing
        // happens. The stop outcome goes to WaiterDeviceCallback.
        bsdScan?.stopScan(WaiterDeviceCallback(this))
    }

    fun startScan() {
        // Starting a scan means connecting the device. ScanConnectCallback handles what follows
        // the connection.
        bsdScan!!.connectDevice(BsdScanCallback(this))
    }
    // ════════════════════════════════════════════════════════════════
    // Callbacks del escáner
    // ════════════════════════════════════════════════════════════════

    fun writeLog(msg: String) {
        // Posting to the UI thread lets scanner callbacks call this from any thread.
        runOnUiThread(DebugLogRunnable(msg))
    }

    fun writeResult(msg: String) {
        runOnUiThread(object : Runnable{
            override fun run() {
                // Any result ends the scanning state, so a later back press leaves the screen.
                estadoEscaner  =false
                var msg = msg
                if (waitingForNote) {
                    waitingForNote = false
                    if (msg.contains("todo:")) {
                        // The printer is initialised and printerReady set to false before
                        // printing. The whole scanned text, not only its code part, is encoded
                        // into the QR bitmap.
                        PrinterManager.init(
                            this@ActionsWaiter, "1.0", "1"
                        )
                        TicketPrinter.printerReady = false
                        try {
                            TicketPrinter.printBitmapReceipt(
                                "", "", "",
                                AppUtils.generateSmallQrBitmap(msg)
                            )
                        } catch (e: WriterException) {
                            // A QR encoding failure is only logged. No ticket is printed and
                            // nothing is shown to the user.
                            e.printStackTrace()
                        }

                    }
                } else {
                    if (msg.contains("todo:")) {
                        val temp = msg.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val code = temp.getOrNull(1) ?: return
                        val temp2 = code.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // A first field that is not an integer, like any other operation type, is
                        // silently ignored.
                        val operationType = temp2.getOrNull(0)?.toIntOrNull()
                        if (operationType == 0x4E && temp2.size > 2) {
                            // Type 0x4E needs two ids after it; with fewer fields the code is
                            // ignored.
                            val uuidA = temp2[1]
                            val uuidB = temp2[2]
                            if (scanMode == 1) {
                                // The two ids are joined by an underscore, e.g. A and B give A_B.
                                sendScannedCode(uuidA + "_" + uuidB)
                            } else if (scanMode == 2 || scanMode == 3) {
                                sendScannedCodeForGroup(uuidA + "_" + uuidB)
                            }
                        }
                    }
                }
            }

        })
    }

    // ════════════════════════════════════════════════════════════════
    // Envío de QR escaneado
    // ════════════════════════════════════════════════════════════════

    private fun sendScannedCode(qrCode: String) {
        progressHelper.show(this@ActionsWaiter, false)
        // Asks the cloud to move the account of placeId and groupId using the scanned code. The
        // progress dialog shown just before stays up until the outcome reaches
        // TableChangeCallback.
        CloudApi.getInstance().changeTableAccount(placeId, groupId, qrCode, TableChangeCallback(
            this@ActionsWaiter))
    }

    private fun sendScannedCodeForGroup(qrCode: String) {
        progressHelper.show(this@ActionsWaiter, false)
        // Same flow as sendScannedCode, but it calls joinAccount and reports to
        // JoinAccountCallback.
        CloudApi.getInstance().joinAccount(placeId, groupId, qrCode, JoinAccountCallback(
            this@ActionsWaiter))
    }

    // ════════════════════════════════════════════════════════════════
    // Creación de tareas compartidas para las mesas
    // ════════════════════════════════════════════════════════════════

    fun createSharedActivities(members: ArrayList<OrderGroup.OperatorInfo>, orderNumber: String) {

        // Members are handled one at a time. A member who already holds a shared activity for
        // activityId is skipped entirely, so repeating a call adds nothing for that member.
        for (member in members) {

            // Built fresh for each member. Only itemListUserHash gets an entry, the member's JID
            // mapped to their name. The other two reach shareActivity empty.
            val itemListUserHash = HashMap<String, String>()
            val assignedUserHash = HashMap<String, String>()
            val securityTagHash = HashMap<String, String>()

            var shareActivity = false
            // Every stored shared activity of this activity is compared by assignedUserId with the
            // member's JID. The loop keeps going after a match.
            for (sharedActivity in DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)) {
                if (sharedActivity.assignedUserId == member.operatorJid) {
                    shareActivity = true
                }
            }


            if (!shareActivity){

            // A member without operatorJid or operatorName throws here, before anything is
            // written.
            itemListUserHash.put(member.operatorJid!!, member.operatorName!!)

            val sharedActivities = ArrayList<SharedActivity>()

            // This single template records the current user assigning the member, with acceptance
            // 1, no confirmation requested and recipient type 1.
            sharedActivities.add(SharedActivity().apply {
                this@apply.activityId = this@ActionsWaiter.activityId
                this@apply.acceptance = 1
                this@apply.assigningUserId = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
                this@apply.assigningUserFullName = ProfileManager.getInstance().userName
                this@apply.assignedUserId = member.operatorJid!!
                this@apply.assignedUserFullName = member.operatorName!!
                this@apply.isRequestConfirmation = false
                this@apply.recipientTypeId = 1
            })


            val sharedActivities2 = ArrayList<SharedActivity>()

            for (sharedActivity2 in sharedActivities) {
                // Each template is copied into a new SharedActivity with an empty first argument
                // and the current timestamps, then inserted. The inserted object is kept, and
                // later steps read its sharedActivityID.
                val newSharedActivity = SharedActivity("", activityId, sharedActivity2.assigningUserId, sharedActivity2.assigningUserFullName, sharedActivity2.assignedUserId, sharedActivity2.assignedUserFullName, sharedActivity2.isRequestConfirmation, sharedActivity2.acceptance, sharedActivity2.recipientTypeId, true, true, false, false ,AppUtils.getUTCTimestampMinute(),AppUtils.getCurrentTimeMillis())
                DatabaseHelper.getSharedActivityTable().insert(newSharedActivity)
                sharedActivities2.add(newSharedActivity)
            }

            // Notes for this activity are fetched once per member, with 9999 passed as given. Each
            // note gets one acceptance-status row per new shared activity.
            val noteNewContact = DatabaseHelper
                .getSharedActivityTable()
                .getNoteNewContact(activityId, 9999)

            for (sharedActivity in sharedActivities2){

                for (note in noteNewContact) {

                    // Delivery status is capped at 1, e.g. 3 becomes 1, while 0 or a negative
                    // value is stored unchanged.
                    val status = if (note.getGlobalDeliveryStatus() >= 1) 1 else note.getGlobalDeliveryStatus()

                    DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(AcceptanceStatusSharedNote("", note.getStanzaID(), note.getNoteID(), sharedActivity.sharedActivityId, status,AppUtils.getUTCTimestampMinute(),AppUtils.getCurrentTimeMillis()))
                }
                if (sharedActivities2.size > 0) {
                    // This runs once for each new shared activity. It inserts permission rows,
                    // invites participants over XMPP with the whole new list as JSON, and
                    // schedules LocalDataSaveTask 5000 ms later on the current thread's looper.
                    UtilActivity.insertaPermisos(activityId, sharedActivity.sharedActivityId, 780, 67108863, 7)
                    XmppChatManager.getInstance().sendSharedUsers(activityId, DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivities2))

                    Handler().postDelayed(
                        LocalDataSaveTask(activityId, sharedActivities2),
                        5000
                    )
                }
            }





                // The list title carries the order number, e.g. 12 gives Mesa: 12.
                val newListName = "Mesa: ${orderNumber}"
                val existingLists = DatabaseHelper.getCategoryTable()
                    .getToDoListsByActivityID(activityId)
                // With no list for this activity, a new category and list are created and the
                // member's item gets order 01. Otherwise the item goes into the first existing
                // list.
                if (existingLists.isEmpty()) {
                    // Create a new list only if there are no lists yet
                    val categoryId = AppUtils.randomUuid()
                    val itemId = AppUtils.randomUuid()
                    UtilActivity.createList(categoryId, activityId, newListName, false)

                    UtilActivity.createItemList(itemId, member.operatorName!!, newListName, 0, categoryId, "", activityId, "01", 1, false)

                    // The member gets levels 512, 67108863 and 7 on the new item. The nested
                    // branch differs only in using 524 as the first level.
                    val assignedTemp = ArrayList<PermissionLevels>()
                    val selectedItem = PermissionLevels()
                    selectedItem.name = member.operatorName!!
                    selectedItem.firstLevel = 512
                    selectedItem.secondLevel = 67108863
                    selectedItem.thirdLevel = 7
                    assignedTemp.add(selectedItem)

                    // The item is shared locally with the member, then with users under the fixed
                    // tag. Last, a one-item list is saved to the cloud for placeId, and
                    // NoopResponseCallback receives the response.
                    ActivitySharing.shareActivity(itemId,itemListUserHash,assignedUserHash,assignedTemp,"",false,securityTagHash,"")

                    ToDoSharing.shareSharedUsersWithTag(
                        itemId,
                        "EDD4892E-9F29-4897-A92E-426E1CABA7B0"
                    )

                    val items = ArrayList<ActivityList.ListItem>()
                    items.add(ActivityList.ListItem(itemId, member.operatorName!!))
                    val activityList =
                        ActivityList(activityId, categoryId, newListName, items)

                    CloudApi.getInstance().saveListItems(
                        placeId,
                        activityList,
                        NoopResponseCallback()
                    )
                }
                else {
                    // Create a new TO-DO With nested level
                    val order = "0" + (DatabaseHelper.getActivityTable().getPathIndexByCategoryId(existingLists[0].categoryId) + 1)
                    // The order above is the first list's path index plus one, with a single
                    // leading zero, e.g. index 2 gives 03.
                    val itemId = AppUtils.randomUuid()

                    UtilActivity.createItemList(itemId, member.operatorName!!, newListName, 0, existingLists[0].categoryId, "", activityId, order, 1,false)

                    val assignedTemp = ArrayList<PermissionLevels>()
                    val selectedItem = PermissionLevels()
                    selectedItem.name = member.operatorName!!
                    selectedItem.firstLevel = 524
                    selectedItem.secondLevel = 67108863
                    selectedItem.thirdLevel = 7
                    assignedTemp.add(selectedItem)

                    ActivitySharing.shareActivity(itemId,itemListUserHash,assignedUserHash,assignedTemp,"",false,securityTagHash,"")

                    ToDoSharing.shareSharedUsersWithTag(
                        itemId,
                        "EDD4892E-9F29-4897-A92E-426E1CABA7B0"
                    )

                    val items = ArrayList<ActivityList.ListItem>()
                    items.add(ActivityList.ListItem(itemId, member.operatorName!!))
                    val activityList =
                        ActivityList(activityId, existingLists[0].categoryId, newListName, items)

                    // This is the same cloud save as the first branch, but with the existing
                    // category id and NoopObjectCallback.
                    CloudApi.getInstance().saveListItems(
                        placeId,
                        activityList,
                        NoopObjectCallback()
                    )
                }

            }
        }
    }
}
