/*
 * Lists the car insurance records read from DocumentsDatabaseHelper and filters them as the user
 * types in the toolbar search view. onCreate must run first, because it loads carList, creates the
 * adapter and binds textView, and filter and onQueryTextChange use all three. Every query change
 * builds a new filtered list from the full carList and hands it to the adapter. Returning to the
 * activity after it was stopped recreates it, so the list is read again from the database.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListCarInsurance
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.CarInsuranceHolder
import com.belreto.en.RallaVikToDo.documents.events.CarInsuranceRefreshEvent
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Actividad para contener una lista de seguros de auto guardados en la base de datos
 */
class ListCarInsuranceActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    /**
     * Assigned only inside this class during onCreate; other classes can read it through the
     * public getter, and it is null before then.
     */
    var recyclerView: RecyclerView? = null
        private set
    var adapter: AdapterListCarInsurance? = null
    /**
     * Made visible by filter when no record matches and hidden otherwise; it is null until
     * onCreate binds it.
     */
    var textView: TextView? = null

    /**
     * Full, unfiltered list; filter always searches this list, so each query starts from every
     * record rather than from the previous result.
     */
    var carList: ArrayList<CarInsurance> = ArrayList()

    /**
     * Builds each record's search text from insuranceCompany and numPoliza in lower case, joining
     * them with a space when both exist. Records whose text contains the lower-cased query are
     * kept. For example, "Alpha" and "123" give "alpha 123", which matches the query "A 1". A
     * record with both fields null matches only an empty query, and an empty query matches every
     * record. Each match gets setEstado(false).
     */
    fun filter(query: String): ArrayList<CarInsurance> {
        val filterList = ArrayList<CarInsurance>()
        for (d in carList) {
            var buscar = ""
            if (d.insuranceCompany != null && d.numPoliza != null) {
                buscar = (d.insuranceCompany!!.toString()).toLowerCase() + " " + (d.numPoliza!!.toString()).toLowerCase()
            } else if (d.insuranceCompany != null && d.numPoliza == null) {
                buscar = (d.insuranceCompany!!.toString()).toLowerCase()
            } else if (d.insuranceCompany == null && d.numPoliza != null) {
                buscar = (d.numPoliza!!.toString()).toLowerCase()
            }
            if (buscar.contains(query.toLowerCase())) {
                d.estado = false
                filterList.add(d)
            }
        }
        if (filterList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return filterList
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_car_insurance)
        // These lookups need the layout set just above; the title comes from the "title" intent
        // extra.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.bartitle)

        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        title.setText(intent.getStringExtra("title"))
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 5)
        AppUtils2.runStartupChecks(this);



        recyclerView = findViewById<RecyclerView>(R.id.recycle_listcarinsurance)
        recyclerView!!.setHasFixedSize(true)
        val llm = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(llm)
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        textView = findViewById<TextView>(R.id.results)



          // Loaded once per creation; onRestart recreates the activity to pick up database
          // changes.
          carList = DocumentsDatabaseHelper.carInsuranceTable.all

        adapter = AdapterListCarInsurance(this,carList)


        recyclerView!!.adapter = adapter
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)

        val searchItem = menu.findItem(R.id.action_search)

        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        // Wrapping the hint in a font tag makes it render white.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>")

        if (null != searchView) {
            searchView.setOnQueryTextListener(this)
            searchView.setOnCloseListener(CarInsuranceSearchCloseListener(this))
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // Returns to HomeTabActivity with "goToDoTab" set to the string "false" and closes
            // this screen.
            R.id.home_todo -> {
                val intent = Intent(this,HomeTabActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("goToDoTab", "false")
                startActivity(intent)
                finish()
            }
            // Opens SegAutoActivity to add a record, with origencarInsurance set to 0.
            R.id.addlist -> {
                val intent = Intent(this, SegAutoActivity::class.java)
                intent.putExtra("origencarInsurance", 0)
                startActivity(intent)
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)


    }

    /**
     * Returning false leaves submit to SearchView's default action; filtering already happens on
     * every text change.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        adapter!!.updateFilter(filter(query))

        return true
    }

    /**
     * Finishing and then starting the same intent recreates the activity, so onCreate reloads
     * carList and the title extra is kept.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
    }

    /**
     * Registers only if not already registered, because onResume runs again after every pause;
     * onDestroy unregisters.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addCarInsurance: CarInsuranceHolder) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: CarInsuranceRefreshEvent) {
    }


}
