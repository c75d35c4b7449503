/*
 * Shows the stored passports as a searchable list. At creation it reads every passport row into
 * passportList and gives that list to AdapterListPassport. Typing in the toolbar SearchView calls
 * onQueryTextChange. That call runs filter over the full list, pushes the matches to the adapter
 * and toggles a no-results label. EventBus registration happens in onResume and is removed in
 * onDestroy.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListPassport
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.PassportHolder
import com.belreto.en.RallaVikToDo.documents.events.PassportRefreshEvent
import com.belreto.en.RallaVikToDo.documents.model.Passport
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class ListPasaporteActivity: AppCompatActivity(), SearchView.OnQueryTextListener {

    var adapter: AdapterListPassport? = null
    var recyclerView: RecyclerView? = null
    /**
     * Full set of passports read in onCreate; searches always start from this list, so an emptied
     * query restores every entry.
     */
    var passportList = ArrayList<Passport>()
    /**
     * No-results label; filter changes its visibility and assumes onCreate has already bound it.
     */
    var textView: TextView? = null

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
    /**
     * Handling each text change and returning true makes the list narrow live while the user
     * types.
     */
    override fun onQueryTextChange(query: String): Boolean {
        val filterdNames: ArrayList<Passport> = filter(query)
        adapter!!.updateFilter(filterdNames)
        return true
    }
    /**
     * Matches case-insensitively against the lowercased full name and passport number, joined by
     * one space when both are present. For example, "Ana Ruiz" with "X123" becomes "ana ruiz
     * x123", so query "RUIZ X" matches. An empty query keeps every passport. One with neither
     * value is kept only for an empty query.
     */
    fun filter(query: String): ArrayList<Passport> {
        val filteredPassportList = ArrayList<Passport>()

        var nombre = ""
        for (item in passportList) {
            nombre = if (item.fullName != null && item.numPassport != null) {
                item.fullName.toString().lowercase(Locale.getDefault()) + " " + item.numPassport.toString().lowercase(Locale.getDefault())
            } else if (item.fullName != null && item.numPassport == null) {
                item.fullName.toString().lowercase(Locale.getDefault())
            } else if (item.fullName == null && item.numPassport != null) {
                item.numPassport.toString().lowercase(Locale.getDefault())
            } else {
                ""
            }
            if (nombre.contains(query.lowercase(Locale.getDefault()))) {
                // Before a match is added, its estado is set to false.
                item.estado = false
                filteredPassportList.add(item)
            }
        }
        // The label turns visible when nothing matched and is hidden otherwise.
        if (filteredPassportList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return filteredPassportList
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onRestart() {
        super.onRestart()
        // The activity closes itself and starts again with its original intent, so returning to it
        // always re-reads the passport table in onCreate.
        finish()
        startActivity(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_pasaporte)
        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        val barTitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(myToolbar)
        AppUtils2.configureActionBar(supportActionBar)
        barTitle.text = intent.getStringExtra("title")
        val background = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(myToolbar, background, 5)
        AppUtils2.runStartupChecks(this)

        recyclerView = findViewById(R.id.recycle_listpassport)
        textView = findViewById(R.id.results)
        recyclerView!!.setHasFixedSize(true)
        //use a linear layout manager
        val mLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        // The adapter receives the full list here; filtered subsets are passed to it later through
        // updateFilter.
        passportList = DocumentsDatabaseHelper.passportTable.all
        adapter = AdapterListPassport(this, passportList)
        recyclerView!!.adapter = adapter
    }
    override fun onResume() {
        super.onResume()
        // The guard matters because onResume repeats each time the screen returns, while
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addpasport: PassportHolder) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: PassportRefreshEvent) {
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_documets, menu)
        val searchView: SearchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        // A font tag colors the hint white so it stays readable on the toolbar.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>")
        searchView?.apply {
            setOnQueryTextListener(this@ListPasaporteActivity)
            setOnCloseListener(ListPasaporteSearchCloseListener(this@ListPasaporteActivity))
        }

        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                val intentPlaces = Intent(this@ListPasaporteActivity, PasaporteActivity::class.java)
                // PasaporteActivity is opened with origin 0 for adding a passport; unlike the
                // services list, no title is forwarded.
                intentPlaces.putExtra("origenPassport", 0)
                startActivity(intentPlaces)
            }
            R.id.home_todo -> {
                val m_intent = Intent(this@ListPasaporteActivity, HomeTabActivity::class.java)
                // Together, NEW_TASK, CLEAR_TOP and CLEAR_TASK leave the home activity alone on the back
                // stack, and finish closes this screen right away.
                m_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                m_intent.putExtra("goToDoTab", "false")
                startActivity(m_intent)
                finish()
            }
        }
        // The superclass result is returned after any branch has run.
        return super.onOptionsItemSelected(item)
    }
}
