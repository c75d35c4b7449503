/*
 * Shows the gift cards stored in the local database as a searchable list and drives a card scanner
 * and the cloud calls tied to those cards. onCreate loads the cards once into listGiftCard, and
 * each search keystroke filters that list through filter() and hands the result to the adapter.
 * estadoEscaner decides whether a back press stops the scanner or leaves the screen. Network work
 * happens in two steps: getToken or getTokenBloqueo shows the progress dialog and requests a
 * token, and getInfo and setBloqueo then need that token to query the digital wallet or change a
 * card's block state.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ScannerManager
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterGiftCard
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.SerialNumberRequest
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import java.util.Locale

class ListGiftActivity : AppCompatActivity(), SearchView.OnQueryTextListener {

    var textView: TextView? = null
    var recyclerView: RecyclerView? = null
    var adapter: AdapterGiftCard? = null
    var listGiftCard = ArrayList<BovedaCard>()
    var bsdScan: ScannerManager? = null
    /**
     * When true, the next back press only stops the scan and clears this flag, so a second press
     * is needed to leave the screen.
     */
    var estadoEscaner: Boolean = false
    /**
     * The same progress helper is shown by both token requests.
     */
    var barProgress = ProgressDialogHelper()

    fun writeResult(msg: String) {
        // Posting to the UI thread lets scanner or network callbacks running on other threads
        // update views.
        runOnUiThread(ListGiftTokenRunnable(this, msg))
    }

    fun writeLog(msg: String) {
        runOnUiThread(LogMessageRunnable(msg))
    }

    fun disconnectDevice() {
        // bsdScan is created at the end of onCreate, so this and startScan must not be called
        // before then.
        bsdScan!!.disconnectDevice(ListGiftDisconnectCallback(this))
    }

    fun startScan() {
        bsdScan!!.connectDevice(ListGiftScanCallback(this))
    }

    fun hideScan() {
        if (bsdScan != null) {
            // The null check keeps a back press from failing if the scanner was never created.
            bsdScan!!.stopScan(ListGiftProcessCallback(this))
        }
    }

    override fun onBackPressed() {
        if (estadoEscaner) {
            hideScan()
            estadoEscaner = false
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_gift)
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
        // The purses assigned to contacts, where money is sent to them
        findViewById<Button>(R.id.btnContactos).setOnClickListener {
            startActivity(Intent(this, ListCreditCardContacts::class.java).putExtra("title", getString(R.string.contacts)))
        }
        recyclerView = findViewById(R.id.recycle_creditcard)
        recyclerView!!.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = linearLayoutManager
        // The cards are read once here, and every search filters this same snapshot, so cards
        // added while the screen is open appear only after it is recreated.
        listGiftCard = DatabaseHelper.getBovedaCardTable().getAllMonederos("0") as ArrayList<BovedaCard>
        adapter = AdapterGiftCard(listGiftCard, this, ListGiftItemClickListener(this))
        recyclerView!!.adapter = adapter
        // Initialize scanner
        bsdScan = ScannerManager(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_documets, menu)
        val menuitem : MenuItem? = menu.findItem(R.id.action_search)
        val search = MenuItemCompat.getActionView(menuitem) as SearchView
        // The hint is wrapped in an HTML font tag so that it is drawn in white.
        val hex = "<font color = #ffffff>" + resources.getString(R.string.search_hint) + "</font>"
        search.setQueryHint(Html.fromHtml(hex))
        if (search != null) {
            search.setOnQueryTextListener(this)
            search.setOnCloseListener(ListGiftSearchCloseListener(this))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       val id = item.itemId
        when(id) {
            android.R.id.home -> onBackPressed()
            R.id.addlist -> AppUtils2.showConfirmDialog(this, resources.getString(R.string.scan_card), ListGiftDialogListener(this), true)
            R.id.home_todo -> {
                val i = Intent(this, HomeTabActivity::class.java)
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
        // Each change rebuilds the result from the full listGiftCard, so deleting the query brings
        // every card back.
        adapter!!.updateFilter(filter(query))
        return true
    }
        fun filter(query: String): ArrayList<BovedaCard> {
        //new array list that will hold the filtered data
        val filterdNames = java.util.ArrayList<BovedaCard>()

        //looping through existing elements
        var nombres = ""
        // An empty query matches every card, because every string contains the empty string.
        for (s in listGiftCard) {
            if(s.description != null && s.title != null) {
                // For example, description "Travel" and title "Gift" give "travel gift", which the
                // query "L G" matches once it is lowercased to "l g".
                nombres = s.description.toString().toLowerCase() + " " + s.title.toString().toLowerCase()
            } else if (s.description != null && s.title == null) {
                nombres = s.description.toString().toLowerCase()
            } else if (s.description == null && s.title != null) {
                nombres = s.title.toString().toLowerCase()
            }
            //if the existing elements contains the search input
            if (nombres.contains(query.lowercase(Locale.getDefault()))) {
                //adding the element to filtered list
                filterdNames.add(s)
            }
        }

        // The results view is shown only when nothing matched.
        if (filterdNames.size == 0) {
            textView!!.setVisibility(View.VISIBLE)
        } else {
            textView!!.setVisibility(View.GONE)
        }

        return filterdNames
    }

    /*
* Gets token to process
* */
  fun getToken(serial: String){
      barProgress.show(this, false)
      // The serial goes to the callback, not to the request, so that it is still available once
      // the token arrives.
      CloudApi.getInstance()
          .getToken(ListGiftTokenCallback(this, serial));
  }

    /*
* Update block card
* */
    fun getTokenBloqueo(editCard: CardUpdateRequest, bovedaCard: BovedaCard) {
        barProgress.show(this, false)
        CloudApi.getInstance()
            .getToken(ListGiftBloqueoCallback(this, editCard, bovedaCard));
    }

    fun getInfo(folio: String, token: String) {
        // The folio is wrapped in a SerialNumberRequest and sent along with the token.
        CloudApi.getInstance()
            .getDigitalWallet(SerialNumberRequest(folio), token, DigitalWalletCallback(this))
    }

  fun setBloqueo(editCard:CardUpdateRequest, token: String, bovedaCard: BovedaCard){
      // The card is handed to the callback so that the callback can refer to it when the block
      // update returns.
      CloudApi.getInstance()
          .setCardBlock(editCard, token, ListGiftUpdateCallback(this, bovedaCard))
  }

    override fun onRestart() {
        // Finishing and restarting with the same intent makes the list reload from the database
        // whenever the user comes back to this screen.
        super.onRestart()
        this.finish()
        this.startActivity(this.intent)
    }
}
