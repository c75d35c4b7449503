/*
 * Collects an incident report (a type picked from a dropdown, a free-text description and optional
 * file attachments) and saves it as a local activity. On creation the presenter is attached and
 * asked for incident types for the "newsId" extra. It answers through showIncidentsTypes, which
 * fills the dropdown on the UI thread. The upload button opens a picker whose result lands in
 * onActivityResult, replacing attachments and the grid. The send button's listener drives
 * isDataValid and save, which writes the activity, shares it, adds tag, calendar and note rows,
 * posts ActivityUpdatedEvent and closes the screen; attachments count only if picked before save.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.cams.presentation.presenters.IncidentsPresenter
import com.belreto.en.RallaVikToDo.cams.presentation.views.IncidentTypesView
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.model.Activity
import com.belreto.en.RallaVikToDo.model.ActivitySharing
import com.belreto.en.RallaVikToDo.model.ActivityTag
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking
import com.belreto.en.RallaVikToDo.multimedia.GridRecyclerView
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.school.AdjuntosSchoolActivity
import com.belreto.en.RallaVikToDo.school.adapters.AdapterMultimediaSchool
import com.belreto.en.RallaVikToDo.school.model.NoteSchool
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AndroidUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import org.apache.commons.lang3.time.DateUtils
import org.greenrobot.eventbus.EventBus
import app.feed.model.Destination
import app.feed.model.NamedItem
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent

class IncidenciasActivity : AppCompatActivity(), IncidentTypesView  {

    private var first: Boolean = true
    private lateinit var presenter: IncidentsPresenter
    private var incidentsTextInputLayout: TextInputLayout? = null
    private var descriptionTextInputLayout: TextInputLayout? = null
    private var descriptionEditText: TextInputEditText? = null
    private var uploadButton: FloatingActionButton? = null
    private var recyclerView: GridRecyclerView? = null
    private var counterTextView: TextView? = null
    /**
     * Last list returned by the picker. It is null until one arrives and is read by both
     * goToActivity and save.
     */
    private var attachments: List<NoteSchool>? = null
    var incidentsDropdown: AutoCompleteTextView? = null
    /**
     * Public flag that save sets back to false only after a successful insert, just before finish.
     */
    var isSaving = false

    companion object {

        /**
         * Request code shared by goToActivity and onActivityResult; results carrying any other
         * code are ignored.
         */
        private const val RESULT_FILE = 1000

        /**
         * Both extras are read back in onCreate: "title" becomes the toolbar title and "newsId"
         * selects which incident types the presenter loads.
         */
        fun start(context: Context, title: String, newsId: String) {
            val intent = Intent(context, IncidenciasActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("newsId", newsId)
            context.startActivity(intent)
        }
    }

    /**
     * Passes the current attachments, or an empty list before any pick, together with RESULT_FILE
     * so the chosen files come back through onActivityResult.
     */
    fun goToActivity(){
        AdjuntosSchoolActivity.start(this, attachments?: arrayListOf(), RESULT_FILE, 6)
    }

    /**
     * Checks both fields every time so each empty one gets its own error. When both are empty the
     * description gets focus because it overwrites view_focus last. Errors are only set here,
     * never cleared.
     */
    fun isDataValid() : Boolean {
        var valid = true
        var view_focus: View? = if (incidentsDropdown?.text.toString().isEmpty()) {
            incidentsTextInputLayout?.error = getString(R.string.ErrorFieldRequired)
            valid = false
            incidentsDropdown
        } else null

        if(descriptionEditText?.text.toString().isEmpty()){
            view_focus = descriptionEditText
            descriptionTextInputLayout?.error = getString(R.string.ErrorFieldRequired)
            valid = false
        }

        if (!valid){
            view_focus?.requestFocus()
        }

        return valid
    }


    /**
     * Builds the activity with a one-day span starting now: a save at 10:00 gives start 10:00
     * today and end 10:00 tomorrow, as UTC ISO strings and as epoch milliseconds. Everything after
     * the insert depends on it returning true. On false the method returns silently, leaving the
     * screen open and isSaving untouched.
     */
    fun save() {
        val startDate = Date()
        val endDate = DateUtils.addDays(startDate, 1)
        val startDateISO =
            DateHelper.formatUtcIso(startDate)
        val endDateISO = DateHelper.formatUtcIso(endDate)

        // The category row supplies categoryId, activityType, name and projectProgress for the
        // matching activity fields.
        val category = DatabaseHelper.getCategoryTable().categoryByCategoryType
        val activityID = ""
        val categoryId = category.categoryId
        val dashboardId = ""
        val containerId = ProfileManager.getInstance().user.jid!!.asEntityBareJidString()
        val furigana = ""
        // The selected incident type text fills both the place string and the place URL fields.
        val activityPlaceStr = incidentsDropdown?.text.toString()
        val activityPlaceUrl = incidentsDropdown?.text.toString()
        // The note body is the user name, then the description, each followed by a newline.
        val note = ProfileManager.getInstance().userName + "\n" + descriptionEditText?.text + "\n"
        val isAllDay = false
        val startDateMs = startDate.time
        val endDateMs = endDate.time
        // Parses to 0f, so the dates are stored with no time zone offset.
        val timeZoneOffset = "0".toFloat()

        val activityType = category.activityType
        val activityCategoryName = category.name

        val isActivityTracking = category.projectProgress

        val createdAt = AppUtils.utcTimestampMinute()
        val createdAtTimeInterval = AppUtils.currentTimeMillis()
        // updatedAt takes the start date string, and updatedAtTimeInterval takes the start time in
        // milliseconds.
        val updatedAt = startDateISO
        val updatedAtTimeInterval: Long = startDate.time

        val activity = Activity(
            activityID,
            categoryId,
            dashboardId,
            "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
            "",
            containerId,
            furigana,
            activityPlaceStr,
            activityPlaceUrl,
            "",
            note,
            isAllDay,
            startDateISO,
            startDateMs,
            endDateISO,
            endDateMs,
            timeZoneOffset,
            0,
            "0",
            "",
            activityType,
            activityCategoryName,
            isActivityTracking,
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
            createdAt,
            createdAtTimeInterval,
            updatedAt,
            updatedAtTimeInterval
        )

        // channelID mirrors the activity ID. The same ID later serves as the channel for
        // attachment notes and is carried by the update event.
        activity.channelID = activity.activityID

        // This Boolean gates all sharing, tracking and attachment work below.
        val res: Boolean = DatabaseHelper.getActivityTable().insert(activity)
        if (res) {

            val agentContainerId = "agent@xmpp-qa.example"
            // The share map has a single entry keyed by the agent container. Nothing is removed,
            // and there is no callback, no replace and no extra properties.
            val containerIDs = HashMap<String, String>()
            containerIDs[agentContainerId] = "Cams"
            val removeContainerIDs = HashMap<String, String>()
            val callback = ""
            val replace = false
            val propertiesData = HashMap<String, String>()
            val originContainerId = ""


            ActivitySharing.shareActivity(
                activity.activityID,
                containerIDs,
                removeContainerIDs,
                ArrayList(),
                callback,
                replace,
                propertiesData,
                originContainerId
            )

            // Requests a shared-users sync for the new activity right after the share call.
            ToDoSharing.requestSharedUsersSync(activity.activityID)

            Toast.makeText(this, "Su reporte de incidencia a sido generado, puedes darle seguimiento en la sección de agenda.", Toast.LENGTH_LONG).show()

            // Tags the new activity with a fixed tag id, stamped with the current minute timestamp
            // and milliseconds.
            val tracking = ActivityTag()
            tracking.activityId = activity.activityID
            tracking.tagId = "7602BD0F-7102-48CB-9E1A-A16082D57F90"
            tracking.updatedAt = AppUtils.utcTimestampMinute()
            tracking.updatedAtTimeInterval = AppUtils.currentTimeMillis()

            DatabaseHelper.getActivityTagTable().insert(tracking)

            // Insert calendar activity tracking
            val calendarTracking = CalendarActivityTracking(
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
            // The tracking row is tied to the activity ID and its startDate, with several fields
            // stamped with the current time.
            DatabaseHelper.getCalendarActivityTrackingTable().insert(calendarTracking)

            // Attachment notes are created under the activity ID as channel and owned by the
            // current user name.
            val channelId: String = activity.activityID
            val activityOwner = ProfileManager.getInstance().userName
            //Insert Attachments
            attachments?.forEach { note ->
            if (note.noteTypeId.isNotEmpty()) {
                    // Notes with an empty type are skipped, and types outside the four listed fall
                    // into the empty else branch, so they are not attached. Only file names are
                    // passed as names, e.g. "/sdcard/a/photo.jpg" gives "photo.jpg", with the full
                    // paths passed alongside.
                    when (note.noteTypeId) {
                        // Note types that carry a thumbnail
                        "38ABA34C-91CF-4A6F-90B0-D25DA036EA36", "787B16D1-A009-4A54-8938-AF3224845C1D" -> {
                            val thumbnailFile = File(note.pathExtra)
                            val file = File(note.filePath)
                            AndroidUtils.createNote(
                                channelId,
                                activityOwner,
                                file.name,
                                thumbnailFile.name,
                                note.noteTypeId,
                                true,
                                false,
                                false,
                                false,
                                note.filePath,
                                note.pathExtra
                            )
                        }
                        // Note types without a thumbnail
                        "D7D7F652-F550-46BE-9644-4C686AE2C3EF", "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> {
                            // Same call as above, but with an empty thumbnail name and thumbnail
                            // path.
                            val file = File(note.filePath)
                            AndroidUtils.createNote(
                                channelId,
                                activityOwner,
                                file.name,
                                "",
                                note.noteTypeId,
                                true,
                                false,
                                false,
                                false,
                                note.filePath,
                                ""
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            // Posted only after every local row is written, carrying the activity ID and start
            // date to subscribers.
            EventBus.getDefault().post(ActivityUpdatedEvent(activity.activityID, activity.startDate))
            isSaving = false
            finish()
        }

    }

    /**
     * Replaces the grid adapter with a fresh one over the given list and shows its size; three
     * picked files show "3".
     */
    private fun updateBadge(attachments: ArrayList<NoteSchool>) {
        counterTextView?.text = attachments.size.toString()
        val adapterMultimediaSchool = AdapterMultimediaSchool(attachments,this@IncidenciasActivity)
        recyclerView?.adapter = adapterMultimediaSchool
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_FILE && resultCode == RESULT_OK) {
            try {
                // A null data trips !! and is caught below like any other exception, leaving
                // attachments unchanged. A null list is ignored the same way.
                val list = data!!.getParcelableArrayListExtra<NoteSchool>("listFilesAR")
                if (list != null) {
                    attachments = list
                    updateBadge(list)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout uses it.
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_incidencias)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val button: Button = findViewById(R.id.sendButton)

        incidentsTextInputLayout = findViewById(R.id.incidentTypeDropdown)
        incidentsDropdown = findViewById(R.id.filled_exposed_dropdown_incidents)
        counterTextView = findViewById(R.id.counterTextView)
        descriptionTextInputLayout = findViewById(R.id.descriptionLayout)
        descriptionEditText = findViewById(R.id.descriptionEditText)
        recyclerView = findViewById(R.id.grid_recycler)
        uploadButton = findViewById(R.id.uploadButton)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.apply {
            title = intent?.extras?.getString("title")
        }
        ThemeBackgroundHelper(toolbar, 3)
        presenter = IncidentsPresenter(ApiClient.getInstance())
        // The view is attached before getIncidents so the presenter's reply can reach
        // showIncidentsTypes. A missing "newsId" is sent as an empty string.
        presenter.attachView(this)
        val newsID = intent?.extras?.getString("newsId") ?: ""
        presenter.getIncidents(newsID)


        // Both listeners are separate classes holding this activity; the save listener also
        // receives the button itself.
        uploadButton?.setOnClickListener(GoToActivityClickListener(this))
        button.setOnClickListener(SaveClickListener(this, button))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back, and the super result is still returned for every item.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showIncidentsTypes(origins: List<NamedItem>) {
        // Posts the dropdown update to the UI thread, so the presenter may call this from any
        // thread.
        runOnUiThread (IncidentsDropdownUpdater(this, origins))
    }
    fun showDestinations(destinations: List<Destination>){

    }
}
