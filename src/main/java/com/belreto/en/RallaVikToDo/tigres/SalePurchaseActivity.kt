/*
 * Hosts the sale and purchase fragments in the fragmentSalePurchase container, with two buttons
 * that act as tabs. The "idAction" extra picks the first fragment and highlights its button, and
 * the tab click listeners receive this activity so they can call the show methods and reach the
 * buttons through the getters. Back navigation follows the same pushOrigin rule as the other
 * Tigres screens.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.fragments.PurchaseFragment
import com.belreto.en.RallaVikToDo.tigres.fragments.SaleFragment
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

class SalePurchaseActivity : AppCompatActivity() {

    private var saleButton: Button? = null

    private var purchaseButton: Button? = null

    private var topImage: ImageView? = null

    /**
     * Copied from the "idAction" extra; only 56 and 57 have any effect.
     */
    private var action = 0

    private var pushOrigin = 0

    /**
     * Both buttons stay null until onCreate assigns them, so callers must run after onCreate.
     */
    fun getPurchaseButton(): Button? {
        return purchaseButton
    }

    fun getSaleButton(): Button? {
        return saleButton
    }

    /**
     * Builds a new PurchaseFragment on every call and hands it to a fresh transaction for the
     * fragmentSalePurchase container, so state is never kept across switches.
     */
    fun showPurchaseFragment() {

        val purchase = PurchaseFragment()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.fragmentSalePurchase, purchase)

        transaction.commit()
    }

    /**
     * Does the same as showPurchaseFragment, but with a new SaleFragment.
     */
    fun showSaleFragment() {
        val sale = SaleFragment()

        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(R.id.fragmentSalePurchase, sale)

        transaction.commit()
    }

    /**
     * A zero pushOrigin finishes normally; any other value routes to TigresDialogs.goToHome.
     */
    override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sale_purchase)

        val toolbar = findViewById(R.id.toolbar) as Toolbar

        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        toolbar.title = intent.getStringExtra("titulo")

        AppUtils2.runStartupChecks(this)

        val layout = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper(toolbar, layout, 1)

        saleButton = findViewById(R.id.btsale) as Button

        purchaseButton = findViewById(R.id.btpurchase) as Button

        pushOrigin = intent.getIntExtra("pushOrigen", 0)

        topImage = findViewById(com.belreto.bsdn900wallet.R.id.top) as ImageView

        action = intent.getIntExtra("idAction", 0)

        // An idAction of 56 shows sale and colours the sale button, and 57 does the same for
        // purchase. Any other value, including the missing-extra default 0, leaves the container
        // empty and neither button highlighted.
        if (action == 56) {
            showSaleFragment()
            saleButton!!.setBackgroundColor(resources.getColor(R.color.todo_tigres_))
        } else if (action == 57) {
            showPurchaseFragment()
            purchaseButton!!.setBackgroundColor(resources.getColor(R.color.todo_tigres_))
        }

        // The listeners are attached after the first selection, so that selection never goes
        // through them.
        saleButton!!.setOnClickListener(SaleTabClickListener(this))

        purchaseButton!!.setOnClickListener(PurchaseTabClickListener(this))

        val ads = intent.getStringExtra("ads")

        // The ad image loads asynchronously from the "ads" extra URL.
        Picasso.get().load(ads).error(R.drawable.afirme_publi).into(topImage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

}
