/*
 * Lists images in a RecyclerView, loading each row's imageUrl with Glide into one ImageView, with
 * a placeholder while loading and a fallback drawable on failure. Each bind attaches a new
 * ItemClickListener to the whole row, built from the holder and that row's ItemImage.
 */
package com.belreto.en.RallaVikToDo.businessplaces.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemImage
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class WineAdapter(
    var listItems: List<ItemImage>,
    var context: Context,
    var result: AdapterCallback
) : RecyclerView.Adapter<WineAdapter.ImageViewHolder>() {

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindItem(listItems[position], context,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wine,parent,false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Exposed as a plain JVM field, so code given the holder can reach its enclosing adapter.
         */
        @JvmField val wineAdapter = this@WineAdapter
        private var rootView = that
        private var thumbnail: ImageView? = itemView.findViewById(R.id.img_product)

        fun bindItem(itemImage: ItemImage, context: Context, position: Int) {

            Glide.with(context).asBitmap()
                .load(itemImage.imageUrl)
                .apply( RequestOptions()
                    .placeholder(R.drawable.seccion_default )
                    .error(R.drawable.icos_phpicture))
                .into(thumbnail!!)

            // Replaced on every bind, so a recycled row reports the item it currently shows rather
            // than an earlier one.
            rootView.setOnClickListener(ItemClickListener(this, itemImage))
        }
    }
}
