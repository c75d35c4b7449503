/*
 * Mini chat of a shared activity, opened with "activityId", "members" (JSON array of memberJID),
 * "title", "startDate" and "completed" (1 or "1" once the activity is completed). Shows the stored
 * instant messages of the activity and marks them read; new ones arrive from XmppChatManager
 * (NewMessageListener, shown through MessageDisplayTask when they belong to this chat). Sending
 * stores the message as the user's own and shares it to the activity room. A long press starts
 * selection mode (ChatActionModeCallback) to share the picked messages as text.
 */
package com.belreto.en.RallaVikToDo.chat

import android.graphics.Color
import android.os.Bundle
import android.view.ActionMode
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.model.DeliveryRecord
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager
import com.belreto.qbitsapp.todo.cams.R
import java.util.Date

/** A message picked in selection mode, with the row showing it. */
class ChatSelection(val message: DeliveryRecord, val view: View)

class ChatActivity : AppCompatActivity(), NewMessageListener {

    var toolbar: Toolbar? = null
    var adapter: ChatMessageAdapter? = null
    var mActionMode: ActionMode? = null
    val mActionModeCallback = ChatActionModeCallback(this)
    var selection = false
    val ListaSelect = ArrayList<ChatSelection>()

    private var activityId = ""
    private var completed = false
    private lateinit var messageInput: EditText
    private lateinit var messagesList: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        activityId = intent.getStringExtra("activityId") ?: ""
        // Sent as an int by the action sheet and attachments, as a string by PreChatActivity.
        completed = intent.extras?.get("completed")?.toString() == "1"
        findViewById<TextView>(R.id.txt_chat_title).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.txt_chat_date).text =
            DateHelper.convertWithTimezoneOffset(intent.getStringExtra("startDate") ?: "", "yyyy-MM-dd hh:mm aa")
        findViewById<View>(R.id.img_back).setOnClickListener(BackClickListener(this))
        findViewById<View>(R.id.btn_send).setOnClickListener { sendMessage() }
        messageInput = findViewById(R.id.input_message)
        messagesList = findViewById(R.id.list_chat)
        messagesList.onItemClickListener = ChatItemClickListener(this)
        messagesList.onItemLongClickListener = ChatItemLongClickListener(this)

        adapter = ChatMessageAdapter(this, DatabaseHelper.getInstantMessagingTable().getMiniChatMessages(activityId))
        messagesList.adapter = adapter
        messagesList.setSelection(adapter!!.count - 1)
        DatabaseHelper.getInstantMessagingTable().updateInstantMessegingWasReadByActivityID(AppUtils.utcTimestampMinute(), activityId)
    }

    override fun onResume() {
        super.onResume()
        XmppChatManager.getInstance().setMessageListener(this)
    }

    override fun onPause() {
        XmppChatManager.getInstance().setMessageListener(null)
        super.onPause()
    }

    override fun onNewMessage(chatnMessage: DeliveryRecord) {
        runOnUiThread(MessageDisplayTask(this, chatnMessage))
    }

    fun isSameChat(message: DeliveryRecord): Boolean = activityId == message.activityId

    fun displayMessage(message: DeliveryRecord) {
        adapter!!.addMessage(message)
        adapter!!.notifyDataSetChanged()
        messagesList.setSelection(adapter!!.count - 1)
        DatabaseHelper.getInstantMessagingTable().updateInstantMessegingWasReadByActivityID(AppUtils.utcTimestampMinute(), activityId)
    }

    /** Toggles a message in the selection, highlighting its row while picked. */
    fun addSelection(item: DeliveryRecord, view: View) {
        val picked = ListaSelect.firstOrNull { it.message === item }
        if (picked != null) {
            ListaSelect.remove(picked)
            view.setBackgroundColor(Color.TRANSPARENT)
        } else {
            ListaSelect.add(ChatSelection(item, view))
            view.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun sendMessage() {
        val text = messageInput.text.toString().trim()
        if (text.isEmpty()) {
            return
        }
        if (completed) {
            AlertDialog.Builder(this).setMessage("La actividad ya fue terminada")
                .setPositiveButton(R.string.aceptar, DialogCancelListener.INSTANCE).show()
            return
        }
        val now = AppUtils.currentTimeMillis()
        val date = DateHelper.formatUtcIso(Date())
        // Own message, keyed as DataLayer keys received ones: read, marked mine, delivery status 0
        // (pending) until the room confirms it.
        val record = DeliveryRecord(AppUtils.randomUuid(), activityId, activityId, activityId,
            ProfileManager.getInstance().userName, "", text, date, now, date, now, date, now, date, now, true, true, 0)
        if (DatabaseHelper.getInstantMessagingTable().insert(record)) {
            ToDoSharing.shareToDoInstantMessages(activityId, listOf(record))
            messageInput.setText("")
            displayMessage(record)
        }
    }
}
