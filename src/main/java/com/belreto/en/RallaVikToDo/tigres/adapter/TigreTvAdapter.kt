/*
 * A RecyclerView adapter for AuthorEntry rows that shows each entry's title, a fixed "shownote"
 * link label, its published date formatted as text, and an image loaded by Glide from the entry's
 * URI. The share button, link label, image and title each get their own listener. Each listener is
 * built from the context and the entry, and all but the share listener also take this holder.
 * Position 0 reports a different view type from the other rows, but every row is inflated from the
 * same layout.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import common.internal.logging.Logger2
import org.apache.commons.lang3.text.WordUtils

class TigreTvAdapter (var listItems: ArrayList<AuthorEntry>, var ads: String, var context: Context) : RecyclerView.Adapter<TigreTvAdapter.TigreTvViewHolder>() {

    inner class TigreTvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter: TigreTvAdapter = this@TigreTvAdapter

        private val rootView: View
        private var shareButton: ImageView?
        private var imageView: ImageView?
        private var titleText: TextView?
        private var descText: TextView?
        private var urlText: TextView?
        private var webView: WebView?

        init {
            rootView = view
            shareButton = itemView.findViewById<ImageView>(com.belreto.qbitsapp.todo.cams.R.id.share)
            // Image and title ids come from the com.belreto.bsdn900wallet R class, and the rest
            // come from the app's R. Every id must resolve in the inflated row, or its !! in bind
            // throws.
            imageView = itemView.findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.image)
            titleText = itemView.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
            descText = itemView.findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.desc)
            urlText = itemView.findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.url)
            webView = itemView.findViewById<WebView>(com.belreto.qbitsapp.todo.cams.R.id.webView)

        }

        fun bind(autor: AuthorEntry, context: Context, position: Int) {

            titleText!!.setText(autor.getTitle())
            // The link label is a fixed string resource. The entry's URI is only logged and used
            // as the image source.
            urlText!!.setText(context.getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.shownote));
            val TAG = "Url: "
            Logger2.log( TAG + autor.getUri() )
            shareButton!!.setOnClickListener(TigreShareListener(context, autor))
            urlText!!.setOnClickListener(TvPlayerClickListener(this, context, autor))
            val cal = Date()
            // Date.setTime reads publishedDate as milliseconds since the epoch.
            cal.setTime(autor.publishedDate)
            try {
                // SimpleDateFormat uses the default locale, giving an abbreviated day name,
                // abbreviated month, two-digit day and four-digit year. WordUtils.capitalize then
                // upper-cases the first letter of each word.
                val DATE_FORMAT = "EE, MMM dd, yyyy"
                val sdf = SimpleDateFormat(DATE_FORMAT)
                val pdtDate: String = sdf.format(cal)
                val prettyTime  = WordUtils.capitalize(pdtDate)

                descText!!.setText(prettyTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // ic_holder_tigre is shown while loading and on error. AUTOMATIC lets Glide choose the
            // disk-cache strategy based on the source.
            val request = Glide.with(context)
                .load(autor.getUri())
                .apply(RequestOptions()
                    .placeholder(R.drawable.ic_holder_tigre)
                    .error(R.drawable.ic_holder_tigre)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            request.into(imageView!!)
            imageView!!.setOnClickListener(TvPlayerSecondaryClickListener(this, context, autor))
            titleText!!.setOnClickListener(TvPlayerTertiaryClickListener(this, context, autor))
        }
    }
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: TigreTvViewHolder, position: Int) {
        val event = listItems[position]
        holder.bind(event, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TigreTvViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(com.belreto.qbitsapp.todo.cams.R.layout.layout_twitter_horizontal, parent, false)

        return TigreTvViewHolder(view)
    }
    /**
     * Position 0 returns type 2 and every other row returns 1. onCreateViewHolder ignores the
     * type, so both inflate the same layout, and RecyclerView keeps their views in separate
     * recycle pools.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 2 else 1
    }
}
