/*
 * Shows the starting lineups of one match, split into goalkeeper, defence, midfield and forward
 * rows for each side, with both club shields, each side's head coach and a goal marker for each
 * bench. onCreate looks up every view, then loads the match in one of two ways: online it asks
 * AlignmentLambda for the lineup using the match id from the intent, and offline it rebuilds the
 * match from TigresDatabaseHelper rows. initData is what fills the screen, and it needs the view
 * fields from onCreate to be set first. Player taps arrive as PlayerSelection events through
 * EventBus and open a bottom sheet with that player's goals, cards and substitution. Menu items
 * fetch statistics or the minute-by-minute timeline for the same match, and callback objects that
 * receive this activity get the results.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.AlineacionAdapter
import com.belreto.en.RallaVikToDo.tigres.adapter.SuplentesAdapter
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.lambda.AlignmentLambda
import com.belreto.en.RallaVikToDo.tigres.lambda.StatisticsLambda
import com.belreto.en.RallaVikToDo.tigres.lambda.TimelineInvoker
import com.belreto.en.RallaVikToDo.tigres.model.StartingPlayer
import com.belreto.en.RallaVikToDo.tigres.model.MatchLineups
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult
import com.belreto.en.RallaVikToDo.tigres.model.PlayerSelection
import com.belreto.en.RallaVikToDo.tigres.model.SubstitutePlayer
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.ActivityUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import app.ui.ids.ViewIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Silences deprecation warnings for the whole class, such as those for the one-argument
 * resources.getDrawable used in onClick and for the onBackPressed override.
 */
@Suppress("DEPRECATION")
class AlineacionActivity : AppCompatActivity() {
    /**
     * Gate checked by the statistics and timeline menu items; when false they show the
     * nodisponibleaun toast instead of fetching. It starts true and initData sets it true again
     * after every complete fill.
     */
    var hasData = true

    /**
     * Substitutes of the local side; initData replaces this list with the one from the match, cast
     * to ArrayList.
     */
    var suplente: ArrayList<SubstitutePlayer> = ArrayList()
    /**
     * Substitutes of the visiting side, replaced the same way in initData.
     */
    var suplentevi: ArrayList<SubstitutePlayer> = ArrayList()

    /**
     * Match read by onClick with !! for the club name and shield in the bottom sheet, so it must
     * be assigned before a PlayerSelection event arrives; initData stores the match it receives
     * in this field.
     */
    var equipos: MatchResult? = null

    /**
     * Horizontal rows for the side drawn first: goalkeepers, defenders, midfielders and forwards,
     * filled with pitch positions 1 to 4 respectively.
     */
    var por: RecyclerView? = null
    var def: RecyclerView? = null
    var med: RecyclerView? = null
    var del: RecyclerView? = null

    /**
     * Matching rows for the side drawn second, whose adapters get false as their second argument.
     */
    var porvi: RecyclerView? = null
    var defvi: RecyclerView? = null
    var medvi: RecyclerView? = null
    var delvi: RecyclerView? = null

    /**
     * Bottom-sheet container; if the layout has it, onCreate attaches a BottomSheetBehavior and
     * starts it hidden.
     */
    var layoutBottomSheet: LinearLayout? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Its title becomes "<local club> vs <visitor club>" in initData, whichever side is drawn
     * first.
     */
    var toolbar: Toolbar? = null
    var top: ImageView? = null

    /**
     * Shield images. When the local side is our team, the local shield goes into teamlocal;
     * otherwise the two shields swap places, so teamlocal always shows the side drawn first.
     */
    var teamlocal: ImageView? = null
    var teamvisi: ImageView? = null

    /**
     * Head-coach labels, filled with "DT: " plus the first staff member whose playerPosition is
     * "Director Técnico"; left as laid out when none matches.
     */
    var dtlocal: TextView? = null
    var dtvisi: TextView? = null

    /**
     * initData gives cambiovisi an AlineacionSubstitutesClickListener and cambiolocal an
     * AlineacionBenchClickListener, both carrying the match.
     */
    var cambiolocal: ImageView? = null
    var cambiovisi: ImageView? = null

    var layoutdt: LinearLayout? = null
    var layoutdtvi: LinearLayout? = null

