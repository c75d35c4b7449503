/*
 * Shows every record from the facturas/pólizas table in a vertical RecyclerView and narrows the
 * list as the user types in the toolbar SearchView. onCreate loads facturasList once and gives it
 * to the adapter. Each query change runs filter over that full list and passes the matches to the
 * adapter, so clearing the query brings every row back. The results TextView is shown only when a
 * filter pass finds nothing. The activity registers with the default EventBus in onResume,
 * unregisters in onDestroy, and recreates itself on restart so the list is read from the table
 * again.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListFacturasPolizas
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.FacturasRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.FacturasHolder
import com.belreto.en.RallaVikToDo.documents.model.Facturas
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the stored facturas and filters them by concepto and document number.
 */

class ListPolizasGarantiasMantenimientos : AppCompatActivity(), SearchView.OnQueryTextListener {

    var recyclerView: RecyclerView? = null
    var adapter: AdapterListFacturasPolizas? = null
    /**
     * Holds the full list read from the table in onCreate. filter always scans this list, never
     * the adapter's current subset, so a broader query can bring back rows that an earlier query
     * hid.
     */
    var facturasList = ArrayList<Facturas>()
    /**
     * This is the empty-results message. filter changes its visibility, so it must be looked up in
     * onCreate before any query arrives.
     */
    var textView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_facturas)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val tituloDocuments = findViewById(R.id.bartitle) as TextView
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        tituloDocuments.text = this.resources.getString(R.string.fact)

        val Background = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper (
            toolbar,
            Background,
            5
        )

        AppUtils2.runStartupChecks(this)

        recyclerView = findViewById(R.id.recycle_listpassport) as RecyclerView?
        textView = findViewById(R.id.results) as TextView?

        recyclerView!!.setHasFixedSize(true)

        val llm = LinearLayoutManager(this)
        recyclerView!!.layoutManager = llm

        recyclerView!!.addItemDecoration(ListDividerDecoration(this)) // add divider in list

        // The table is read only here. Rows stored later appear only after onRestart recreates the
        // activity and this line runs again.
        facturasList = DocumentsDatabaseHelper.facturasPolizasTable.all

        adapter = AdapterListFacturasPolizas(this, facturasList)
        recyclerView!!.adapter = adapter

    }

    /**
     * onCreateOptionsMenu
     *
     * @param menu Menu
     * @return Boolean
     */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)

        val item = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        // The hint is wrapped in a font tag so that Html.fromHtml renders it in white on the
        // toolbar.
        val hint = "<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"

        searchView.queryHint = Html.fromHtml(hint)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(ListPolizasSearchCloseListener(this))
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, because filtering
     * already happens on every text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Runs on each keystroke and returns true to mark the change as handled. It relies on adapter
     * being set, which onCreate does before the menu exists.
     */
    override fun onQueryTextChange(query: String): Boolean {

        val filterList = filter(query)
        adapter!!.updateFilter(filterList)

        return true
    }

    /**
     * Filter
     *
     * @param query String
     */

    fun filter(query: String): ArrayList<Facturas> {

        // Builds a lowercase search text for each record from concepto and numDocument, joined by
        // a space, and keeps the records whose text contains the lowercased query. For example,
        // concepto "Seguro Auto" with numDocument "A12" gives "seguro auto a12", and the query "O
        // A1" matches across both fields.
        val tempList = ArrayList<Facturas>()

        for (d in facturasList) {
            val tempSFacturas: String

            if (d.concepto != null &&  d.numDocument != null) {
                val concepto = d.concepto!!.toLowerCase()
                val numDocument = d.numDocument!!.toLowerCase()
                tempSFacturas = "$concepto $numDocument"

            } else if (d.concepto != null  &&  d.numDocument == null){
                tempSFacturas = d.concepto!!.toLowerCase()
            }
            else if (d.concepto == null  &&  d.numDocument != null){
                tempSFacturas = d.numDocument!!.toLowerCase()
            }else{
                // A record with both fields null gets empty text. It then matches only the empty
                // query, which keeps every record.
                tempSFacturas =""
            }
            if (tempSFacturas.contains(query.toLowerCase()
                )) {
                // Each match has estado set to false before it is shown. tempList holds the same
                // objects as facturasList, so the change also stays in the full list.
                d.estado = false
                tempList.add(d)
            }
        }

        // The empty-results message is switched here as a side effect, so it follows each filter
        // pass.
        if (tempList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }

        return tempList
    }


    /**
     * onOptionsItemSelected
     *
     * @param item MenuItem
     * @return Boolean
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.home_todo -> {
                val intent = Intent(this@ListPolizasGarantiasMantenimientos, HomeTabActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                // goToDoTab is sent as the string "false", not as a boolean.
                intent.putExtra("goToDoTab", "false")
                startActivity(intent)
                finish()
            }

            // onBackPressed below already calls finish.
            android.R.id.home -> onBackPressed()

            R.id.addlist -> {
                val addpassport = Intent(this@ListPolizasGarantiasMantenimientos, FacturasPolizasActivity::class.java)
                // The add screen gets origenPassport 0, and its title is forwarded from this
                // activity's own launching intent. The title is null if no title extra was given.
                val origen = 0
                addpassport.putExtra("origenPassport", origen)
                val title = intent.getStringExtra("title")
                addpassport.putExtra("title", title)
                startActivity(addpassport)

            }
        }
        // Every branch falls through to the superclass call, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onResume.
        EventBus.getDefault().unregister(this)
    }

    /**
     * onBackPressed
     */

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * onResume
     */

    override fun onResume() {
        super.onResume()
        // The check is needed because onResume runs every time the screen returns. EventBus throws
        // if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Receives the added factura event; nothing is done with it here.
     *
     * @param addfact FacturasHolder
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddFacturas(addfact: FacturasHolder) {
    }

    /**
     * Receives the refresh event; nothing is done with it here.
     *
     * @param refresh FacturasRefreshEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: FacturasRefreshEvent) {
    }

    /**
     * Refresh
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        // Finishing and then starting the same intent relaunches the screen. onCreate runs again
        // and rereads the table, so records added while the screen was stopped show up.
        startActivity(intent)
    }

}
