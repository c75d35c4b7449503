/*
 * Hosts one of three ticket-sale screens in a single fragment container, chosen by the integer
 * "action" extra. onCreate sets up the titled themed toolbar and runs the startup checks. It then
 * logs a Firebase Analytics event with a title and description for the chosen action and fills the
 * container with the matching fragment. Each show method builds a new fragment and places it in
 * the same container through a fragment transaction, so only one of these screens is visible at a
 * time.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.fragments.MyBanckAccountFragment
import com.belreto.en.RallaVikToDo.tigres.fragments.MySalesFragment
import com.belreto.en.RallaVikToDo.tigres.fragments.SalePartyFragment
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.firebase.analytics.FirebaseAnalytics

class ActionSalePurchaseActivity : AppCompatActivity() {

    /**
     * This defaults to 0 when the extra is missing, a value that matches no branch in onCreate.
     */
    private var actionType = 0

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Every call creates a new fragment instance instead of reusing an earlier one.
     */
    fun showMyBankAccountFragment(){
        val fragment = MyBanckAccountFragment()
        val fm = supportFragmentManager
        val trans = fm.beginTransaction()
        trans.replace(R.id.fragmentActionSalePurchase, fragment)
        trans.commit()
    }

    fun showMySalesFragment() {
        val fragment = MySalesFragment()
        val fm = supportFragmentManager
        val trans = fm.beginTransaction()
        trans.replace(R.id.fragmentActionSalePurchase, fragment)
        trans.commit()
    }

    fun showSalePartyFragment(){
        val fragment = SalePartyFragment()
        val fm = supportFragmentManager
        val trans = fm.beginTransaction()
        trans.replace(R.id.fragmentActionSalePurchase, fragment)
        trans.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_action_sale_purchase_anctivity)

        // Toolbar
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = intent.getStringExtra("title")

        AppUtils2.runStartupChecks(this)

        // Theme Background
        val fondo: LinearLayout = findViewById(R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 1)

        actionType = intent.getIntExtra("action", 0)

        // Firebase
        firebaseAnalytics  = FirebaseAnalytics.getInstance(ApplicationSingleton.getInstance().applicationContext)
        val bundle = Bundle()

        // 1 means selling tickets, 2 means my sales and 3 means the bank account. For example,
        // action 2 logs "tigres_my_ticket_sales" with its bundle and then shows MySalesFragment.
        // Any other value logs nothing and leaves the container empty.
        when(actionType) {
            1 -> {
                bundle.putString("title", "Vender tickets")
                bundle.putString("description", "Vender tus tickets")
                firebaseAnalytics!!.logEvent("tigres_sell_tickets", bundle)
                showSalePartyFragment()
            }
            2 -> {
                bundle.putString("title", "Mis ventas de tickets")
                bundle.putString("description", "Gestionar mis ventas")
                firebaseAnalytics!!.logEvent("tigres_my_ticket_sales", bundle)
                showMySalesFragment()
            }
            3 -> {
                bundle.putString("title", "Mi cuenta bancaria")
                bundle.putString("description", "Configurar mi cuenta bancaria")
                firebaseAnalytics!!.logEvent("tigres_my_bank_account", bundle)
                showMyBankAccountFragment()
            }
        }
    }

    /**
     * Uses the default menu handling; this screen inflates no menu of its own.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handle action bar item clicks here.
        if (item!!.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like the back button, and the item still passes on to
            // the default handling below.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item)
    }
}
