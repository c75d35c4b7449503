/*
 * Cart of the wine cellar: the items gathered in WineCellarPlaceActivity's companion list, with
 * quantity steppers and the IVA, subtotal and total labels. The cart action saves the cart for the
 * place (wine_placeId extra) and CartSaveCallback shows the code to pay it at the cashier.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.businessplaces.model.CartEntity
import com.belreto.en.RallaVikToDo.businessplaces.adapter.CartWineAdapter
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.data.Purchase
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseItem
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseRequest
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.ActionBarUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class CartWineActivity : AppCompatActivity() {
    var recyclerView: RecyclerView? = null
    var txtIva: TextView? = null
    var txtSubtotal: TextView? = null
    var txtTotal: TextView? = null
    /**
     * From the "wine_placeId" extra; the cart is saved for this place.
     */
    var placeId = ""
    private val decimales = DecimalFormat("0.00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_cart_wine)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ActionBarUtils.configureActionBar(supportActionBar)
        findViewById<TextView>(R.id.bartitle).text = resources.getString(R.string.id_cart)
        toolbar.setBackgroundResource(R.color.todo_blue)
        txtSubtotal = findViewById(R.id.txt_subtotal)
        txtIva = findViewById(R.id.txt_iva)
        txtTotal = findViewById(R.id.txt_total)
        recyclerView = findViewById(R.id.recycler_cart_wine)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        placeId = intent.extras!!.getString("wine_placeId")!!
        recyclerView!!.adapter = CartWineAdapter(WineCellarPlaceActivity.cartEntityList, this, WineCellarCartListener(this))
        costos(WineCellarPlaceActivity.cartEntityList)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wine_cart, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.pay -> saveCart()
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds up the items and shows IVA (total/7), subtotal and total with two decimals; it also
     * updates the cart badge of the wine screen.
     */
    internal fun costos(cartList: List<CartEntity.CartItem>) {
        var total = 0.0
        var count = 0
        for (item in cartList) {
            total += item.quantity * item.itemPosDto.price.toDouble()
            count += item.quantity
        }
        txtIva!!.text = "$ " + decimales.format(total / 7)
        txtSubtotal!!.text = "$ " + decimales.format(total - total / 7)
        txtTotal!!.text = "$ " + decimales.format(total)
        WineCellarPlaceActivity.textTotalProduct?.text = count.toString()
    }

    private fun saveCart() {
        val cart = WineCellarPlaceActivity.cartEntityList
        if (cart.isEmpty()) {
            Toast.makeText(this, "Sin productos", Toast.LENGTH_SHORT).show()
            return
        }
        val items = ArrayList<PurchaseItem>()
        var total = 0.0
        for (entry in cart) {
            val item = PurchaseItem()
            item.setItemId(entry.itemPosDto.itemId)
            item.setQty(entry.quantity)
            item.setPrice(entry.itemPosDto.price.toDouble())
            items.add(item)
            total += entry.quantity * entry.itemPosDto.price.toDouble()
        }
        val purchase = Purchase()
        purchase.setPlaceId(placeId)
        purchase.setItems(items)
        purchase.setTotal(total)
        val request = PurchaseRequest()
        request.setDeviceId(AppUtils.getDeviceId())
        request.setUserId(ProfileManager.getInstance().userName)
        request.setPurchase(purchase)
        CloudApi.getInstance().saveCartWine(request, CartSaveCallback(this))
    }
}
