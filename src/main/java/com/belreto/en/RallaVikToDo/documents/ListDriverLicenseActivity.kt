/*
 * Lists the stored driver licenses and lets the user narrow them with a SearchView in the toolbar.
 * The licenses are read once from DocumentsDatabaseHelper.driverLicenseTable into driverList. Each
 * keystroke goes through onQueryTextChange to filter, which builds a new list from driverList,
 * passes it to the adapter's updateFilter and toggles the "no results" label. The menu opens
 * DriverLicenseActivity to add a license, or HomeTabActivity with the task cleared. A return from
 * the stopped state finishes and relaunches the activity with its own intent, which reads the
 * table again.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListDriverLicense
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.DriverLicenseRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.DriverLicenseHolder
import com.belreto.en.RallaVikToDo.documents.model.DriverLicense
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListDriverLicenseActivity : AppCompatActivity(), SearchView.OnQueryTextListener  {


    var recyclerView: RecyclerView? = null
    /**
     * Holds the full, unfiltered set; filter always reads from it, so deleting characters from the
     * query brings earlier matches back.
     */
    var driverList: ArrayList<DriverLicense> = ArrayList()
    var adapter : AdapterListDriverLicense? = null
    var textView : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_driver_license)


        // setting toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The title comes from the launching intent's "title" extra rather than from a string
        // resource.
        title.text = getIntent().getStringExtra("title")
        val fondo: LinearLayout = findViewById(R.id.fondo)

        val themeHelper = ThemeBackgroundHelper(toolbar, fondo, 5)


        AppUtils2.runStartupChecks(this)

        textView = findViewById(R.id.results)



        recyclerView = findViewById(R.id.recycle_listdrivelicense)
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change its
        // own bounds, which saves layout passes while filtering.
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(layoutManager)
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))



        driverList = DocumentsDatabaseHelper.driverLicenseTable.all

        adapter = AdapterListDriverLicense(this, driverList)
        recyclerView!!.adapter = adapter





    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)
        val menuItem: MenuItem = menu.findItem(R.id.action_search)
        // The cast assumes the action_search item in menu_documets declares a SearchView action
        // view; any other view class fails here.
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView

        // The hint is wrapped in a white font tag so it stands out against the toolbar.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + this.resources.getString(R.string.search_hint) + "</font>")

        searchView.setOnQueryTextListener(this)
        // Closing the search is handed to DriverLicenseSearchCloseListener, which receives this
        // activity.
        searchView.setOnCloseListener(DriverLicenseSearchCloseListener(this))


        return true
    }


    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)

    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.getItemId()) {


            android.R.id.home -> {
                this.onBackPressed();
            }
            R.id.addlist -> {
                var intent = Intent(this,DriverLicenseActivity::class.java)
                // Passes 0 under "origendriverLicense" to DriverLicenseActivity.
                intent.putExtra("origendriverLicense", 0)
                this.startActivity(intent)

            }
            R.id.home_todo -> {
                var intent = Intent(this, HomeTabActivity::class.java);
                // The clear flags make HomeTabActivity the new root; note that "goToDoTab" is sent
                // as the string "false", not as a boolean.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("goToDoTab", "false")
                this.startActivity(intent);
                this.finish();
            }

        }
        return super.onOptionsItemSelected(item)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addDriverLicense: DriverLicenseHolder){



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: DriverLicenseRefreshEvent){


    }



    override fun onRestart() {
        super.onRestart()

        this.finish()
        // Finishing and restarting with the same intent runs onCreate again, so driverList is
        // reloaded from the table after returning from another screen.
        this.startActivity(this.intent)

    }


    override fun onBackPressed() {
        super.onBackPressed()

        this.finish()
    }


    override fun onResume() {
        super.onResume()
        // Registration happens in onResume, which runs repeatedly; the guard avoids registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

    }



    // filters the licenses by full name and folio number, showing the empty label when nothing matches
    fun filter(text: String): ArrayList<DriverLicense> {

        var data = ArrayList<DriverLicense>()
        var name = ""

        // Example: fullName "X Y" with numFolio "77" gives "x y 77", and the query "Y 7" is
        // lowercased to "y 7" and matches because it appears inside that text.
        for (panel in driverList) {
            if (panel.fullName != null && panel.numFolio != null) {
                name = panel.fullName.toString().toLowerCase() + " " + panel.numFolio.toString().toLowerCase()
                // text to match: full name and folio number together
            } else if (panel.fullName != null && panel.numFolio == null) {
                name = panel.fullName.toString().toLowerCase()
            } else if (panel.fullName == null && panel.numFolio != null) {
                name = panel.numFolio.toString().toLowerCase()
            }
            // Matching is a case-insensitive substring test anywhere in the combined name and
            // folio text.
            if (name.contains(text.toLowerCase())) {
                // The same DriverLicense objects are stored in both driverList and data, so estado
                // is also set to false on the entries in driverList.
                panel.estado=false
                data.add(panel)
            }
        }
        // The results label is shown only when nothing matched and is hidden otherwise.
        if (data.size == 0) {
            this.textView!!.setVisibility(View.VISIBLE)
        } else {
            this.textView!!.setVisibility(View.GONE)
        }
        return data



    }

    override fun onQueryTextChange(query: String): Boolean {


        // The adapter is assigned in onCreate before the menu and its SearchView exist, so it is
        // set by the time text changes arrive.
        adapter!!.updateFilter(filter(query))
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {

        // Returning false leaves submit handling to the SearchView's default behaviour, because
        // filtering already happens on each change.
        return false
    }
}
