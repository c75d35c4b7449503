/*
 * Shows the vault's stored cards in a searchable list and runs two server round trips through
 * EventBus events: deleting a card and revealing its number. onCreate loads the rows returned by
 * getAllType("0") into an adapter, and each change to the search text rebuilds a filtered copy of
 * that list. A PaymentSelection event picks the path, saves the card, position, pin and a progress
 * dialog in fields, and calls PaymentService.sendFlag. eventToken then branches on showCard, and
 * the later result handlers read those same fields and dismiss the dialog. The subscription starts
 * in onStart and ends in onDestroy.
 */
package com.belreto.en.RallaVikToDo.documents

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListCreditCard
import com.belreto.en.RallaVikToDo.documents.events.EncryptedCardEvent
import com.belreto.en.RallaVikToDo.documents.events.TokenHolder
import com.belreto.en.RallaVikToDo.model.BovedaCard
import com.belreto.en.RallaVikToDo.pagos.Pago_TNP
import com.belreto.en.RallaVikToDo.pagos.events.EmptyRecord
import com.belreto.en.RallaVikToDo.pagos.events.LabelHolder
import com.belreto.en.RallaVikToDo.pagos.events.PaymentBox
import com.belreto.en.RallaVikToDo.pagos.events.PaymentSelection
import com.belreto.en.RallaVikToDo.pagos.events.PlaceholderData
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService
import com.belreto.en.RallaVikToDo.pagos.model.AliasPin
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.security.KeyStore
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Implements OnQueryTextListener so that the SearchView in the menu calls back into this activity
 * as the user types.
 */
class ListCreditCard : AppCompatActivity(), SearchView.OnQueryTextListener {
    var recyclerView: RecyclerView? = null
    var adapter: AdapterListCreditCard? = null
    var textView: TextView? = null
    var keyStore: KeyStore? = null

    /**
     * The card chosen for deletion. eventToken reads it for the alias and the PlaceholderData
     * handler reads it for the database delete, so it must be set before either event arrives.
     */
    var cardBoveda: BovedaCard? = null
    /**
     * Progress dialog shared by every flow. Each result handler dismisses it only when it is
     * non-null and still showing.
     */
    var pd: ProgressDialog? = null
    /**
     * Adapter index of the selected card, written by eventActionDelete and passed to removeItem
     * when a delete is confirmed.
     */
    var position = 0
    /**
     * The full, unfiltered list from the database. filter always searches this list, never the
     * adapter's current contents.
     */
    var creditList = ArrayList<BovedaCard>()
    var pin: String? = ""
    var alias: String? = ""
    /**
     * Nullable flag compared with == true, so null behaves like false.
     */
    var showCard: Boolean? = false

