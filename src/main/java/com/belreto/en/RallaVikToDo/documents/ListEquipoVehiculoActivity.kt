/*
 * Shows all vehicle records from the local database in a list and filters them live from the
 * toolbar SearchView. onCreate reads the vehicle table into vehiculosList and gives that list to
 * the adapter. Each query change calls filter on the complete list and sends the matching subset
 * to the adapter's updateFilter. onRestart finishes and relaunches the activity, so vehicles saved
 * on the add screen are read in again.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.EquipoVehiculoTable
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListEquipoVehiculos
import com.belreto.en.RallaVikToDo.model.Vehicle
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import java.util.Locale

class ListEquipoVehiculoActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * This is the complete set read in onCreate; filter always scans this list, never the
     * adapter's current subset.
     */
    var vehiculosList: ArrayList<Vehicle> = ArrayList()
    var adapterEquipoComputo: AdapterListEquipoVehiculos? = null
    var recyclerView: RecyclerView? = null
    /**
     * Set in onCreate before any query can arrive; filter makes it visible when no vehicle matches
     * and hides it otherwise.
     */
    var textView: TextView? = null

    /**
     * Each vehicle's key is its lowercased plates and brand joined by one space, or just whichever
     * of the two is present. For example, plates "ABC-12" and brand "Zeta" give "abc-12 zeta", so
     * the query "12 ze" matches while "zeta abc" does not, because the order is fixed.
     */
    fun filter(query: String): ArrayList<Vehicle> {
        val lista: ArrayList<Vehicle> = ArrayList()
        var sign = ""
        for (x in vehiculosList) {
            sign = ""
            if (x.plates != null && x.brand != null) {
                sign =
                    x.plates.toString().lowercase(Locale.getDefault()) + " " + x.brand.toString()
                        .lowercase(Locale.getDefault())
            } else if (x.plates != null && x.brand == null) {
                sign = x.plates.toString().lowercase(Locale.getDefault())
            } else if (x.plates == null && x.brand != null) {
                sign = x.brand.toString().lowercase(Locale.getDefault())
            }
            if (sign.contains(query.lowercase(Locale.getDefault()))) {
                lista.add(x)
            }
        }
        if (lista.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return lista
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_equipo_vehiculo)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val tittle: TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The title is taken from the "title" extra of the launching intent.
        tittle.text = intent.getStringExtra("title")
        val backgroundLayout: LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar, backgroundLayout, 5)
        AppUtils2.runStartupChecks(this)
        textView = findViewById(R.id.results)

        recyclerView = findViewById(R.id.recycle_equipo_vehiculo)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.addItemDecoration(
            ListDividerDecoration(this)
        )
        val pdm: EquipoVehiculoTable = DatabaseHelper.getEquipoVehiculoTable()
        // The table's all must actually return an ArrayList for this cast to succeed; the adapter
        // shares the same list object.
        vehiculosList = pdm.all as ArrayList<Vehicle>
        adapterEquipoComputo = AdapterListEquipoVehiculos(vehiculosList, this)
        recyclerView!!.adapter = adapterEquipoComputo
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = searchItem.actionView as SearchView
        val texto = resources.getString(R.string.search_hint)
        searchManager.queryHint =
            Html.fromHtml("<font color = #ffffff>$texto</font>")
        searchManager.setOnQueryTextListener(this)
        // The SearchView sends every text change to this activity through onQueryTextChange.
        searchManager.setOnCloseListener(EquipoVehiculoSearchCloseListener(this))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Clears the task so that the home screen becomes the only activity, and sends
            // goToDoTab as the string "false".
            R.id.home_todo -> {
                val intentHome = Intent(this, HomeTabActivity::class.java)
                intentHome.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                intentHome.putExtra("goToDoTab", "false")
                startActivity(intentHome)
                finish()
            }

            R.id.addlist -> {
                // Opens the add screen on top of this one; returning to this screen runs
                // onRestart, which reloads the list.
                val intent = Intent(this, VehiculosActivity::class.java)
                startActivity(intent)
            }

            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Each change reruns filter over the whole of vehiculosList; returning true marks the
        // change as handled here.
        adapterEquipoComputo!!.updateFilter(filter(query))
        return true
    }

    // Relaunch so the list is read again from the database
    override fun onRestart() {
        super.onRestart()
        finish()
        // Restarting with the same intent preserves the title extra while forcing onCreate to read
        // the table again.
        startActivity(intent)
    }
}
