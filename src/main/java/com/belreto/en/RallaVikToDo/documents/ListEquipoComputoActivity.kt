/*
 * Lists every computer record from the local database and narrows the list as the user types in
 * the toolbar search box. onCreate loads the whole table once into equipoList and hands it to the
 * adapter. onQueryTextChange runs filter over that full list and passes the matches to the adapter
 * through updateFilter, so equipoList itself is never narrowed. When the user returns from another
 * screen, onRestart recreates the activity so that records added there appear.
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
import com.belreto.en.RallaVikToDo.data.local.EquipoComputoTable
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListEquipoComputo
import com.belreto.en.RallaVikToDo.model.Computer
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import java.util.Locale

class ListEquipoComputoActivity : AppCompatActivity(), SearchView.OnQueryTextListener {
    var equipoList: ArrayList<Computer> = ArrayList()
    var adapterEquipoComputo: AdapterListEquipoComputo? = null
    var recyclerView: RecyclerView? = null
    /**
     * Assigned in onCreate, which must run before filter because filter dereferences it with !!;
     * it is shown only when a query matches nothing.
     */
    var textView: TextView? = null

    /**
     * Builds a lowercase key for each record from the serial number and brand joined by a space,
     * and keeps the record when the key contains the lowercased query. For example, serial "SN-7"
     * with brand "Zeta" gives "sn-7 zeta", and the query "7 Z" becomes "7 z", which matches across
     * the space. An empty query is contained in any key, so clearing the box brings back the
     * records.
     */
    fun filter(query: String): ArrayList<Computer> {
        val lista: ArrayList<Computer> = ArrayList()
        var sign = ""
        for (x in equipoList) {
            sign = ""
            if (x.serialNumber != null && x.brand != null) {
                sign =
                    x.serialNumber.toString().lowercase(Locale.getDefault()) + " " + x.brand.toString()
                        .lowercase(Locale.getDefault())
            } else if (x.serialNumber != null && x.brand == null) {
                sign = x.serialNumber.toString().lowercase(Locale.getDefault())
            } else if (x.serialNumber == null && x.brand != null) {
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
        setContentView(R.layout.activity_list_equipo_computo)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val tittle: TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)

        // The title comes from the launching intent's "title" extra; if that extra is missing, the
        // text is set to null and nothing is shown.
        tittle.text = intent.getStringExtra("title")

        val backgroundLayout: LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar, backgroundLayout, 5)
        AppUtils2.runStartupChecks(this)
        textView = findViewById(R.id.results)

        recyclerView = findViewById(R.id.recycle_equipo_computo)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        recyclerView!!.addItemDecoration(
            ListDividerDecoration(this)
        )
        val pdm: EquipoComputoTable = DatabaseHelper.getEquipoComputoTable()
        // The cast requires the table's all to be an ArrayList at runtime; the adapter receives
        // this same list object.
        equipoList = pdm.all as ArrayList<Computer>
        adapterEquipoComputo = AdapterListEquipoComputo(equipoList, this)
        recyclerView!!.adapter = adapterEquipoComputo
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchManager = searchItem.actionView as SearchView
        val texto = resources.getString(R.string.search_hint)
        // The hint is wrapped in a font tag so it renders in white.
        searchManager.queryHint =
            Html.fromHtml("<font color = #ffffff>$texto</font>")
        searchManager.setOnQueryTextListener(this)
        searchManager.setOnCloseListener(EquipoComputoSearchCloseListener(this))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Starts the home screen on a cleared task and passes goToDoTab as the string "false",
            // not as a boolean.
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
                val intent = Intent(this, ComputoActivity::class.java)
                // The add screen opens above this one; coming back triggers onRestart, which
                // reloads the list.
                startActivity(intent)
            }

            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens as the user types.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Filters from the full list each time, not from the previous result, so deleting
        // characters widens the matches again.
        adapterEquipoComputo!!.updateFilter(filter(query))
        return true
    }

    // Relaunch so the list is read again from the database
    override fun onRestart() {
        super.onRestart()
        finish()
        // Reusing the same intent keeps the "title" extra for the new instance.
        startActivity(intent)
    }
}
