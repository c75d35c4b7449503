/*
 * Shows a wine cart's totals and starts and records its payment. onCreate reads the cart and place
 * ids from the intent, asks for the place's fiscal data, whose callback calls getPlaceAffiliation,
 * and loads the cart through PayCartLoadListener; CartRefreshListener reads cart back through that
 * listener and calls costos to fill the labels and total. The pay menu item opens SaleActivity
 * with the formatted total and a fresh purchaseId. The payment outcome comes back as a PayPinEvent
 * of type 4 on the EventBus, which is turned into a PurchaseRequest carrying the same purchaseId
 * and saved. Events reach the activity only between onResume and onStop.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.WalletResponseListener
import com.belreto.bsdn900wallet.printer.PrintResult
import com.belreto.bsdn900wallet.printer.RedPrinter
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.events.PayPinEvent
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService
import com.belreto.en.RallaVikToDo.printer.PrinterManager
import com.belreto.en.RallaVikToDo.printer.TicketPrinter
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.belreto.en.RallaVikToDo.utils.ActionBarUtils
import com.belreto.en.RallaVikToDo.utils.AndroidUtilities
import com.belreto.en.RallaVikToDo.wallet.SaleActivity
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PayCartWine : AppCompatActivity() {
  var recyclerView: RecyclerView? = null
  var txtIva: TextView? = null
  var txtSubtotal: TextView? = null
  var txtTotal: TextView? = null
  /**
   * Filled from the "placeId_Wine" extra in onCreate; it is sent to SaleActivity and put into the
   * saved purchase.
   */
  var placeId = ""
  var cartId = ""
  /**
   * Read by CartRefreshListener: an empty cartItems list shows "$ 0" labels, any other list goes
   * to costos.
   */
  var cart = CartEntity()

  /** Indicador de progreso.  */
  var barProgress = ProgressDialogHelper()

  /** Las afiliaciones del comercio.  */
  var placeAffiliations: ArrayList<PlaceAffiliation> = ArrayList()

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_pay_cart_wine)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    val bartTitle = findViewById<TextView>(R.id.bartitle)
    setSupportActionBar(toolbar)
    ActionBarUtils.configureActionBar(supportActionBar)
    bartTitle.text = resources.getString(R.string.id_cart)
    toolbar.setBackgroundResource(R.color.todo_blue)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

      getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      );

      getWindow().clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      );

      getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
      );

      getWindow().setStatusBarColor(
        ContextCompat.getColor(this, R.color.todo_blue)
      );

      getWindow().setNavigationBarColor(
        ContextCompat.getColor(this, R.color.todo_blue)
      );
    }

    txtSubtotal = findViewById<TextView>(R.id.txt_subtotal)
    txtIva = findViewById<TextView>(R.id.txt_iva)
    txtTotal = findViewById<TextView>(R.id.txt_total)
    recyclerView = findViewById(R.id.recycler_cart_wine)
    recyclerView!!.setHasFixedSize(true)
    recyclerView!!.setItemAnimator(DefaultItemAnimator())
    val lManager = LinearLayoutManager(this)
    recyclerView!!.setLayoutManager(lManager)
    // Both extras are required: a missing bundle or key throws NullPointerException here, before
    // any request starts.
    cartId = intent.extras!!.getString("cartId_Wine")!!
    placeId = intent.extras!!.getString("placeId_Wine")!!
    // The progress indicator is shown before the fiscal-data and cart requests are sent.
    barProgress.show(this, false)
    // Starts the fiscal data → affiliation chain, which runs independently of the cart load below.
    getFiscalData(placeId)
    CloudApi.getInstance()
      .getCartWine(cartId, placeId, PayCartLoadListener(this))

  }

  // Suma los articulos al total y muestra IVA, subtotal y total.
  internal fun costos(cartList: List<CartEntity.CartItem>) {
    total = 0.0
    for (item in cartList) {
      total = total!! + item.quantity * item.itemPosDto.price.toDouble()
    }
    // IVA is total/7 and subtotal is total minus that, all shown with two decimals: a total of 70
    // gives IVA 10.00, subtotal 60.00 and total 70.00.
    txtIva!!.text = "$ " + decimales!!.format(total!! / 7)
    txtSubtotal!!.text = "$ " + decimales!!.format(total!! - total!! / 7)
    txtTotal!!.text = "$ " + decimales!!.format(total!!)
  }


  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    menuInflater.inflate(R.menu.menu_wine_cart, menu)
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.pay -> {
        // A new id is made on every press, and notifiPayPinPad later sends this same id in the
        // purchase so the saved record matches the sale.
        purchaseId = AndroidUtilities.GenerateUUID()
        val settleFinder = Intent(this, SaleActivity::class.java)
        settleFinder.putExtra("monto", decimales!!.format(total!!))
        settleFinder.putExtra("isPropina", false)
        settleFinder.putExtra("placeId", placeId)
        // Type 4 is the same value notifiPayPinPad checks, so only events from this kind of
        // payment are saved.
        settleFinder.putExtra("typePay", 4)
        settleFinder.putExtra("purchaseId", purchaseId)
        // The result code is not used; the payment outcome arrives as a PayPinEvent instead.
        startActivityForResult(settleFinder, RESULT_SALE)
      }
      android.R.id.home -> onBackPressed()
    }

    return super.onOptionsItemSelected(item)
  }

  /** Obtiene las afiliaciones del comercio.  */
  fun getPlaceAffiliation(
    placeId: String, bussinesAddress1: String,
    bussinesAddress2: String
  ) {
    val affiliationTypes: String
    // N900 devices ask for the PTP and ATP types, every other device for PTE and ATE.
    if (AndroidUtilities.isN900Device()) {
      affiliationTypes = "PTP,ATP"
    } else {
      affiliationTypes = "PTE,ATE"
    }
    CloudApi.getInstance().getPlaceAffiliationTypes(
      placeId, affiliationTypes,
      object : CloudApi.ResultCallback {


        override fun onFinished(result: Any?) {
          // The result is assumed to be an ArrayList; any other type throws ClassCastException.
          placeAffiliations = result as ArrayList<PlaceAffiliation>
          if (AndroidUtilities.isN900Device()) {

            // Incluir los datos del comercio para impresion.
            var affiliation: PlaceAffiliation? = null
            // Only the first PTP affiliation is used; if there is none, no business or printer
            // data is set.
            for (afiliacion in placeAffiliations) {
              if (afiliacion.affiliationType == "PTP") {
                affiliation = afiliacion
                break
              }
            }
            if (affiliation != null) {
              val affilationNumber = affiliation.affiliationNumber
              val currencyCode = affiliation.currencyCode
              val fiid = affiliation.fiid
              val logicalNetwork = affiliation.logicalNetwork
              val size = 22
              // The name is padded with spaces on the left to width 22: "Vinos" becomes 17 spaces
              // and then "Vinos". Longer names are kept whole, not cut.
              val businessname = String.format("%1$" + size + "s", affiliation.businessName)
              val businesscity = affiliation.businessCity
              val businesstate = affiliation.businessStateCode
              val businesscountry = affiliation.businessCountryCode
              val bussinessTypeCode = affiliation.businessTypeCode
              // This local shadows the activity's placeId; it comes from the affiliation, passed
              // through appendCpSuffix.
              val placeId = AndroidUtilities.appendCpSuffix(affiliation.placeId)
              BSDn900Wallet.saveBussinesInfo(
                affilationNumber,
                currencyCode,
                fiid,
                logicalNetwork,
                businessname,
                businesscity,
                businesstate,
                businesscountry,
                bussinessTypeCode,
                placeId,
                "" + affiliation.businessName + "|" + ProfileManager.getInstance().userName + "|" + ProfileManager.getInstance().user.jid!!.asEntityBareJidString(),
                "CAMS 2.254.0"
              )

              // Colocar datos del comercio para impresion en el RedPrinter.
              RedPrinter.setBussinesInfo(
                this@PayCartWine, affiliation.businessName, bussinesAddress1,
                bussinesAddress2, "0017"
              )

              // The printer is set up only after the business data has been stored, and
              // printerReady is then set to false.
              PrinterManager.init(this@PayCartWine, "1.0", "1")
              TicketPrinter.printerReady = false
            }
          }
        }

        // On failure placeAffiliations stays as it was and no printer data is set.
        override fun onFailed(message: String?) {}
      })
  }

  fun getFiscalData(placeId: String) {
    CloudApi.getInstance()
      .getFiscalData(placeId, FiscalDataCallback(this, placeId))
  }

  /**
   * Registra el pago del carrito cuando el evento es de tipo 4.
   *
   * @param notifiActionPay accion ejecutada
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun notifiPayPinPad(notifiActionPay: PayPinEvent) {
    // Events of any other type are ignored.
    if (notifiActionPay.type == 4) {
      val folio = notifiActionPay.folio
      val authorization = notifiActionPay.authorization
      val reference = notifiActionPay.reference
      val bank = notifiActionPay.bank
      val ult4Digitos = notifiActionPay.cardNumber

      // The cart id and user jid are stored in AppPreferences before the purchase is sent.
      AppPreferences.setItemId(cartId);
      AppPreferences.setUserTodoId(ProfileManager.getInstance().user.jid!!.asEntityBareJidString());
      // Cargar el pago.
      val purchaseFinal: PurchaseRequest = PaymentService.buildPurchase(
        folio, authorization, reference, placeId,
        bank!!.toDouble(), "", purchaseId
      )
      CloudApi.getInstance().saveCartWine(
        purchaseFinal,
        PayCartWineCallback(this)
      )
    }
  }

  /**
   * Nothing is done for RESULT_SALE; it only matches the request code passed in
   * onOptionsItemSelected.
   */
  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      RESULT_SALE -> {
      }
    }
  }

  /** Codigo de solicitud de la vista de venta.  */
  var RESULT_SALE = 10002

  /**
   * Two decimal places, used for the labels and for the "monto" extra.
   */
  var decimales = DecimalFormat("0.00")

  /**
   * Starts at 0.0 and grows through costos; the pay item sends its formatted value.
   */
  var total: Double? = 0.0

  var purchaseId = ""
  /**
   * Registra el EventBus para escuchar eventos.
   */
  override fun onResume() {
    super.onResume()
    // Agregar EventBus.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  override fun onStart() {
    super.onStart()

    if (AndroidUtilities.isN900Device()) {

      // On N900 devices a wallet is built on every onStart with a listener that ignores all
      // responses.
      BSDn900Wallet(this, object : WalletResponseListener {
        override fun onApiResponseFailed(message: String?) {
        }

        override fun onApiResponseFinished(result: Any?) {
        }

        override fun onPrintingFailed(message: String?) {
        }

        override fun onPrintingFinished(result: PrintResult?) {
        }
      })
    }
  }

  /**
   * Elimina el registro del EventBus.
   */
  override fun onStop() {
    // Pairs with the registration in onResume; while stopped, PayPinEvents are not delivered here.
    EventBus.getDefault().unregister(this)
    super.onStop()
  }
}
