/*
 * Adapts a mutable list of NoteSchool items to grid tiles. Audio and text notes get a fixed
 * placeholder, while image and video notes load a preview from their filePath. add appends and
 * animates a single insert. getNoteSchoolList returns the same backing list the adapter renders.
 */
package com.belreto.en.RallaVikToDo.school.adapters

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.school.model.NoteSchool
import com.belreto.qbitsapp.todo.cams.R
import java.io.File

/**
 * Renders each [NoteSchool] as a grid tile with a preview image for its
 * note type.
 */
class AdapterMultimediaSchool(
    internal var noteSchoolList: MutableList<NoteSchool>,
    internal var context: Context
) : RecyclerView.Adapter<AdapterMultimediaSchool.MultimediaViewHolder>() {

    /**
     * Notifies the new last index. For example, a list that grows to 3 items reports position 2.
     */
    fun add(noteSchool: NoteSchool) {
        noteSchoolList.add(noteSchool)
        notifyItemInserted(noteSchoolList.size - 1)
    }

    override fun getItemCount(): Int = noteSchoolList.size

    fun getNoteSchoolList(): List<NoteSchool> = noteSchoolList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            MultimediaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MultimediaViewHolder(
            inflater.inflate(R.layout.multimedia_grid_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MultimediaViewHolder, position: Int) {
        holder.bind(noteSchoolList[position])
    }

    inner class MultimediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val infoImage: ImageView = itemView.findViewById(R.id.grid_image)
        private val nameTextView: TextView = itemView.findViewById(R.id.grid_name)
        private val iconView: ImageView = itemView.findViewById(R.id.icon_acceptance)
        private val progress: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val imageLayout: RelativeLayout = itemView.findViewById(R.id.statusimage)

        /**
         * Hidden once per holder; this adapter never shows it again.
         */
        init {
            progress.visibility = View.GONE
        }

        fun bind(noteSchool: NoteSchool) {
            // Every tile shows the current profile's user name, not a value taken from the note.
            nameTextView.text = ProfileManager.getInstance().getUserName()
            // The background and the hidden icon are reset on every bind so recycled tiles start
            // from the same look.
            imageLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            iconView.visibility = View.GONE

            when (noteSchool.noteTypeId) {
                "E58E6CAB-1C81-4574-8A63-F3C6812BA869" -> infoImage
                    .setImageResource(R.drawable.icos__phaudio)
                "D7D7F652-F550-46BE-9644-4C686AE2C3EF" -> infoImage
                    .setImageResource(R.drawable.icos__phtextnote)
                "38ABA34C-91CF-4A6F-90B0-D25DA036EA36",
                "787B16D1-A009-4A54-8938-AF3224845C1D" -> {
                    // Clearing the resource and the URI first drops the recycled tile's previous
                    // image. setImageURI skips a reload when given the Uri it already holds, so
                    // the null call forces a fresh load.
                    val photoUri = Uri.fromFile(File(noteSchool.filePath))
                    infoImage.setImageResource(0)
                    infoImage.setImageURI(null)
                    infoImage.setImageURI(photoUri)
                }
            }
        }
    }
}
