/*
 * Shows Tag records as clickable tag_item rows with id, balance, expiration date and status. The
 * adapter keeps the caller's ArrayList, refills it through updateList, and holds a DetailsView.
 * Each bind attaches a new TagClickListener built from the holder and the bound tag.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.Tag
import com.belreto.en.RallaVikToDo.cams.presentation.views.DetailsView
import com.belreto.qbitsapp.todo.cams.R

/**
 * The list is the caller's own ArrayList, so updateList clears and refills the caller's object as
 * well.
 */
class TagsAdapter(val list : ArrayList<Tag>, var selectTag : DetailsView) :
    RecyclerView.Adapter<TagsAdapter.TagViewHolder>(){

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Clears the list first, so passing an empty list leaves no rows; the whole list is redrawn
     * because no change range is computed.
     */
    fun updateList(list: List<Tag>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return TagViewHolder(layoutInflater.inflate(R.layout.tag_item, parent, false))
    }

    inner class TagViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /** The adapter this holder belongs to, for the Java click listeners. */
        @JvmField val adapter = this@TagsAdapter
        private val titleView  : TextView  = itemView.findViewById<View>(R.id.titleTextView) as TextView
        private val bodyView   : TextView  = itemView.findViewById<View>(R.id.bodyTextView) as TextView
        private val dateView   : TextView = itemView.findViewById<View>(R.id.dateTextView) as TextView
        private val statusView   : TextView = itemView.findViewById<View>(R.id.statusTextView) as TextView

        /**
         * Example: a tag with id 12 and balance 50 shows "#12" and "$50", the expiration date
         * follows the "Vence : " prefix, and the status is shown unchanged.
         */
        fun bind(tag : Tag){
            titleView.text = "#" + tag.id
            bodyView.text = "$" + tag.balance
            dateView.text = "Vence : " + tag.expirationDate
            statusView.text = tag.status

            // Replaces the listener from the holder's previous position, so a recycled row passes
            // the tag it currently shows.
            itemView.setOnClickListener(TagClickListener(this, tag))
        }

    }
}
