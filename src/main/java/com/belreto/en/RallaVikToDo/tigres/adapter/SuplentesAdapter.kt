/*
 * Binds a list of SubstitutePlayer items into rows of R.layout.layout_adapter_suplentes for a
 * RecyclerView. The adapter creates a ViewHolder per row, and onBindViewHolder hands the player at
 * that position to ViewHolder.onBinTo. onBinTo fills the name, a numbered jersey icon, the avatar,
 * a club crest, the position and the match-action icons and texts. Values set in the constructor,
 * such as local, the crest URLs and the club names, are shared by every row, so changing them
 * affects all rows on their next bind.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import common.internal.logging.Logger2
import com.belreto.en.RallaVikToDo.tigres.model.SubstitutePlayer
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

/**
 * The local flag picks the home or visitor jersey icon for every row, and together with
 * clubLocalname or clubVisitaname it picks which crest URL is loaded; context is used for
 * resources and Glide.
 */
class SuplentesAdapter(var listItems: List<SubstitutePlayer>, var local: Boolean, var escudolocal: String, var escudovisitante: String, var clubLocalname: String, var clubVisitaname: String, var context: Context, var type: Int) : RecyclerView.Adapter<SuplentesAdapter.ViewHolder>() {

    /**
     * The row count comes straight from listItems, so replacing that list needs a notify call on
     * the adapter before the RecyclerView sees the new size.
     */
    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(listItems[position], context, position)
    }

    /**
     * Passing false for attachToRoot lets RecyclerView attach the inflated row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_adapter_suplentes, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every view is looked up once here and reused across binds, so onBinTo must reset each view's
     * visibility and content on every call or a recycled row keeps the previous player's state.
     */
    inner class ViewHolder(var that: View) : RecyclerView.ViewHolder(that) {
        internal var title: TextView? = null
        internal var layout: LinearLayout? = null
        internal var imgIcon: ImageView? = null
        internal var yellow: ImageView? = null
        internal var red: ImageView? = null
        internal var gol: ImageView? = null
        internal var change: ImageView? = null
        internal var pos: TextView? = null
        internal var goles: TextView? = null
        internal var cambios: TextView? = null
        internal var status: TextView? = null
        internal var equipo: ImageView? = null
        internal var foto: ImageView? = null

        init {
            title = that.findViewById(com.belreto.bsdn900wallet.R.id.title)
            layout = that.findViewById(R.id.layout)
            imgIcon = that.findViewById(R.id.imgIcon)
            yellow = that.findViewById(R.id.ama)
            red = that.findViewById(R.id.red)
            gol = that.findViewById(R.id.gol)
            change = that.findViewById(R.id.cambio)

            pos = that.findViewById(R.id.txtpos)
            goles = that.findViewById(R.id.txtgol)
            cambios = that.findViewById(R.id.txtcambio)
            status = that.findViewById(R.id.txtstatus)
            equipo = that.findViewById(R.id.logo)
            foto = that.findViewById(R.id.foto)
        }

        /**
         * The position argument i is not read in this method.
         */
        @SuppressLint("MissingPermission")
        fun onBinTo(player: SubstitutePlayer, context: Context, i: Int) {

            Logger2.log("Player: $player")

            title!!.text = player.playerName

            // Strips any '#' from playerNumber before passing it with the jersey bitmap to
            // TigresDialogs.drawTextOnBitmap, so "#10" becomes "10"; a null playerNumber or a null
            // bitmap throws at the !! operators.
            if (local) {
                var drawable = context.resources.getDrawable(R.drawable.ic_iconos_alineacion_tigres)
                var bitmap = TigresDialogs.drawableToBitmap(drawable)
                // The resulting bitmap is handed to Glide, and the plain jersey drawable serves as
                // both placeholder and error image.
                var resultBitmap = TigresDialogs.drawTextOnBitmap(bitmap!!, player.playerNumber!!.replace("#", ""))

                Glide.with(context).load(resultBitmap).apply(RequestOptions()
                        .placeholder(R.drawable.ic_iconos_alineacion_tigres)
                        .error(R.drawable.ic_iconos_alineacion_tigres)
                )
                .into(imgIcon!!)
            } else {
                var drawable = context.resources.getDrawable(R.drawable.ic_iconos_alineacion_viistante)
                var bitmap  = TigresDialogs.drawableToBitmap(drawable)
                var resultBitmap = TigresDialogs.drawTextOnBitmap(bitmap!!, player.playerNumber!!.replace("#", ""))


                Glide.with(context).load(resultBitmap).apply(RequestOptions()
                        .placeholder(R.drawable.ic_iconos_alineacion_viistante)
                        .error(R.drawable.ic_iconos_alineacion_viistante)
                )
                .into(imgIcon!!)
            }

            // The avatar falls back to no_picture while loading or on failure, and
            // DiskCacheStrategy.AUTOMATIC leaves the caching choice to Glide.
            Glide.with(context).load(player.avatar).apply(RequestOptions()
                    .placeholder(R.drawable.no_picture)
                    .error(R.drawable.no_picture)

                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            ).into(foto!!)




            // Crest choice: for a home row, escudolocal loads only when clubLocalname lowercases
            // to "tigres" or "tigres fem", otherwise escudovisitante; for a visitor row,
            // escudolocal loads only when clubVisitaname matches those names, otherwise
            // escudovisitante.
            if (local) {
                // Lowercasing makes the match case-insensitive, so "Tigres Fem" matches while
                // "Tigres Femenil" does not.
                if (clubLocalname.lowercase(Locale.getDefault()) == "tigres" || clubLocalname.lowercase(Locale.getDefault()) == "tigres fem") {
                    Glide.with(context).load(escudolocal).apply(RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                    ).into(equipo!!)
                } else {
                    Glide.with(context).load(escudovisitante).apply(RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                    ).into(equipo!!)
                }
            } else {
                if (clubVisitaname.lowercase(Locale.getDefault()) == "tigres" || clubVisitaname.lowercase(Locale.getDefault()) == "tigres fem") {
                    Glide.with(context).load(escudolocal).apply(RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                    ).into(equipo!!)

                } else {
                    Glide.with(context).load(escudovisitante).apply(RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

                    ).into(equipo!!)
                }
            }

            // The position text is set whether or not matchActions exists.
            pos!!.text = player.playerPosition


            //goles, amonestados, entro de cambio
            player.matchActions?.let {
                //tarjeta amarilla
                if (it.yellowCard) {
                    yellow!!.visibility = View.VISIBLE
                } else {
                    yellow!!.visibility = View.GONE
                }

                //tarjeta roja
                if (it.redCard) {
                    red!!.visibility = View.VISIBLE
                } else {
                    red!!.visibility = View.GONE
                }

                //goles
                if (it.goal || it.ownGoal) {
                    // The ball icon shows for either a goal or an own goal, and the next step
                    // swaps its image to autogol when ownGoal is set.
                    gol!!.visibility = View.VISIBLE
                } else {
                    gol!!.visibility = View.GONE
                }

                if (it.ownGoal) {
                    gol!!.setImageResource(R.drawable.autogol)
                } else {
                    gol!!.setImageResource(R.drawable.ic_iconos_alineacion_balon)
                }

                //cambio
                if (it.substitution) {
                    change!!.visibility = View.VISIBLE
                } else {
                    change!!.visibility = View.GONE
                }

                // The counts are read unconditionally but only appear in the text when their
                // matching goal or ownGoal flag is true.
                val goalCount = player.matchActions!!.goalCount
                val ownGoalCount = player.matchActions!!.ownGoalCount

                // Builds the goals text. With goal true, goalCount 2, ownGoal true and
                // ownGoalCount 1, the text is "Goles: 2 <goalDescription>\n Autogoles: 1
                // <ownGoalDescription>"; the newline prefix is added only when a goals line
                // already exists.
                var statusString = ""
                if (player.matchActions!!.goal) {
                    statusString = "Goles: $goalCount ${player.matchActions!!.goalDescription}"
                }

                if (player.matchActions!!.ownGoal) {
                    statusString += if (statusString.isEmpty()) {
                        "Autogoles: $ownGoalCount ${player.matchActions!!.ownGoalDescription}"
                    } else {
                        "\n Autogoles: $ownGoalCount ${player.matchActions!!.ownGoalDescription}"
                    }
                }


                // Making the view visible first and hiding it when the text is empty undoes a GONE
                // left on a recycled row.
                goles!!.visibility = View.VISIBLE
                if (statusString.isNotEmpty()) {
                    goles!!.text = statusString
                } else {
                    goles!!.visibility = View.GONE
                }


                // The substitution text follows the same show-then-hide pattern, driven by the
                // substitution flag instead of the text.
                cambios!!.visibility = View.VISIBLE
                if (player.matchActions!!.substitution) {
                    cambios!!.text = "Entro de cambio ${player.matchActions!!.substitutionDescription}"
                } else {
                    cambios!!.visibility = View.GONE
                }


                // The status line covers the yellow and red card flags in four cases: yellow only,
                // red only, both with both descriptions joined by a space, and neither, which
                // hides the view.
                status!!.visibility = View.VISIBLE
                if (player.matchActions!!.yellowCard && !player.matchActions!!.redCard) {
                    status!!.text = "Fue amonestado ${player.matchActions!!.yellowCardDescription}"
                } else if (!player.matchActions!!.yellowCard && player.matchActions!!.redCard) {
                    status!!.text = "Fue expulsado ${player.matchActions!!.redCardDescription}"
                } else if (player.matchActions!!.yellowCard && player.matchActions!!.redCard) {
                    // With both cards, the yellow description is followed by the red description
                    // in one line.
                    status!!.text = "Fue amonestado y expulsado ${player.matchActions!!.yellowCardDescription} ${player.matchActions!!.redCardDescription}"
                } else {
                    status!!.visibility = View.GONE
                }

            } ?: run {

                // With no accionesPartido, every action icon and the goals, change and status text
                // views are hidden.
                yellow!!.visibility = View.GONE
                red!!.visibility = View.GONE
                gol!!.visibility = View.GONE
                goles!!.visibility = View.GONE
                cambios!!.visibility = View.GONE
                status!!.visibility = View.GONE
                change!!.visibility = View.GONE

            }

        }
    }
}
