/*
 * Shows the stored service-payment records in a searchable list. onCreate loads every row from the
 * services table into serviciosList and hands it to the adapter. Each change in the toolbar search
 * box goes through onQueryTextChange to filter, which rebuilds a matching subset from the full
 * list and passes it to the adapter. The same call shows or hides the no-results label. The
 * activity registers with the default EventBus in onResume and unregisters in onDestroy.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListPagoServicios
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.ServiciosHolder
import com.belreto.en.RallaVikToDo.documents.events.ServiciosRefreshEvent
import com.belreto.en.RallaVikToDo.documents.model.Servicios
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Locale

class ListPagoServicios: AppCompatActivity(), SearchView.OnQueryTextListener {

    var adapterServicios: AdapterListPagoServicios? = null
    var recyclerView: RecyclerView? = null
    /**
     * Holds the full table contents loaded in onCreate; filter always scans this list, never the
     * adapter's current subset, so clearing the query brings every row back.
     */
    var serviciosList = ArrayList<Servicios>()
    /**
     * Label shown only when a search matches nothing; filter sets its visibility, so it must be
     * bound in onCreate before any query arrives.
     */
    var textView: TextView? = null

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }
    /**
     * Returning true tells the SearchView the change was handled here, and the adapter is
     * refreshed on every keystroke.
     */
    override fun onQueryTextChange(query: String): Boolean {
        val filterdNames: ArrayList<Servicios> = filter(query)
        adapterServicios!!.updateFilter(filterdNames)
        return true
    }

    /**
     * Builds a search key per item from servicio and contract number, each lowercased, joined by a
     * space when both exist. For example, "Luz" and "A12" give "luz a12", which query "Z A"
     * (lowercased to "z a") matches. An empty query matches every item. An item with both values
     * null only matches an empty query.
     */
    fun filter(query: String): ArrayList<Servicios> {
        val filteredServiciosList = ArrayList<Servicios>()

        var nombre = ""
        for (item in serviciosList) {
            nombre = if (item.servicio != null && item.numContracto != null) {
                item.servicio.toString().lowercase(Locale.getDefault()) + " " + item.numContracto.toString().lowercase(Locale.getDefault())
            } else if (item.servicio != null && item.numContracto == null) {
                item.servicio.toString().lowercase(Locale.getDefault())
            } else if (item.servicio == null && item.numContracto != null) {
                item.numContracto.toString().lowercase(Locale.getDefault())
            } else {
                ""
            }
            if (nombre.contains(query.lowercase(Locale.getDefault()))) {
                // Every matching item has its estado set to false before it is handed to the
                // adapter.
                item.estado = false
                Logger2.log("s:Test:  $nombre")
                filteredServiciosList.add(item)
            }
        }
        // The label's visibility follows the result count, so the message appears as soon as a
        // query leaves nothing.
        if (filteredServiciosList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return filteredServiciosList
    }
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onRestart() {
        super.onRestart()
        // Finishing and relaunching with the same intent builds a fresh instance, so onCreate
        // reloads the table whenever the user comes back to this screen.
        finish()
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_equipo_vehiculo)

        val myToolbar: Toolbar = findViewById(R.id.toolbar)
        val barTitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(myToolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The screen title comes from the launching intent's "title" extra and is forwarded again
        // when adding a new record.
        barTitle.text = intent.getStringExtra("title")
        val background = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(myToolbar, background, 5)
        AppUtils2.runStartupChecks(this)

        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_equipo_vehiculo)
        recyclerView!!.setHasFixedSize(true)

        val mLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = mLayoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))

        //Obtener datos
        serviciosList = DocumentsDatabaseHelper.serviciosTable.all as ArrayList<Servicios>
        // The adapter starts with the full list; later searches replace its contents through
        // updateFilter.
        adapterServicios = AdapterListPagoServicios(this, serviciosList)
        recyclerView!!.adapter = adapterServicios
    }
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the check keeps the subscriber from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addVisa: ServiciosHolder) {
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: ServiciosRefreshEvent) {
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_documets, menu)
        val searchView: SearchView = MenuItemCompat.getActionView(menu.findItem(R.id.action_search)) as SearchView
        // The hint is wrapped in a font tag so it renders in white on the toolbar.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>")
        searchView?.apply {
            setOnQueryTextListener(this@ListPagoServicios)
            setOnCloseListener(ListPagoServiciosSearchCloseListener(this@ListPagoServicios))
        }
        return true
    }
    /**
     * Every branch falls through to the superclass result, so the handled items also reach the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                val intentPlaces = Intent(this@ListPagoServicios, ServiciosActivity::class.java)
                // Origin 0 and the forwarded title are passed to ServiciosActivity for a new
                // entry.
                intentPlaces.putExtra("origenServicios", 0)
                intentPlaces.putExtra("title", intent.getStringExtra("title"))
                startActivity(intentPlaces)
            }
            R.id.home_todo -> {
                val m_intent = Intent(this@ListPagoServicios, HomeTabActivity::class.java)
                // NEW_TASK with CLEAR_TASK and CLEAR_TOP empties the back stack, so the home screen
                // becomes the only activity, and finish also closes this one.
                m_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                m_intent.putExtra("goToDoTab", "false")
                startActivity(m_intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
