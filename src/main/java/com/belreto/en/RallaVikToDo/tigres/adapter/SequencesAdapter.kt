/*
 * Shows a list of match timeline events as rows in a RecyclerView, where each row has one half for
 * the local side and one half for the visitor side. onCreateViewHolder inflates item_minute and
 * builds a ViewHolder that looks up its views once. onBindViewHolder hands the event at that
 * position to onBinTo, which fills one half and hides the other based on the event's local flag.
 * The list sits in the public var items, and RecyclerView only redraws changes to it when the
 * adapter is notified.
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
import common.internal.logging.Logger2
import com.belreto.en.RallaVikToDo.tigres.model.TimelineEvent
import com.belreto.qbitsapp.todo.cams.R

/**
 * Both constructor values are mutable. The context is used on every bind to load the event icon
 * drawables.
 */
class SequencesAdapter(var items : List<TimelineEvent>,var context: Context) : RecyclerView.Adapter<SequencesAdapter.ViewHolder>() {
    /**
     * The row count follows the list directly, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The adapter's own context goes to the holder, not the context of the parent
        // RecyclerView.
        holder.onBinTo(items[position], context,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the inflated view its layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_minute, parent, false)
        return ViewHolder(v)
    }


    /**
     * Holders are reused for different positions, so the lookups below run once per holder and
     * onBinTo must reset every view it changed for an earlier event.
     */
    inner class ViewHolder(that: View) : RecyclerView.ViewHolder(that) {
        var that = that
        /**
         * findViewById yields null when the id is absent from the inflated layout, and the later
         * !! uses turn that into a NullPointerException at bind time.
         */
        internal var tilocal: TextView? = itemView.findViewById(R.id.tilocal)
        internal var sublocal: TextView? = itemView.findViewById(R.id.sublocal)
        internal var minlocal: TextView? = itemView.findViewById(R.id.minutelocal)
        internal var accionlocal: ImageView? = itemView.findViewById(R.id.accionlocal)

        internal var tivi: TextView? = itemView.findViewById(R.id.tivisi)
        internal var subvi: TextView? = itemView.findViewById(R.id.suvisi)
        internal var minvi: TextView? = itemView.findViewById(R.id.minutevisit)
        internal var accionvi: ImageView? = itemView.findViewById(R.id.accionvisi)
        internal var visitante: LinearLayout? = itemView.findViewById(R.id.visitante)
        internal var local: LinearLayout? = itemView.findViewById(R.id.local)


        fun onBinTo(item: TimelineEvent, context: Context, position: Int) {
            // Logs every event as it is bound, so this runs once per row that scrolls into view.
            Logger2.log("Accion: ${item.toString()}")
            // Each branch sets the visibility of both containers, because a recycled holder may
            // still show the side of the last event it held.
            if (item.local) {
                tilocal!!.setText(item.step)
                // The step text is stored but hidden, so in the row the step only chooses the
                // icon.
                tilocal!!.visibility = View.GONE
                sublocal!!.setText(item.description)
                minlocal!!.setText(item.min)
                // Icon for the event type; unknown types fall back to the whistle
                if (item.step.toUpperCase() == "GOAL") {
                    // Matching uppercases step first, so "goal" and "Goal" both match "GOAL". For
                    // example, "Yellow_Card" becomes "YELLOW_CARD" and picks the yellow card
                    // drawable.
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_balon))
                } else if (item.step.toUpperCase() == "SELF_GOAL") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.autogol))
                } else if (item.step.toUpperCase() == "YELLOW_CARD") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_tarjeta_amarilla))
                } else if (item.step.toUpperCase() == "RED_CARD") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_tarjetarojo))
                } else if (item.step.toUpperCase() == "PENALTY") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_porteria))
                } else if (item.step.toUpperCase() == "CHANGE") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_24x24_entradaysalida))
                } else if (item.step.toUpperCase() == "CLOCK") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_m_minutominuto))
                } else if (item.step.toUpperCase() == "PLAY") {
                    // PLAY gets the same whistle drawable as the fallback branch, so a PLAY row
                    // looks the same as a row with an unlisted step.
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_silbato))
                } else if (item.step.toUpperCase() == "VAR") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_var))
                } else if (item.step.toUpperCase() == "CORNER") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_tiro_de_esquina))
                } else if (item.step.toUpperCase() == "SHOT") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_negro_tirogol))
                } else if (item.step.toUpperCase() == "GOALKEEPER") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_negro_atajada_portero))
                } else if (item.step.toUpperCase() == "OFFSIDE") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_fuera_de_lugar))
                } else if (item.step.toUpperCase() == "HAND") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_manos))
                } else if (item.step.toUpperCase() == "GOALKICK") {
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_porteria))

                } else {
                    // Any step not listed above, for example "FOUL" or an empty string, lands
                    // here.
                    accionlocal!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_silbato))
                }
                // The local container is shown and the visitor container hidden, so each row
                // displays only one side.
                local!!.visibility = View.VISIBLE
                visitante!!.visibility = View.GONE
            } else {
                // This branch mirrors the local one but writes to the visitor views.
                tivi!!.setText(item.step)
                tivi!!.visibility = View.GONE
                subvi!!.setText(item.description)
                minvi!!.setText(item.min)
                // This chain repeats the local mapping step for step, so a type added or changed
                // in one chain must also be changed in the other, or the same event will show
                // different icons depending on the side.
                if (item.step.toUpperCase() == "GOAL") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_balon))
                } else if (item.step.toUpperCase() == "SELF_GOAL") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.autogol))
                } else if (item.step.toUpperCase() == "YELLOW_CARD") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_tarjeta_amarilla))
                } else if (item.step.toUpperCase() == "RED_CARD") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_alineacion_tarjetarojo))
                } else if (item.step.toUpperCase() == "PENALTY") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_porteria))
                } else if (item.step.toUpperCase() == "CHANGE") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_24x24_entradaysalida))
                } else if (item.step.toUpperCase() == "CLOCK") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_m_minutominuto))
                } else if (item.step.toUpperCase() == "PLAY") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_silbato))
                } else if (item.step.toUpperCase() == "VAR") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_var))
                } else if (item.step.toUpperCase() == "CORNER") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_tiro_de_esquina))
                } else if (item.step.toUpperCase() == "SHOT") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_negro_tirogol))
                } else if (item.step.toUpperCase() == "GOALKEEPER") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_negro_atajada_portero))
                } else if (item.step.toUpperCase() == "OFFSIDE") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_iconos_futbol_fuera_de_lugar))
                } else if (item.step.toUpperCase() == "HAND") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_manos))
                } else if (item.step.toUpperCase() == "GOALKICK") {
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_porteria))

                } else {
                    // This is the visitor-side fallback, using the same whistle drawable as the
                    // local fallback.
                    accionvi!!.setImageDrawable(context.getDrawable(R.drawable.ic_ico_silbato))
                }
                // The order is reversed from the local branch: visitor is shown and local is
                // hidden, which resets a holder last bound to a local event.
                visitante!!.visibility = View.VISIBLE
                local!!.visibility = View.GONE
            }
        }
    }
}
