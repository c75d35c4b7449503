/*
 * A RecyclerView adapter for AuthorEntry rows. Each row shows the entry's data text as its title,
 * a fixed "shownote" label, the formatted published date, and an image Glide loads from the
 * entry's data media. The entry's URI is read once per bind and shared by the log line and the
 * link, image and title listeners. The share button gets a TwitterShareListener built from the
 * whole entry.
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
import com.belreto.bsdn900wallet.R.id as WalletViewIds
import com.belreto.en.RallaVikToDo.tigres.model.AuthorEntry
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import common.internal.logging.Logger2
import org.apache.commons.lang3.text.WordUtils

class TwitterAdapter (var listItems: ArrayList<AuthorEntry>, var context: Context) : RecyclerView.Adapter<TwitterAdapter.TwitterViewHolder>() {

    inner class TwitterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View
        private var shareButton: ImageView?
        private var imageView: ImageView?
        private var titleText: TextView?
        private var descText: TextView?
        private var urlText: TextView?
        private var webView: WebView?

        init {
            rootView = view
            shareButton = itemView.findViewById<ImageView>(R.id.share)
            // Image and title ids come through the WalletViewIds alias for
            // com.belreto.bsdn900wallet.R.id, and the others come from the app's R. A missing id
            // fails at the matching !! in bind.
            imageView = itemView.findViewById<ImageView>(WalletViewIds.image)
            titleText = itemView.findViewById<TextView>(WalletViewIds.title)
            descText = itemView.findViewById<TextView>(R.id.desc)
            urlText = itemView.findViewById<TextView>(R.id.url)
            webView = itemView.findViewById<WebView>(R.id.webView)

        }

        fun bind(autor: AuthorEntry, context: Context, position: Int) {

            val TAG = "Url: "
            // The safe call means a null data gives setText a null title instead of throwing.
            titleText!!.setText(autor.data?.text)
            urlText!!.setText(context.getResources().getString(R.string.shownote));
            // The same url value goes to ViewLinkClickListener, OpenLinkClickListener and
            // UriClickListener, so all three act on one link.
            val url = autor.getUri()
            Logger2.log( TAG + url)
            shareButton!!.setOnClickListener(TwitterShareListener(context, autor))
            urlText!!.setOnClickListener(ViewLinkClickListener(context, url))
            val cal = Date()
            // Date.setTime reads publishedDate as milliseconds since the epoch. The pattern and
            // capitalisation below match TigreTvAdapter.
            cal.setTime(autor.publishedDate)
            try {
                val DATE_FORMAT = "EE, MMM dd, yyyy"
                val sdf = SimpleDateFormat(DATE_FORMAT)
                val pdtDate: String = sdf.format(cal)
                val prettyTime  = WordUtils.capitalize(pdtDate)

                descText!!.setText(prettyTime)
            } catch (e: Exception) {
                // On failure descText is left unchanged, so a recycled view may still show an
                // earlier row's date.
                e.printStackTrace()
            }
            // Glide treats a null model, from a null data or media, as a failed load and shows
            // ic_holder_tigre. It also shows that drawable while a real image loads.
            val request = Glide.with(context)
                .load(autor.data?.media)
                .apply(RequestOptions()
                    .placeholder(R.drawable.ic_holder_tigre)
                    .error(R.drawable.ic_holder_tigre)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            request.into(imageView!!)
            imageView!!.setOnClickListener(OpenLinkClickListener(context, url))
            titleText!!.setOnClickListener(UriClickListener(context, url))
        }
    }
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: TwitterViewHolder, position: Int) {
        // The position must lie within listItems.
        val event = listItems[position]
        holder.bind(event, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwitterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Every row uses layout_twitter_horizontal, the same layout TigreTvAdapter inflates.
        val view = layoutInflater.inflate(R.layout.layout_twitter_horizontal, parent, false)

        return TwitterViewHolder(view)
    }

}
