/*
 * Activity where the user asks to join a waiting list by choosing a section and combo and entering
 * a quantity. On creation it logs an analytics event, sets up the toolbar and spinners, shows a
 * progress dialog and asks CloudApi for a ticket token, with AddWaitingListTokenCallback as the
 * handler. The accept button builds an AbonoRequest from the quantity and the ids that match the
 * spinner selections, then sends it with addWaitingList and AddWaitingListResultCallback.
 * seccionModel, paqueteModel and token start null or empty, so a click does nothing useful until
 * they are set.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.model.AbonoRequest
import com.belreto.en.RallaVikToDo.tigres.model.WaitingCombo
import com.belreto.en.RallaVikToDo.tigres.model.WaitingSection
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.firebase.analytics.FirebaseAnalytics

class AddWaitingListActivity : AppCompatActivity() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var topImage: ImageView? = null
    var seccionSpinner: Spinner? = null
        private set
    private var paqueteSpinner: Spinner? = null
    var comboSpinner: Spinner? = null
        private set
    var inputCantidad: TextView? = null
        private set
    var seccionModel: WaitingSection? = null
    var paqueteModel: WaitingCombo? = null
    /**
     * Sent unchanged to addWaitingList, so it must be replaced before the user accepts or the
     * request goes out with an empty token.
     */
    var token = ""

    val barProgress: ProgressDialogHelper = ProgressDialogHelper()
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_waiting_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationSingleton.getInstance().applicationContext)
        val params = Bundle()
        params.putString("home", "LISTA ESPERA SOLICITUD")
        params.putString("full_text", "Estas solicitando estar en lista de espera")
        firebaseAnalytics.logEvent("lista_espera", params)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        toolbar.title = getString(R.string.waitinglist)
        AppUtils2.runStartupChecks(this)

        val fondo = findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, fondo, 1)
        topImage = findViewById<View>(com.belreto.bsdn900wallet.R.id.top) as ImageView?

        seccionSpinner = findViewById<View>(R.id.spinnerSeccion) as Spinner?
        paqueteSpinner = findViewById<View>(R.id.spinnerPaquete) as Spinner?
        comboSpinner = findViewById<View>(R.id.spinnerCombo) as Spinner?
        inputCantidad = findViewById<View>(R.id.inputCantidad) as TextView?

        barProgress.show(this, false)
        // The ticket request uses the logged-in user's profile token and receives this activity,
        // so the callback can reach the fields above.
        CloudApi.getInstance().getTokenTicket("", false,
            ProfileManager.getInstance().user.account.userId, AddWaitingListTokenCallback(this))
        findViewById<Button>(R.id.btAceptar).setOnClickListener(View.OnClickListener {
            try{
            // An empty quantity returns at once and sets no error message on the field.
            if(inputCantidad!!.text.isEmpty()){
                return@OnClickListener
            }

                // toInt throws on non-numeric or out-of-range text, and the catch below shows a
                // message. For example, "0" gets the error hint and "abc" gets the message.
                if(inputCantidad!!.text.toString().toInt() < 1){
                    inputCantidad!!.error = "Ingrese un numero mayor a 0"
                    return@OnClickListener
                }

            val paqueteToEnviar = AbonoRequest()
                paqueteToEnviar.cantidad = inputCantidad!!.text.toString().toInt()
                var cambio = ""

                // Matches on display text: the first section whose description equals the selected
                // item gives its id. If none matches, seccionAbonoId keeps its default, and a null
                // seccionModel or data throws into the catch.
                cambio = seccionSpinner!!.selectedItem.toString()
                for(item in seccionModel!!.data!!){
                    if(item.description == cambio){
                        paqueteToEnviar.seccionAbonoId = item.id
                        break
                    }
                }

                // The id comes from comboSpinner matched against paqueteModel names.
                // paqueteSpinner's selection is never read.
                cambio = comboSpinner!!.selectedItem.toString()
                for(item in paqueteModel!!.data!!){
                    if(item.name == cambio){
                        paqueteToEnviar.encabezadoAbonoId = item.id
                        break
                    }
                }
                barProgress.show(this@AddWaitingListActivity, false)
                CloudApi.getInstance().addWaitingList("",
                    false, token, paqueteToEnviar,
                    AddWaitingListResultCallback(this@AddWaitingListActivity))
            }catch (e: Exception){
                // Invalid quantity or missing data: the user is told and no request is sent
                Toast.makeText(this@AddWaitingListActivity,
                    "No se pudo enviar la solicitud, verifique los datos", Toast.LENGTH_SHORT).show()
            }

        })
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar home button goes through onBackPressed, which finishes the activity. super is
     * still called afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
