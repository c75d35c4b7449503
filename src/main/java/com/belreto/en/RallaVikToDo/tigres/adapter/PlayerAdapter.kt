/*
 * Shows the entries of a paged content response in a RecyclerView, one row per item in its content
 * list. Each holder finds its views once in init. bind then sets the description text, a fixed
 * label and the image, and attaches two click listeners built from the context and the item.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.belreto.en.RallaVikToDo.tigres.model.NewsContent
import com.belreto.en.RallaVikToDo.tigres.model.PagedContentResponse
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide

import java.util.Date

class PlayerAdapter(var listItems: PagedContentResponse, var context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_player, parent, false))
    }


    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        // Both the row lookup and getItemCount read the same content list, so the positions and
        // the count always agree.
        holder.bind(listItems.content[position], context, position)
    }

    override fun getItemCount(): Int {
        return listItems.content.size
    }


    inner class PlayerViewHolder(private val rootView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(rootView) {

        private var imageView: ImageView? = null
        private var titleText: TextView? = null
        private var descText: TextView? = null
        private var urlText: TextView? = null

        init {
            // The image and title ids come from a different package's R class than the layout and
            // the other two views.
            imageView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.image)
            titleText = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
            descText = itemView.findViewById(R.id.desc)
            urlText = itemView.findViewById(R.id.url)

        }

        /**
         * The title is filled in but then hidden, so the header text shows through the description
         * view instead. Both listeners are set on every bind, so a recycled row acts on its
         * current item.
         */
        fun bind(player: NewsContent, context: Context, position: Int) {
            titleText!!.text = player.header
            titleText!!.visibility = View.GONE
            urlText!!.text = context.resources.getString(R.string.showintegrantes)
            urlText!!.setOnClickListener(PlayerPositionClickListener(context, player))
            val date = Date()
            date.time = player.newsDate
            descText!!.text = player.header
            Glide.with(context)
                    .load(player.newsPic)
                    .into(imageView!!)
            rootView.setOnClickListener(PlayerPositionSecondaryClickListener(context, player))

        }

    }
}