    /**
     * Its pull gesture is wired in onCreate to AlineacionRefreshListener, which receives this
     * activity.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Both are copied from lineup.local.ourTeam in initData; islocal picks which side's starters,
     * coach, bench marker and shield go into the first set of views.
     */
    var islocal = false
    var ourteam = false
    /**
     * Match id taken from the "resultadoid" intent extra, 0 when absent; every network request and
     * the offline lookup use it.
     */
    var resultadoPartidoId: Int = 0
    /**
     * One helper is reused for every loading dialog; cancelProgress closes its dialog before
     * doRequest shows it again.
     */
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()

    /**
     * Dismisses the loading dialog only if the helper has created one and it is still on screen,
     * so calling it with nothing shown does nothing.
     */
    fun cancelProgress() {
        if (barProgress.dialog != null) {
            if (barProgress.dialog.isShowing) {
                barProgress.dialog.dismiss()
            }
        }
    }

    /**
     * Starts a lineup download for resultadoPartidoId and hands the result to AlineacionCallback,
     * which is given this activity. onCreate, the refresh menu item and any holder of the activity
     * can call it.
     */
    fun doRequest() {
        // Offline, the method only closes any open loading dialog, so a refresh without network
        // leaves the current lineup on screen.
        if (AppUtils.isNetworkConnected(this)) {
            // Closing first keeps a repeated request from stacking a second dialog over one
            // already showing.
            cancelProgress()
            barProgress.show(this, true)
            // The gender preference is stored as a string; toInt throws NumberFormatException if
            // it is not numeric, and only onCreate's try block catches that here.
            AlignmentLambda().fetchAlignment(
                this,
                0,
                AppPreferences.getTeamTigresGenero().toInt(),
                resultadoPartidoId,
                AlineacionCallback(this)
            )
        } else {
            cancelProgress()
        }
    }

    /**
     * Shows the ball on gol when any player in the given bench list has a goal or own goal.
     * Example: three substitutes, one with ownGoal true, give golescount 1 and the marker appears;
     * with none the view is left as laid out and is never reset.
     */
    private fun showSuplentesAcciones(suplentes: ArrayList<SubstitutePlayer>) {
        var golescount = 0
        suplentes.forEach {substitute->
            val actions  = substitute.matchActions
            // Substitutes without matchActions are skipped rather than counted.
            if (actions != null) {
                if(actions.goal || actions.ownGoal){
                    golescount++
                }
            }
        }
        if(golescount>0){
            gol!!.setAlpha(1f)
            gol!!.setImageResource(R.drawable.ic_iconos_alineacion_balon)
        }
    }

    /**
     * Same count as showSuplentesAcciones, but it drives gol1, the bench marker for the side drawn
     * second.
     */
    private fun showSuplentesAccionesVi(suplentes: ArrayList<SubstitutePlayer>) {
        var golescount = 0
        suplentes.forEach {substitute->
            val actions  = substitute.matchActions
            if (actions != null) {
                if(actions.goal || actions.ownGoal){
                    golescount++
                }
            }
        }
        if(golescount>0){
            gol1!!.setAlpha(1f)
            gol1!!.setImageResource(R.drawable.ic_iconos_alineacion_balon)
        }
    }

    /**
     * Event markers for the side drawn first, looked up in onCreate; only gol is changed in the
     * shown code.
     */
    internal var change: ImageView? = null
    internal var red: ImageView? = null
    internal var yellow: ImageView? = null
    internal var gol: ImageView? = null


    /**
     * Same markers for the side drawn second.
     */
    internal var change1: ImageView? = null
    internal var red1: ImageView? = null
    internal var yellow1: ImageView? = null
    internal var gol1: ImageView? = null


