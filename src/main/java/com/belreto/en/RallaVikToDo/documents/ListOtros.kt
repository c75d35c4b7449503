/*
 * Lists the stored "otros" documents with live search and toolbar actions for adding, going home
 * and going back. onCreate reads the whole Otros table into otrosList and gives it to
 * AdapterListOtros. Every change to the search text calls filter over the full otrosList and sends
 * the matches to the adapter, and textView reports when nothing matches. The screen title comes
 * from the starting intent and is passed on to the add screen. EventBus registration starts in
 * onResume and ends in onDestroy.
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

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListOtros
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.OtrosRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.OtrosHolder
import com.belreto.en.RallaVikToDo.documents.model.Otros
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListOtros : androidx.appcompat.app.AppCompatActivity(), androidx.appcompat.widget.SearchView.OnQueryTextListener {
    /**
     * Complete list from the database; filter always starts from this list, so deleting characters
     * from a query brings items back.
     */
    var otrosList: ArrayList<Otros> = ArrayList()
    var recyclerView: RecyclerView? = null
    var adapterOtros: AdapterListOtros? = null
    var textView: TextView? = null

    /**
     * Lowercases the description and phone joined by one space and keeps items whose text contains
     * the lowercased query. For example, "Taller" and "5551234" give "taller 5551234", which
     * matches "ler 555". A blank query returns every item.
     */
    fun filter(query: String): ArrayList<Otros> {
        val resultados = ArrayList<Otros>()
        var textoComparar: String
        for (color in this.otrosList) {
            if (color.descripcion != null && color.tel != null) {
                textoComparar = color.descripcion.toString().toLowerCase() + " " + color.tel.toString().toLowerCase()
            } else if (color.descripcion != null && color.tel == null) {
                textoComparar = color.descripcion.toString().toLowerCase()
            }  else if (color.descripcion == null && color.tel != null) {
                textoComparar = color.tel.toString().toLowerCase()
            } else {
                textoComparar = ""
            }
            if (textoComparar.contains(query.toLowerCase())) {
                // estado is set to false on every returned item.
                color.estado = false
                resultados.add(color)
            }
        }
        // Toggles the no-results view, so textView must be bound in onCreate before any search
        // runs.
        if (resultados.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }

        return resultados
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares its layout with the vehicle-equipment list; the view ids below must exist in that
        // layout.
        setContentView(R.layout.activity_list_equipo_vehiculo)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val bartitle : TextView = findViewById(R.id.bartitle)

        setSupportActionBar(toolbar)
        val actionBar = getSupportActionBar()
        AppUtils2.configureActionBar(actionBar)

        bartitle.text = intent.getStringExtra("title")

        val fondo : LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar,fondo, 5)

        AppUtils2.runStartupChecks(this)


        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_equipo_vehiculo)
        recyclerView!!.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(layoutManager)

        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        // The cast succeeds only if the table returns an ArrayList; any other list type throws
        // ClassCastException here.
        this.otrosList = DocumentsDatabaseHelper.otrosTable.all as ArrayList<Otros>

        adapterOtros = AdapterListOtros(this, otrosList)

        recyclerView!!.setAdapter(adapterOtros)


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.menu_documets, menu)

        val menuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView
        // The hint is wrapped in a white font tag so it stays readable on the toolbar.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"))

        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            // A separate close listener receives this activity when the search view is closed.
            searchView.setOnCloseListener(ListOtrosSearchCloseListener(this))
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: OtrosHolder) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addVisa: OtrosRefreshEvent) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        when (id) {
            R.id.addlist -> {
                val intent = Intent(this, OtrosActivity::class.java)
                // Passes origenOtros 0 and forwards this screen's own title, so the add screen
                // shows the same heading.
                intent.putExtra("origenOtros",0)
                intent.putExtra("title", this.getIntent().getStringExtra("title"))
                startActivity(intent)
            }
            R.id.home_todo -> {
                val intent = Intent(this, HomeTabActivity::class.java)
                // Clears the task so HomeTabActivity becomes the only screen; goToDoTab is sent as
                // the string "false".
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("goToDoTab", "false")
                startActivity(intent)
                this.finish()
            }
            android.R.id.home -> {
                this.onBackPressed()
            }
        }
        // The result of super is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false lets SearchView handle the submit in its default way; results already
        // update on each keystroke.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Returning true marks the change as handled after the adapter receives the new matches.
        adapterOtros!!.updateFilter(filter(query))
        return true
    }

    /**
     * Replaces this instance with a new one on return, so items added elsewhere appear after a
     * fresh database read.
     */
    override fun onRestart() {
        super.onRestart()
        this.finish()
        startActivity(this.intent)
    }

    override fun onResume() {
        super.onResume()
        // Guards against a second registration when the activity resumes again without being
        // destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
