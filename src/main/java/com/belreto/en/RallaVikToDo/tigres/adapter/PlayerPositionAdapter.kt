/*
 * Feeds a RecyclerView from a list of NewsItem and shows two kinds of row, player rows and section
 * headers, chosen per position by the item's placeId. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder back to that kind and binds the item at the same position. A player row decodes the
 * player from the JSON in abstractText and loads the photo with Glide. Tapping the row or the
 * photo opens PlayersInfoActivity with the title, the raw JSON and an ads value. When the item has
 * no ads, the adapter's background string is sent instead.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.tigres.PlayersInfoActivity
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.model.Player
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import common.internal.logging.Logger2

/**
 * listItems and context are read again at every bind, and background is the fallback ads value for
 * items whose ads is null or blank.
 */
class PlayerPositionAdapter(var listItems:ArrayList<NewsItem>,
                            var context: Context,
                            var background:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Both view-type codes only need to differ from each other, because getItemViewType returns
     * one of them and the two create and bind methods switch on it.
     */
    private val JUGADORES = 1
    private val HEADER = 2


    override fun getItemCount(): Int {

        // Header rows are list items too, so the count covers headers and players together.
        return listItems.count()
    }

    override fun getItemViewType(position: Int): Int {
        // items whose placeId is -9999 are section headers
        val placeId = listItems[position].placeId
        // A null placeId counts as a player row, so for example placeId null or 5 gives JUGADORES
        // and only -9999 gives HEADER.
        return if (placeId == null || placeId != -9999) JUGADORES else HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own itemViewType is the type it was created for, so the cast below always
        // matches its class.
        val viewType = holder.itemViewType
        if (viewType == JUGADORES) {
            val datum = listItems[position]
            val holderNews = holder as PlayerHolder
            holderNews.bind(datum, context, position)
        } else if (viewType == HEADER) {
            val datum = listItems[position]
            val holderNews = holder as HeaderHolder
            holderNews.bind(datum, context, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == JUGADORES) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_player_positions,parent,false)
            return PlayerHolder(view)
        } else if (viewType == HEADER){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_player_headers,parent,false)
            return HeaderHolder(view)
        }
        // getItemViewType only returns JUGADORES or HEADER, so this throw is reached only for some
        // other view type.
        throw NullPointerException()
    }


    inner class PlayerHolder(that: View): RecyclerView.ViewHolder(that){
        private var rootView = that
        private var thumbnailView:CircleImageView? = null

        private var nameView:TextView? = null
        private var numberView:TextView? = null
        private var clickLayout:LinearLayout? = null

        /**
         * The views are looked up once per holder and reused on every later bind of a recycled
         * row.
         */
        init {
            thumbnailView = itemView.findViewById(R.id.thumbnail)
            nameView = itemView.findViewById(R.id.name)
            numberView = itemView.findViewById(R.id.number)
            clickLayout = itemView.findViewById(R.id.click)
        }

        /**
         * abstractText holds the player as JSON; if it parses to null, name and number are cleared
         * and the photo shows the avatar.
         */
        fun bind(player: NewsItem, context: Context, position: Int) {
            val item = Gson().fromJson(player.abstractText.toString(), Player::class.java)
            if (item != null) {
                Logger2.log("Json: " + item.toString())
                nameView!!.text = item.firstName + " " + item.lastName
                // The avatar is shown while the photo loads and again if the load fails.
                Glide.with(context).load(player.newsPic).apply(
                    RequestOptions()
                        .apply(RequestOptions())
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ).into(thumbnailView!!)

                numberView!!.text = item.number.toString()

            } else {
                nameView!!.text = ""
                numberView!!.text = ""
                // Clearing the Glide request first stops a pending load for the row's previous
                // item from replacing the avatar after it is set.
                Glide.with(context).clear(thumbnailView!!)
                thumbnailView!!.setImageResource(R.drawable.avatar)
            }

            // The listener is replaced on each bind, so a recycled row opens the item it shows now
            // rather than the item it showed before.
            clickLayout!!.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val ads = player.ads
                    // For example, ads of null, "" or "  " all send background, and any other text
                    // is sent as it is.
                    val ad = if (ads.isNullOrBlank()) background else ads

                    val intent = Intent(context, PlayersInfoActivity::class.java)
                    intent.putExtra("title", player.header.toString())
                    // The raw JSON string is passed, not the parsed Player, so it is sent even
                    // when parsing above gave null.
                    intent.putExtra("json", player.abstractText.toString())
                    intent.putExtra("ads", ad)

                    context.startActivity(intent)
                }

            })

            // Tapping the photo builds the same intent as tapping the row.
            thumbnailView!!.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    val ads = player.ads
                    val ad = if (ads.isNullOrBlank()) background else ads

                    val intent = Intent(context, PlayersInfoActivity::class.java)
                    intent.putExtra("title", player.header.toString())
                    intent.putExtra("json", player.abstractText.toString())
                    intent.putExtra("ads", ad)

                    context.startActivity(intent)
                }

            })

        }
    }

    /**
     * Header rows show only the item's header text, with no image or click handling.
     */
    inner class HeaderHolder(that: View): RecyclerView.ViewHolder(that){
        private var rootView = that
        private var titleView:TextView? = null

        init {
            titleView = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)
        }

        fun bind(player: NewsItem, context: Context, position: Int) {
            titleView!!.text = player.header

        }
    }

}
