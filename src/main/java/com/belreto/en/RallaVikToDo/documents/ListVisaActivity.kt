/*
 * Lists the visas stored in the documents database and filters them from the toolbar search.
 * onCreate loads every visa into visaList and builds the adapter on it. Each text change runs
 * filter over that complete list and passes the result to adapter.updateFilter, showing the
 * results label when nothing matches. Registration on the default EventBus lasts from onResume to
 * onDestroy. onRestart finishes the screen and starts it again, so returning to it reloads the
 * list.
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
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListVisa
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.VisaRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.VisaHolder
import com.belreto.en.RallaVikToDo.documents.model.Visa
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListVisaActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    internal var recyclerView: RecyclerView? = null
    var adapter: AdapterListVisa? = null
    /**
     * Complete list read in onCreate. Searches always run against it, so a broader query recovers
     * visas that an earlier query had excluded.
     */
    var visaList: ArrayList<Visa> = ArrayList()

    /**
     * No-results label, made visible by filter only when the match list is empty.
     */
    var textView: TextView? = null

    /**
     * Submitting changes nothing here, because matching is already done on every text change.
     */
    override fun onQueryTextSubmit(s: String): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // adapter must have been created in onCreate before the search view starts reporting text.
        adapter!!.updateFilter(filter(newText))
        return true
    }

    // Matches the query against the holder's name and the visa number
    fun filter(newText: String): ArrayList<Visa> {
        val filterlist = ArrayList<Visa>()

        for (item in visaList) {
            // Text to search joins fullName and numVisa with a space, or uses whichever one is
            // non-null. If both are null it stays empty, and only an empty query matches it.
            var fullName = ""
            if (item.fullName != null && item.numVisa != null) {
                fullName = (item.fullName.toString()).toLowerCase()+" "+
                        item.numVisa.toString().toLowerCase()
            } else if (item.fullName != null && item.numVisa == null) {
                fullName = (item.fullName.toString()).toLowerCase()
            }else if (item.fullName == null && item.numVisa != null){
                fullName = (item.numVisa.toString()).toLowerCase()
            }

            // Both sides are lowercased. For example, fullName "Ana Gil" with numVisa 12345 gives
            // "ana gil 12345", which the query "GIL 1" matches.
            if (fullName.contains(newText.toLowerCase())) {
                // estado is reset on the visa objects themselves, which visaList also holds.
                item.estado = false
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
        setContentView(R.layout.activity_list_visa)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        // The toolbar title is taken from the "title" extra of the launching intent.
        title.text = intent.getStringExtra("title")

        val fondo: LinearLayout?
        fondo = findViewById<View>(R.id.fondo) as LinearLayout?

        ThemeBackgroundHelper(
                toolbar, fondo, 5
        )


        AppUtils2.runStartupChecks(this)


        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_visa)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.addItemDecoration(ListDividerDecoration(this))

        // Visas are read once here; the restart in onRestart is what brings newer records in.
        visaList = DocumentsDatabaseHelper.visaTable.all
        adapter = AdapterListVisa(this, visaList)
        recyclerView!!.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView

        // A font tag around the hint makes it display in white.
        searchView.queryHint = Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>")

        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            // The close listener is given this activity so that it can work on its views.
            searchView.setOnCloseListener(VisaSearchCloseListener(this))
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onResume.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                val i = Intent(this@ListVisaActivity, VisaActivity::class.java)
                // The add form is opened with origenVisa 0; unlike the prescriptions screen, no
                // title is forwarded.
                i.putExtra("origenVisa", 0)
                startActivity(i)
            }
            R.id.home_todo -> {
                val intent = Intent(this, HomeTabActivity::class.java)
                // Clears the whole task so only HomeTabActivity remains. goToDoTab is the string
                // "false".
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("goToDoTab", "false")
                this.startActivity(intent)
                this.finish()
            }
        }

        // All branches end by returning the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onRestart() {
        super.onRestart()
        // Relaunching with the current intent repeats onCreate, so a visa added on another screen
        // appears on return.
        finish()
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()

        // Guards against registering twice, which EventBus does not allow, since onResume repeats
        // while the activity lives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Main-thread handlers for VisaHolder and VisaRefreshEvent, both with empty bodies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(addVisa: VisaHolder) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddPassport(refresh: VisaRefreshEvent) {
    }
}
