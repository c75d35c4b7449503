/*
 * Shows a list of strings where every row uses one layout picked when the adapter is built.
 * getItemViewType reports the constructor's viewType, RecyclerView passes it to onCreateViewHolder
 * to choose the layout, and each holder writes its string into the elementTitle view, so every
 * layout used here needs that view id.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.qbitsapp.todo.cams.R

class NewsFeedAdapter (val viewType : Int, val list : ArrayList<String>) :
    RecyclerView.Adapter<NewsFeedAdapter.NewsFeedViewHolder> () {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the same value for every position, so one list never mixes layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: NewsFeedViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsFeedViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Example: viewType 1 or 2 both inflate item_mid_recycler, while 3 and any value outside
        // 0..3, such as -1, inflate item_side_recycler.
        return when(viewType){
            0 -> {
                NewsFeedViewHolder(layoutInflater.inflate(R.layout.item_top_recycler, parent, false))
            }
            1 -> {
                NewsFeedViewHolder(layoutInflater.inflate(R.layout.item_mid_recycler, parent, false))
            }
            2 -> {
                NewsFeedViewHolder(layoutInflater.inflate(R.layout.item_mid_recycler, parent, false))
            }
            3 -> {
                NewsFeedViewHolder(layoutInflater.inflate(R.layout.item_side_recycler, parent, false))
            }
            else ->
                NewsFeedViewHolder(layoutInflater.inflate(R.layout.item_side_recycler, parent, false))
        }
    }

    inner class NewsFeedViewHolder(view: View): RecyclerView.ViewHolder(view){
        /**
         * The cast throws when the inflated layout has no elementTitle view or that view is not a
         * TextView.
         */
        private val titleView : TextView = view.findViewById<View>(R.id.elementTitle) as TextView

        fun bind(s : String){
            titleView.text = s
        }
    }
}
