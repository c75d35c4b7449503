/*
 * Lists NewsHolder entries as menu rows, each showing the news header and its icon.
 * onCreateViewHolder inflates layout_items_adapter, and bind fills the row from the item's news.
 * It logs the icon and url, then makes the title clickable. The listener passed in is kept on the
 * adapter, and each holder exposes that adapter, so click code built from a holder can reach it.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.NewsHolder
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import common.internal.logging.Logger2

class MenuItemsAdapter(var listItems: ArrayList<NewsHolder>, var context: Context, var listener: MenuItemListener) : RecyclerView.Adapter<MenuItemsAdapter.MenuItemViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val child = listItems[position]
        holder.bind(child, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_items_adapter, parent, false)
        return MenuItemViewHolder(view)
    }

    inner class MenuItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        @JvmField val adapter: MenuItemsAdapter = this@MenuItemsAdapter


        private val title: TextView?
        private val image: ImageView?
        private val leftIcon: ImageView?
        private val rightIcon: ImageView?

        init {
            // The view ids come from com.belreto.bsdn900wallet.R, while the layout comes from this
            // module's R. An id missing from the layout leaves its field null, and bind then
            // throws at title!! or image!!.
            title = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
            image = itemView.findViewById(com.belreto.bsdn900wallet.R.id.image)
            leftIcon = itemView.findViewById(com.belreto.bsdn900wallet.R.id.left)
            rightIcon = itemView.findViewById(com.belreto.bsdn900wallet.R.id.right)
        }

        fun bind(torneo: NewsHolder, context: Context, position: Int) {
            title!!.text = torneo.news.header
            Logger2.log("Icon: ${torneo.news.icon}")
            Logger2.log("url: ${torneo.news.url}")
            // AUTOMATIC lets Glide choose what to keep on disk for the source. no_image covers
            // both loading and failure.
            Glide.with(context)
                .load(torneo.news.icon)
                .apply(RequestOptions()
                    .apply(RequestOptions())
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(image!!)

            // Only the title gets a click handler. Each bind replaces the previous one with this
            // item and position.
            title!!.setOnClickListener(MenuItemClickListener(this, torneo, position))
        }

    }

    /**
     * Interfaz para comunicar el item seleccionado por el usuario.
     */
    interface MenuItemListener {
        /**
         * Callback that receives the selected NewsHolder, its position and a boolean flag.
         */
        fun onItemsadapterListenerSelected(item: NewsHolder, objectPosition: Int, whichOne: Boolean)
    }
}
