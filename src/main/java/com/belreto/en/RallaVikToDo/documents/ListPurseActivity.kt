/*
 * Lists the Document rows that moneyTable returns for the bovedaId in the launching intent, and
 * filters them live from the toolbar SearchView. onCreate reads the title and bovedaId extras,
 * loads creditList once and gives it to the adapter together with a click listener. Each query
 * change filters that full list and passes the matches to the adapter. The add entry of the shared
 * menu is hidden, and the activity recreates itself on restart so the list is reloaded.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListCreditCardContacts
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import java.security.KeyStore

class ListPurseActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var recyclerView: RecyclerView? = null
    var adapter: AdapterListCreditCardContacts? = null
    /**
     * Holds the full list for the current bovedaId. filter scans it on every query and never
     * changes it.
     */
    var creditList = ArrayList<Document>()
    var textView: TextView? = null
    var pd: ProgressDialog? = null
    var barProgress: ProgressDialogHelper =
        ProgressDialogHelper()
    var keyStore: KeyStore? = null
    var bovedaId: String = ""

    /**
     * OnCreate
     *
     * @param savedInstanceState Bundle?
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_purse_activtity)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        val tituloDocuments = findViewById(R.id.bartitle) as TextView
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        tituloDocuments.text = intent.getStringExtra("title")
        // The !! makes onCreate throw if the activity is started without a bovedaId extra.
        bovedaId = intent.getStringExtra("bovedaId")!!

        val Background = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper (
            toolbar,
            Background,
            5
        )

        AppUtils2.runStartupChecks(this)

        // An AndroidKeyStore instance must be loaded with a null parameter before it can be
        // queried. If getting or loading it fails, the exception propagates out of onCreate.
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore!!.load(null)

        textView = findViewById(R.id.results) as TextView

        recyclerView = findViewById(R.id.recycle_creditcard) as RecyclerView

        recyclerView!!.setHasFixedSize(true)

        val llm = LinearLayoutManager(this)
        recyclerView!!.layoutManager = llm

        // Only rows for this bovedaId are loaded. New rows appear after onRestart recreates the
        // activity.
        this.creditList = DocumentsDatabaseHelper.moneyTable.getAllMoney(bovedaId)

        adapter = AdapterListCreditCardContacts(this.creditList, this,
            CreditCardContactsActivity(this)
        )

        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()

    }

    /**
     * onCreateOptionsMenu
     *
     * @param menu Menu
     * @return Boolean
     */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)

        // The menu resource is shared with the facturas list. Its add entry is hidden because
        // onOptionsItemSelected here has no branch for it.
        val item = menu.findItem(R.id.addlist)
        item.isVisible = false

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        val hint = "<font color = #ffffff>" + this.resources.getString(R.string.search_hint) + "</font>"

        searchView.queryHint = Html.fromHtml(hint)
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(PurseSearchCloseListener(this))

        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    /**
     * Runs on each keystroke and returns true. The adapter set in onCreate receives the filtered
     * list.
     */
    override fun onQueryTextChange(query: String): Boolean {

        val filterList = filter(query)
        adapter!!.updateFilter(filterList)

        return true
    }

    /**
     * Filter
     *
     * @param query String
     */

    fun filter(query: String): ArrayList<Document> {

        // Matches on documentId and name, lowercased and joined by a space. For example,
        // documentId "d7" with name "Visa Oro" gives "d7 visa oro", and the query "ORO" matches.
        // Unlike the facturas filter, matched items are added unchanged.
        val tempList = ArrayList<Document>()

        for (pa in this.creditList) {
            val tempSBoveda: String
            if (pa.documentId != null && pa.name != null) {
                val alias = pa.documentId!!.toLowerCase()
                val numero = pa.name!!.toLowerCase()
                tempSBoveda = "$alias $numero"

            } else if (pa.documentId  != null  && pa.name == null){
                tempSBoveda = pa.documentId!!.toLowerCase()
            }
            else if (pa.documentId == null  && pa.name != null){
                tempSBoveda = pa.name!!.toLowerCase()
            }else{
                // With both fields null, the record matches only the empty query.
                tempSBoveda = ""
            }

            if (tempSBoveda.contains(query.toLowerCase()
                )) {
                tempList.add(pa)
            }
        }

        // The empty-results message follows each filter pass.
        if (tempList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }

        return tempList
    }


    /**
     * onOptionsItemSelected
     *
     * @param item MenuItem
     * @return Boolean
     */

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

        android.R.id.home -> onBackPressed()

            R.id.home_todo -> {
                val intent = Intent(this@ListPurseActivity, HomeTabActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                // goToDoTab is sent as the string "false".
                intent.putExtra("goToDoTab", "false")
                startActivity(intent)
                finish()
            }

         }
        // Both branches fall through to the superclass call.
        return super.onOptionsItemSelected(item)
    }

    /**
     * onBackPressed
     */

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Refresh
     */
    override fun onRestart() {
        super.onRestart()
        // Relaunching with the same intent keeps the title and bovedaId extras, so onCreate
        // reloads the same set of rows.
        finish()
        startActivity(intent)
    }

    /**
     * Removes a purse once the server has answered PurseUploadCallback: the stored row, then the
     * adapter row, and closes the shared progress dialog.
     */
    fun deleteDocument(document: Document) {
        DocumentsDatabaseHelper.moneyTable.delete(document)
        adapter!!.delete(document)
        barProgress.dialog.dismiss()
    }

}
