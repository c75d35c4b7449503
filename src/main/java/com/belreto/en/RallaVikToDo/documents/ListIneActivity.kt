/*
 * Shows the stored INE documents in a searchable list and routes toolbar actions to add, go home
 * or go back. onCreate loads every row from the INE table into ineList and hands it to
 * AdapterListIne. Each search keystroke runs filter over that full list and passes the matches to
 * the adapter, so earlier queries never narrow later ones. The shared textView is both the
 * empty-result notice and a precondition for filter, which is why onCreate must finish before any
 * search. EventBus registration is opened in onResume and closed in onDestroy.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListIne
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.IneRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.IneHolder
import com.belreto.en.RallaVikToDo.documents.model.Ine
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListIneActivity : androidx.appcompat.app.AppCompatActivity(), androidx.appcompat.widget.SearchView.OnQueryTextListener {
    /**
     * Full, unfiltered list loaded in onCreate; filter always reads from here rather than from
     * what the adapter currently shows.
     */
    var ineList: ArrayList<Ine> = ArrayList()
    var recyclerView: RecyclerView? = null
    var adapter: AdapterListIne? = null
    var textView: TextView? = null

    /**
     * Case-insensitive substring match on the name and elector key joined by a space, e.g. "Ana
     * Ruiz" and "ABC1" give "ana ruiz abc1", so the query "RUIZ A" matches across the join. An
     * empty query matches every item, including those with both fields null.
     */
    fun filter(query: String): ArrayList<Ine> {
        val resultados = ArrayList<Ine>()
        var textoComparar: String
        for (color in this.ineList) {
            if (color.fullName != null && color.claveElector != null) {
                textoComparar = color.fullName.toString().toLowerCase() + " " + color.claveElector.toString().toLowerCase()
            } else if (color.fullName != null && color.claveElector == null) {
                textoComparar = color.fullName.toString().toLowerCase()
            } else if (color.fullName == null && color.claveElector != null) {
                textoComparar = color.claveElector.toString().toLowerCase()
            } else {
                textoComparar = ""
            }
            if (textoComparar.contains(query.toLowerCase())) {
                // Every match has estado reset to false before it is returned.
                color.estado = false
                resultados.add(color)

            }
        }
        // Shows the no-results view when nothing matches and hides it otherwise; textView must
        // already be bound.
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
        setContentView(R.layout.activity_list_ine)
        val toolbar : Toolbar = findViewById(R.id.toolbar)
        val bartitle : TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)

        val actionBar = getSupportActionBar()
        AppUtils2.configureActionBar(actionBar)

        // A missing "title" extra yields null, which leaves the title empty.
        bartitle.text = intent.getStringExtra("title")

        val fondo : LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar,fondo, 5)

        AppUtils2.runStartupChecks(this)

        // Bound before any search can run, because filter dereferences it with !!.
        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_listine)
        recyclerView!!.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.setLayoutManager(layoutManager)

        recyclerView!!.addItemDecoration(ListDividerDecoration(this))

        this.ineList = DocumentsDatabaseHelper.ineTable.all

        adapter = AdapterListIne(this, ineList)
        recyclerView!!.setAdapter(adapter)

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = getMenuInflater()
        inflater.inflate(R.menu.menu_documets, menu)


        val menuItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(menuItem) as SearchView
        // The hint is wrapped in a white font tag so it shows in white on the toolbar.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"))

        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            // Closing the search view is handled by a separate listener that receives this
            // activity.
            searchView.setOnCloseListener(ListIneSearchCloseListener(this))

        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addIne: IneRefreshEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: IneHolder) {

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // The result of super is returned for every item, handled or not.
        when (id) {

            R.id.addlist -> {
                val intent = Intent(this, IneActivity::class.java)
                // Opens the add screen with origenIne set to 0.
                intent.putExtra("origenIne",0)
                startActivity(intent)
            }
            R.id.home_todo -> {
                val intent = Intent(this, HomeTabActivity::class.java)
                // Clears the existing task so HomeTabActivity becomes the only screen; goToDoTab
                // is passed as the string "false", not a boolean.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("goToDoTab", "false")
                startActivity(intent)
                this.finish()
            }
            android.R.id.home -> {
                this.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Returning false leaves the submit to SearchView's default handling; filtering already
        // happened on each change.
        return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        adapter!!.updateFilter(filter(query))
        return true
    }

    /**
     * Returning to this screen replaces it with a fresh instance, so onCreate reloads the list
     * from the database.
     */
    override fun onRestart() {
        super.onRestart()
        this.finish()
        startActivity(this.intent)
    }

    override fun onResume() {
        super.onResume()
        // The check prevents registering twice when onResume runs more than once before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

}
