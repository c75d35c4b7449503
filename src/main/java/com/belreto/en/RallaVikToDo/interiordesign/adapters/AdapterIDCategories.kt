/*
 * Shows categories as rows of the item_idcategories layout, with an image loaded by Glide and the
 * category name as title. A tap on a row hands the holder and its category to a
 * CategoryClickListener. The list type holds non-null Category2 values, so every row is bound
 * without the null handling the commerce adapter needs for the same layout.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AdapterIDCategories(
    internal var listCategories: List<Category2>,
    var context: Context,
    var dialog: Dialog,
    var pDialog: ProgressDialog
) : RecyclerView.Adapter<AdapterIDCategories.CategoryViewHolder>() {

    override fun getItemCount(): Int {
        return listCategories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = listCategories[position]
        holder.bindCategory(category, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_idcategories, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        /**
         * Exposes the enclosing adapter as a plain Java field, so listeners given the holder can
         * reach its context and dialogs.
         */
        @JvmField val adapter = this@AdapterIDCategories
        private val rootView: View = that
        private val thumbnail: ImageView? = itemView.findViewById(R.id.thumbnail_categories)
        private val title: TextView? = itemView.findViewById(R.id.title_categories)

        fun bindCategory(idCategories: Category2, context: Context, position: Int) {
            // Glide shows seccion_default while loading and icos_phpicture if the load fails. The
            // cart adapter uses these two drawables the other way round.
            Glide.with(context)
                .load(idCategories.getImageUrl())
                .apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture))
                .into(thumbnail!!)

            title?.text = idCategories.getName()

            // The listener is rebuilt on each bind, so a recycled row's listener is built from the
            // category it now shows.
            rootView.setOnClickListener(CategoryClickListener(this, idCategories))
        }
    }
}
