/*
 * Shows the licensed user's customer record and tag list, fetched by the email held in the
 * license. onCreate binds every view, reads the "newsId" extra and attaches a TagsAdapter over the
 * shared `list`, then calls loadQuickpass with the license suffix. The request callback moves to
 * the UI thread, hides the progress bar, and either shows an indefinite snackbar with a retry
 * action or fills the text views and passes mapped tags to the adapter. topBar and the adapter
 * must be set before the request starts, because both branches of the callback use them.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.model.Tag
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.TagsAdapter
import com.belreto.en.RallaVikToDo.data.mappers.TagsMapper
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.snackbar.Snackbar

class QuickPassActivity : AppCompatActivity() {
    /**
     * Serves as the snackbar anchor on failure, and is made visible only when a customer is
     * returned.
     */
    lateinit var topBar: ConstraintLayout
    private var progressBar: ProgressBar? = null

    private var nameTextView: TextView? = null
    private var companyTextView: TextView? = null
    private var idTextView: TextView? = null
    private var addressTextView: TextView? = null
    private var neighborhoodTextView: TextView? = null
    private var distanceTextView: TextView? = null
    private var zipTextView: TextView? = null
    private var travelTimeTextView: TextView? = null

    private var adapter: TagsAdapter? = null
    /**
     * Backing list handed to TagsAdapter at creation; later data reaches the adapter through
     * updateList.
     */
    val list: ArrayList<Tag> = ArrayList()
    /**
     * Holds the "newsId" extra, or 0 when the launching intent lacks it.
     */
    var newsId: Int = 0

    companion object {
        /**
         * Only newsId is put into the intent, under the key "newsId" that onCreate reads back, so
         * both key strings must stay equal.
         */
        fun start(context: Context, title: String, newsId: Int) {
            val intent = Intent(context, QuickPassActivity::class.java)
            intent.putExtra("newsId", newsId)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated layout picks up this theme.
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_quickpass)

        // Configuración del Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.quickpass)

        ThemeBackgroundHelper(toolbar, 3)

        var licenseManager = LicenseManager.getInstance()
        // The license's suffix is the email sent to the QuickPass request below.
        var user = licenseManager.license

        // Inicialización de vistas
        topBar =
            findViewById<ConstraintLayout>(com.belreto.bsdn900wallet.R.id.topPanel)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)

        // Fields and layout ids are paired by use, not by name: nameTextView is bound to
        // surnameTextView and companyTextView to surname2TextView.
        nameTextView = findViewById<TextView>(R.id.surnameTextView)
        companyTextView = findViewById<TextView>(R.id.surname2TextView)
        idTextView = findViewById<TextView>(R.id.idTextView)
        addressTextView = findViewById<TextView>(R.id.addressTextView)
        neighborhoodTextView = findViewById<TextView>(R.id.neighborhoodTextView)
        distanceTextView = findViewById<TextView>(R.id.distanceTextView)
        zipTextView = findViewById<TextView>(R.id.zipTextView)
        travelTimeTextView = findViewById<TextView>(R.id.travelTimeTextView)

        val tagsRecycler: RecyclerView = findViewById(R.id.tagsRecyclerView)

        // Obtención de parámetros del Intent
        newsId = intent.getIntExtra("newsId", 0)

        // Configuración del RecyclerView de etiquetas
        tagsRecycler.layoutManager =
            LinearLayoutManager(tagsRecycler.context, LinearLayoutManager.VERTICAL, false)
        // The adapter keeps a reference to `list`, so it must exist before this line.
        adapter = TagsAdapter(list, TagSelectListener(this))
        tagsRecycler.adapter = adapter

        // Cargar datos de QuickPass
        loadQuickpass(user.suffix)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Carga la información del QuickPass para el email especificado
     * @param email Email del usuario
     */
    fun loadQuickpass(email: String) {
        // runOnUiThread makes the view updates run on the main thread, whichever thread delivers
        // the response.
        ApiClient.getInstance().getQuickPassInfo(email) { response ->
            runOnUiThread {
                // Hidden in both outcomes, so the spinner never stays up after a reply.
                progressBar?.visibility = View.GONE

                // A missing customer is the only failure case handled; the indefinite snackbar
                // stays until dismissed or until retry, which gets this activity and the same
                // email.
                if (response.customer == null) {
                    val snackbar = Snackbar
                        .make(topBar, R.string.quickpass_account_not_found, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.quickpass_retry_button, QuickPassRetryClickListener(this, email))

                    // Raising the line limit to 5 keeps a long not-found message from being cut
                    // off.
                    val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.setMaxLines(5)
                    snackbar.show()
                } else {
                    topBar.visibility = View.VISIBLE

                    // Actualizar la interfaz con los datos recibidos
                    nameTextView?.text = response.customer.customerName ?: ""
                    companyTextView?.text = response.customer.customerSurname ?: ""
                    idTextView?.text = response.customer.idCustomer ?: ""
                    addressTextView?.text = response.customer.address ?: ""
                    neighborhoodTextView?.text = response.customer.colony ?: ""
                    distanceTextView?.text = response.customer.phoneNumber ?: ""
                    zipTextView?.text = response.customer.postalCode ?: ""
                    travelTimeTextView?.text = response.customer.idCustomerCountry ?: ""

                    // Actualizar el adaptador con los datos recibidos
                    response.tags?.let {
                        adapter?.updateList(TagsMapper().map(it))
                    }
                }
            }
        }
    }
}
