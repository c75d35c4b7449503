/*
 * Shows a list of NewsItem pictures as thumbnails in a RecyclerView. onCreateViewHolder inflates
 * one album_card_decoration row per holder. onBindViewHolder hands the item at each position to
 * EmojiHolder.bind, which loads newsPic with Glide and attaches the click handler. The item count
 * comes from listIDProducts, so the list passed in decides what is shown.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class ListAssetEmojiAdapter(var listIDProducts: List<NewsItem>, var context: Context, var respose: TigresDialogs.BitmapCallback) : RecyclerView.Adapter<ListAssetEmojiAdapter.EmojiHolder>() {

    override fun getItemCount(): Int {
        return listIDProducts.size
    }

    override fun onBindViewHolder(holder: EmojiHolder, position: Int) {
        val child = listIDProducts[position]
        holder.bind(child, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.album_card_decoration, parent, false)
        return EmojiHolder(view)
    }

    /**
     * Holds one row's thumbnail. Its adapter property gives code that has only the holder a way
     * back to this adapter and its fields.
     */
    inner class EmojiHolder(private val view: View) : RecyclerView.ViewHolder(view) {


        internal val thumbnail: ImageView?

        internal val adapter: ListAssetEmojiAdapter get() = this@ListAssetEmojiAdapter


        init {
            thumbnail = itemView.findViewById(R.id.thumbnail)
        }

        fun bind(child: NewsItem, context: Context, position: Int) {
            // The same drawable is shown while loading and on failure. thumbnail!! throws if the
            // layout has no thumbnail view.
            Glide.with(context)
                    .load(child.newsPic)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.ic_holder_tigre)
                            .error(R.drawable.ic_holder_tigre))
                    .into(thumbnail!!)

            // The cache is built at bind time, right after the load request is issued.
            thumbnail?.isDrawingCacheEnabled = true
            thumbnail?.buildDrawingCache()
            // A new ThumbnailClickListener replaces the old one on every bind, so a recycled
            // holder does not keep the previous item's handler.
            thumbnail?.setOnClickListener(ThumbnailClickListener(this))
        }
    }

}