    /**
     * Fills the screen from one match: title, starter rows, coaches, bench goal markers,
     * substitute buttons and shields. Every view field is dereferenced with !!, so it must run
     * after onCreate has found them, and indexing pitchPositions[0] throws if any starter's list
     * is empty.
     */
    fun initData(equipos: MatchResult){
        this.equipos = equipos
        toolbar!!.title = equipos.localClub + " vs " + equipos.visitorClub

        val alineacion: MatchLineups = equipos.lineup
 
        val playerspo = alineacion.local.starters
        // ourTeam on the local lineup decides the layout: true keeps the local side in the first
        // views, false puts the visitor there instead.
        islocal = alineacion.local.ourTeam
        ourteam = alineacion.local.ourTeam

        val suplentes = alineacion.local.substitutes
        // The cast throws ClassCastException if the model hands back a List that is not an
        // ArrayList.
        suplente = suplentes as ArrayList<SubstitutePlayer>
        val directors = alineacion.local.technicalStaff

        val playerspovi = alineacion.visitor.starters

        val suplentesvi = alineacion.visitor.substitutes
        suplentevi = suplentesvi as ArrayList<SubstitutePlayer>
        val directorsvi = alineacion.visitor.coaches

        // One list per row for the first views and one for the second; each starter is placed by
        // the first entry of its pitchPositions.
        val porlista = ArrayList<StartingPlayer>()
        val deflista = ArrayList<StartingPlayer>()
        val medlista = ArrayList<StartingPlayer>()
        val dellista = ArrayList<StartingPlayer>()
       
        val porlistaVI = ArrayList<StartingPlayer>()
        val deflistaVI = ArrayList<StartingPlayer>()
        val medlistaVI = ArrayList<StartingPlayer>()
        val dellistaVI = ArrayList<StartingPlayer>()


        val c = Calendar.getInstance()
        val sdf = SimpleDateFormat("dd/MMM/yyyy")
        val strDate = sdf.format(c.time)

        // Only a match flagged current has its lineup stored through TigresDialogs.saveAlineacion,
        // keyed by matchId.
        if(equipos.isCurrent){
            TigresDialogs.saveAlineacion(equipos.matchId, equipos.lineup)
        }


        // gol always reflects the bench of the side drawn first and gol1 the other; for example,
        // with islocal false, a bench goal by the visitor lights gol.
        if(islocal){
            showSuplentesAcciones(suplente)
            showSuplentesAccionesVi(suplentevi)
        }else{
            showSuplentesAcciones(suplentevi)
            showSuplentesAccionesVi(suplente)
        }


        // Branch where the local side is our team: local starters go to the first rows with true,
        // visitor starters to the second rows with false.
        if(islocal){
            for(q in playerspo){
                // Example: pitchPositions [3, 2] puts the player in the midfield row; a first
                // value outside 1 to 4 drops the player from every row.
                val posicion  = q.pitchPositions[0]
                if(posicion==1){
                    porlista.add(q)
                }else if(posicion==2){
                    deflista.add(q)
                }else if(posicion==3){
                    medlista.add(q)
                }else if(posicion==4){
                    dellista.add(q)
                }
            }

            // setAdapter installs a fresh layout manager and adapter each time, so a second call
            // to initData replaces the previous rows.
            setAdapter(por!!, AlineacionAdapter(porlista, true, this))
            setAdapter(def!!, AlineacionAdapter(deflista, true, this))
            setAdapter(med!!, AlineacionAdapter(medlista, true, this))
            setAdapter(del!!, AlineacionAdapter(dellista, true, this))

            // The local coach comes from technicalStaff; the loop stops at the first "Director
            // Técnico".
            for(q in directors){
                if(q.playerPosition == "Director Técnico"){
                    dtlocal!!.text = "DT: " + q.playerName
                    break
                }
            }

            for(q in playerspovi){
                val posicion  = q.pitchPositions[0]
                if(posicion == 1){
                    porlistaVI.add(q)
                }else if(posicion==2){
                    deflistaVI.add(q)
                }else if(posicion==3){
                    medlistaVI.add(q)
                }else if(posicion==4){
                    dellistaVI.add(q)
                }
            }

            setAdapter(porvi!!, AlineacionAdapter(porlistaVI, false, this))
            setAdapter(defvi!!, AlineacionAdapter(deflistaVI, false, this))
            setAdapter(medvi!!, AlineacionAdapter(medlistaVI, false, this))
            setAdapter(delvi!!, AlineacionAdapter(dellistaVI, false, this))


            // The visitor side is searched in its coaches list here rather than in technicalStaff.
            val dtvi = directorsvi.firstOrNull { q ->
                q.playerPosition == "Director Técnico"
            }
            dtvi?.let {
                dtvisi!!.text = "DT: " + it.playerName
            }

        }else{
            // Branch where the visitor side is our team: the same sorting, with visitor starters
            // placed in the first views and local ones in the second.
            for(q in playerspovi){
                val posicion  = q.pitchPositions[0]
                if(posicion == 1){
                    porlista.add(q)
                }else if(posicion==2){
                    deflista.add(q)
                }else if(posicion==3){
                    medlista.add(q)
                }else if(posicion==4){
                    dellista.add(q)
                }
            }

            setAdapter(por!!, AlineacionAdapter(porlista, true, this))
            setAdapter(def!!, AlineacionAdapter(deflista, true, this))
            setAdapter(med!!, AlineacionAdapter(medlista, true, this))
            setAdapter(del!!, AlineacionAdapter(dellista, true, this))

            // The visitor coach is written into dtlocal because the visitor now occupies the first
            // views.
            for(q in directorsvi){
                if(q.playerPosition == "Director Técnico"){
                    dtlocal!!.text = "DT: " + q.playerName
                    break
                }
            }

            for(q in playerspo){
                val posicion  = q.pitchPositions[0]
                if(posicion == 1){
                    porlistaVI.add(q)
                }else if(posicion==2){
                    deflistaVI.add(q)
                }else if(posicion==3){
                    medlistaVI.add(q)
                }else if(posicion==4){
                    dellistaVI.add(q)
                }
            }

            setAdapter(porvi!!, AlineacionAdapter(porlistaVI, false, this))
            setAdapter(defvi!!, AlineacionAdapter(deflistaVI, false, this))
            setAdapter(medvi!!, AlineacionAdapter(medlistaVI, false, this))
            setAdapter(delvi!!, AlineacionAdapter(dellistaVI, false, this))


            // The local staff, taken from technicalStaff, fill dtvisi.
            val dtvi = directors.firstOrNull { q ->
                q.playerPosition == "Director Técnico"
            }
            dtvi?.let {
                dtvisi!!.text = "DT: " + it.playerName
            }

        }

        // Listeners are set on every fill and carry this match, so a reload replaces them with
        // ones holding the new data.
        cambiovisi!!.setOnClickListener(AlineacionSubstitutesClickListener(this,equipos))
        cambiolocal!!.setOnClickListener(AlineacionBenchClickListener(this,equipos))

        if(islocal){

            // Both shields use the same placeholder and error images; the local shield goes into
            // teamlocal because the local side is drawn first.
            Glide.with(this).load(equipos.localShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(teamlocal!!)
           
            Glide.with(this).load(equipos.visitorShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(teamvisi!!)


        }else{

            // Targets are swapped: localShield goes into teamvisi and visitorShield into
            // teamlocal.
            Glide.with(this).load(equipos.localShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(teamvisi!!)
           
            Glide.with(this).load(equipos.visitorShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(teamlocal!!)

        }
        // Reached only after every step above has finished without throwing.
        hasData = true
    }

    /**
     * Opens a dialog, titled with the cambios string, that lists the given substitutes through
     * SuplentesAdapter. The flag, shields and names go straight to the adapter, along with 2 as
     * its last argument.
     */
    fun  showAdaper(suplentes: ArrayList<SubstitutePlayer>, local: Boolean, escudolocal: String, escudovisitante: String, namelocal: String, namevisitante: String) {
        val inflater = LayoutInflater.from(this)
        val subView = inflater.inflate(R.layout.layout_call, null)
        val builder = AlertDialog.Builder(this)
            .setView(subView)
            .setTitle(resources.getString(R.string.cambios))

        // The list is looked up with !!, so layout_call must contain the ViewIds.list view.
        val mList: RecyclerView = subView.findViewById<RecyclerView>(ViewIds.list)!!
        mList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mList.setHasFixedSize(true)
        val adapter = SuplentesAdapter(suplentes, local, escudolocal, escudovisitante, namelocal, namevisitante, this,
            2)
        mList.setAdapter(adapter)
        // This dialog instance is what the cancel button's listener receives.
        val alertDialog: AlertDialog? = builder.show()
        val dialogCancelBtn: Button = subView.findViewById(ViewIds.dialogCancelBtn)
        dialogCancelBtn.setOnClickListener(DialogDismissListener(alertDialog)) //permite cerrar dialogo
    }

    /**
     * super already handles going back; finish then ends this activity in any case.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * EventBus invokes this on the main thread for each PlayerSelection delivered to this
     * activity, so views can be built here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClick(click: PlayerSelection){
        val alertDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null)
        val mName: TextView = view.findViewById(R.id.name)
        val mPos: TextView = view.findViewById(R.id.pos)
        val mGol: TextView = view.findViewById(R.id.gol)
        val mCambio: TextView = view.findViewById(R.id.cambio)
        val mStatus: TextView = view.findViewById(R.id.status)
        val mTeamName: TextView = view.findViewById(R.id.team)
        val mLogB: ImageView = view.findViewById(R.id.logo)
        val mPic: ImageView = view.findViewById(R.id.foto)
        val mGolIcon: ImageView = view.findViewById(R.id.imggol)
        val mRedIcon: ImageView = view.findViewById(R.id.ama)
        val mRojaIcon: ImageView = view.findViewById(R.id.red)
        val mCambioIcon: ImageView = view.findViewById(R.id.imgcambio)
        val mIcon: ImageView = view.findViewById(R.id.imgIcon)


        val actions = click.player.actions

        // selected picks the shirt style and the team shown: true uses the Tigres icon and our
        // club (the local one when islocal), false uses the visitor icon and the other club.
        if(click.selected){
            var btall = TigresDialogs.drawableToBitmap(resources.getDrawable(R.drawable.ic_iconos_alineacion_tigres))
            // The shirt number is drawn on the bitmap without its hash, so "#10" becomes "10".
            btall = TigresDialogs.drawTextOnBitmap(btall!!, click.player.shirtNumber.replace("#",""))
            Glide.with(this).load(btall).apply(
                RequestOptions()
                .placeholder(R.drawable.ic_iconos_alineacion_tigres)
                .error(R.drawable.ic_iconos_alineacion_tigres)
            ).into(mIcon)
        }else{
            var btall = TigresDialogs.drawableToBitmap(resources.getDrawable(R.drawable.ic_iconos_alineacion_viistante))
            btall = TigresDialogs.drawTextOnBitmap(btall!!, click.player.shirtNumber.replace("#",""))
            Glide.with(this).load(btall).apply(
                RequestOptions()
                .placeholder(R.drawable.ic_iconos_alineacion_viistante)
                .error(R.drawable.ic_iconos_alineacion_viistante)
            ).into(mIcon)
        }


        // With null actions, all four icons and the status line are hidden.
        if(actions!=null){
            if(actions.yellowCard){
                mRedIcon.visibility = View.VISIBLE
            }else{
                mRedIcon.visibility = View.GONE
            }
            if(actions.redCard){
                mRojaIcon.visibility = View.VISIBLE
            }else{
                mRojaIcon.visibility = View.GONE
            }

            // The goal icon shows for a goal or an own goal; the next check picks its image, and
            // the own-goal image wins when both are set.
            if (actions?.goal ?: false || actions?.ownGoal ?: false) {
                mGolIcon.visibility = View.VISIBLE
            }else{
                mGolIcon.visibility = View.GONE
            }

            if(actions.ownGoal){
                mGolIcon.setImageResource(R.drawable.autogol)
            }else{
                mGolIcon.setImageResource(R.drawable.ic_iconos_alineacion_balon)
            }

            if(actions.substitution){
                mCambioIcon.visibility = View.VISIBLE
            }else{
                mCambioIcon.visibility = View.GONE
            }

            // Example: a goal with goalCount 2 plus an own goal with ownGoalCount 1 give "Goles: 2
            // <goalDescription>" and then, on a new line, " Autogoles: 1 <ownGoalDescription>";
            // with neither, the goal text view is hidden.
            var concatdesc  = ""

            if(click.player.actions.goal){
                concatdesc= "Goles: "+click.player.actions.goalCount+" "+click.player.actions.goalDescription
            }else{
                concatdesc = ""
            }
            if(click.player.actions.ownGoal){
                if(concatdesc.isEmpty()){
                    concatdesc = "Autogoles: "+click.player.actions.ownGoalCount+" "+click.player.actions.ownGoalDescription
                }else{
                    concatdesc = concatdesc + "\n Autogoles: "+click.player.actions.ownGoalCount+" "+click.player.actions.ownGoalDescription
                }
            }

            if(concatdesc.isNotEmpty()){
                mGol.text  = concatdesc
            }else{
                mGol.visibility  = View.GONE
            }
            // The substitution text comes straight from substitutionDescription; without a
            // substitution the view is hidden.
            if(click.player.actions.substitution){
                mCambio.text  = click.player.actions.substitutionDescription
            }else{
                mCambio.visibility  = View.GONE
            }
            
            // Both cards produce one combined sentence with both descriptions, a single card
            // produces its own sentence, and no card hides the status line.
            if(click.player.actions.yellowCard && click.player.actions.redCard){
                mStatus.text = "Fue amonestado y expulsado "+click.player.actions.yellowCardDescription+" "+click.player.actions.redCardDescription
            }else if(click.player.actions.yellowCard){
                mStatus.text = "Fue amonestado "+click.player.actions.yellowCardDescription
            }else if(click.player.actions.redCard){
                mStatus.text = "Fue expulsado "+click.player.actions.redCardDescription
            }else{
                mStatus.visibility = View.GONE
            }
        }else{
            mRedIcon.visibility = View.GONE
            mRojaIcon.visibility = View.GONE
            mGolIcon.visibility = View.GONE
            mCambioIcon.visibility = View.GONE
            mStatus.visibility = View.GONE
        }

        // The avatar falls back to no_picture while loading and on error.
        Glide.with(this).load(click.player.avatar).apply(
            RequestOptions()
            .placeholder(R.drawable.no_picture)
            .error(R.drawable.no_picture)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mPic)

        // Reads the equipos field with !!, so a tap before it is assigned throws
        // NullPointerException.
        if(click.selected == islocal){
            mTeamName.text = equipos!!.localClub
            Glide.with(this).load(equipos!!.localShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mLogB)
        }else{
            mTeamName.text = equipos!!.visitorClub
            Glide.with(this).load(equipos!!.visitorShield).apply(
                RequestOptions()
                .placeholder(R.drawable.seccion_default)
                .error(R.drawable.icos_phpicture)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(mLogB)
        }

        mName.text = click.player.fullName
        mPos.text  = click.player.playerPosition
        // Taps on the sheet's content go to AlineacionBottomSheetClickListener, which receives
        // this activity.
        view.setOnClickListener(AlineacionBottomSheetClickListener(this))
        // A new BottomSheetDialog and view are built for every tap; nothing is reused between
        // taps.
        alertDialog.setContentView(view)
        alertDialog.show()
    }

    /**
     * Looks up all views, reads the match id, then loads data from the network or the local
     * database. Any exception inside the try closes the loading dialog, prints the stack trace and
     * returns, leaving the activity open with whatever was set up before the failure.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_alineacion)


        try {
            toolbar = findViewById(R.id.toolbar)
            // The id for top comes from the R class of the com.belreto.bsdn900wallet
            // package, not from this module's R.
            top = findViewById(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            ActivityUtils.configureActionBar(supportActionBar)
            ActivityUtils.runStartupChecks(this)

            // ThemeBackgroundHelper is built with the toolbar and 1; the instance is not kept.
            ThemeBackgroundHelper(toolbar, 1)

            layoutBottomSheet = findViewById(R.id.bottom_sheet)

            layoutdt = findViewById(R.id.layoutdt)
            layoutdtvi = findViewById(R.id.layoutdtvi)
            dtlocal = findViewById(R.id.dtlocal)
            dtvisi = findViewById(R.id.dtvi)

            cambiolocal = findViewById(R.id.imglocal)
            cambiovisi = findViewById(R.id.imagvi)

            teamlocal = findViewById(R.id.teamlocal)
            teamvisi = findViewById(R.id.teamvi)

            por = findViewById(R.id.por)
            def = findViewById(R.id.def)
            med = findViewById(R.id.med)
            del = findViewById(R.id.del)

            porvi = findViewById(R.id.porvi)
            defvi = findViewById(R.id.defvi)
            medvi = findViewById(R.id.medvi)
            delvi = findViewById(R.id.delvi)

            yellow = findViewById(R.id.ama)
            red = findViewById(R.id.red)
            gol = findViewById(R.id.gol)
            change = findViewById(R.id.cambio)


            yellow1 = findViewById(R.id.ama1)
            red1 = findViewById(R.id.red1)
            gol1 = findViewById(R.id.gol1)
            change1 = findViewById(R.id.cambio1)


            // Read before any loading, because doRequest and the offline lookup both need it.
            resultadoPartidoId = intent.getIntExtra("resultadoid",0)
            swipeRefreshLayout = findViewById(R.id.swipeRefresh)
            // Wired before loading, so a pull is handled even while the first request runs.
            swipeRefreshLayout!!.setOnRefreshListener(AlineacionRefreshListener(this))


            // doRequest checks the network again itself; this check only chooses between
            // downloading and using the stored copy.
            if (AppUtils.isNetworkConnected(this)) {
                doRequest()
            }else{
                // Offline path: only when the lineup table has rows for this match id, passed as a
                // string, is the stored match row read, converted with TigresDialogs.toPartido and
                // drawn.
                if(TigresDatabaseHelper.sectionAlineacionTable.getAllbyIdPartidoCount(resultadoPartidoId.toString())>0){
                    val partidosection =  TigresDatabaseHelper.sectionPartidosTable.get(resultadoPartidoId.toString())!!
                    if(partidosection!=null){
                        initData(TigresDialogs.toMatchResult(partidosection))
                    }
                }

            }


            // Placed after loading, so a failure above skips setting up the sheet.
            if (layoutBottomSheet != null) {
                sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet!!)
                sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }


        } catch (e: Exception) {
            // Closes the dialog that doRequest may already have opened before the failure.
            cancelProgress()
            e.printStackTrace()
            return
        }
    }

    /**
     * The menu comes from R.menu.alineacion; its estadisticas, minuto and refresh items are
     * handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.alineacion, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Home and refresh always return true; statistics and timeline also return true whether or not
     * a request starts.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            // Checks hasData first, then the network; when both pass, a loading dialog is shown
            // and OpenStatisticsCallback receives the result for the same match id.
            R.id.estadisticas -> {
                if(hasData) {
                    if (AppUtils.isNetworkConnected(this)) {
                        barProgress.show(
                            this,
                            false
                        )
                        StatisticsLambda()
                            .fetchStatistics(
                                this,
                                0,
                                AppPreferences.getTeamTigresGenero().toInt(),
                                resultadoPartidoId,
                                OpenStatisticsCallback(this)
                            )
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    Toast.makeText(
                        this,
                        resources.getString(R.string.nodisponibleaun),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }
            // Same checks as statistics, but the timeline request's result goes to
            // LiveTimeCallback.
            R.id.minuto ->{
                if(hasData) {
                    if (AppUtils.isNetworkConnected(this)) {
                        barProgress.show(
                            this,
                            false
                        )
                        TimelineInvoker()
                            .fetchTimeline(
                                this,
                                0,
                                AppPreferences.getTeamTigresGenero().toInt(),
                                resultadoPartidoId,
                                LiveTimeCallback(this)
                            )
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.no_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    Toast.makeText(
                        this,
                        resources.getString(R.string.nodisponibleaun),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return true
            }
            // Reuses doRequest, so without network this only closes a loading dialog.
            R.id.refresh->{
                doRequest()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The screen name depends on teamTigresGenero: "1" reports the "Mas" screen and any other
     * value the "Fem" one; this runs on every return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if(AppPreferences.getTeamTigresGenero()=="1"){
            ApplicationSingleton.getInstance().trackScreen("21-Alineacion Mas")
        }else{
            ApplicationSingleton.getInstance().trackScreen("21-Alineacion Fem")
        }
    }

    /**
     * Runs on every start; the call inside happens only when the guard call on the default
     * EventBus returns false.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Gives a row a horizontal, non-reversed LinearLayoutManager and the adapter; setHasFixedSize
     * tells the RecyclerView that adapter changes will not alter its own size.
     */
    fun setAdapter(recicler: RecyclerView, adapter: AlineacionAdapter) {
        recicler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recicler.setHasFixedSize(true)
        recicler.adapter = adapter
    }
}
