/*
 * Hosts the cash register screens. Four buttons swap which fragment fills fragment_cash_register.
 * Before the buttons are wired, onCreate asks the cloud for the current register session, and the
 * answer goes to CashRegisterListener. currentRegister lives in the companion object, so one value
 * is shared by every instance of this activity and by any other class in the process, and it
 * outlives the activity. The toolbar's home action asks for confirmation before leaving, and the
 * printer item opens PrintTickets.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UiUtils
import com.belreto.en.RallaVikToDo.waiter.fragment.ArqueoFragment
import com.belreto.en.RallaVikToDo.waiter.fragment.CashInflowFragment
import com.belreto.en.RallaVikToDo.waiter.fragment.CashOutFragment
import com.belreto.en.RallaVikToDo.waiter.fragment.CloseofOperationsFragment
import com.belreto.en.RallaVikToDo.waiter.model.CashRegisterStatus
import com.belreto.qbitsapp.todo.cams.R
import app.license.manager.LicenseManager

class CashRegisterActivity : AppCompatActivity() {

    private var fondoLayout: LinearLayout? = null
    /**
     * Shown by syncRegister; nothing in this class hides it, so the session callback is left to do
     * so.
     */
    val barProgress = ProgressDialogHelper()



    companion object {
        // Null until some caller assigns it; because it is static, a value set by one instance
        // stays visible after that instance is destroyed.
        var currentRegister: CashRegisterStatus? = null
    }

    /**
     * Muestra Fragmento Arqueo
     */
    fun showArqueoFragment() {
        // replace keeps only one fragment in the container. The transaction is not added to the
        // back stack, so back leaves the activity instead of returning to the previous fragment.
        val nextFragment = ArqueoFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_cash_register, nextFragment)
        transaction.commit()
    }


    /**
     * Muestra Fragmento CashInflow
     */
    fun showCashInflowFragment() {
        // Same replace pattern as the other show methods, so any of them can be called in any
        // order. The register session reply also lands here and may come after the activity has
        // been backgrounded, so the commit allows state loss; a recreated activity asks again.
        val nextFragment = CashInflowFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_cash_register, nextFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Muestra Fragmento CashOut
     */
    fun showCashOutFragment() {
        val nextFragment = CashOutFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_cash_register, nextFragment)
        transaction.commit()
    }

    /**
     * Muestra Fragmento CloseofOperations
     */
    fun showCloseOfOperationsFragment() {
        val nextFragment = CloseofOperationsFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_cash_register, nextFragment)
        transaction.commit()
    }

    /**
     * Sinconiza session de caja
     */
    fun syncRegister() {
        // The progress dialog goes up before the request so the screen is covered while the
        // session is fetched.
        barProgress.show(this, false)
        // The session is keyed by the license user's id, the profile user's jid value and this
        // device's serial number; ProfileManager's jid is dereferenced with !!, so it must be set.
        CloudApi.getInstance().getCashRegisterSession(
            LicenseManager.getInstance().license.alarm.serverId.toString(),
            ProfileManager.getInstance().user.jid!!.asEntityBareJidString() ,
            AppUtils.getSerialNumber(),
            CashRegisterListener(this)
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_register)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle: TextView = findViewById(R.id.bartitle)
        fondoLayout = findViewById(R.id.fondo)
        setSupportActionBar(toolbar)
        UiUtils.configureActionBar(supportActionBar)
        bartitle.text = "OPERADOR"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, fondoLayout, 1)
        UiUtils.runStartupChecks(this)

        // The request starts before the button listeners exist, but its result arrives later
        // through the listener callback.
        syncRegister()

        findViewById<Button>(R.id.btCashInflow).setOnClickListener(CashInflowClickListener(this))
        findViewById<Button>(R.id.btCahsOut).setOnClickListener(CashOutClickListener(this))
        findViewById<Button>(R.id.btCashRegister).setOnClickListener(CashRegisterClickListener(this))
        findViewById<Button>(R.id.btArqueo).setOnClickListener(ArqueoClickListener(this))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_waiter, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Leaving via the toolbar goes through a confirmation dialog, while the hardware back
            // key in onBackPressed exits directly.
            android.R.id.home -> UiUtils.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                BackAfterDialogListener(this), true
                )
            R.id.menu_printer -> {  startActivity(Intent(this, PrintTickets::class.java))}

        }


        // Both handled and unhandled items still pass to the default handling.
        return super.onOptionsItemSelected(item)
    }


}
