/*
 * Lists the attachment types the caller enabled through a bit flag, each with how many of the
 * passed notes carry that type id, and opens MultimediaSchoolActivity for a tapped type. The note
 * list comes in as "listFiles" and goes to the child screen under request code 10001. Notes that
 * come back in "listFilesR" are merged in by id. The accept item returns the whole list as
 * "listFilesAR" with RESULT_OK. Launcher.start packs the flags and list that onCreate reads.
 */
package com.belreto.en.RallaVikToDo.school

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.school.adapters.AdapterAttachmentsSchool
import com.belreto.en.RallaVikToDo.school.listeners.StringClickCallback
import com.belreto.en.RallaVikToDo.school.model.GroupSummary
import com.belreto.en.RallaVikToDo.school.model.NoteSchool
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs
import com.belreto.en.RallaVikToDo.utils.CollectionUtils
import com.belreto.qbitsapp.todo.cams.R

/**
 * Shows the attachment types enabled by the caller's flags together with
 * their file counts, opens [MultimediaSchoolActivity] for a chosen type, and
 * returns the updated list of [NoteSchool]s to the caller.
 */
class AdjuntosSchoolActivity : AppCompatActivity(), StringClickCallback {

    /**
     * Working copy of the caller's notes, set in onCreate. After that it only grows, through
     * mergeNoteSchools.
     */
    private lateinit var noteSchoolList: MutableList<NoteSchool>
    private val attachmentTypes: MutableList<GroupSummary> = mutableListOf()
    private var attachmentAdapter: AdapterAttachmentsSchool? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adjuntos_school)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ChoiceDialogs.configureActionBar(supportActionBar)

        val root = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, root, 1)

        ChoiceDialogs.runStartupChecks(this)

        // The "listFiles" extra must be present, or the !! throws and the screen fails to open.
        // Launcher.start always supplies it.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        noteSchoolList = intent
            .getParcelableArrayListExtra<NoteSchool>("listFiles")!!

        val recyclerView = findViewById<RecyclerView>(R.id.adjutos_list_recycler_scholl)
        val barTitle = findViewById<TextView>(R.id.bartitle)
        barTitle.text = "Adjuntos"

        // Without a "flags" extra the default 30 is used, which is 2+4+8+16 and so enables the
        // image, video, audio and text rows.
        addAttachmentTypes(intent.getIntExtra("flags", 30))

        // The activity serves as both context and click callback, so a tapped row comes back
        // through onStringClick.
        attachmentAdapter = AdapterAttachmentsSchool(attachmentTypes, this, this)

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(ListDividerDecoration(this))
        recyclerView.adapter = attachmentAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ChoiceDialogs.showConfirmDialog(
                    this,
                    resources.getString(R.string.exitsalir),
                    AdjuntosDialogResultListener(this),
                    true
                )
            }
            R.id.aceptar -> {
                val result = Intent()
                result.putParcelableArrayListExtra("listFilesAR",
                    noteSchoolList as ArrayList<out Parcelable>)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        System.gc()
        Runtime.getRuntime().gc()
        finish()
    }

    /**
     * Maps the tapped type id to a TAB_ACTIVITY value for the child screen. An id that matches
     * none of the four branches sends tab 0. The full note list is passed along with the type id.
     */
    override fun onStringClick(aView: View, noteType: String) {
        var tab = 0
        when (noteType) {
            "D7D7F652-F550-46BE-9644-4C686AE2C3EF" -> tab = 22 // TEXT
            "38ABA34C-91CF-4A6F-90B0-D25DA036EA36" -> tab = 20 // IMAGE
            "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> tab = 18 // AUDIO
            "787B16D1-A009-4A54-8938-AF3224845C1D" -> tab = 24 // VIDEO
        }
        val intent = Intent(this, MultimediaSchoolActivity::class.java)
        intent.putExtra("NoteTypeID", noteType)
        intent.putExtra("TAB_ACTIVITY", tab)
        intent.putParcelableArrayListExtra("listFiles",
            noteSchoolList as ArrayList<out Parcelable>)
        startActivityForResult(intent, 10001)
    }

    /**
     * Only the 10001 request from onStringClick is handled. A RESULT_OK reply must carry
     * "listFilesR", or the !! calls throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val noteSchools = data!!
                .getParcelableArrayListExtra<NoteSchool>("listFilesR")!!
            mergeNoteSchools(noteSchools)
            // The rows are rebuilt so their counts include the merged notes.
            attachmentTypes.clear()
            addAttachmentTypes(intent.getIntExtra("flags", 30))
            attachmentAdapter!!.updateAll(attachmentTypes)
        }
    }

    /**
     * Counts the notes whose noteTypeId equals the given id by collecting matches into a local
     * list and returning its size. For example, two image notes and one audio note give 2 for the
     * image id.
     */
    private fun countFile(noteType: String?): Int {
        val noteSchools = mutableListOf<NoteSchool>()
        CollectionUtils.filter(noteSchoolList) { type ->
            val item = type as NoteSchool
            if (item.noteTypeId == noteType) {
                noteSchools.add(item)
                true
            } else {
                false
            }
        }
        return noteSchools.size
    }

    /**
     * Builds all four summaries, then adds only those whose bit is set. Rows always appear as
     * audio, image, video, text. For example, flags 10 (8+2) gives audio then image. The bit with
     * value 1 is never checked.
     */
    private fun addAttachmentTypes(flags: Int) {
        val audio = GroupSummary("Audio",
            "E58E6CAB-1C81-4574-8A63-F3C6812BA869",
            countFile("E58E6CAB-1C81-4574-8A63-F3C6812BA869"),
            "attachment-type-mp3-icon")
        val image = GroupSummary("Images",
            "38ABA34C-91CF-4A6F-90B0-D25DA036EA36",
            countFile("38ABA34C-91CF-4A6F-90B0-D25DA036EA36"),
            "attachment-type-img-icon")
        val text = GroupSummary("Text notes",
            "D7D7F652-F550-46BE-9644-4C686AE2C3EF",
            countFile("D7D7F652-F550-46BE-9644-4C686AE2C3EF"),
            "attachment-type-txt-icon")
        val video = GroupSummary("Videos",
            "787B16D1-A009-4A54-8938-AF3224845C1D",
            countFile("787B16D1-A009-4A54-8938-AF3224845C1D"),
            "attachment-type-mov-icon")

        // Each bit of the flags enables one attachment type.
        if ((flags and 8) == 8) attachmentTypes.add(audio)
        if ((flags and 2) == 2) attachmentTypes.add(image)
        if ((flags and 4) == 4) attachmentTypes.add(video)
        if ((flags and 16) == 16) attachmentTypes.add(text)
    }

    /**
     * Appends each returned note whose id is not already present. Existing entries are kept
     * unchanged and nothing is removed. The lookup is a nested scan.
     */
    private fun mergeNoteSchools(resultNoteSchools: List<NoteSchool>) {
        for (aux2 in resultNoteSchools) {
            var found = false
            for (aux3 in noteSchoolList) {
                if (aux2.id == aux3.id) {
                    found = true
                    break
                }
            }
            if (!found) {
                noteSchoolList.add(aux2)
            }
        }
    }

    /** Launcher for [AdjuntosSchoolActivity]. */
    companion object Launcher {
        /**
         * files must really be an ArrayList, because the cast throws otherwise. requestCode comes
         * back to context's onActivityResult.
         */
        fun start(
            context: Activity,
            files: List<Parcelable>,
            requestCode: Int,
            typeFlags: Int
        ) {
            val intent = Intent(context, AdjuntosSchoolActivity::class.java)
            intent.putExtra("flags", typeFlags)
            intent.putParcelableArrayListExtra(
                "listFiles", files as ArrayList<Parcelable>)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
