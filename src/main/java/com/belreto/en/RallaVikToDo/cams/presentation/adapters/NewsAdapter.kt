/*
 * Shows a list of News items in a RecyclerView, one news_item row each with title, message,
 * formatted date and formatted time. The adapter owns one mutable list: updateList replaces its
 * contents and redraws, and onBindViewHolder reads from that list by position.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.News
import com.belreto.qbitsapp.todo.cams.R

class NewsAdapter :
    RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; it is public, so a caller that changes it
     * directly must notify the adapter itself.
     */
    val list = arrayListOf<News>()

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the items into the owned list instead of keeping the caller's list, so later changes
     * to the argument do not reach the adapter; an empty list clears all rows. Every row is
     * redrawn because no change range is computed.
     */
    fun updateList(list: List<News>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return NewsViewHolder(layoutInflater.inflate(R.layout.news_item, parent, false))
    }

    inner class NewsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The row views are looked up once per holder and reused each time RecyclerView rebinds
         * that holder to another position.
         */
        private val titleView  : TextView  = itemView.findViewById<View>(R.id.titleTextView) as TextView
        private val bodyView   : TextView  = itemView.findViewById<View>(R.id.bodyTextView) as TextView
        private val timeView   : TextView = itemView.findViewById<View>(R.id.timeTextView) as TextView
        private val hourView   : TextView = itemView.findViewById<View>(R.id.hourTextView) as TextView

        fun bind(news: News) {
            titleView.text = news.title
            bodyView.text = news.message
            timeView.text = news.formatDate()
            hourView.text = news.formatTime()
        }

    }
}
