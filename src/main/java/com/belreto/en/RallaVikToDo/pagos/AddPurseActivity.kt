/*
 * Collects the details for linking a scanned wristband purse to a master wallet card, checks that
 * every form field is filled, then fetches a token and sends a registration request. The accept
 * menu action runs the checks and calls getToken, which shows a progress dialog and asks CloudApi
 * for a token with a callback bound to this activity; saveFondeo takes a token, reads the form and
 * the master card, and sends the request. Scanner work goes through the ScannerManager built in
 * onCreate, with listener objects that hold this activity.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.model.BovedaCard
import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.drawable.ScannerManager
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.TerminalRegistration
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class AddPurseActivity : AppCompatActivity() {

    var bsdScan: ScannerManager? = null
    var aliasMonedero = ""
    /**
     * Read by onBackPressed: while true, Back stops the scan instead of leaving the screen.
     */
    var estadoEscaner = false
    var inputNombre: EditText? = null
    var inputAlias: EditText? = null
    var inputPin: EditText? = null
    var inputPinMaster: EditText? = null
    var inputPinActivation: EditText? = null
    var rdbUseDay: RadioButton? = null
    var rdbUseWeek: RadioButton? = null
    var rdbUseMonth: RadioButton? = null
    var inputLimtAmount: EditText? = null
    var inputFolioPulsera: EditText? = null
    /**
     * Sent in the request as a string; it starts at 2.
     */
    var typeCard = 2
    /**
     * Card code placed in the request; it starts empty, so an empty code is sent if nothing sets
     * it first.
     */
    var codigoCard = ""
    /**
     * Pattern "0" prints no decimals, so the limit in cents becomes a whole number, e.g. 1250.0 is
     * written as "1250".
     */
    var decimales = DecimalFormat("0")
    /**
     * Request code matched in onActivityResult to recognise the contact-picker result.
     */
    private val RESULT_CONTACT = 10001
    var alias = ""
    var imgCheck: ImageView? = null
    var imgQr: ImageView? = null
    var scanCodigo = false
    var placeId = ""
    var barProgress: ProgressDialogHelper = ProgressDialogHelper()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful contact result fills the name; data!! requires a result intent, and a
        // missing extra shows as the text "null" in the template.
        if (requestCode == RESULT_CONTACT && resultCode == Activity.RESULT_OK) {
            val contactName = data!!.getStringExtra("name")
            val contactLastName = data!!.getStringExtra("nameLastName")
            inputNombre!!.text = Editable.Factory.getInstance().newEditable("$contactName $contactLastName")
        }
    }

    override fun onBackPressed() {

        // Back first closes an open scanner and resets the flag, so a second Back leaves the
        // screen.
        if (estadoEscaner) {

            hideScan()
            estadoEscaner = false

        } else {

            super.onBackPressed()
            finish()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_purse)
        val barTitle = findViewById<TextView>(R.id.bartitle)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)


        setSupportActionBar(toolbar)


        AppUtils.configureActionBar(supportActionBar)
        barTitle.text = resources.getString(R.string.asignar)


        val background = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, background, 5)


        AppUtils.runStartupChecks(this)


        imgQr = findViewById<ImageView>(R.id.imgQr)
        // Tapping the QR image starts scanning through a listener bound to this activity.
        imgQr!!.setOnClickListener(AddPurseScanListener(this))
        // Both extras are required: !! throws if the intent has no extras or lacks "placeId" or
        // "aliasM".
        placeId = intent.extras!!.getString("placeId")!!
        aliasMonedero = intent.extras!!.getString("aliasM")!!
        imgCheck = findViewById<ImageView>(R.id.img_check)


        inputNombre = findViewById<EditText>(R.id.inpuntName)
        inputAlias = findViewById<EditText>(R.id.inputAlias)

        inputPin = findViewById<EditText>(R.id.inputPinAsignada)
        inputPinMaster = findViewById<EditText>(R.id.inputPinMaster)
        inputPinActivation = findViewById<EditText>(R.id.inputPinActivation)
        rdbUseDay = findViewById<RadioButton>(R.id.rdbUseDay)
        rdbUseWeek = findViewById<RadioButton>(R.id.rdbUseWeek)
        rdbUseMonth = findViewById<RadioButton>(R.id.rdbUseMonth)

        inputLimtAmount = findViewById<EditText>(R.id.inputLimtAmount)
        inputFolioPulsera = findViewById<EditText>(R.id.inputFolioPulsera)


        // Created after the views are bound; startScan and disconnectDevice use bsdScan!!, so they
        // must not run before this line.
        bsdScan = ScannerManager(this)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        when (id) {


            // Home asks for confirmation before leaving instead of closing at once.
            android.R.id.home -> AppUtils.showConfirmDialog(this, resources.getString(R.string.exitsalir), AddPurseBackListener(this), true)
            // Fields are checked in order and only the first empty one is reported; getToken runs
            // only when none is empty, and whitespace counts as text.
            R.id.aceptar ->

                if(inputAlias!!.text.toString().length == 0){
                    Toast.makeText(this, "Agregue un alias", Toast.LENGTH_SHORT).show()
                }else if(inputNombre!!.text.toString().length== 0){
                    Toast.makeText(this, "Agregue un nombre", Toast.LENGTH_SHORT).show()
                }else if(codigoCard.length== 0){
                    Toast.makeText(this, "Scanne la pulsera", Toast.LENGTH_SHORT).show()
                }else if(inputPin!!.text.toString().length== 0){
                    Toast.makeText(this, "Inserte un pin", Toast.LENGTH_SHORT).show()
                }else if(inputLimtAmount!!.text.toString().length== 0){
                    Toast.makeText(this, "Inserte un limite", Toast.LENGTH_SHORT).show()
                }else if(inputPinMaster!!.text.toString().length== 0){
                    Toast.makeText(this, "Inserte el pin de su monedero", Toast.LENGTH_SHORT).show()
                }else if(inputFolioPulsera!!.text.toString().length== 0){
                    Toast.makeText(this, "Inserte folio de pulsera", Toast.LENGTH_SHORT).show()
                }else if(inputPinActivation!!.text.toString().length== 0){
                    Toast.makeText(this, "Inserte pin de activacion", Toast.LENGTH_SHORT).show()
                }else{
                    getToken()
                }
        }
        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    fun disconnectDevice() {
        bsdScan!!.disconnectDevice(AddPurseWriteResponse(this))
    }


    fun getToken(){
        barProgress.show(this, false)
        CloudApi.getInstance().getToken(AddPurseTokenCallback(this))
    }

    fun startScan() {
        bsdScan!!.connectDevice(AddPurseConnectListener(this))
    }

    fun hideScan() {

        if (bsdScan != null) {
            // The null check lets this run even if the scanner was never created.
            bsdScan!!.stopScan(AddPurseCardResponse(this))
        }

    }



    fun saveFondeo(token: String){
        // Period code is 1 for day, 2 for week, 3 for month; with no radio button checked it stays
        // 0 with an empty label.
        var usoTarjeta = 0
        var usoTarjetaString = ""
        if(rdbUseDay!!.isChecked){
            usoTarjeta = 1
            usoTarjetaString = "Diario"
        }else if(rdbUseWeek!!.isChecked){
            usoTarjeta = 2
            usoTarjetaString = "Semanal"
        }else if(rdbUseMonth!!.isChecked){
            usoTarjeta = 3
            usoTarjetaString = "Mensual"
        }

        // The master card is looked up by the alias passed to this screen, and its description
        // goes into the request.
        val cardMaster = DatabaseHelper.getBovedaCardTable().get(aliasMonedero)
        val requestVincular = TerminalRegistration(3, inputAlias!!.text.toString(), inputNombre!!.text.toString(), "", codigoCard, inputPin!!.text.toString(), usoTarjeta.toString(), decimales.format(inputLimtAmount!!.text.toString().toDouble()*100), typeCard.toString(),
            cardMaster.description, ProfileManager.getInstance().user.jid!!.asEntityBareJidString(), inputPinMaster!!.text.toString(), inputFolioPulsera!!.text.toString(), inputPinActivation!!.text.toString())

        // The callback gets the request, the period label and the master card along with this
        // activity.
        val requestRef = Ref.ObjectRef<TerminalRegistration>()
        requestRef.element = requestVincular
        val usoRef = Ref.ObjectRef<String>()
        usoRef.element = usoTarjetaString
        val masterRef = Ref.ObjectRef<BovedaCard>()
        masterRef.element = cardMaster
        CloudApi.getInstance().setFondeo(requestVincular, token, PurseSaleTransactionCallback(this, requestRef, usoRef, masterRef))

    }

    fun writeLog(msg: String) {

        // Posts to the UI thread, so scanner callbacks on other threads can call it.
        runOnUiThread(LogRunnable2(msg))
    }

    fun writeResult(msg: String) {

        // Like writeLog, the read result is handed to the UI thread, here through a runnable that
        // holds this activity.
        runOnUiThread(CardReadRunnable(this, msg))
    }
}
