/*
 * Lists coin rules as text-only rows, each with a title, a coin count and a description taken from
 * a NewsItem. It uses a single layout and holder type, with no images and no click handling. The
 * list is read by position at bind time.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.qbitsapp.todo.cams.R
import java.util.ArrayList

class ReglasCoinAdapter(var listItems:ArrayList<NewsItem>,
                        var context: Context
): RecyclerView.Adapter<ReglasCoinAdapter.ReglasCoinHolder>(){
    override fun getItemCount(): Int {
        return listItems.count()
    }

    override fun onBindViewHolder(holder: ReglasCoinHolder, position: Int) {
        val datumNews = listItems[position]
        holder.bind(datumNews, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReglasCoinHolder {
        // Every row uses item_reglas_coins, so viewType is ignored.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reglas_coins, parent, false)
        return ReglasCoinHolder(view)
    }

    inner class ReglasCoinHolder(that: View): RecyclerView.ViewHolder(that) {
        private var rootView = that

        private var titleView: TextView? = null
        private var descriptionView: TextView? = null
        private var coinsView: TextView? = null

        init {
            titleView = itemView.findViewById(R.id.txtTitulo)
            descriptionView = itemView.findViewById(R.id.txtDescripcion)
            coinsView = itemView.findViewById(R.id.txtCoins)

        }

        fun bind(child: NewsItem, context: Context, position: Int) {
            titleView!!.text = child.header
            // The coin count comes from newsLevel, so an item with a null newsLevel throws during
            // bind.
            coinsView!!.text = child.newsLevel!!.toString()
            descriptionView!!.text = child.abstractText
        }
    }
}
