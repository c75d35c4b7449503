/*
 * Shows NewsItem cards for voting, one vote_card row each. Each row shows the item's abstractText
 * and loads newsPic with Glide. A row gets a highlight icon and a coloured background when its id
 * matches the fan photo id stored for the current gender preference. Clicking the image hands the
 * holder, context, item and position to NewsShareListener.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class VoteAdapter(var listItems: ArrayList<NewsItem>, var context: Context) : RecyclerView.Adapter<VoteAdapter.VoteViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.vote_card, parent, false)
        return VoteViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class VoteViewHolder(private var rootView: View) : RecyclerView.ViewHolder(rootView) {

        /**
         * Exposes the outer adapter so listeners given only this holder can reach it.
         */
        @JvmField val adapter: VoteAdapter = this@VoteAdapter



        private var image: ImageView? = itemView.findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.image)
        private var title: TextView? = itemView.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        private var icon: ImageView? = itemView.findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.icon)
        private var background: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.layoutFondo)
        /**
         * Read once when the holder is built, before any bind changes it, so each bind can put
         * back the layout's own icon visibility on a recycled holder.
         */
        private val defaultIconVisibility: Int = icon!!.visibility
        /**
         * constantState lets each bind create a fresh copy of the layout's original background;
         * when the background or its state is null, bind sets a null background.
         */
        private val defaultBackground = background!!.background?.constantState

        fun bind(autor: NewsItem, context: Context, posicion: Int) {
            title!!.text = autor.abstractText
            // Glide shows ic_holder_tigre while loading and when the load fails, so an empty or
            // bad newsPic still fills the image.
            Glide.with(context)
                    .load(autor.newsPic)
                    .apply(
                            RequestOptions()
                                    .placeholder(R.drawable.ic_holder_tigre)
                                    .error(R.drawable.ic_holder_tigre)
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(image!!)
            // Only "1" and "2" pick a highlight; any other value leaves every card plain. The icon
            // and background are first put back to their layout state, so a recycled holder does
            // not keep the highlight from an earlier row.
            icon!!.visibility = defaultIconVisibility
            background!!.background = defaultBackground?.newDrawable()
            if (AppPreferences.getTeamTigresGenero() == "1") {
                // newsId is turned into an Int and back to text before comparing, so a match needs
                // the stored id in that plain integer text form, such as "42".
                if (autor.newsId.toInt().toString() == AppPreferences.getIdPhotoFan()) {
                    icon!!.visibility = View.VISIBLE
                    background!!.setBackgroundColor(ContextCompat.getColor(context, R.color.todo_tigres_4))
                }
            } else if (AppPreferences.getTeamTigresGenero() == "2") {
                if (autor.newsId.toInt().toString() == AppPreferences.getIdPhotoFanFemenil()) {
                    icon!!.visibility = View.VISIBLE
                    background!!.setBackgroundColor(ContextCompat.getColor(context, R.color.todo_tigres_5))
                }
            }
            // A new listener is set on every bind, replacing the one left from the row this holder
            // showed before.
            image!!.setOnClickListener(NewsShareListener(this, context, autor, posicion))
        }
    }

    /**
     * Binding passes the adapter's context, not the parent's, to Glide and the colour lookups.
     */
    override fun onBindViewHolder(holder: VoteViewHolder, position: Int) {
        val autor: NewsItem = listItems[position]
        holder.bind(autor, context, position)
    }
}
