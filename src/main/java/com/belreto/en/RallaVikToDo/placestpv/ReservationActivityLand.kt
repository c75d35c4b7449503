package com.belreto.en.RallaVikToDo.placestpv

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.rallavik.model.Galery
import com.belreto.en.RallaVikToDo.rallavik.model.place
import com.belreto.en.RallaVikToDo.reservation.MenuFragment
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.DeviceUtils
import com.belreto.qbitsapp.todo.cams.R
import java.util.Timer

/**
 * Tablet (landscape) screen for one place: loads it by id through PlaceLoader, then shows the order
 * menu or the reservation form. The launch extras are kept in the companion, where the ticket
 * screen and its callbacks read them to come back here.
 */
class ReservationActivityLand : AppCompatActivity() {

    var top: LinearLayout? = null
    var logo_empresa: ImageView? = null
    var info: ImageView? = null
    var servicios: TextView? = null
    var reservar: TextView? = null
    var reser: View? = null
    var personas: ImageView? = null
    var zona: ImageView? = null
    var fecha: ImageView? = null
    var historial: ImageView? = null
    var menuOpciones: RelativeLayout? = null
    var regresar: ImageView? = null
    var qbitstodo: ImageView? = null
    var imgSetting: ImageView? = null
    var animFadein: Animation? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Set by PlaceLoader once the place fetch succeeds.
     */
    var placeAux: place? = null
    var galeryList: ArrayList<Galery>? = null
    /**
     * Index of the gallery image shown next by GalleryRotator.
     */
    var position = 0
    var isClient = false
    private var sliderTimer: Timer? = null

    companion object {
        var placeId: String? = null
        var coordinates: String? = null
        var type: String? = null
        var originAccess = 0
        var placeTypes: ArrayList<String>? = null
        private const val sliderIntervalMs = 4500L

        /**
         * The PIN is validated against the current place.
         */
        @JvmStatic
        fun getToken(): String? = placeId
    }

    fun hidePDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    /**
     * Clears the static cart state of MenuFragment before finishing, so the next place starts with
     * an empty cart.
     */
    fun endActivity() {
        hidePDialog()
        MenuFragment.cartItems.clear()
        if (MenuFragment.totalView != null) {
            MenuFragment.totalView.text = "Total: $ 0"
            MenuFragment.badgeView.text = "Subtotal: $ 0"
        }
        MenuFragment.total = 0.0
        MenuFragment.subtotal = 0.0
        MenuFragment.badgeCount = 0
        MenuFragment.cartNames.clear()
        MenuFragment.selectedItems.clear()
        finish()
    }

    fun startSlider() {
        try {
            sliderTimer = Timer()
            sliderTimer!!.scheduleAtFixedRate(GalleryHolder(this), 0, sliderIntervalMs)
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reversation_activity)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage("Buscando ...")
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()

        logo_empresa = findViewById(R.id.logo_empresa)
        info = findViewById(R.id.info)
        servicios = findViewById(R.id.servicios)
        reservar = findViewById(R.id.reservar)
        top = findViewById(R.id.top)
        menuOpciones = findViewById(R.id.menu_opciones)
        personas = findViewById(R.id.personas)
        zona = findViewById(R.id.zona)
        fecha = findViewById(R.id.fecha)
        historial = findViewById(R.id.placesHistorial)
        reser = findViewById(R.id.reloj)
        regresar = findViewById(R.id.regresar)
        qbitstodo = findViewById(R.id.qbitstodo)
        imgSetting = findViewById(R.id.imgSetting)
        animFadein = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        DeviceUtils.prepareActivity(this)

        val extras = intent.extras!!
        coordinates = extras.getString("coordenadas")
        placeId = extras.getString("placeId")
        placeTypes = intent.getStringArrayListExtra("placetype")
        type = extras.getString("type")
        originAccess = extras.getInt("origenAcces")
        isClient = extras.getBoolean("isClient", false)

        personas!!.visibility = View.GONE
        personas!!.setOnClickListener(PersonasClickListener(this))
        zona!!.visibility = View.GONE
        zona!!.setOnClickListener(ZonaClickListener(this))
        fecha!!.visibility = View.GONE
        fecha!!.setOnClickListener(FechaClickListener(this))
        historial!!.visibility = View.GONE
        qbitstodo!!.setOnClickListener(ReservationClickListener(this))

        reservar!!.visibility = View.GONE
        servicios!!.visibility = View.GONE
        placeTypes?.forEach { valor ->
            if (valor == "RSVP" || valor == "ENTR" || valor == "COLO" || valor == "TAXI") {
                reservar!!.visibility = View.VISIBLE
            } else if (valor == "ORDN" || valor == "FLWR") {
                servicios!!.visibility = View.VISIBLE
                reser!!.visibility = View.GONE
            }
        }
        // Order types never offer reservation and always open the menu as access origin 1.
        if (type == "ORDN" || type == "FLWR") {
            reservar!!.visibility = View.GONE
            originAccess = 1
        }

        if (DeviceUtils.isWifiConnected(this) || DeviceUtils.isMobileConnected(this)) {
            PlaceLoader(this, placeId!!, coordinates!!).start()
        } else {
            Toast.makeText(this, "Sin red", Toast.LENGTH_SHORT).show()
        }

        // Kiosk mode hides all top chrome; otherwise the tablet shows the account and settings
        // buttons in place of the menu bar, with the saved table name.
        if (AppUtils.isKioskMode()) {
            top!!.visibility = View.GONE
            menuOpciones!!.visibility = View.GONE
        } else {
            menuOpciones!!.visibility = View.GONE
            qbitstodo!!.visibility = View.VISIBLE
            qbitstodo!!.setImageDrawable(resources.getDrawable(R.drawable.ic_micuenta_tablet))
            regresar!!.visibility = View.GONE
            imgSetting!!.visibility = View.VISIBLE
            if (AppPreferences.getTableName().isNotEmpty()) {
                servicios!!.text = AppPreferences.getTableName()
                servicios!!.setTextColor(resources.getColor(R.color.white))
                servicios!!.visibility = View.VISIBLE
            }
            imgSetting!!.setOnClickListener(PinEntryHolder(this))
        }
    }

    /**
     * Request 2000 is the table scanner opened after the PIN (PaymentCallback); the table name it
     * returns is saved and shown. Every result is passed on to the attached fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            servicios!!.text = data.getStringExtra("nameTable")
            servicios!!.setTextColor(resources.getColor(R.color.white))
            servicios!!.visibility = View.VISIBLE
            AppPreferences.setTableName(data.getStringExtra("nameTable"))
        }
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * With a non-empty cart the user must confirm before the cart is dropped.
     */
    override fun onBackPressed() {
        if (MenuFragment.cartItems != null && MenuFragment.cartItems.size > 0) {
            AlertDialog.Builder(this)
                    .setTitle(getString(R.string.atention))
                    .setMessage("Se eliminaran los productos del carrito, ¿Deseas continuar?")
                    .setPositiveButton(android.R.string.yes, CancelEndActivityListener(this))
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(R.drawable.ic_alert)
                    .show()
        } else {
            endActivity()
        }
    }

    /**
     * The kiosk ignores the hardware back key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onDestroy() {
        super.onDestroy()
        sliderTimer?.cancel()
        hidePDialog()
    }
}
