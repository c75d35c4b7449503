/*
 * Shows a list of StartingPlayer entries as rows inflated from player_options, with one row per
 * list element. Each bind sets the player's short name, shows or hides four action markers by
 * alpha, and builds the icon by drawing the shirt number onto one of two badge drawables, chosen
 * by the adapter-wide local flag. The adapter holds the list, that flag and the context. The inner
 * holder reads the flag directly and hands itself and the player to EventBusPostClickListener for
 * clicks.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.internal.logging.Logger2
import com.belreto.en.RallaVikToDo.tigres.model.StartingPlayer
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AlineacionAdapter(var listItems: ArrayList<StartingPlayer>, var local: Boolean, var

    context: Context

) : RecyclerView.Adapter<AlineacionAdapter.PlayerViewHolder>() {

    /**
     * The count reads listItems directly, so after the list is replaced or changed the adapter
     * must be notified before the RecyclerView shows the change.
     */
    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(listItems[position],context, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.player_options, parent, false)
        return PlayerViewHolder(layoutView)
    }

    inner class PlayerViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Exposes the enclosing adapter as a plain public field of the holder, with no generated
         * getter.
         */
        @JvmField val adapter: AlineacionAdapter = this@AlineacionAdapter

        private val icon = itemView.findViewById<ImageView>(com.belreto.bsdn900wallet.R.id.icon)
        private val shortName = itemView.findViewById<TextView>(R.id.name)
        private val amarilla = itemView.findViewById<ImageView>(R.id.ama)
        private val roja = itemView.findViewById<ImageView>(R.id.red)
        private val gol = itemView.findViewById<ImageView>(R.id.gol)
        private val cambio = itemView.findViewById<ImageView>(R.id.cambio)

        fun bind(player: StartingPlayer, context: Context, position: Int) {
            Logger2.log("Player: $player")
            shortName.text = player.shortName


            // Each marker is set in both branches because holders are recycled, and a marker left
            // unset would keep the previous player's state. Alpha 0 hides a view but keeps its
            // space in the row.
            val actions = player.actions
            if (actions != null) {
                if (actions.yellowCard) {
                    amarilla.alpha = 1.0F
                } else {
                    amarilla.alpha = 0.0F
                }
                if (actions.redCard) {
                    roja.alpha = 1.0F
                } else {
                    roja.alpha = 0.0F
                }

                // A goal and an own goal share one marker, and the next check only picks its
                // image. For example, goal false and ownGoal true gives a visible autogol image.
                if (actions.goal || actions.ownGoal ) {
                    gol.alpha = 1.0F
                } else {
                    gol.alpha = 0.0F
                }

                if (actions.ownGoal) {
                    gol.setImageResource(R.drawable.autogol)
                }else{
                    gol.setImageResource(R.drawable.ic_iconos_alineacion_balon)
                }

                if (actions.substitution) {
                    cambio.alpha = 1.0F
                } else {
                    cambio.alpha = 0.0F
                }
            } else {
                amarilla.alpha = 0.0F
                roja.alpha = 0.0F
                cambio.alpha = 0.0F
                gol.alpha = 0.0F
            }

            // A new listener on each bind ties the click to the player now shown, not to the one
            // the recycled row held before.
            view.setOnClickListener(EventBusPostClickListener(this, player))

            // The icon is the team badge with the shirt number drawn on it
            if (local) {
                val resource = context.resources.getDrawable(R.drawable.ic_iconos_alineacion_tigres)
                val bitmap = TigresDialogs.drawableToBitmap(resource)
                // Every '#' is removed, so a shirt number of "#10" is drawn as "10".
                val result = TigresDialogs.drawTextOnBitmap(bitmap!!,player.shirtNumber.replace("#",""))
                Glide.with(context).load(result).apply(RequestOptions().placeholder(R.drawable.ic_iconos_alineacion_tigres).error(R.drawable.ic_iconos_alineacion_tigres)).into(icon)

            } else {
                // Same steps as the local branch, using the other badge for the drawing, the
                // placeholder and the error image.
                val resource = context.resources.getDrawable(R.drawable.ic_iconos_alineacion_viistante)
                val bitmap = TigresDialogs.drawableToBitmap(resource)
                val result = TigresDialogs.drawTextOnBitmap(bitmap!!,player.shirtNumber.replace("#",""))
                Glide.with(context).load(result).apply(RequestOptions().placeholder(R.drawable.ic_iconos_alineacion_viistante).error(R.drawable.ic_iconos_alineacion_viistante)).into(icon)
            }
        }
    }
}
