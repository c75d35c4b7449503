/*
 * Shows a searchable list of academy contacts, passed in as a JSON array string in the "parent"
 * extra, with a titled themed toolbar and an ad banner loaded from the "ads" URL. onCreate parses
 * each array element with Gson into the list given to the adapter. onCreateOptionsMenu wires a
 * SearchView whose query listener receives this activity, and back first collapses an open search
 * before leaving. onResume reports a screen view named from the title plus a suffix chosen by the
 * stored team gender preference.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.app.SearchManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.tigres.adapter.AcademiaAdapterCustom
import com.belreto.en.RallaVikToDo.tigres.model.AcademyContact
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import common.internal.logging.Logger2
import org.json.JSONArray

class AcademiaActivity : AppCompatActivity() {
    var adapter: AcademiaAdapterCustom? = null

    private var firebaseAnalytics: FirebaseAnalytics? = null

    private var searchView: SearchView? = null

    override fun onBackPressed() {
        // Back collapses an expanded search first. searchView is assigned only in
        // onCreateOptionsMenu, so this relies on the menu already being created.
        if (! searchView!!.isIconified) {
            searchView!!.setIconified(true)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_academia)

        // Any failure while building the screen, such as malformed JSON, is caught and printed,
        // and the screen keeps whatever was set up before it.
        try {
            val toolbar: Toolbar = findViewById(R.id.toolbar)
            top = findViewById(com.belreto.bsdn900wallet.R.id.top)

            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)
            AppUtils2.runStartupChecks(this)
            val mTitle = intent.getStringExtra("titulo")
            toolbar.title = mTitle

            val fondo:  LinearLayout = findViewById(R.id.fondo)
            ThemeBackgroundHelper(toolbar, fondo, 1)

            val child = intent.getStringExtra("child")
            var recyclerView: RecyclerView? = null

            val json = intent.getStringExtra("parent")
            // With no "parent" extra, or an empty array, the screen keeps its toolbar and title
            // but gets no list and no ad banner.
            if (json == null) {
                return
            }

            Logger2.log("JSON: $child  -  $json")
            val list = ArrayList<AcademyContact>()

            val jsonArray = JSONArray(json)
            if (jsonArray.length() <= 0) {
                return
            }
            Logger2.log("Corderus1: $jsonArray")
            var i = 0
            val l = jsonArray.length()
            while (i < l) {
                // Each element is turned back into JSON text with toString and mapped to
                // AcademyContact. For example, an array of three objects yields three rows in the
                // same order.
                val gson = Gson()
                val contact = gson.fromJson(
                    jsonArray.get(i).toString(),
                    AcademyContact::class.java
                )


                list.add(contact)
                i++
            }

            recyclerView = findViewById(R.id.reclycle)
            recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView = findViewById(R.id.reclycle)
            // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
            // change.
            recyclerView!!.setHasFixedSize(true)
            adapter = AcademiaAdapterCustom(list, this)
            recyclerView = findViewById(R.id.reclycle)
            recyclerView!!.adapter = adapter

            val ads_url = intent.getStringExtra("ads")

            // The same drawable serves as the placeholder while the banner loads and as the image
            // shown if the load fails.
            Glide.with(this)
                .load(ads_url)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.afirme_publi)
                        .error(R.drawable.afirme_publi)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ).into(
                top!!
                )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is the banner target found in onCreate and filled by Glide.
     */
    var top: ImageView? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.academia, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Stored so onBackPressed can check and collapse the search field.
        searchView = menu.findItem(R.id.search).actionView as SearchView
        searchView!!.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView!!.setMaxWidth(Int.MAX_VALUE)
        // The listener gets the activity so query text can reach the list and its adapter.
        searchView!!.setOnQueryTextListener(AcademiaSearchListener(this))

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handle presses on the action bar items
        when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                return super.onOptionsItemSelected(item)
            }
            // Returning true consumes taps on the search item, leaving its action view to expand
            // itself.
            R.id.search -> return true
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // A preference value of "1" picks the "Mas" suffix, and any other value picks "Fem". For
        // example, the title "Norte" with "1" reports "34-Academias Region Norte Mas".
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreenView("34-Academias Region " + intent.getStringExtra("titulo") + " Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreenView("34-Academias Region " + intent.getStringExtra("titulo") + " Fem")
        }
    }
}
