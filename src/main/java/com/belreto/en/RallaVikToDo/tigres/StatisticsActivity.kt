/*
 * Shows a match summary screen: it reads a match id, a team flag and already loaded statistics
 * from the launching intent, looks the match up in the local match table by that id, and fills the
 * score, team names, crests and a statistics list. Refreshing by swipe or by the menu item runs
 * doRequest, which fetches statistics for the same match id and redraws through setData when the
 * reply succeeds. Every path shares the progress dialog in barProgress, so each callback and error
 * handler closes it through cancelProgress.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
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
import com.belreto.en.RallaVikToDo.tigres.adapter.EstadisticasAdapter
import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper
import com.belreto.en.RallaVikToDo.tigres.lambda.StatisticsLambda
import com.belreto.en.RallaVikToDo.tigres.model.StatisticsData
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import com.belreto.en.RallaVikToDo.tigres.model.StatisticPoint
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class StatisticsActivity : AppCompatActivity() {
    /**
     * Match row found in onCreate by the intent's match id; setData reads its club names and crest
     * URLs, so it must be set before setData runs.
     */
    var equipo: TigresSectionPartidos? = null
    /**
     * Starts as the intent's statistics extra and is replaced by each successful fetch before the
     * view is redrawn.
     */
    var estadisticas: StatisticsData? = null
    var recicler: RecyclerView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var localteam: TextView? = null
    var visitanteteam: TextView? = null
    var txtgolocal: TextView? = null
    var txtgolvisi: TextView? = null
    var imglocal: ImageView? = null
    var imgvisit: ImageView? = null
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    /**
     * Taken from the "team" extra, false when absent, and picks the crest-loading branch in
     * setData.
     */
    var ourteam = false
    /**
     * Taken from the "resultadoid" extra, 0 when absent; it is both the key into the local match
     * table and the id sent by doRequest.
     */
    var result: Int? = 0
    /**
     * Closes the dialog only when one exists and is showing, so it can be called on any path, even
     * before any dialog was created.
     */
    fun cancelProgress() {
        if (barProgress.dialog != null && barProgress.dialog!!.isShowing) {
            barProgress.dialog!!.dismiss()
        }
    }

    fun doRequest() {
        // Any dialog still open from an earlier refresh is closed first, so repeated refreshes
        // never stack dialogs.
        cancelProgress()
        barProgress.show(this, true)
        val statisticsLambda = StatisticsLambda()
        statisticsLambda.fetchStatistics(
            this,
            0,
            AppPreferences.getTeamTigresGenero().toInt(),
            result!!,
            StatisticsCallback(this))
    }

    /**
     * Rebuilds the whole screen from estadisticas and equipo; the list gets a fresh adapter each
     * time, and the score comes from the statistics rows rather than from the match row.
     */
    fun setData() {
        try {
            recicler!!.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
            recicler!!.setHasFixedSize(true)
            recicler!!.adapter = EstadisticasAdapter(estadisticas!!.timeline, this)

            //    actualizacion de marcador en Local y Visitante
            var localgol = ""
            var ViGol = ""
            // The last row whose description is "goles", ignoring case, sets both scores; for
            // example localX 2 and visitaX 1 show as "2" and "1". With no such row both score
            // views are set to empty text.
            for (esta: StatisticPoint in estadisticas!!.timeline) {
                if (esta.description != null && esta.description!!.toLowerCase() == "goles") {
                    localgol = esta.localX.toString()
                    ViGol = esta.visitaX.toString()
                }
            }
            txtgolocal!!.text = localgol
            txtgolvisi!!.text = ViGol
            // In both branches the local crest goes into imglocal and the visiting crest into
            // imgvisit, with placeholder and error images set; only the order of the two loads
            // differs.
            if (ourteam) {
                localteam!!.text = equipo!!.clubLocal!!.toUpperCase()
                visitanteteam!!.text = equipo!!.clubVisita!!.toUpperCase()
                Glide.with(this)
                    .load(equipo!!.escudoLocal)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(imglocal!!)
                Glide.with(this)
                    .load(equipo!!.escudoVisita)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(imgvisit!!)
            } else {
                localteam!!.text = equipo!!.clubLocal!!.toUpperCase()
                visitanteteam!!.text = equipo!!.clubVisita!!.toUpperCase()
                Glide.with(this)
                    .load(equipo!!.escudoVisita)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(imgvisit!!)
                Glide.with(this)
                    .load(equipo!!.escudoLocal)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.seccion_default)
                            .error(R.drawable.icos_phpicture)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    )
                    .into(imglocal!!)
            }
        } catch (e: Exception) {
            // Any failure part way through, such as a view or match field being null, is caught
            // and logged here, so views already set keep their new values.
            cancelProgress()
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Views must be found before setData runs, because setData dereferences every one of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_chart)
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)
            AppUtils2.runStartupChecks(this)
            ThemeBackgroundHelper(toolbar, 1)
            toolbar!!.title = "" + resources.getString(R.string.resumen)
            supportActionBar!!.title = "" + resources.getString(R.string.resumen)
            swipeRefreshLayout = findViewById(R.id.swipeRefresh)
            // A pull to refresh runs the same fetch as the menu item; the spinner is turned off in
            // the success branch of doRequest.
            swipeRefreshLayout!!.setOnRefreshListener {
                doRequest()
            }
            recicler = findViewById(R.id.lista)
            localteam = findViewById(R.id.equipolocal)
            visitanteteam = findViewById(R.id.equipovisitante)
            txtgolocal = findViewById(R.id.txtgolocal)
            txtgolvisi = findViewById(R.id.txtgolvisitante)
            imglocal = findViewById(R.id.imglocal)
            imgvisit = findViewById(R.id.imgvisit)
            ourteam = intent.getBooleanExtra("team", false)
            result = intent.getIntExtra("resultadoid", 0)
            // A match id with no row in the table throws here, so the catch below skips the rest
            // and nothing is drawn.
            equipo = TigresDatabaseHelper.sectionPartidosTable.get(result.toString())!!
            // A missing or mistyped extra makes this cast throw, which also ends in the catch
            // without calling setData.
            estadisticas = intent.getSerializableExtra("estadisticas") as StatisticsData
            setData()
        } catch (e: Exception) {
            cancelProgress()
            e.printStackTrace()
        }
    }

    /**
     * Adds the refresh action that onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.refresh, menu)
        return true
    }

    /**
     * Home finishes the activity and then still reaches super; only refresh returns early.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.refresh -> {
                // Returns true so the refresh tap counts as handled.
                doRequest()
                return true
            }

            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs a screen view every time the screen returns to the foreground, picking the name from
     * the stored preference, where "1" gives the first name and any other value the second.
     */
    override fun onResume() {
        super.onResume()
        //Seteamos el tracking estadisticas de Tigres  Resumen MAsc  23
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("23-Resumen Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("23-Resumen Fem")
        }
    }
}
