/*
 * Shows the shopping cart kept in the static DecorationCardActivity.cartItems and keeps its price
 * summary current. onCreate binds the three price TextViews, runs costos once over the shared
 * list, and then gives the same list to AdapterIDCart for the RecyclerView. While started, the
 * activity is registered on the default EventBus, and each EmptyRequest posted there recomputes
 * the totals from that list on the main thread. costos also writes the item count into
 * DecorationCardActivity.badgeTextView, so that screen's counter follows the cart too.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterIDCart
import com.belreto.en.RallaVikToDo.interiordesign.events.EmptyRequest
import com.belreto.en.RallaVikToDo.interiordesign.model.IDCart
import com.belreto.en.RallaVikToDo.rallavik.DecorationCardActivity
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CartActivity : AppCompatActivity() {
    private var recyclerView: RecyclerView? = null
    private var cartAdapter: AdapterIDCart? = null

    private var subtotalText: TextView? = null
    private var ivaText: TextView? = null
    private var totalText: TextView? = null

    /**
     * Sums quantity times unit price over the list, using each entry's position as its quantity,
     * then splits the gross total into a tax part of one seventh and the rest. Example: entries of
     * quantity 2 at price 150 and quantity 1 at price 400 give subtotal 700, iva 100, subTotalCal
     * 600, total 700 and a count of 3. A null itemId or price throws at the !! dereference.
     */
    private fun costos(cartList: List<IDCart>) {
        var subtotal = 0.0
        var cantTotalProducts = 0
        // Always shows two decimals with the default locale's separator, so 12.5 becomes "12.50".
        val df = DecimalFormat("0.00")

        for (idCart in cartList) {
            val cantidad = idCart.position
            cantTotalProducts += cantidad
            val product = idCart.entity.product
            subtotal += cantidad * product.item!!.price!!.toDouble()
        }
        val iva = subtotal / 7

        val subTotalCal = subtotal - iva
        ivaText!!.text = "$ " + df.format(iva)
        subtotalText!!.text = "$ " + df.format(subTotalCal)
        totalText!!.text = "$ " + df.format(subtotal)
        // Writes into the other activity's static TextView, so that view must already exist when
        // this runs.
        DecorationCardActivity.badgeTextView.text = cantTotalProducts.toString()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val txtTitleToolbar = findViewById<TextView>(R.id.bartitle)

        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        txtTitleToolbar.text = resources.getString(R.string.id_cart)


        val fondo = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 1)
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.blue_grey)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.blue_grey)
        }
        subtotalText = findViewById(R.id.txt_subtotal)
        ivaText = findViewById(R.id.txt_iva)
        totalText = findViewById(R.id.txt_total)
        val cartList = DecorationCardActivity.cartItems
        // Must come after the three findViewById calls above, because costos writes into those
        // views.
        costos(cartList)
        //HACE REFERENCIA AL RECYCLERVIEW COMO TAL
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        //Aqui se indica que el RecyclerView tendra un Administrador de Diseno Linear
        val manager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = manager

        // The adapter gets the shared list object itself, so the cast requires that list to be an
        // ArrayList.
        cartAdapter = AdapterIDCart(DecorationCardActivity.cartItems as ArrayList<IDCart>, this)
        recyclerView!!.adapter = cartAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice when the activity is started again,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePrecios(updatePrecios: EmptyRequest) {
        // An empty cart shows "$ 0" without decimals instead of going through costos, which would
        // print "$ 0.00".
        if (DecorationCardActivity.cartItems.size == 0) {
            ivaText!!.text = "$ 0"
            subtotalText!!.text = "$ 0"
            totalText!!.text = "$ 0"
            DecorationCardActivity.badgeTextView.text = "0"
        } else {
            costos(DecorationCardActivity.cartItems)
        }
    }


}
