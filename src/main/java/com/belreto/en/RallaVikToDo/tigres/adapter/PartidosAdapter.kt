/*
 * Shows a list of matches in a RecyclerView. Each row gets a header with division and round, both
 * club names, date and time, the score, both crests loaded with Glide, and a live block with the
 * minute and period. onCreateViewHolder inflates item_tigre_partidos, the ViewHolder looks up its
 * views once, and onBinTo fills them every time a row is bound. Rows read from listItems. One
 * update overload replaces the whole list and redraws every row. The other swaps in a single entry
 * that has the same idpartido and redraws only that row.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class PartidosAdapter(var listItems: ArrayList<TigresSectionPartidos>, var context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<PartidosAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * The passed list itself becomes the adapter's list, with no copy. notifyDataSetChanged then
     * rebinds every visible row.
     */
    fun update(listItemsNew: ArrayList<TigresSectionPartidos>) {
        listItems = listItemsNew
        notifyDataSetChanged()
    }

    /**
     * The position indexes listItems directly, so it must stay below the size that getItemCount
     * reports.
     */
    override fun onBindViewHolder(holder: PartidosAdapter.ViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartidosAdapter.ViewHolder {
        val listItem = LayoutInflater.from(parent.context).inflate(R.layout.item_tigre_partidos, parent, false)
        return ViewHolder(listItem)
    }

    inner class ViewHolder(var that: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(that) {
        internal var imgLocal: ImageView? = null
        internal var imgVisita: ImageView? = null
        internal var txtPartidoHeader: TextView? = null
        internal var txtnameLocal: TextView? = null
        internal var txtShowMore: TextView? = null
        internal var txtnameVisit: TextView? = null
        internal var txtfecha: TextView? = null
        internal var txtMarcadorLocal: TextView? = null
        internal var txtMarcadorVisita: TextView? = null
        internal var txtlive: TextView? = null
        internal var txtiempo: TextView? = null
        internal var txtminute: TextView? = null
        internal var layoutLive: LinearLayout? = null
        internal var gotodate: LinearLayout? = null


        /**
         * The views are looked up once per holder, so later binds don't search the hierarchy
         * again. Every id must exist in the row layout, because onBinTo dereferences each view
         * with !!.
         */
        init {
            imgLocal = itemView.findViewById(R.id.img_local) as ImageView?
            imgVisita = itemView.findViewById(R.id.img_visit) as ImageView?
            txtPartidoHeader = itemView.findViewById(R.id.txtPartidoHeader) as TextView?
            txtnameLocal = itemView.findViewById(R.id.txtLocal) as TextView?
            txtShowMore = itemView.findViewById(R.id.showmore) as TextView?
            txtnameVisit = itemView.findViewById(R.id.txtvisit) as TextView?
            txtfecha = itemView.findViewById(R.id.txtfecha) as TextView?
            txtMarcadorLocal = itemView.findViewById(R.id.txtMarcadorLocal) as TextView?
            txtMarcadorVisita = itemView.findViewById(R.id.txtMarcadorVisita) as TextView?
            txtlive = itemView.findViewById(R.id.txtlive) as TextView?
            txtiempo = itemView.findViewById(R.id.txtiempo) as TextView?
            txtminute = itemView.findViewById(R.id.txtminute) as TextView?
            layoutLive = itemView.findViewById(R.id.layoutLive) as LinearLayout?
            gotodate = itemView.findViewById(R.id.gotodate) as LinearLayout?

        }

        fun onBinTo(partidosEntity: TigresSectionPartidos, context: Context, position: Int) {


            // Holders are recycled, so both listeners are rebuilt with the current entity on every
            // bind. Otherwise a reused row would still act on the match it showed before.
            gotodate!!.setOnClickListener(MatchDateClickListener(partidosEntity))
            txtShowMore!!.setOnClickListener(LineupClickListener(partidosEntity, context))
            this.txtPartidoHeader!!.text = partidosEntity.division+" | "+partidosEntity.jornada
            this.txtnameLocal!!.text = partidosEntity.clubLocal
            this.txtnameVisit!!.text = partidosEntity.clubVisita
            this.txtfecha!!.text = partidosEntity.fecha+"   "+partidosEntity.hora

            // live must not be null. Visibility is set in both branches because a recycled row
            // keeps whatever state it was last given.
            if(partidosEntity.live!!) {
                this.layoutLive!!.visibility = View.VISIBLE
                this.txtminute!!.visibility = View.VISIBLE
                this.txtlive!!.visibility = View.VISIBLE
                this.txtiempo!!.visibility = View.VISIBLE
            }
            else{
                this.layoutLive!!.visibility = View.GONE
                this.txtminute!!.visibility = View.GONE
                this.txtlive!!.visibility = View.GONE
            }

                    run {
                        // The minute shows only for a live or current match, and only if minuto is
                        // not null, not the literal text "null", and not empty. For example, "67"
                        // parses as a number and shows as "67'", while "45+2" throws
                        // NumberFormatException and shows unchanged.
                        if (partidosEntity.live!! || partidosEntity.current!!) {
                            val minutes = partidosEntity.minuto
                            if (minutes != null) {
                                if (minutes != "null" && minutes.isNotEmpty()) {
                                    this.txtminute!!.visibility = View.VISIBLE
                                    // This also reveals the live container, so a current match
                                    // that is not live shows its minute even though the block
                                    // above hid the container.
                                    this.layoutLive!!.visibility = View.VISIBLE
                                    // numeric minutes get a trailing apostrophe
                                    var isNumeric = true
                                    try {
                                        java.lang.Double.parseDouble(minutes)
                                    } catch (e: NumberFormatException) {
                                        isNumeric = false
                                    }

                                    if (isNumeric)
                                        this.txtminute!!.text = minutes + "'"
                                    else
                                        this.txtminute!!.text = minutes + ""

                                } else {

                                    this.txtminute!!.visibility = View.GONE
                                }
                            } else
                                this.txtminute!!.visibility = View.GONE
                        } else
                            this.txtminute!!.visibility = View.GONE
                    }

                    // The period view is shown only when periodo has text. A not-live match hides
                    // both the live label and the period.
                    if (partidosEntity.live!!) {
                        this.txtlive!!.visibility = View.VISIBLE
                        this.txtlive!!.text = context.resources.getString(R.string.live)
                        val periodo = partidosEntity.periodo
                        if (periodo != null && periodo != "null" && periodo.isNotEmpty()) {
                            this.txtiempo!!.visibility = View.VISIBLE
                            this.txtiempo!!.text = periodo + ""
                        }
                    } else {

                        this.txtlive!!.visibility = View.GONE
                        this.txtiempo!!.visibility = View.GONE
                    }

            // The scores are written as they come, with no formatting.
            this.txtMarcadorLocal!!.text = partidosEntity.golLocal
            this.txtMarcadorVisita!!.text = partidosEntity.golVisita

            // The placeholder shows while the crest loads, and the error drawable shows if loading
            // fails. Only the home crest sets the AUTOMATIC disk cache strategy. The visitor
            // options below leave Glide's default.
            val requestOptions = RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


            Glide.with(context).load(partidosEntity.escudoLocal)
                    .apply(requestOptions)
                    .into(this.imgLocal!!)


            val requestOptionsVisit = RequestOptions()
                    .placeholder(R.drawable.seccion_default)
                    .error(R.drawable.icos_phpicture)


            Glide.with(context).load(partidosEntity.escudoVisita)
                    .apply(requestOptionsVisit)
                    .into(this.imgVisita!!)

        }

    }

    /**
     * Scans the list for the first entry whose idpartido matches and replaces it in place. Only
     * that row is rebound. If no entry matches, nothing changes. For example, a match at index 3
     * stops the loop with i at 3, so listItems[3] is replaced and notifyItemChanged(3) is called.
     */
    fun update(child: TigresSectionPartidos) {
        var i = 0
        for (partidos in listItems) {
            if (partidos.idpartido == child.idpartido) {
                listItems[i] = child
                notifyItemChanged(i)
                break
            }
            // The for-each loop yields elements, not positions, so i tracks the index by hand.
            i++
        }

    }
}
