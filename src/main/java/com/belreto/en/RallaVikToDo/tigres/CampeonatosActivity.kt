/*
 * Shows a horizontal, snapping list of tournament matches fetched from a feed address passed in
 * the intent. onCreate reads the title, pushOrigin, ad image URL and feed address from intent
 * extras, shows a progress dialog and requests the feed from CloudApi. The callback parses each
 * article's abstractText JSON into a TournamentMatch, loads the first article's picture into the
 * header image, and binds the list to a CampeonatosAdapter. The adapter reports taps back through
 * onItemSelected, which scrolls one item backward or forward.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.CampeonatosAdapter
import com.belreto.en.RallaVikToDo.tigres.model.PagedContentResponse
import com.belreto.en.RallaVikToDo.tigres.model.TournamentMatch
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.squareup.picasso.Picasso
import common.internal.logging.Logger2

class CampeonatosActivity : AppCompatActivity(), CampeonatosAdapter.OnItemSelectedListener {
    private var topImage: ImageView? = null

    /**
     * Read from the "pushOrigen" extra and defaulting to 0; 0 keeps normal back handling and any
     * other value goes home.
     */
    private var pushOrigin = 0
    /**
     * Shown before the feed request and dismissed on failure, after binding, or in the JsonParseException catch.
     */
    val barProgress: ProgressDialogHelper = ProgressDialogHelper()

    /**
     * Stays null until the feed has loaded and been parsed.
     */
    var adapter: CampeonatosAdapter? = null
    public override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else TigresDialogs.goToHome(this@CampeonatosActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_campeonatos)

        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            topImage = findViewById(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            AppUtils.configureActionBar(supportActionBar)
            AppUtils.runStartupChecks(this)
            // The title comes from the "titulo" extra.
            toolbar.title = intent.getStringExtra("titulo")
            pushOrigin = intent.getIntExtra("pushOrigen", 0)

            ThemeBackgroundHelper(toolbar, findViewById<View>(R.id.fondo) as LinearLayout, 1)

            barProgress.show(this, false)

            val uri = intent.getStringExtra("ads")
            // The ad banner from the "ads" extra loads into topImage through Picasso.
            val PICASSO = Picasso.get()
            PICASSO
                    .load(uri)
                    .error(R.drawable.afirme_publi)
                    .into(topImage)

            // The "html" extra is the feed address; the results arrive in the callback below.
            CloudApi.getInstance().getNewsFeed(intent.getStringExtra("html"), object : CloudApi.ResultCallback {
                override fun onFailed(message: String?) {
                    // On failure the dialog closes and the message is shown, and the list stays
                    // empty.
                    barProgress.getDialog().dismiss()
                    Toast.makeText(this@CampeonatosActivity, message, Toast.LENGTH_SHORT).show()
                }

                override fun onFinished(result: Any?) {
                    try {
                        // The result must be a PagedContentResponse; its content list yields one
                        // TournamentMatch per article.
                        val datos = result as PagedContentResponse
                        val list = java.util.ArrayList<TournamentMatch>()
                        var count = 0
                        for (articulo in datos.content) {
                            // Only the first article's picture fills the header image, since count
                            // is 0 only on the first pass.
                            if (count == 0) {
                                val PICASSO = Picasso.get()
                                PICASSO
                                        .load(articulo.newsPic)
                                        .error(R.drawable.afirme_publi)
                                        .into(findViewById<ImageView>(R.id.img))
                            }
                            count++
                            val gson = Gson()
                            // Each article's abstractText holds the JSON for one TournamentMatch.
                            // A failure caught as JsonParseException below leaves the loop before binding, so no
                            // list is shown.
                            val espacioResponse =
                                    gson.fromJson(
                                            articulo.abstractText.toString(),
                                            TournamentMatch::class.java
                                    )

                            Logger2.log("Corderus1: " + espacioResponse.toString())
                            list.add(espacioResponse)
                        }


                        // Snap the horizontal list to its start edge.
                        val snapHelper = GravitySnapHelper(
                                Gravity.START,
                                true
                        ) { }
                        // The snap helper and the horizontal layout manager go on the same
                        // RecyclerView before the adapter is set.
                        snapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.reclycle))
                        val lay = LinearLayoutManager(this@CampeonatosActivity, LinearLayoutManager.HORIZONTAL, false)
                        findViewById<RecyclerView>(R.id.reclycle).layoutManager = lay
                        (findViewById<View>(R.id.reclycle) as RecyclerView).setHasFixedSize(true)
                        // The activity serves as both the context and the selection listener, so
                        // taps come back to onItemSelected.
                        adapter = CampeonatosAdapter(list, this@CampeonatosActivity, this@CampeonatosActivity)
                        (findViewById<View>(R.id.reclycle) as RecyclerView).adapter = adapter

                        barProgress.getDialog().dismiss()
                    } catch (e1: JsonParseException) {
                        barProgress.getDialog().dismiss()
                        Logger2.log("Corderus3: " + e1.toString())
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Track this screen, tagged by the selected team branch.
        if (AppPreferences.getTeamTigresGenero() == "1")
            ApplicationSingleton.getInstance().trackScreenView("31-Campeonatos Mas")
        else
            ApplicationSingleton.getInstance().trackScreenView("31-Campeonatos Fem")
    }

    /**
     * ifPrevious scrolls to position - 1 and otherwise to position + 1; for example, position 3
     * goes to 2 or to 4.
     */
    override fun onItemSelected(torneo: TournamentMatch, position: Int, ifPrevious: Boolean) {
        if (ifPrevious)
        // go previous element
            findViewById<RecyclerView>(R.id.reclycle).scrollToPosition(position - 1)
        else findViewById<RecyclerView>(R.id.reclycle).scrollToPosition(position + 1)
    }
}
