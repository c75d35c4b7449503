/*
 * Lets the user pick an incident, then creates and shares a new activity for it locally and opens
 * a chat for that activity. onCreate attaches a PreChatPresenter and asks it for incidents and
 * chat types for the "parentId" extra. The presenter answers through showOptions, which fills the
 * dropdown. The send button checks the network and the selection, then calls save. save inserts
 * the activity and adds its sharing, tag, calendar tracking row and attachment notes, posts an
 * update event, opens the chat and finishes. Attachments live in the notes of the single Group
 * kept at index 0 of listagroups, which onActivityResult can replace.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.feed.model.NamedItem
import com.belreto.en.RallaVikToDo.chat.ChatActivity
import com.belreto.en.RallaVikToDo.cams.presentation.presenters.PreChatPresenter
import com.belreto.en.RallaVikToDo.cams.presentation.views.OptionsView
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.ActivityTag
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.model.Group
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.school.AdjuntosSchoolActivity
import com.belreto.en.RallaVikToDo.school.model.NoteSchool
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AndroidUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.textfield.TextInputLayout
import com.rallavik.license.utils.ValidationUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * Lets the user pick an incident type. On send it creates a shared activity for it
 * and opens the ChatActivity for that activity.
 */
class PreChatActivity : AppCompatActivity(), OptionsView {

    /**
     * Both dropdown fields are found in onCreate and found again in showOptions, so every use goes
     * through safe calls.
     */
    private var incidentTypeDropdown: TextInputLayout? = null
    @JvmField internal var incidentsDropdown: AutoCompleteTextView? = null

    /**
     * Holds exactly one placeholder Group, added in onCreate. save and onActivityResult read index
     * 0 directly, so that element must exist before either of them runs.
     */
    private val listagroups = ArrayList<Group>()
    private var first = true

    private lateinit var presenter: PreChatPresenter

