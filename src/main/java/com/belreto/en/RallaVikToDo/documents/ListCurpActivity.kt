/*
 * Shows every stored CURP record as a searchable list. The records are read from the CURP table in
 * onCreate and handed to an AdapterListCurp. Typing in the toolbar search box runs filter over
 * name and CURP number, and the adapter receives the matches. EventBus registration is added in
 * onResume and removed in onDestroy. The two subscribers take CurpHolder and CurpRefreshEvent
 * events on the main thread but do nothing with them.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListCurp
import com.belreto.en.RallaVikToDo.documents.events.CurpHolder
import com.belreto.en.RallaVikToDo.documents.events.CurpRefreshEvent
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Curp
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SearchView.OnQueryTextListener so that onCreateOptionsMenu can register the activity
 * itself as the search listener.
 */
class ListCurpActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var recyclerView: RecyclerView? = null
    /**
     * Created in onCreate over curpList, then given each filtered list by onQueryTextChange.
     */
    var adapter: AdapterListCurp?=null
    /**
     * Full set read from the CURP table. filter never removes entries from it, but it does change
     * the estado of items that match.
     */
    var curpList: ArrayList<Curp> = ArrayList()
    /**
     * Label with id results that is shown when a search finds no CURP.
     */
    var textView: TextView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addCurp: CurpHolder) {

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: CurpRefreshEvent) {

    }
    /**
     * Joins the lower-cased full name and CURP number, then keeps each record whose joined text
     * contains the lower-cased query. Example: fullName "Juan Perez" with numCurp "PEJX" gives
     * "juan perez pejx", so the query "pej" keeps it.
     */
    fun filter(query: String): ArrayList<Curp> {
        val dataUser = ArrayList<Curp>()
        var finalUser = ""

        for (i in curpList) {

            // Uses whichever of name and number are present, so a record with only one of them
            // stays searchable.
            if (i.fullName != null && i.numCurp != null) {
                finalUser = "${i.fullName.toString().toLowerCase()} ${i.numCurp.toString().toLowerCase()}"
            } else if (i.fullName != null && i.numCurp == null) {
                finalUser = i.fullName.toString().toLowerCase()
            } else if (i.fullName == null && i.numCurp != null) {
                finalUser = i.numCurp.toString().toLowerCase()
            }


            val text = query.toLowerCase()
            if (finalUser.contains(text)) {
                // Each match is the same object held in curpList, so setting estado to false here
                // also changes the full list the adapter was built from.
                i.estado = false
                dataUser.add(i)
            }
        }


        // Shows or hides the empty-result label every time filter runs.
        if (dataUser.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }

        return dataUser
    }

    /**
     * Runs on every keystroke and returns true to mark the change as handled.
     */
    override fun onQueryTextChange(query: String): Boolean {
        val filteredModelList = filter(query)
        adapter!!.updateFilter(filteredModelList)
        return true
    }

    /**
     * Returns false so SearchView handles submission itself, because results already update while
     * the user types.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_curp)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The screen title comes from the "title" extra of the launching intent.
        val title = getIntent().getStringExtra("title")
        bartitle.setText(title)
        val f = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar,f,5)

        AppUtils2.runStartupChecks(this)

        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_listcurp)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        this.recyclerView!!.layoutManager = layoutManager
        // Draws a divider between rows.
        this.recyclerView!!.addItemDecoration(ListDividerDecoration(this))
        // Reads every CURP record before the adapter is built. filter later searches this list.
        curpList = DocumentsDatabaseHelper.curpTable.all
        // The adapter is created with the same list instance as curpList, so the estado changes
        // made in filter reach it.
        this.adapter = AdapterListCurp(this, this.curpList)
        this.recyclerView!!.adapter = this.adapter

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)

        val searchView = MenuItemCompat.getActionView(
                menu.findItem(R.id.action_search)) as SearchView
        // The hint is wrapped in HTML so that the font tag colors it.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"))
        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            // CurpSearchCloseListener receives this activity as its argument.
            searchView.setOnCloseListener(CurpSearchCloseListener(this))
        }
        return true
    }

    /**
     * Removes the subscription added in onResume.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registers on every resume, with a guard, because EventBus rejects a second registration of
     * the same subscriber.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Recreating through finish and startActivity reruns onCreate, so returning here reloads the
     * CURP table.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                // Opens CurpActivity with origenCurp set to 0.
                val wizardIntent = Intent(this, CurpActivity::class.java)
                wizardIntent.putExtra("origenCurp", 0)
                startActivity(wizardIntent)
            }
            R.id.home_todo -> {
                val wizardIntent = Intent(this, HomeTabActivity::class.java)
                // Clears the activities above the home screen, passes goToDoTab as the string
                // "false", and then finishes this list.
                wizardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                wizardIntent.putExtra("goToDoTab", "false")
                startActivity(wizardIntent)
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Finishes explicitly after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }
}
