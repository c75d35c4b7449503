/*
 * Lists the stored health insurance policies, lets the user search them by insurer or policy
 * number, and opens SegMedicoActivity to add a new one. onCreate loads every record once into
 * healthList, and each search keystroke builds a filtered list from it for the adapter. The
 * activity registers with EventBus in onResume and unregisters in onDestroy, so its subscriber
 * methods receive health insurance and refresh events for that whole span, background time
 * included. onRestart recreates the screen so the list reflects records added elsewhere.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListHealthInsurance
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.HealthInsuranceRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.HealthInsuranceHolder
import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class ListHealthInsuranceActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    // Atributos de la clase
    var textView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: AdapterListHealthInsurance? = null
    /**
     * This holds the full unfiltered snapshot, and filter() always reads from it, never from the
     * adapter's current list.
     */
    var healthList = ArrayList<HealthInsurance>()

    override fun onCreate(savedInstanceState: Bundle?) { // create this view and link to xml
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_health_insurance)
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        val barTitle : TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        val title = getIntent().getStringExtra("title")
        barTitle.setText(title)
        val mLayoyut : LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar, mLayoyut, 5)
        AppUtils2.runStartupChecks(this)
        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_listhealtinsurance)
        recyclerView!!.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = linearLayoutManager
        // The divider decoration draws a separator between rows.
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        // The records are loaded only here, and onRestart relaunches the activity to refresh them.
        healthList = DocumentsDatabaseHelper.healthInsuranceTable.all
        adapter = AdapterListHealthInsurance(this, healthList)
        recyclerView!!.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)
        val menuitem : MenuItem? = menu.findItem(R.id.action_search)
        val search = MenuItemCompat.getActionView(menuitem) as SearchView
        // The HTML font tag makes the search hint appear in white.
        val hex = "<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"
        search.setQueryHint(Html.fromHtml(hex))
        if (search != null) {
            search.setOnQueryTextListener(this)
            search.setOnCloseListener(ListHealthInsuranceSearchCloseListener(this))
        }
        return true
    }

    override fun onBackPressed() {
        // Calling finish after the default handling ensures the activity is closed when Back is
        // pressed or the home arrow is tapped.
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when(id) {
            android.R.id.home -> onBackPressed()
            R.id.addlist -> {
                val intent5 = Intent(this, SegMedicoActivity::class.java)
                // An origin extra of 0 is passed to the add screen unchanged.
                intent5.putExtra("origenhealtInsurance",  0)
                this.startActivity(intent5)
            }
            R.id.home_todo -> {
                val i = Intent(this, HomeTabActivity::class.java)
                // Clearing the task makes the home tab the only activity left, and goToDoTab is
                // sent as the string "false", not as a boolean.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                i.putExtra("goToDoTab", "false")
                startActivity(i)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // The filter result replaces the adapter's data on every keystroke, and an empty query
        // returns every policy.
        adapter!!.updateFilter(filter(query))
        return true
    }
    fun filter(query: String): ArrayList<HealthInsurance> {
        //new array list that will hold the filtered data
        val filteredSeg = java.util.ArrayList<HealthInsurance>()

        //looping through existing elements
        var nombres = ""
        for (s in healthList) {
            if(s.insuranceCompany != null && s.numPoliza != null) {
                // For example, insurer "Norte" and policy "AB123" give "norte ab123", which the
                // query "Ab1" matches once it is lowercased.
                nombres = s.insuranceCompany.toString().toLowerCase() + " " + s.numPoliza.toString().toLowerCase()
            }else if (s.insuranceCompany != null && s.numPoliza == null) {
                nombres = s.insuranceCompany.toString().toLowerCase()
            } else if (s.insuranceCompany == null && s.numPoliza != null) {
                nombres = s.numPoliza.toString().toLowerCase()
            }
            //if the existing elements contains the search input
            if (nombres.contains(query.lowercase(Locale.getDefault()))) {
                // Matching items are the same objects held in healthList, so clearing estado here
                // also clears it on the stored list for every record that matches a search.
                s.estado = false
                //adding the element to filtered list
                filteredSeg.add(s)

            }
        }

        // The empty-results view becomes visible only when no policy matched the query.
        if (filteredSeg.size == 0) {
            textView!!.setVisibility(View.VISIBLE)
        } else {
            textView!!.setVisibility(View.GONE)
        }

        return filteredSeg
    }

    override fun onRestart() {
        super.onRestart()
        this.finish()
        // Relaunching with the same intent keeps the title extra and reloads the records from the
        // database.
        this.startActivity(this.intent)
    }

    /**
     * Funcion On Resume al recargar la vista
     */
    override fun onResume() {
        super.onResume()
        // EventBus throws if a subscriber registers twice, and onResume runs on every return to
        // this screen, so registration happens only on the first resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Events
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, not in onPause, keeps events arriving while the activity is in the
        // background.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Método para capturar el evento de alta de un seguro médico;
     * no realiza ninguna acción
     *
     * @param addHealthInsurance evento recibido
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addHealthInsurance: HealthInsuranceHolder) {
    }

    /**
     * Método para capturar el evento de refresco de la lista;
     * no realiza ninguna acción
     *
     * @param refresh evento recibido
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: HealthInsuranceRefreshEvent) {

    }
}
