/*
 * Shows tasks as rows of the item_idcategories layout, with the task's content as title and the
 * thumbnail hidden. A tap on a row goes to an ImageLoadClickListener built from the holder and the
 * bound task. Null tasks still take a row, but the row is blanked and has no click handler. The
 * context, dialog and progress dialog are kept as public adapter properties.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activity.model.Task
import com.belreto.qbitsapp.todo.cams.R

class AdapterCommerce(
    internal var listPlace: List<Task?>,
    var context: Context,
    var dialog: Dialog,
    var pDialog: ProgressDialog
) : RecyclerView.Adapter<AdapterCommerce.PlaceViewHolder>() {

    override fun getItemCount(): Int {
        return listPlace.size
    }

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        // Null entries still count in getItemCount, so they occupy a row with no task.
        val place = listPlace[position]
        // A null row clears the title and listener a recycled holder may still have.
        if (place != null) {
            holder.bindPlace(place, context, position)
        } else {
            holder.itemView.findViewById<TextView>(R.id.title_categories)?.text = ""
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_idcategories, parent, false)
        return PlaceViewHolder(view)
    }

    inner class PlaceViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Exposes the enclosing adapter as a plain Java field, so code given only the holder can
         * reach the adapter's list, context and dialogs.
         */
        @JvmField val adapter = this@AdapterCommerce
        private val rootView: View = that
        private val thumbnail: ImageView? = itemView.findViewById(R.id.thumbnail_categories)
        private val title: TextView? = itemView.findViewById(R.id.title_categories)

        fun bindPlace(place: Task, context: Context, position: Int) {
            title?.text = place.getContent()
            // Tasks carry no image here, so the thumbnail is removed from the layout rather than
            // left empty.
            thumbnail?.visibility = View.GONE

            // A new listener is set on every bind and replaces whatever a previous task left on
            // this recycled holder.
            rootView.setOnClickListener(ImageLoadClickListener(this, place))
        }
    }
}
