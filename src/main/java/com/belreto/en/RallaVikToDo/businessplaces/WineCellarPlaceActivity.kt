/*
 * Shows one wine item of a place, loaded through CloudApi by the place and item ids from the
 * intent, with its name, price, attribute bullets and a horizontal image carousel. onCreate finds
 * and wires the views in inirConfig and initBottom, so the asynchronous listeners find them ready.
 * A bottom sheet holds a quantity stepper. Its add button raises the badge count and merges the
 * quantity into the companion cart list, and the cart action opens CartWineActivity only while
 * that list is non-empty. A scanner action reads codes whose payload triggers a QR lookup, which
 * refills the same views.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drawable.ScannerManager
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemEntity
import com.belreto.en.RallaVikToDo.businessplaces.model.ItemImage
import com.belreto.en.RallaVikToDo.businessplaces.adapter.WineAdapter
import com.belreto.en.RallaVikToDo.businessplaces.util.RecyclerViewIndicator
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.GravitySnapHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.DecimalFormat

class WineCellarPlaceActivity : AppCompatActivity() {
    var recyclerView: RecyclerView? = null
    var recyclerViewIndicator: RecyclerViewIndicator? = null
    /**
     * Filled from the "itemId_Wine" and "placeID_Wine" intent extras in onCreate and sent to
     * CloudApi.getItemWine. placeId is also handed to the cart screen.
     */
    var itemId = ""
    var placeId = ""
    var tv: TextView? = null
    var cardView: CardView? = null
    var layoutBottom: LinearLayout? = null
    /**
     * Supplies the id, description, price, sku and thumbnail that addProductCar copies into cart
     * entries.
     */
    var itemEntity: ItemEntity? = null
    var nameItem: TextView? = null
    var priceItem: TextView? = null
    var bottomSheet: View? = null
    var bsdScan: ScannerManager? = null
    var barProgress = ProgressDialogHelper()
    var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * While true, back stops the scanner instead of leaving the screen. writeResult resets it to
     * false when a result arrives.
     */
    var estadoEscaner = false
    var tapactionlayout: LinearLayout? = null

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // The hardware back key is routed through onBackPressed, so the scanner check and the cart
        // reset also run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (estadoEscaner) {
            hideScan()
            estadoEscaner = false
        } else {
            super.onBackPressed()
            // The cart list and badge live in the companion object, so they are reset here by
            // hand. Otherwise the items and count would carry over to the next instance of this
            // screen.
            cartEntityList.clear()
            textTotalProduct!!.text = "0"
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wine_cellar_place)
        val toolbar = findViewById(R.id.toolbar) as Toolbar?
        val titletext = findViewById(R.id.bartitle) as TextView?
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        titletext!!.text = resources.getString(R.string.producto)
        toolbar!!.setBackgroundResource(R.color.todo_blue)

        // The status bar colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucency cleared. Setting and then clearing the translucent flag leaves it off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.todo_blue)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.todo_blue)
        }

        inirConfig()
        // Both extras are required. A missing bundle or key throws at the !! checks before any
        // request is made.
        val bundle = this.intent!!.extras
        itemId = bundle!!.getString("itemId_Wine")!!
        val bundlea = this.intent!!.extras
        placeId = bundlea!!.getString("placeID_Wine")!!
        // inirConfig runs first because the load listeners write into the views it looks up.
        // initBottom must run before the layoutBottom visibility calls below, since it assigns
        // layoutBottom.
        init(itemId, placeId)
        initBottom()

        layoutBottom!!.visibility = View.GONE

        bsdScan = ScannerManager(this)

    // The bottom bar with the stepper and add-to-cart button is shown only when profile access is
    // allowed.
    if(ProfileManager.getInstance().session.isAllowed){
        layoutBottom!!.visibility = View.VISIBLE
    }
 

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.menu_wine, menu)

        val qr = menu.findItem(R.id.aceptar)
        // When access is not allowed, the cart action keeps whatever visibility the menu resource
        // gives it.
        if(ProfileManager.getInstance().session.isAllowed){
            qr.isVisible = true
        }
        

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.qr -> startScan()

            // The toolbar home button asks for confirmation first, then goes through the same back
            // logic, including the cart reset.
            android.R.id.home -> AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), DialogInterface.OnClickListener { dialogInterface, i -> onBackPressed() }, true)

            R.id.aceptar -> {
                // With an empty cart only a toast is shown and no screen is opened.
                if (cartEntityList.size > 0) {
                    val intnt = Intent(this, CartWineActivity::class.java)
                    intnt.putExtra("wine_placeId", placeId)
                    startActivity(intnt)
                } else {
                    Toast.makeText(this, "Sin productos", Toast.LENGTH_SHORT).show()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        cartEntityList.clear()
        textTotalProduct!!.text = "0"
        if (textTotalProduct === findViewById<View>(R.id.badge_textview)) {
            textTotalProduct = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Another instance's onDestroy may have cleared the shared badge; this screen's badge is
        // the one shown again.
        textTotalProduct = findViewById(R.id.badge_textview) as TextView
    }

    fun hideScan() {
        if (bsdScan != null) {
            // stopScan gets a listener that passes the final scanned text to writeResult.
            bsdScan!!.stopScan(ScanResultListener(this))
        }
    }

    fun writeResult(msg: String) {
        runOnUiThread {
            estadoEscaner = false
            if (msg.contains("todo:")) {
                val scancrudo = msg.split("\\:".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val codesplit = scancrudo.getOrNull(1) ?: return@runOnUiThread
                val codepure = codesplit.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Only codes whose first field equals 83 start a lookup. Any other code is ignored
                // without a message.
                if (codepure.getOrNull(0)?.toIntOrNull() == 83 && codepure.size > 1) {
                    searchItem(codepure[1])
                }
            }
        }

    }

    fun searchItem(uuid: String) {
        CloudApi.getInstance().getItemWineQR(uuid, PrintClickListener(this))
    }

    fun writeLog(msg:String) {
        runOnUiThread(LogMessageTask(msg))
    }

    fun startScan() {
        bsdScan!!.connectDevice(ScanStartListener(this))
    }

    fun disconnectDevice() {
        bsdScan!!.disconnectDevice(ScanFinishListener(this))
    }

    internal class LogMessageTask(var text: String) : Runnable {

        override fun run() {
        }

    }

    /**
     * Fills the initial-load views with the item returned for a scanned code. A timeout shows the
     * no-connection alert, and any other error shows the no-product alert. The price goes through
     * Double.toString, so an adjusted value of 12.5 shows as "Precio: $ 12.5", not "12.50" as in
     * initInfo.
     */
    private inner class QrItemLoadListener : CloudApi.Listener<ItemEntity> {
        override fun onError(error: Int) {
            if (error == CloudApi.ERROR_TIMEOUT) {
                AppUtils2.showAlert(this@WineCellarPlaceActivity, resources.getString(R.string.sinconexion))
            } else {
                AppUtils2.showAlert(this@WineCellarPlaceActivity, resources.getString(R.string.sinproductoqr))
            }
        }

        override fun onSuccess(data: ItemEntity?) {
            tv!!.text = ""
            nameItem!!.text = data!!.description
            priceItem!!.text = "Precio: $ " + java.lang.Double.toString(UtilActivity.ajustaMoneda(data.price!!).toDouble())
            initRecicle(data.images as ArrayList<ItemImage>)

            // Each attribute is appended as "• value" directly after the previous one, with no
            // separator. tv was emptied just above.
            for (v in data.attributes!!) {
                tv!!.append("• ${v.attribute.value}").toString()
            }

        }

    }

    fun inirConfig() {

        recyclerView = findViewById(R.id.reclycle_wine) as RecyclerView?
        val linearLayoutManagerperfil = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView!!.layoutManager = linearLayoutManagerperfil
        recyclerView!!.setHasFixedSize(true)
        recyclerViewIndicator = findViewById(R.id.circleIndicator) as RecyclerViewIndicator
        val gravitySnapHelper = GravitySnapHelper(Gravity.START, true, NoOpIntListener())
        gravitySnapHelper.attachToRecyclerView(recyclerView)

        tv = findViewById(com.belreto.bsdn900wallet.R.id.title) as TextView?
        nameItem = findViewById(R.id.txt_nameItem) as TextView?
        priceItem = findViewById(R.id.txt_price) as TextView?

    }

    fun init(itemId: String, placeId: String) {
        // The progress dialog is not cancelable and is hidden in both listener callbacks.
        barProgress.show(this, false)
        CloudApi.getInstance().getItemWine(placeId, itemId, com.belreto.en.RallaVikToDo.businessplaces.ItemLoadListener(this))

    }

    private inner class ItemLoadListener : CloudApi.Listener<ItemEntity> {

        override fun onSuccess(data: ItemEntity?) {
            barProgress.hide()
            // An item with no attributes is treated as nothing found. The message replaces the
            // carousel, price and name, which are hidden.
            if(data!!.attributes!!.isNotEmpty()) {

              initInfo(data!!.attributes as ArrayList<ItemEntity.ItemAttributes>, data!!.price!!, data!!.description!!)
              initRecicle(data!!.images as ArrayList<ItemImage>)

            }else {
                tv!!.text = "No se encontraron productos en este negocio"
                tv!!.visibility= View.VISIBLE
                recyclerView!!.visibility = View.GONE
                priceItem!!.visibility = View.GONE
                nameItem!!.visibility = View.GONE
            }
        }

        override fun onError(error: Int) {
            barProgress.hide()
            // Errors other than a timeout only hide the progress dialog, with no message.
            if (error == CloudApi.ERROR_TIMEOUT) {
                AppUtils2.showAlert(this@WineCellarPlaceActivity, resources.getString(R.string.sinconexion))
            }
        }

    }

    fun initInfo(attributesList: ArrayList<ItemEntity.ItemAttributes>, price:String, nameItem_: String) {


        // "0.00" always prints two decimals, for example 7 becomes "7.00".
        val df = DecimalFormat("0.00")

        tv!!.text = ""
        for (v in attributesList) {
            tv!!.append("• ${v.attribute.value}").toString()
        }
        nameItem!!.text = nameItem_


            // Example: "$ 12.5" has "$" removed and is trimmed to "12.5". If ajustaMoneda keeps it
            // at 12.5, the label reads "Precio: $ 12.50".
            priceItem!!.text = "Precio: $ " + df.format(UtilActivity.ajustaMoneda(price.replace("$","").trim()).toDouble())
    }

    fun initRecicle(listImage: ArrayList<ItemImage>) {

        // Each call builds a new adapter from the given list, replacing the previous images, and
        // then rebinds the indicator to the recycler.
        val adapter = WineAdapter(listImage, this, AdapterResultListener(this))
        recyclerView!!.adapter = adapter
        recyclerViewIndicator!!.setRecyclerView(recyclerView)
    }

    fun initBottom() {
        layoutBottom = findViewById(R.id.layout_bottom) as LinearLayout?
        cardView = findViewById(R.id.card_bottom) as CardView
        tapactionlayout = findViewById(R.id.tap_action_layout) as LinearLayout?
        tapactionlayout!!.setOnClickListener(WineCellarSheetToggleListener(this))
        bottomSheet = findViewById(R.id.bottom_sheet_wine)
        if (bottomSheet != null) {
            mBottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet!!)
            // peekHeight is in pixels: 120 px of the sheet stay visible while it is collapsed,
            // which is its starting state.
            mBottomSheetBehavior!!.peekHeight = 120
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            mBottomSheetBehavior!!.setBottomSheetCallback(WineCellarSheetCallback(this))
        }


        val cantidad = findViewById(R.id.input_cantidad) as EditText
        (findViewById(R.id.deleteItemproduct) as Button).setOnClickListener {
            // The minus button stops at 0, so the quantity never goes negative.
            var cant = cantidad.text.toString().toIntOrNull() ?: 0
            if (cant == 0) {
            } else {
                cant--
                cantidad.text = Editable.Factory.getInstance().newEditable(cant.toString() + "")
            }
        }
        animateButton(findViewById(R.id.deleteItemproduct) as Button)

        (findViewById(R.id.addItemproduct) as Button).setOnClickListener {
            var cant = cantidad.text.toString().toIntOrNull() ?: 0
            cant++
            cantidad.text = Editable.Factory.getInstance().newEditable(cant.toString() + "")
        }
        animateButton(findViewById(R.id.addItemproduct) as Button)

        (findViewById(R.id.btadd_carrito) as Button).setOnClickListener {
            val cant = cantidad.text.toString().toIntOrNull() ?: 0
            // The badge holds a running total. For example, "3" plus a quantity of 2 becomes "5".
            // It is appended to "" to make a string.
            textTotalProduct!!.text = (Integer.parseInt(textTotalProduct!!.text.toString()) + cant).toString()
            mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            // The sheet collapses and the stepper resets to 0 before the item is added, so each
            // press adds only the quantity shown at that moment.
            cantidad.text = Editable.Factory.getInstance().newEditable("" + 0)
            addProductCar(cant)
        }

        animateButton(findViewById(R.id.btadd_carrito) as Button)

        (findViewById(R.id.icon_badge_textview) as ImageView).setImageResource(R.drawable.ic_shopping_carrito_black)
        (findViewById(R.id.nombre_badge_textview) as TextView).setTextColor(resources.getColor(com.belreto.bsdn900wallet.R.color.black))
        // The badge is stored in the companion object so onBackPressed and onDestroy can reset it.
        // This assignment must happen before either of them runs.
        textTotalProduct = findViewById(R.id.badge_textview) as TextView
        textTotalProduct!!.text = "0"

    }

    fun animateButton(button:Button) {
        button.setOnTouchListener(WineCellarTouchListener(this))
    }

    /**
     * Companion state is shared by every instance of this activity and lasts as long as the
     * process, not just one screen.
     */
    companion object {
        var cartEntityList: ArrayList<CartEntity.CartItem> = ArrayList()
        var textTotalProduct: TextView? = null
    }

    /**
     * Merges a quantity into the companion cart by itemId. An entry with the same id gets its
     * quantity raised (3 + 2 = 5); otherwise a new CartItem is added, with an ItemDto copied from
     * itemEntity. The loop does not stop at the first match, so every entry with that id is
     * raised.
     */
    fun addProductCar(quantity: Int) {
        var isExistInCar = false
        for (cart in cartEntityList) {
            val itemPosDto = cart.itemPosDto
            if (itemPosDto.itemId == itemEntity!!.itemId) {
                isExistInCar = true
                cart.quantity = cart.quantity + quantity


            }
        }
        if (!isExistInCar) {
            val cartEntity = CartEntity.CartItem()
            cartEntity.quantity = quantity
            val itemDto = CartEntity.ItemDto()
            itemDto.description = itemEntity!!.description
            itemDto.itemId = itemEntity!!.itemId
            itemDto.price = itemEntity!!.price
            itemDto.sku = itemEntity!!.sku
            itemDto.thumbUrl = itemEntity!!.getThumbUrl()
            cartEntity.itemPosDto = itemDto
            cartEntityList.add(cartEntity)
        }

    }

}
