/*
 * Lists recharge amounts for a service and starts a web payment for the amount picked. onCreate
 * reads the required "idTag" extra, used as the toolbar title and as the jid query value, and the
 * "newsId" extra, then initData fetches child entries. When the list is not empty, it attaches a
 * RechargeAmountAdapter whose AmountListener builds a payment URL from a fresh folio, the amount,
 * quickId and the license email, and opens WebPayActivity for a result. onActivityResult reacts
 * only to RESULT_PAY with RESULT_OK, tries to parse the returned "extraData" JSON, and shows a
 * success snackbar.
 */
package com.belreto.en.RallaVikToDo.cams.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.LicenseManager
import com.belreto.en.RallaVikToDo.cams.presentation.adapters.RechargeAmountAdapter
import com.belreto.en.RallaVikToDo.cams.presentation.views.AmountListener
import com.belreto.en.RallaVikToDo.data.network.ApiClient
import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse
import com.belreto.en.RallaVikToDo.pagos.model.PaymentFolio.PaymentStatus
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.WebPayActivity
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonParseException
import org.json.JSONException

class RechargeAmountActivity : AppCompatActivity() {
    private var progressBar: ProgressBar? = null
    var recyclerView: RecyclerView? = null
    private lateinit var topBar: ConstraintLayout
    /**
     * Set in onCreate before any amount can be picked; read by the listener when building the URL.
     */
    var quickId: String = ""

    /**
     * Request code that pairs startActivityForResult with the check in onActivityResult.
     */
    val RESULT_PAY = 50001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.MaterialTheme)
        setContentView(R.layout.activity_recharge_amount)

        // Configuración del Toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Obtención de parámetros del Intent
        quickId = intent.getStringExtra("idTag")!!
        supportActionBar?.title = quickId

        // Anchor view for the success snackbar in onActivityResult.
        topBar = findViewById(R.id.fondo)

        ThemeBackgroundHelper(toolbar, 3)

        // Inicialización de vistas
        progressBar = findViewById(R.id.progressBar)
        recyclerView = findViewById(R.id.amountRecyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Carga inicial de datos (ID extraído de los parámetros)
        val idService = intent.getIntExtra("newsId", 0)
        initData(idService)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Carga los montos disponibles para recarga desde el servicio
     * @param newsId ID del servicio de recargas
     */
    fun initData(newsId: Int) {
        ApiClient.getInstance().getChatTypes("30021", "$newsId") { response ->
            runOnUiThread {

                // Hidden before the list is checked, so it also disappears when no amounts come
                // back.
                progressBar?.visibility = View.GONE

                // A null childs list throws here; an empty one leaves the RecyclerView without an
                // adapter.
                val newsFeedResponseList = response.childs!!
                if (newsFeedResponseList.isNotEmpty()) {
                    val adapter =
                        RechargeAmountAdapter(
                            newsFeedResponseList as ArrayList<NewsFeedResponse>,
                            this, object : AmountListener {
                                override fun getAmount(amount: String) {
                                    // A new folio is made on each pick and goes both into the URL
                                    // and into the "folio" extra.
                                    val folio = AppUtils.randomHex16()
                                    val licenseManager = LicenseManager.getInstance()
                                    val user = licenseManager.license
                                    val email: String = user.suffix

                                    val url =
                                        "https://api.pay-gateway.example/cloud/pay-gateway/procom/request?gateway=YOUR_GATEWAY_ID&description=pago de servicio&folio=${Uri.encode(folio)}&amount=${Uri.encode(amount)}&jid=${Uri.encode(quickId)}&email=${Uri.encode(email)}"
                                    val body: String = url

                                    val intent =
                                        Intent(
                                            this@RechargeAmountActivity,
                                            WebPayActivity::class.java
                                        )
                                    intent.putExtra("titulo", "RECARGAS")
                                    intent.putExtra("postUrl", body)
                                    intent.putExtra("folio", folio)
                                    intent.putExtra(
                                        "clienteId",
                                        "YOUR_GATEWAY_ID"
                                    )
                                    intent.putExtra("cookie", "")
                                    // Started for result with RESULT_PAY so the outcome returns to
                                    // onActivityResult below.
                                    startActivityForResult(intent, RESULT_PAY)
                                }
                            }
                        )
                    recyclerView?.setAdapter(adapter)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed payments, and results for other request codes, fall through with no
        // message.
        if (requestCode == RESULT_PAY && resultCode == RESULT_OK) {
            // Assumes an OK result always carries data; a null intent throws here.
            val bundle = data!!
            val json = bundle.getStringExtra("extraData")

            try {
                // Parsing is the only check on the reply: a JsonParseException skips the snackbar,
                // while a null json makes Gson return null and the snackbar still shows.
                val paymentStatus = Gson()
                    .fromJson(json, PaymentStatus::class.java)


                Snackbar
                    .make(topBar, "Recarga exitosa", Snackbar.LENGTH_SHORT)
                    .show()

            } catch (e: JsonParseException) {
                // Una respuesta de pago no válida se ignora
            }
        }
    }
}
