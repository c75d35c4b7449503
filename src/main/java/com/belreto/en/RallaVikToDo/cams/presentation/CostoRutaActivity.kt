/*
 * Shows toll route costs for one news item, chosen through origin and destination dropdowns.
 * onCreate finds the views, builds a CostoRutaPresenter over ApiClient.instance, attaches this
 * activity as its CostoRutaView and then requests costs for the "newsId" extra. The presenter
 * reports back through showOrigins and showDestinations, which post the list updates to the UI
 * thread, and through showDestinationDetails or showBlankDestinationDetails. The two dropdowns'
 * click listeners get this activity so a picked item can be passed on.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.Destination
import app.feed.model.Itinerary
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TollBoothsAdapter
import com.belreto.en.RallaVikToDo.cams.presentation.presenters.CostoRutaPresenter
import com.belreto.en.RallaVikToDo.cams.presentation.views.CostoRutaView
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R

class CostoRutaActivity : AppCompatActivity(), CostoRutaView {
    internal lateinit var presenter: CostoRutaPresenter

    /**
     * Internal rather than private, so the listeners and updaters built with this activity can
     * reach the dropdowns from within the module.
     */
    @JvmField internal var originsDropdown: AutoCompleteTextView? = null
    @JvmField internal var destinationsDropdown: AutoCompleteTextView? = null
    private var totalCostTextView: TextView? = null
    private var distanceTextView: TextView? = null
    private var timeTextView: TextView? = null
    private var tollBoothsRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views take its styles.
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_costo_ruta)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.route_cost_title)
        ThemeBackgroundHelper(toolbar, 3)

        originsDropdown = findViewById(R.id.filled_exposed_dropdown_origins)
        destinationsDropdown = findViewById(R.id.filled_exposed_dropdown_destinies)
        totalCostTextView = findViewById(R.id.totalCostTextView)
        distanceTextView = findViewById(R.id.distanceTextView)
        timeTextView = findViewById(R.id.travelTimeTextView)
        tollBoothsRecyclerView = findViewById(R.id.boothsRecyclerView)
        presenter = CostoRutaPresenter(ApiClient.instance)

        // The view is attached before getRouteCosts so results the presenter reports reach this
        // activity.
        presenter.attachView(this)

        // A missing intent, extras bundle or key all give an empty string, so getRouteCosts never
        // gets null.
        val newsId = intent?.extras?.getString("newsId").orEmpty()
        presenter.getRouteCosts(newsId)

        originsDropdown?.setOnItemClickListener(OriginItemClickListener(this))
        destinationsDropdown?.setOnItemClickListener(DestinationItemClickListener(this))

        tollBoothsRecyclerView?.layoutManager = LinearLayoutManager(tollBoothsRecyclerView?.context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled above and acts like Back; the superclass still
        // gets the event.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showDestinations(destinations: List<Destination>) {
        // runOnUiThread lets the presenter call this from a background thread; on the UI thread it
        // runs at once.
        runOnUiThread(DestinationsDropdownUpdater(this, destinations))
    }

    override fun showOrigins(origins: List<Itinerary>) {
        runOnUiThread(OriginsDropdownUpdater(this, origins))
    }

    /**
     * Clears the figures and shows an empty booth list, then tells the user no data was found.
     */
    override fun showBlankDestinationDetails() {
        totalCostTextView?.text = ""
        distanceTextView?.text = ""
        timeTextView?.text = ""
        tollBoothsRecyclerView?.apply {
            adapter = TollBoothsAdapter(emptyList())
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        Toast.makeText(this, R.string.route_cost_no_data, Toast.LENGTH_LONG).show()
    }

    override fun showDestinationDetails(content: Destination.Content) {
        // The first $ is a literal sign, so a cost of 245 shows "$245" and a distance of 12.5
        // shows "12.5 km".
        totalCostTextView?.text = "$${content.cost}"
        distanceTextView?.text = "${content.distance} km"
        timeTextView?.text = "${content.time}"
        tollBoothsRecyclerView?.apply {
            adapter = TollBoothsAdapter(content.tollBooths)
            if (itemDecorationCount == 0) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    companion object {
        fun start(context: Context, newsID: String) {
            val intent = Intent(context, CostoRutaActivity::class.java)
            // The "newsId" key must match the one read in onCreate.
            intent.putExtra("newsId", newsID)
            context.startActivity(intent)
        }
    }
}
