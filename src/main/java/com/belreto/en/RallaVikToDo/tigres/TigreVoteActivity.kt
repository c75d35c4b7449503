/*
 * Shows a three-column voting grid of the NewsItem list passed in the "list" extra, with a
 * description from the "desc" extra. Before binding, it checks the vote id stored for the current
 * teamTigresGenero value ("1" uses idPhotoFan, "2" uses idPhotoFanFemenil) against every item's
 * newsId. If no item matches, that stored id is cleared. onResume reports a screen name chosen by
 * the same gender setting.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.VoteAdapter
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.GridSpacingItemDecoration
import com.belreto.qbitsapp.todo.cams.R

class TigreVoteActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null

    /**
     * Converts density-independent pixels to whole pixels using the display density; for example,
     * 2dp at density 3.0 becomes 6px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = resources
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), r.displayMetrics))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_vote_main)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.setTitle("Votar")

        AppUtils2.runStartupChecks(this)

        val fondo = findViewById(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, fondo, 1)
        val desc = findViewById<TextView>(R.id.desc)!!
        desc.text = intent.getStringExtra("desc")

        recyclerView = findViewById(R.id.recycler_view)
        val list = intent.getSerializableExtra("list") as ArrayList<NewsItem>
        // Clear the stored vote if its item is no longer in the list
        var existe = false
        // Stored ids are strings, so each newsId is compared through toString; the loop scans
        // every item and does not stop at a match.
        for (child in list) {
            if (AppPreferences.getTeamTigresGenero() == "1") {
                if (child.newsId.toString() == AppPreferences.getIdPhotoFan()) {
                    existe = true
                }
            } else if (AppPreferences.getTeamTigresGenero() == "2") {
                if (child.newsId.toString() == AppPreferences.getIdPhotoFanFemenil()) {
                    existe = true
                }
            }
        }
        // An empty list, or one without the stored id, clears it; a gender value other than "1" or
        // "2" leaves both stored ids untouched.
        if (!existe) {
            if (AppPreferences.getTeamTigresGenero() == "1") {
                AppPreferences.setIdPhotoFan("")
            } else if (AppPreferences.getTeamTigresGenero() == "2") {
                AppPreferences.setIdPhotoFanFemenil("")
            }
        }
        val mLayoutManager = GridLayoutManager(this, 3)
        recyclerView!!.layoutManager = mLayoutManager
        // Spacing is set for three columns at 2dp, matching the three-span layout manager.
        recyclerView!!.addItemDecoration(GridSpacingItemDecoration(3, dpToPx(2), true))
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        val adapter = VoteAdapter(list, this)
        recyclerView!!.adapter = adapter
    }

    /**
     * Inflates the empty menu resource; returning true keeps the menu displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.empty, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId

        // The up button behaves like back, which closes this screen.
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Any value other than "1" is reported under the second screen name, while the clearing
        // step above acts only on "2".
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("37-Vota Foto Fan Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("37-Vota Foto Fan Fem")
        }
    }
}
