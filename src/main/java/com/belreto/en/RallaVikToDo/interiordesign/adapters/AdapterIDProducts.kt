/*
 * Shows products in the item_idcategories layout, with the image of the product's first view entry
 * and the item description as title. A tap on a row is passed to a ProductDialogClickListener
 * built from the holder, the adapter's context and the product. Only non-null products reach
 * bindProduct.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AdapterIDProducts(
    var listIDProducts: List<IDProducts?>,
    var context: Context,
    var dialog: Dialog
) : RecyclerView.Adapter<AdapterIDProducts.ProductViewHolder>() {

    companion object {
        const val REQUETS_SELECT_IMAGE = 1004
    }

    override fun getItemCount(): Int {
        return listIDProducts.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val idProducts = listIDProducts[position]
        // Null products are skipped here, so bindProduct only ever sees non-null entries.
        if (idProducts != null) {
            holder.bindProduct(idProducts, context, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_idcategories, parent, false)
        return ProductViewHolder(view)
    }

    inner class ProductViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * This is a getter, so each read yields the enclosing adapter rather than a stored field.
         */
        val adapter: AdapterIDProducts get() = this@AdapterIDProducts
        private val rootView: View = that
        private val thumbnail: ImageView? = itemView.findViewById(R.id.thumbnail_categories)
        private val title = itemView.findViewById<TextView>(R.id.title_categories)

        fun bindProduct(idProducts: IDProducts, context: Context, position: Int) {
            // The image comes from views[0], so each bound product needs at least one view entry.
            // The loading and error drawables match the categories adapter.
            Glide.with(context)
                .load(idProducts.views[0].imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture))
                .into(thumbnail!!)
            title?.text = idProducts.item.description

            // The context given to the listener is the adapter's, not the parent view's context
            // that was used for inflating.
            rootView.setOnClickListener(ProductDialogClickListener(this, context, idProducts))
        }
    }
}
