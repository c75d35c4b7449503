/*
 * Shows the documents stored in the money table as a searchable list and listens on EventBus for
 * the outcome of a token request. onCreate loads every document into creditList.
 * onCreateOptionsMenu connects the toolbar search box to this activity, so each keystroke runs
 * filter and passes the matches to the adapter. EventBus registration is added in onStart and
 * removed in onDestroy. The subscriber methods run on the main thread and keep the access token or
 * tell the user that none was created.
 */
package com.belreto.en.RallaVikToDo.documents

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListCreditCardContacts
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.DocumentSource
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.montos.AddMoneyToContact
import com.belreto.en.RallaVikToDo.montos.event.NameProvider
import com.belreto.en.RallaVikToDo.pagos.events.EmptyRecord
import com.belreto.en.RallaVikToDo.pagos.events.TokenHolder
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

import java.security.KeyStore

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SearchView.OnQueryTextListener so that onCreateOptionsMenu can pass the activity
 * itself as the search box's listener.
 */
class ListCreditCardContacts : AppCompatActivity(), SearchView.OnQueryTextListener {
    /**
     * Opened in onCreate against the AndroidKeyStore provider and loaded with no parameters.
     */
    var keyStore:KeyStore?=null

    var recyclerView: RecyclerView? = null
    /**
     * Gets each new filtered list from onQueryTextChange through updateFilter.
     */
    var adapter: AdapterListCreditCardContacts?=null
    /**
     * Holds the full set loaded in onCreate. filter only reads it and never removes entries, so
     * clearing the query brings every document back.
     */
    var creditList: ArrayList<Document> = ArrayList()
    /**
     * Label with id results that filter shows when no document matches the query and hides
     * otherwise.
     */
    var textView: TextView? = null
    var pd: ProgressDialog? = null

    /**
     * Starts empty and is overwritten by each TokenHolder event, so it always holds the latest
     * access token received.
     */
    private var tokenSend:String = ""

    // Reads the event, then always fails with a NullPointerException
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun badResponse(noDelete: NameProvider){
        noDelete.name
        throw NullPointerException()
    }
    // Reads the event, then always fails with a NullPointerException
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(update: DocumentSource){
        update.documentData
        throw NullPointerException()
    }

    /**
     * Called on the main thread for every TokenHolder posted while the activity is registered. It
     * copies token.access_token into tokenSend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventToken(tokenResponse: TokenHolder) {
        val token: Token = tokenResponse.token
        val access_token = token.access_token
        tokenSend  = access_token
    }


    /**
     * An EmptyRecord means no token was produced. The user sees a short toast, and tokenSend keeps
     * whatever value it already had.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventCreateCard(tokenResponseFailed: EmptyRecord) {
        Toast.makeText(this, "No se genero el token", Toast.LENGTH_SHORT).show()
    }
    /**
     * Builds a lower-cased "id name" string for each document and keeps the documents whose string
     * contains the lower-cased query. Example: documentId 12 with name "Ana" gives "12 ana", which
     * matches the query "AN". An empty query is contained in any such string, so it keeps those
     * documents.
     */
    fun filter(query: String): ArrayList<Document> {
        val dataUser = ArrayList<Document>()
        var finalUser = ""

        for (i in creditList) {

            // Uses whichever of id and name are present, so a document with only one of them can
            // still be found.
            if (i.documentId != null && i.name != null) {
                finalUser = "${i.documentId.toString().toLowerCase()} ${i.name.toString().toLowerCase()}"
            } else if (i.documentId != null && i.name == null) {
                finalUser = i.documentId.toString().toLowerCase()
            } else if (i.documentId == null && i.name != null) {
                finalUser = i.name.toString().toLowerCase()
            }
            val text = query.toLowerCase()
            if (finalUser.contains(text)) {
                dataUser.add(i)
            }
        }


        // Toggles the empty-result label as a side effect, so every filter call also updates the
        // screen.
        if (dataUser.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }

        return dataUser
    }

    /**
     * Runs on every keystroke. Returning true tells SearchView that the change was handled here.
     */
    override fun onQueryTextChange(query: String): Boolean {
        val filteredModelList = filter(query)
        adapter!!.updateFilter(filteredModelList)
        return true
    }

    /**
     * Returning false leaves submission to SearchView's default handling, because results are
     * already live from onQueryTextChange.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_credit_card)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        SyncThread().start()
        // The toolbar title comes from the "title" extra of the launching intent.
        val title = getIntent().getStringExtra("title")
        bartitle.setText(title)
        val f = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar,f,5)
        AppUtils2.runStartupChecks(this)


        // A KeyStore must be loaded before it can be queried, and the Android provider takes a
        // null parameter.
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore!!.load(null)


        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_creditcard)
        recyclerView!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        this.recyclerView!!.layoutManager = layoutManager
        // Replaces creditList with every document in the money table. This list is what filter
        // searches.
        this.creditList = DocumentsDatabaseHelper.moneyTable.getAll()
        // The rows' own actions are not handled on this list, so their callback does nothing.
        adapter = AdapterListCreditCardContacts(this.creditList, this, PaymentCallback { _, _, _ -> })
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)

        // The search box is the action view of the action_search item in the inflated menu.
        val searchView = MenuItemCompat.getActionView(
                menu.findItem(R.id.action_search)) as SearchView
        // The hint is passed as HTML so that the font tag sets its color.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"))
        if (searchView != null) {
            searchView.setOnQueryTextListener(this)
            searchView.setOnCloseListener(ContactsSearchCloseListener(this))
        }
        return true
    }

    /**
     * Removes the EventBus subscription added in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The isRegistered guard is needed because onStart runs again after every stop, and EventBus
     * rejects registering the same subscriber twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Finishes and relaunches with the same intent, so returning to this screen runs onCreate
     * again and reloads the table.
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
            // Opens AddMoneyToContact on top of this list. When the user comes back, onRestart
            // recreates this screen.
            R.id.addlist -> {
                val wizardIntent = Intent(this, AddMoneyToContact::class.java)
                startActivity(wizardIntent)
            }
            R.id.home_todo -> {
                val wizardIntent = Intent(this, HomeTabActivity::class.java)
                // Clears the activities above the home screen and passes goToDoTab as the string
                // "false", then finishes this screen.
                wizardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                wizardIntent.putExtra("goToDoTab", "false")
                startActivity(wizardIntent)
                finish()
            }
        }

        // Every branch still reaches the superclass, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }
}
