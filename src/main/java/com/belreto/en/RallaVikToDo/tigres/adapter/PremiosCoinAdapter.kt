/*
 * Shows each NewsItem as a reward card with an image, a title, a coin cost and a description.
 * Every row uses the same layout and holder. Each bind loads the image with Glide and gives the
 * image and the exchange button new click listeners built from the current item. A recycled row
 * therefore acts on the item it now shows.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.ArrayList

/**
 * The list is indexed directly by position, so it must not change size unless the adapter is told.
 */
class PremiosCoinAdapter(var listItems:ArrayList<NewsItem>,
                         var context: Context
): RecyclerView.Adapter<PremiosCoinAdapter.PremiosCoinHolder>(){
    override fun getItemCount(): Int {
        return listItems.count()
    }

    override fun onBindViewHolder(holder: PremiosCoinHolder, position: Int) {
        val datumNews = listItems[position]
        // The holder gets the adapter's context so it can create Glide requests and listeners.
        holder.bind(datumNews, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiosCoinHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_premios_coin, parent, false)
        return PremiosCoinHolder(view)
    }

    inner class PremiosCoinHolder(that: View): RecyclerView.ViewHolder(that) {
        private var rootView = that

        private var titleView: TextView? = null
        private var descriptionView: TextView? = null
        private var coinsView: TextView? = null
        private var imageView: ImageView? = null
        private var exchangeButton: Button? = null

        init {
            titleView = itemView.findViewById(R.id.txtTitulo)
            descriptionView = itemView.findViewById(R.id.txtDescripcion)
            coinsView = itemView.findViewById(R.id.txtCoins)
            imageView = itemView.findViewById(R.id.imgShow)
            exchangeButton = itemView.findViewById(R.id.btExchange)

        }

        fun bind(child: NewsItem, context: Context, position: Int) {
            // The no_image drawable fills the view while loading and when the load fails.
            Glide.with(context)
                .load(child.newsPic).apply(
                    RequestOptions()
                        .placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ).into(imageView!!)

            titleView!!.text = child.header
            // The coin cost comes from newsLevel, and a null newsLevel throws here.
            coinsView!!.text = child.newsLevel!!.toString()
            descriptionView!!.text = child.abstractText


            // Two separate listener objects are built for each bind, and both hold this item and
            // context.
            imageView!!.setOnClickListener(NewsClickListener(context, child))
            exchangeButton!!.setOnClickListener(RedeemClickListener(child, context))
        }
    }
}
