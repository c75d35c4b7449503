/*
 * Shows tweets in a RecyclerView using one horizontal row layout, and lets callers append more.
 * Each row shows the tweet text, its capitalised publish date and an image: the tweet's media URL
 * when present and non-empty, otherwise the placeholder URL passed in. Tapping the image, the text
 * or the link label opens the tweet's uri, and the share icon has its own listener.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.feed.model.TwitterItem

import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import org.apache.commons.lang3.text.WordUtils

import java.text.SimpleDateFormat
import java.util.Date

class TwitterAdapter(val list: ArrayList<TwitterItem>, private val placeholder: String) :
    RecyclerView.Adapter<TwitterAdapter.ViewHolder>() {

    /**
     * Appends to the same list the caller passed in and redraws every row, not just the new range.
     */
    fun addItems(newItems: List<TwitterItem>) {
        list.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_twitter_horizontal, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {

        internal var image: ImageView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.image)
        internal var share: ImageView = itemView.findViewById(R.id.share)
        internal var title: TextView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
        internal var desc: TextView = itemView.findViewById(R.id.desc)
        internal var url: TextView = itemView.findViewById(R.id.url)

        @SuppressLint("SetTextI18n")
        fun onBinTo(twitterNews: TwitterItem) {

            title.text = twitterNews.data?.text
            // The link label is a fixed string resource, not the uri itself.
            url.text = title.resources.getString(R.string.shownote)

            val uri = twitterNews.uri
            share.setOnClickListener(TwitterShareClickListener(twitterNews))
            url.setOnClickListener(OpenUriClickListener(uri))
            val date = Date()
            // publishedDate is used as milliseconds since the epoch, the unit Date.time expects.
            date.time = twitterNews.publishedDate
            try {
                // The pattern uses the device's default locale; WordUtils.capitalize uppercases
                // the first letter of each space-separated word, so lowercase day or month names
                // start with a capital. A formatting error is only printed, and the date text
                // keeps whatever it showed before.
                val formattedDate = SimpleDateFormat("EE, MMM dd, yyyy").format(date)
                desc.text = WordUtils.capitalize(formattedDate)
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
            // Use the tweet's media when present, otherwise the placeholder image
            val media = placeholder
            val twitterData = twitterNews.data
            // imageUrl stays the placeholder when data is null, media is null or media is an empty
            // string; only a media string of length 1 or more replaces it.
            var imageUrl = media
            if (twitterData != null) {
                if (twitterData!!.media != null) {
                    if (twitterData!!.media!!.length > 0) {
                        imageUrl = twitterData!!.media!!
                    }
                }
            }

            // The drawable shows while loading and also when the load fails, for example when the
            // URL cannot be reached.
            Glide.with(image.context).load(imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.twitter_placeholder)
                        .error(R.drawable.twitter_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(image)
            // Image and title open the same uri as the link label.
            image.setOnClickListener(OpenUriClickListener(uri))
            title.setOnClickListener(OpenUriClickListener(uri))

        }

    }
}
