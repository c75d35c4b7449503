/*
 * Shows a list of News items in a RecyclerView, where each row is either a news image card or, for
 * the item whose newsId is 9999, a footer row with four icon buttons. update swaps in a new list
 * and appends that id-9999 item. updateItem replaces or drops one row by newsId.
 * onCreateViewHolder inflates item_tigres_noticia and ViewHolder caches its child views once.
 * onBindViewHolder then hands each item and the adapter's context to onBinTo, which picks the
 * layout from the id.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.tigres.model.News
import com.belreto.en.RallaVikToDo.tigres.utils.NewsClickListener
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class NoticiasAdapter(var listItems : ArrayList<News>,
                      var context: Context,
                      var click: NewsClickListener)
    : RecyclerView.Adapter<NoticiasAdapter.ViewHolder>() {

    var barProgress  = ProgressDialogHelper()

    override fun getItemCount(): Int {
        return listItems.size
    }


    /**
     * The caller's list becomes the backing list and is itself given the extra item, so the caller
     * should not keep using it as an unchanged copy.
     */
    fun update(updateListItems: java.util.ArrayList<News>) {
        listItems.clear()
        listItems = updateListItems
        // Extra item with id 9999 is rendered as the social links footer
        listItems.add(News(9999))
        notifyDataSetChanged()
    }

    /**
     * The scan finds the first row with a matching newsId. For example, with ids [5, 7, 9999] and
     * an inactive item 7, index 1 is removed, leaving [5, 9999]. An unknown id changes nothing.
     */
    fun updateItem(news: News) {
        var i=0
        for (item in listItems) {

            if ( news.newsId == item.newsId){
                listItems.set(i,news)
                if (news.active) {
                    notifyItemChanged(i)
                } else {
                    listItems.removeAt(i)
                    notifyItemRemoved(i)
                }
                // The loop must stop here: after removeAt, continuing the for-each over listItems
                // would throw ConcurrentModificationException.
                break
            }
            i += 1
        }
    }

    /**
     * The holder is inner so it can reach the enclosing adapter, which the adapter field exposes
     * to Java callers as a plain field.
     */
    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {

        @JvmField val adapter: NoticiasAdapter = this@NoticiasAdapter


        internal var face: ImageView? = null
        internal var twitter: ImageView? = null
        internal var insta: ImageView? = null
        internal var share: ImageView? = null
        internal var image: ImageView? = null
        internal var title: TextView? = null
        internal var layout: LinearLayout? = null
        internal var layoutback: LinearLayout? = null

        /**
         * The casts are to nullable types, so a missing id leaves the field null, and the later !!
         * uses then throw during binding.
         */
        init {
            face = itemView.findViewById(R.id.face) as ImageView?
            twitter = itemView.findViewById(R.id.twitter) as ImageView?
            insta = itemView.findViewById(R.id.insta) as ImageView?
            share = itemView.findViewById(R.id.share) as ImageView?
            image = itemView.findViewById(com.belreto.bsdn900wallet.R.id.image) as ImageView?
            title = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title) as TextView?
            layout = itemView.findViewById(R.id.layout) as LinearLayout?
            layoutback = itemView.findViewById(R.id.colorback) as LinearLayout?
        }


        /**
         * Both branches set the visibility of shared views because holders are recycled: a row
         * that showed the footer may next show a news card, and the other way round.
         */
        fun onBinTo(noticia: News, context: Context, i:Int) {

            if (noticia.newsId ==9999){

                layout!!.visibility = View.VISIBLE
                title!!.visibility=View.GONE
                image!!.visibility=View.GONE

                // Only the exact value "1" selects the menyellow background. Any other value
                // selects womenblue, while the four icons are the same in both cases.
                if (AppPreferences.getTeamTigresGenero() == "1"){
                    layoutback!!.background = context.resources.getDrawable(R.drawable.menyellow)
                    face!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_facebook))
                    twitter!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_twitter))
                    insta!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_instagram))
                    share!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_compartir))
                } else{
                    layoutback!!.background = context.resources.getDrawable(R.drawable.womenblue)
                    face!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_facebook))
                    twitter!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_twitter))
                    insta!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_instagram))
                    share!!.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_ico_compartir))

                }

                // The listeners are attached again on every bind, so a recycled holder's buttons
                // always act on the current context.
                share!!.setOnClickListener(ShareClickListener(context))
                face!!.setOnClickListener(AcceptClickListener(context))
                insta!!.setOnClickListener(InstagramClickListener(context))
                twitter!!.setOnClickListener(TwitterClickListener(context))

            } else {

                title!!.visibility = View.GONE
                image!!.visibility = View.VISIBLE
                layout!!.visibility=View.GONE

                image!!.visibility=View.VISIBLE
                share!!.visibility=View.VISIBLE
                var news  =noticia

                // The header must not be null here, or !! throws. The text is uppercased even
                // though the title stays hidden.
                title!!.text = news.header!!.toUpperCase()

                // A single drawable serves as both the loading placeholder and the error image, so
                // a failed load looks the same as one still in progress.
                var requestOptsMap : RequestOptions = RequestOptions().
                    apply(RequestOptions())
                    .placeholder(R.drawable.afirme_publi)
                    .error(R.drawable.afirme_publi)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                Glide.with(context)
                    .load(news.newsPic)
                    .apply(requestOptsMap)
                    .into(image!!)

                // A new listener is built on each bind with this holder, the context and the
                // current item, replacing the one from any earlier item.
                image!!.setOnClickListener(NewsImageClickListener(this,context,news))

            }


        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter's own context is passed, not the context of the view being bound.
        holder.onBinTo(listItems[position],context,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to its parent itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tigres_noticia,  parent, false)
        return ViewHolder(v)
    }
}