    companion object {

        /**
         * Request code that onActivityResult matches before it accepts a returned file list.
         */
        private const val RESULT_FILE = 1000


        /**
         * Puts newsId under the "parentId" key. onCreate reads that key with !!, so opening this
         * screen without the extra throws.
         */
        fun start(context: Context, newsId: String) {
            val intent = Intent(context, PreChatActivity::class.java)

            intent.putExtra("parentId", newsId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that inflation uses it.
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_pre_chat)
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The up arrow this enables is handled in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.mini_chat)

        ThemeBackgroundHelper(toolbar, 3)

        val sendButton = findViewById<Button>(R.id.sendButton)
        incidentsDropdown =
            findViewById(R.id.filled_exposed_dropdown_incidents)
        incidentTypeDropdown = findViewById(R.id.incidentTypeDropdown)



        presenter = PreChatPresenter(ApiClient.getInstance())
        // The view is attached before the two requests start, so their results can reach
        // showOptions.
        presenter.attachView(this)
        presenter.getIncidents(intent.extras!!.getString("parentId")!!)
        presenter.getChatTypes(intent.extras!!.getString("parentId")!!)

        // Placeholder group whose notes list is filled in by onActivityResult and read by save
        // when it creates attachment notes.
        listagroups.add(Group("", "incidence", "empty", false,"",0,"", "", 0L, 0L))


        // Initialize listener on send button
        sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Check for internet
                val hasNetwork = ValidationUtils.isNetworkAvailable(view!!.context)
                if (!hasNetwork) {
                    Toast.makeText(
                        this@PreChatActivity,
                        getString(R.string.no_internet),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }

                // Show error if no incident was selected
                if ((incidentsDropdown?.text ?: "").isEmpty()) {
                    incidentTypeDropdown?.error = "Select an option"
                    return
                }
                // The button is disabled before save so that repeated taps cannot insert a second
                // activity. On success, save finishes the screen.
                sendButton.isEnabled = false
                save()
            }
        })
    }

    private fun goToActivity() {
        val intent = Intent(this, AdjuntosSchoolActivity::class.java)
        if (!first) {
            intent.putParcelableArrayListExtra(
                "listFiles",
                listagroups[0].notes as java.util.ArrayList<NoteSchool>
            )
        } else {
            first = false
            intent.putParcelableArrayListExtra("listFiles", ArrayList<NoteSchool>())
        }
        startActivityForResult(intent, RESULT_FILE)
    }

    /**
     * Builds a JSON array holding one {"memberJID": …} object per shared-activity row stored for
     * the id. Example: two rows give an array of length 2. ChatActivity starts only when that
     * array is not empty. With no rows nothing opens, although save still finishes this screen.
     */
    private fun openChatActivity(activity: Activity) {
        val activityID: String = activity.activityID
        val sharedActivityTable = DatabaseHelper.getSharedActivityTable()
        val members = sharedActivityTable.getAllByActivityID(activityID)

        // Create members json. [{"memberJID":"johndoe@example.com"}]
        val membersArray = JSONArray()
        for (member in members) {
            val memberObj = JSONObject()
            try {
                memberObj.put("memberJID", member.assignedUserId.toString())
            } catch (e: JSONException) {
                com.orhanobut.logger.Logger.d(e.message)
            }
            membersArray.put(memberObj)
        }

        // Start chat activity with activity id and members
        if (membersArray.length() > 0) {
            val intent = Intent(this@PreChatActivity, ChatActivity::class.java)
            intent.putExtra("activityId", activityID)
            intent.putExtra("members", membersArray.toString())
            // The empty-string prefix turns startDate into its string form for the extra.
            intent.putExtra("startDate", "" + activity.startDate)
            intent.putExtra("title", activity.title)
            intent.putExtra("completed", "0")
            intent.putExtra("INMOBILIARIA", "0")
            // Disable transition animation between activities
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            // Zero animations here, together with FLAG_ACTIVITY_NO_ANIMATION, suppress the
            // transition on both sides.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Order matters: the activity must be inserted first, because every later step is keyed by its
     * activityID and runs only if the insert succeeded.
     */
    private fun save() {

        val currentdate = Date()
        val dueDate = org.apache.commons.lang.time.DateUtils.addDays(currentdate, 1)
        // Start and due dates are each stored twice, as a UTC ISO string and as epoch
        // milliseconds, and both forms feed the Activity constructor.
        val startDate = DateHelper.formatUtcIso(currentdate)
        val dueDateIso = DateHelper.formatUtcIso(dueDate)
        // The category is looked up by a fixed id. Its activity type, name and project progress
        // are copied into the new Activity.
        val defaultCategory = DatabaseHelper.getCategoryTable()
            .get("7D9DE491-7ECE-4FDE-B0F4-DF906E4C2F2F")


        val profileManager = ProfileManager.getInstance()
        val userJid = profileManager.getUser().jid!!.asEntityBareJidString()
        val profiledefault = ProfileManager.getInstance().getUserName() + "\n"


        val at = defaultCategory.activityType
        val cn = defaultCategory.name
        val cp = defaultCategory.projectProgress

        // Title and description both take the text chosen in the incidents dropdown.
        val a = Activity(
            "", defaultCategory.categoryId, "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", userJid, "",
            incidentsDropdown?.text.toString(), incidentsDropdown?.text.toString(), "", profiledefault,
            false, startDate, currentdate.time, dueDateIso, dueDate.time, 0.0f, 0, "0", "",
            at, cn, cp, false, "0", 0L, true, false, false, 0, 0, "", 0, true, false, "",
            false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(),
            dueDateIso, currentdate.time
        )

        // The chat channel is keyed by the same id as the activity.
        a.channelID = a.activityID

        // Save new activity in local DB
        val activityTable = DatabaseHelper.getActivityTable()
        val activityID = a.activityID
        // If the insert returns false, nothing else happens. The screen stays open and the send
        // button stays disabled.
        if (activityTable.insert(a)) {
            val sharedUsersJids = HashMap<String, String>()
            sharedUsersJids["support@chat.example"] = "Acme"

            val attachiable = HashMap<String, String>()
            // Shares the activity with the single entry in sharedUsersJids and passes empty maps
            // and lists for the other arguments.
            ActivitySharing.shareActivity(
                activityID, sharedUsersJids, HashMap(), ArrayList(),
                "", false, attachiable, ""
            )

            // The sync is requested only after shareActivity, so it sees the new sharing.
            ToDoSharing.requestSharedUsersSync(activityID)

            Toast.makeText(
                this@PreChatActivity,
                "Se generado un chat con Acme, puedes darle seguimiento en la sección de agenda.",
                Toast.LENGTH_LONG
            ).show()
            // Tag the new activity
            val reminders =
                ActivityTag()
            // Links the activity to a fixed tag id and stamps the link with both the minute
            // timestamp and the millisecond time.
            reminders.setActivityId(activityID)
            reminders.setTagId("7602BD0F-7102-48CB-9E1A-A16082D57F90")
            reminders.setUpdatedAt(AppUtils.utcTimestampMinute())
            reminders.setUpdatedAtTimeInterval(AppUtils.currentTimeMillis())
            DatabaseHelper.getActivityTagTable().insert(reminders)

            // Create a CalendarActivityTracking row for the new activity
            val caTrack = CalendarActivityTracking(
                "",
                activityID,
                a.startDate,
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
            // Stores the tracking row that links the activity to its start date.
            DatabaseHelper.getCalendarActivityTrackingTable().insert(caTrack)
            // Create notes for the attached files
            val userName = ProfileManager.getInstance().getUserName()

            // Notes with an empty noteType are skipped, and types outside the two listed pairs are
            // ignored. The first pair uses only the file name. Example: path "/x/a.pdf" gives
            // "a.pdf". The second pair also passes the thumbnail's file name and path.
            for (z in listagroups[0].notes) {
                if (z.noteTypeId.length > 0) {
                    when (z?.noteTypeId) {
                        "D7D7F652-F550-46BE-9644-4C686AE2C3EF", "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> {

                            val path = File(z.filePath)
                            AndroidUtils.createNote(activityID, userName, path.name, "", z.noteTypeId, true, false, false, false, z.filePath, "")

                        }
                        "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", "787B16D1-A009-4A54-8938-AF3224845C1D" -> {

                            val path = File(z?.pathExtra)
                            val orig = File(z?.filePath)
                            AndroidUtils.createNote(activityID, userName, orig.name, path.name, z.noteTypeId, true, false, false, false, z.filePath, z.pathExtra)
                        }
                    }
                }
            }

            // Notify ToDo content changes
            EventBus.getDefault().post(
                ActivityUpdatedEvent(
                    activityID,
                    a.startDate
                )
            )



            // The chat is opened before finish so this screen's context can start it. finish then
            // removes the pre-chat screen from the back stack.
            openChatActivity(a)

            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK reply to RESULT_FILE is used. Other result codes are ignored.
        if (requestCode == RESULT_FILE) {
            when (resultCode) {
                RESULT_OK ->
                {
                    try {
                        // A missing list leaves the existing notes as they are. Any exception,
                        // including one from a null data Intent, is printed and swallowed.
                        data!!.getParcelableArrayListExtra<NoteSchool>("listFilesAR")
                            ?.let { listagroups[0].notes = it }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId === android.R.id.home) {
            // The home arrow goes back, and the item is still passed on to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on the UI thread so that the presenter can call it from any thread. It finds both views
     * again, and ArrayAdapter shows each NamedItem through its toString.
     */
    override fun showOptions(origins: List<NamedItem>) {
        // Fill the incidents dropdown with the received options
        runOnUiThread {
            incidentTypeDropdown = findViewById(R.id.incidentTypeDropdown)
            incidentsDropdown = findViewById(R.id.filled_exposed_dropdown_incidents)
            incidentsDropdown?.setAdapter(
                ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, origins)
            )
        }
    }

}
