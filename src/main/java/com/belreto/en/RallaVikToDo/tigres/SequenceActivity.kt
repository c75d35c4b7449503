/*
 * Shows a minute-by-minute timeline for one match: the match id and a first MatchSummary come from
 * the intent, team names and crests come from the table that
 * TigresDatabaseHelper.sectionPartidosTable returns, and the events fill a RecyclerView. The
 * swipe gesture and the refresh menu item both call doRequest, which fetches a new summary, stores
 * it in the shared timeline field and calls setData. setData rebuilds the list only when the new
 * timeline holds more events than listSequence. A LiveRefreshTask is posted 30 seconds after
 * creation, and the handler's queue is cleared on destroy and on home.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.SequencesAdapter
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.lambda.TimelineInvoker
import com.belreto.en.RallaVikToDo.tigres.model.MatchSummary
import com.belreto.en.RallaVikToDo.tigres.model.TimelineEvent
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics

class SequenceActivity : AppCompatActivity() {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    var localteam: TextView? = null
    var visitanteteam: TextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    //Imagenes
    var imglocal: ImageView? = null
    var imgvisit: ImageView? = null
    var top: ImageView? = null

    var local: Int = 0
    var visitante: Int = 0
    /**
     * Match id read from the "resultadoid" extra; it is the key into the match table and the id
     * passed to fetchTimeline.
     */
    var resultado: Int = 0
    var timeline: MatchSummary? = null
    /**
     * The events now on screen; its size is the yardstick setData uses to decide whether new
     * events have arrived.
     */
    var listSequence: ArrayList<TimelineEvent> = ArrayList()
    /**
     * Shared by the delayed LiveRefreshTask post and by the clean-up in onDestroy and on home,
     * which is why it is a field.
     */
    val handler = Handler()
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()


    /**
     * Dismisses only a dialog that exists and is showing, so doRequest and the error paths can
     * call it before any dialog was ever shown.
     */
    fun cancelProgress() {
        if (barProgress.dialog != null && barProgress.dialog.isShowing) {
            barProgress.dialog.dismiss()
        }
    }

    /**
     * Fills the header and the event list from the timeline field; onCreate and doRequest must set
     * timeline and look up the views first, since both are dereferenced with !!. Any failure, such
     * as a missing table entry, is caught and printed, leaving the screen as it was.
     */
    fun setData() {
        try {
            // The int id becomes the map key as a string, so id 1234 looks up "1234"; a missing
            // key throws here and nothing below runs.
            val resultado = TigresDatabaseHelper.sectionPartidosTable[resultado.toString()]!!
            val sePuede = intent.getBooleanExtra("team", false)
            val local = findViewById<TextView>(R.id.local)
            val visit = findViewById<TextView>(R.id.visitante)

            if (sePuede) {
                localteam!!.text = resultado.clubLocal!!.toUpperCase()
                visitanteteam!!.text = resultado.clubVisita!!.toUpperCase()

                Glide.with(this).load(resultado.escudoLocal).apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imglocal!!)
                Glide.with(this).load(resultado.escudoVisita).apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imgvisit!!)
            } else {
                localteam!!.text = resultado.clubLocal!!.toUpperCase()
                visitanteteam!!.text = resultado.clubVisita!!.toUpperCase()

                Glide.with(this).load(resultado.escudoLocal).apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imglocal!!)
                Glide.with(this).load(resultado.escudoVisita).apply(RequestOptions().placeholder(R.drawable.seccion_default).error(R.drawable.icos_phpicture).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imgvisit!!)
            }


            // Only rebuild the list when new events have arrived
            if (timeline!!.timeline.size > listSequence.size) {
                // Example: with 5 events shown, a response of 7 clears the list and copies all 7
                // in; a second response of 7 changes nothing, and the scores are not updated
                // either, since they are set only inside this branch.
                listSequence.clear()

                for (item in timeline!!.timeline) {
                    listSequence.add(item)
                }

                val recyclerView = findViewById<RecyclerView>(R.id.list)
                recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                recyclerView.setHasFixedSize(true)

                // A new adapter is attached on every rebuild instead of notifying the existing one
                // of changes.
                recyclerView.adapter = SequencesAdapter(listSequence, this)

                visit.text = timeline!!.visitScore
                local.text = timeline!!.localScore

            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Swaps any old progress dialog for a new one, then requests the timeline using the gender
     * preference as an int. A non-numeric preference throws and lands in the outer catch. A null
     * response leaves timeline and the screen unchanged.
     */
    fun doRequest() {
        try {
            cancelProgress()
            barProgress.showProgress(this, true)
            TimelineInvoker().fetchTimeline(this, 0, AppPreferences.getTeamTigresGenero().toInt(), resultado,
                    SequenceCallback(this))
        } catch (Ex: Exception) {
            cancelProgress()
            Ex.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sequence)


        try {

            // The views must be bound before setData runs, because setData dereferences them with
            // !!.
            val toolbar = findViewById(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)
            toolbar.title = "Minuto a minuto"
            toolbar.setBackgroundResource(R.color.todo_tigres_2)

            AppUtils2.runStartupChecks(this)


            top = findViewById(com.belreto.bsdn900wallet.R.id.top) as ImageView
            ThemeBackgroundHelper(toolbar, 1)



            localteam = findViewById(R.id.equipolocal) as TextView
            visitanteteam = findViewById(R.id.equipovisitante) as TextView

            imglocal = findViewById(R.id.imglocal) as ImageView
            imgvisit = findViewById(R.id.imgvisit) as ImageView

            swipeRefreshLayout = findViewById(R.id.swipeRefresh) as SwipeRefreshLayout
            // A swipe logs a screen label that depends on the gender preference ("1" versus
            // anything else) and stops the spinner after 1000 ms, whether or not the request has
            // finished.
            swipeRefreshLayout!!.setOnRefreshListener {
                // Refresh items
                doRequest()
                if (AppPreferences.getTeamTigresGenero() == "1") {
                    ApplicationSingleton.getInstance().trackScreen("22-Minuto a Minuto Mas")
                } else {
                    ApplicationSingleton.getInstance().trackScreen("22-Minuto a Minuto Fem")
                }
                Handler().postDelayed({
                    if (swipeRefreshLayout!!.isRefreshing)
                        swipeRefreshLayout!!.isRefreshing = false
                }, 1000)
            }

            resultado = intent.getIntExtra("resultadoid", 0)
            // If the "time" extra is absent the cast throws, the catch runs, and the 30-second
            // LiveRefreshTask is never posted.
            timeline = intent.getSerializableExtra("time") as MatchSummary;
            setData()
            // The task gets this activity and is posted on the shared handler, so onDestroy can
            // drop it.
            handler.postDelayed(LiveRefreshTask(this), 30000)

        } catch (Ex: Exception) {
            cancelProgress()
            Ex.printStackTrace()
        }
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.refresh, menu)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every callback and message on this handler, so the pending
        // LiveRefreshTask does not run after the activity is gone.
        handler.removeCallbacksAndMessages(null)

    }

    /**
     * Home clears the handler before finishing. Refresh consumes the event. Other items fall
     * through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId

        if (id == android.R.id.home) {
            handler.removeCallbacksAndMessages(null)
            finish()
        } else if (id == R.id.refresh) {
            doRequest()
            return true

        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs the same gender-dependent label as the swipe path each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("22-Minuto a Minuto Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("22-Minuto a Minuto Fem")
        }
    }
}
