/*
 * Shows every stored prescription from the documents database in a RecyclerView and lets the
 * toolbar search narrow the list. onCreate reads all records once into recetasList and gives them
 * to the adapter. Each keystroke in the search view runs filter over that full list and hands the
 * matches to adapterRecetas.updateFilter, which also toggles the no-results label. The activity
 * registers on the default EventBus in onResume and unregisters in onDestroy. onRestart relaunches
 * the screen, so the list is read again from the database whenever the user returns to it.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListRecetasMedicas
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.RecetasRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.RecetasHolder
import com.belreto.en.RallaVikToDo.documents.model.Recetas
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListRecetasMedicas : AppCompatActivity(), SearchView.OnQueryTextListener {

    internal var recyclerView: RecyclerView? = null
    var adapterRecetas: AdapterListRecetasMedicas? = null
    /**
     * Full set of prescriptions read in onCreate. filter always scans this list, never the
     * adapter's current subset, so shortening the query brings earlier matches back.
     */
    var recetasList: ArrayList<Recetas> = ArrayList()
    /**
     * The label with id results; filter shows it when nothing matches and hides it when something
     * does.
     */
    var textView: TextView? = null

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering already
     * happens as the text changes.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Every change filters again from the full list. adapterRecetas must already be set by
        // onCreate when the search view calls this.
        adapterRecetas!!.updateFilter(filter(newText))
        return true
    }

    // Matches the query against the doctor and diagnosis of each prescription
    fun filter(newText: String): ArrayList<Recetas> {
        val filterlist = ArrayList<Recetas>()

        for (item in recetasList) {
            // Searchable text is built from whichever of medico and diagnostico are present,
            // joined by a space. With both null it stays empty and matches only an empty query.
            var fullName = ""
            if (item.medico != null && item.diagnostico != null) {
                fullName = (item.medico.toString()).toLowerCase()+" "+
                        item.diagnostico.toString().toLowerCase()
            } else if (item.medico != null && item.diagnostico == null) {
                fullName = (item.medico.toString()).toLowerCase()
            }else if (item.medico == null && item.diagnostico != null){
                fullName = (item.diagnostico.toString()).toLowerCase()
            }

            // Case-insensitive substring test. For example, medico "Dr. Ruiz" with no diagnostico
            // gives "dr. ruiz", which the query "RUIZ" matches once lowered to "ruiz". An empty
            // query matches every item.
            if (fullName.contains(newText.toLowerCase())) {
                // estado is cleared on the shared objects held in recetasList, so the change lasts
                // after the query changes.
                item.estado = false
                Logger2.log("s:Test:  $fullName")
                filterlist.add(item)
            }
        }

        if (filterlist.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return filterlist
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_equipo_vehiculo)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The bar title comes from the launching intent's "title" extra and is passed on again
        // when adding a prescription.
        title.text = intent.getStringExtra("title")

        val fondo: LinearLayout?
        fondo = findViewById<View>(R.id.fondo) as LinearLayout?

        ThemeBackgroundHelper(
                toolbar, fondo, 5
        )


        AppUtils2.runStartupChecks(this)


        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_equipo_vehiculo)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))

        // The database is read only here; later changes reach this screen through the relaunch in
        // onRestart.
        recetasList = DocumentsDatabaseHelper.recetasMedicasTable.all as ArrayList<Recetas>
        adapterRecetas = AdapterListRecetasMedicas(this, recetasList)
        recyclerView!!.adapter = adapterRecetas

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        // The hint is wrapped in a font tag so that it renders in white.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>")

        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            // The close listener receives this activity, so it can reach the activity's views.
            searchView.setOnCloseListener(MedicalRecipeSearchCloseListener(this))
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                val i = Intent(this@ListRecetasMedicas, RecetasMedicasActivity::class.java)
                // The form receives origenServicios 0 and the current title.
                i.putExtra("origenServicios", 0)
                i.putExtra("title", intent.getStringExtra("title"))
                startActivity(i)
            }
            R.id.home_todo -> {
                val intent = Intent(this, HomeTabActivity::class.java)
                // Clearing the task leaves HomeTabActivity as the only screen. goToDoTab is sent
                // as the string "false", not as a boolean.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("goToDoTab", "false")
                this.startActivity(intent)
                this.finish()
            }
        }

        // Every branch still falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Finishing and restarting with the same intent runs onCreate again, which reloads all
        // prescriptions when the user comes back, for example after adding one.
        finish()
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // EventBus rejects a second registration of the same subscriber, and onResume can run many
        // times before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Main-thread subscribers for RecetasHolder and RecetasRefreshEvent. Their bodies take no
     * action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addVisa: RecetasHolder) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: RecetasRefreshEvent) {
    }



}
