/*
 * Binds a list of TournamentMatch records into RecyclerView rows, each showing a tournament's two
 * legs, result, lineup, coach and changes. onCreateViewHolder inflates the row layout and
 * ViewHolder looks up its views once. onBindViewHolder then passes the match at each position to
 * onBinTo, which splits both score strings into team names and goals, fills the texts, and sets up
 * left and right arrow images whose click listeners carry the holder, the match and its position.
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
import com.belreto.en.RallaVikToDo.tigres.model.TournamentMatch
import com.belreto.qbitsapp.todo.cams.R

/**
 * listItems is read on every count and in every last-position check, so a change to it shows only
 * after the adapter is notified.
 */
class CampeonatosAdapter(
    var listItems: ArrayList<TournamentMatch>,
    var context: Context,
    var listener: OnItemSelectedListener
) : RecyclerView.Adapter<CampeonatosAdapter.ViewHolder>() {

    interface OnItemSelectedListener {
        fun onItemSelected(match: TournamentMatch, position: Int, select: Boolean)
    }

    override fun getItemCount(): Int {

        return listItems.size
    }

    inner class ViewHolder(var that : View) : RecyclerView.ViewHolder(that){
        @JvmField val adapter: CampeonatosAdapter = this@CampeonatosAdapter

        /**
         * Each view is looked up once per holder. title, left and right take ids from a different
         * R class than the others. A view missing from the layout stays null and throws at its !!
         * in onBinTo.
         */
        internal var title : TextView? = itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)

        internal var resul : TextView? = itemView.findViewById(R.id.resul)
        internal var local : TextView? = itemView.findViewById(R.id.local)
        internal var visitante : TextView? = itemView.findViewById(R.id.visitante)
        internal var localgoles : TextView? = itemView.findViewById(R.id.localgoles)
        internal var visitantegoles : TextView? = itemView.findViewById(R.id.visitantegoles)
        internal var fechaida : TextView? = itemView.findViewById(R.id.fechaida)

        internal var localv : TextView? = itemView.findViewById(R.id.localv)
        internal var visitantev : TextView? = itemView.findViewById(R.id.visitantevv)
        internal var localgolesv : TextView? = itemView.findViewById(R.id.localgolesv)
        internal var visitantegolesv : TextView? = itemView.findViewById(R.id.visitantegv)
        internal var fechaidav : TextView? = itemView.findViewById(R.id.fechav)

        internal var alineacion : TextView? = itemView.findViewById(R.id.alineacion)
        internal var dt : TextView? = itemView.findViewById(R.id.dt)
        internal var cambios : TextView? = itemView.findViewById(R.id.cambios)

        internal var left : ImageView? = itemView.findViewById(com.belreto.bsdn900wallet.R.id.left)
        internal var right : ImageView? = itemView.findViewById(com.belreto.bsdn900wallet.R.id.right)


        internal var fondo : LinearLayout? = itemView.findViewById(R.id.fondo)

        /**
         * A score must have the form "<team> <goals>-<goals> <team>" with one-word team names. For
         * example, "Tigres 2-1 America" splits on "-" into "Tigres 2" and "1 America", and then on
         * spaces into [Tigres, 2] and [1, America].
         */
        fun onBinTo(torneo: TournamentMatch, context: Context, position: Int) {
            try {
                val result = torneo.getFirstLegScore()
                val arraystrings : List<String> = result.split("-")
                // parts holds the home team and its goals. parts2 holds the away goals first and
                // then the away team, which is why their indexes are swapped below.
                var parts : List<String> = arraystrings[0].split(" ")
                var parts2 : List<String> = arraystrings[1].split(" ")

                title!!.setText(torneo.getTournament())
                local!!.setText(parts[0])
                visitante!!.setText(parts2[1])
                localgoles!!.setText(parts[1])
                visitantegoles!!.setText(parts2[0])
                fechaida!!.setText(torneo.getFirstLegDate())

                val result2 = torneo.getSecondLegScore()
                val arrayStrings2 : List<String> = result2.split("-")
                // The second leg is parsed the same way. For example, "America 0-3 Tigres" gives
                // parts32 = [America, 0] and parts22 = [3, Tigres].
                var parts32 : List<String> = arrayStrings2[0].split(" ")
                var parts22 : List<String> = arrayStrings2[1].split(" ")


                // A non-numeric score counts as zero, so the rest of the row still binds
                val globalFirst = (parts.get(1).toIntOrNull() ?: 0) + (parts22.get(0).toIntOrNull() ?: 0)
                val globalScond = (parts2.get(0).toIntOrNull() ?: 0) + (parts32.get(1).toIntOrNull() ?: 0)
                resul!!.setText(torneo.getResult())

                localv!!.setText(parts32[0])
                visitantev!!.setText(parts22[1])
                localgolesv!!.setText(parts32[1])
                visitantegolesv!!.setText(parts22[0])
                fechaidav!!.setText(torneo.getSecondLegDate())

                alineacion!!.setText(torneo.getLineup())
                dt!!.setText("DT: " + torneo.getCoach())
                cambios!!.setText(torneo.getChanges())
                // Both branches set visibility, because a recycled holder would otherwise keep the
                // arrow state of its earlier position.
                if(position == 0){
                    left!!.visibility = View.GONE
                }else{
                    left!!.visibility = View.VISIBLE
                }
                // With a single item, position 0 is also the last one, so both arrows are hidden.
                if(position == listItems.size-1){
                    right!!.visibility = View.GONE
                }else{
                    right!!.visibility = View.VISIBLE
                }
                // The listeners are rebuilt on every bind so they capture this row's match and
                // position rather than those of a recycled one.
                left!!.setOnClickListener(
                        ItemSelectClickListener(
                                this,
                                torneo,
                                position
                        )
                )
                right!!.setOnClickListener(
                        ItemDeselectClickListener(
                                this,
                                torneo,
                                position
                        )
                )
            } catch (e: Exception) {
                // Any parse or null failure stops binding at that point. Views not yet set keep
                // whatever text they held before.
                e.printStackTrace()
            }

        }



    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val torneo = listItems[position]
        holder.onBinTo(torneo, context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the layout's params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_campeonatos_adapter, parent, false)
        return ViewHolder(view)
    }
}