    /**
     * Also reached from the toolbar's home button through onOptionsItemSelected.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    fun filter(query: String): ArrayList<BovedaCard> {
        val filterdList = ArrayList<BovedaCard>()
        var title = ""
        for (item in creditList) {
            // Builds lowercased search text from title and activityId, joined by a space when both
            // exist. For example, title "My Visa" with activityId 12 gives "my visa 12", which the
            // query "VISA" matches.
            if (item.title != null && item.activityId != null) {
                title = item.title.toString().lowercase(Locale.getDefault()) + " " + item.activityId.toString().lowercase(Locale.getDefault())
            } else if (item.title != null && item.activityId == null) {
                title = item.title.toString().lowercase(Locale.getDefault())
            } else if (item.title == null && item.activityId != null) {
                title = item.activityId.toString().lowercase(Locale.getDefault())
            }
            if (title.contains(query.lowercase(Locale.getDefault()))) {
                filterdList.add(item)
            }
        }
        // The results view is visible only when no card matches, and hidden otherwise.
        if (filterdList.size == 0) {
            textView!!.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
        return filterdList
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_credit_card)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val tvTitle: TextView = findViewById(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        tvTitle.text = intent.getStringExtra("title")
        val fondo1: LinearLayout = findViewById(R.id.fondo)
        val themeBackgroundHelper = ThemeBackgroundHelper(toolbar, fondo1, 5)
        AppUtils2.runStartupChecks(this)
        // load(null) must be called on the platform AndroidKeyStore before its entries can be
        // read.
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore!!.load(null)
        textView = findViewById(R.id.results)
        recyclerView = findViewById(R.id.recycle_creditcard)
        recyclerView!!.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = linearLayoutManager
        // The cast requires the table to return an ArrayList; any other list type throws
        // ClassCastException here.
        creditList = (DatabaseHelper.getBovedaCardTable().getAllType("0")) as ArrayList<BovedaCard>
        adapter = AdapterListCreditCard(creditList, this)
        recyclerView!!.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_documets, menu)
        val item = menu.findItem(R.id.action_search)
        // The action view must be the androidx SearchView, or this cast throws.
        val searchView = MenuItemCompat.getActionView(item) as SearchView
        // Wraps the hint in an HTML font tag so that it is drawn in white.
        searchView.setQueryHint(
            Html.fromHtml(
                "<font color = #ffffff>" +
                        resources.getString(R.string.search_hint)
                        + "</font>"
            )
        )
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(SearchCloseListener(this))
        return true
    }



    override fun onDestroy() {

        super.onDestroy()
        // Pairs with the registration in onStart. Handlers stay subscribed while the activity is
        // stopped and are removed only here.
        EventBus.getDefault().unregister(this)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.addlist -> {
                val cardList = Intent(this, Pago_TNP::class.java)
                startActivity(cardList)
            }
            R.id.home_todo -> {
                val home_tab = Intent(this, HomeTabActivity::class.java)
                // With NEW_TASK, CLEAR_TASK drops this screen and the rest of the stack before
                // going to the home tab.
                home_tab.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                home_tab.putExtra("goToDoTab", "false")
                startActivity(home_tab)
                finish()
            }
        }
        // Handled items still fall through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
       // Returning false leaves the submit action to SearchView's default handling; filtering
       // already happens live in onQueryTextChange.
       return false
    }

    override fun onQueryTextChange(query: String): Boolean {
        // Every keystroke refilters the full list and hands the result to the adapter.
        adapter!!.updateFilter(filter(query))
        return true
    }

    /**
     * On returning from a stopped state, such as after the add screen opened from the menu, the
     * activity relaunches itself with the same intent so that onCreate reloads the list from the
     * database.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TransactionResponse(tokenResponseFailed: EmptyRecord) {
        if (pd != null && pd!!.isShowing) {
            pd!!.dismiss()
        }
        Toast.makeText(this, R.string.error_token, Toast.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TransactionResponse(tokenResponseFailed: LabelHolder) {
        if (pd != null && pd!!.isShowing) {
            pd!!.dismiss()
        }
        Toast.makeText(this, tokenResponseFailed.label, Toast.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun TransactionResponse(eventActionDeleteVault: PlaceholderData) {
        if (pd != null && pd!!.isShowing) {
            pd!!.dismiss()
        }
        DatabaseHelper.getBovedaCardTable().delete(cardBoveda)
        adapter!!.removeItem(position)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventToken(tokenResponse: TokenHolder) {
        // showCard: the token was requested to reveal a card number, otherwise for the selected vault card
        if (showCard == true) {
            // Resets the flag first so that a later token event takes the vault-card branch unless
            // another reveal sets it again.
            showCard = false
            // A new random hex value is made for each reveal and used to encrypt the pin. The
            // value is passed on to CardEncryptThread, and newlines are stripped from the
            // encrypted text.
            val random = AppUtils.randomHex16()
            val pin = AESCrypt.encryptRSAKey(
                "" + pin, random
            ).replace("\n", "")
            val user = ProfileManager.getInstance().user
            val rfc = user.jid!!.asEntityBareJidString()
            // Each value is boxed in a Ref.ObjectRef before it is handed to CardEncryptThread.
            val rfcRef = Ref.ObjectRef<Any>()
            rfcRef.element = rfc
            val pinRef = Ref.ObjectRef<Any>()
            pinRef.element = pin
            val tokenRef = Ref.ObjectRef<Any>()
            tokenRef.element = tokenResponse.token
            val randomRef = Ref.ObjectRef<Any>()
            randomRef.element = random
            CardEncryptThread(this, rfcRef, pinRef, tokenRef, randomRef).start()
        }else {
            val token = tokenResponse.token
            // The alias pairs the card's description with the card's own position field, not the
            // list index stored in position.
            val alias = AliasPin(cardBoveda!!.description, cardBoveda!!.position.toString())
            PaymentService.sendPaymentRequest(token!!.access_token, alias)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventAddCard(refreshListCard: PaymentBox) {
        // Adds the event's card to the adapter; the payment must be non-null or !! throws.
        adapter!!.add(refreshListCard.payment!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventActionDelete(eventActionDeleteVault: PaymentSelection) {
        // enabled selects the delete path; otherwise the event's label is taken as the pin for
        // revealing the card.
        if(eventActionDeleteVault.enabled){
            pd = ProgressDialog.show(this, "", getString(R.string.title_progres_espere), true, false)
            cardBoveda = eventActionDeleteVault.payment
            position = eventActionDeleteVault.quantity
            PaymentService.sendFlag(true)
            // Both branches set showCard and the other fields on the main thread before any token
            // event, which is also delivered on the main thread, can be handled.
            showCard = false
        }else{
            pd = ProgressDialog.show(this, "", getString(R.string.loading), true, false)
            pin = eventActionDeleteVault.label.toString()
            alias = eventActionDeleteVault.payment.description
            position = eventActionDeleteVault.quantity
            showCard = true
            PaymentService.sendFlag(true)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun encriptedCard(card: EncryptedCardEvent) {
        try {
            // Decrypts the number with the event's random value. If card.value is not an Int, or
            // decryption fails, the catch block still dismisses the dialog.
            val numero = AESCrypt.decryptAes(card.random, card.cardNumber)
            adapter!!.showCardNumber(numero, card.value as Int)
            if (pd != null && pd!!.isShowing) {
                pd!!.dismiss()
            }
        } catch (e: Exception) {
            if (pd != null && pd!!.isShowing) {
                pd!!.dismiss()
            }
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun failedResponse(eventResponse: TextHolder) {
        if (pd != null && pd!!.isShowing) {
            pd!!.dismiss()
        }
        // A failed response only closes the dialog and logs the text; nothing is shown to the
        // user.
        Logger2.log("va:Valor vacio: " + eventResponse.text)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, so the check prevents registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
