/*
 * Lets the user enter a vehicle's brand, model, color, plates and year, and saves it as a new
 * Vehicle row unless those plates are already stored. onCreate sets up the toolbar, the theme
 * background and the five input fields. The toolbar's accept item runs save(), which validates the
 * fields, looks the plate up and then inserts. The home arrow opens a confirmation dialog whose
 * answer goes to VehiculosResultListener.
 */
package com.belreto.en.RallaVikToDo.documents

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Vehicle
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

class VehiculosActivity : AppCompatActivity() {
    private var v_marca: EditText? = null
    private var v_modelo: EditText? = null
    private var v_color: EditText? = null
    private var v_placas: EditText? = null
    private var v_anio: EditText? = null

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        this.setContentView(R.layout.activity_vehiculos)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val textView = findViewById<TextView>(R.id.bartitle)
        this.setSupportActionBar(toolbar)
        val actionBar = this.supportActionBar
        AppUtils2.configureActionBar(actionBar)
        textView.text = resources.getString(R.string.vehiculos)

        val fondo = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(
            toolbar,
            fondo,
            5
        )

        AppUtils2.runStartupChecks(this)

        // These ids must exist in activity_vehiculos, or save() throws at its !!. save() also must
        // not run before onCreate has bound the fields.
        v_marca =  findViewById(R.id.v_marca)
        v_modelo =  findViewById(R.id.v_modelo)
        v_color =  findViewById(R.id.v_color)
        v_placas =  findViewById(R.id.v_placas)
        v_anio =  findViewById(R.id.v_anio)
    }

    /**
     * Returns at the first field that validaView reports on, or when isZero reports on the year,
     * so nothing is written for a rejected form.
     */
    private fun save(){
        if (UtilActivity.validaView(v_marca!!))
            return
        if (UtilActivity.validaView(v_modelo!!))
            return
        if (UtilActivity.validaView(v_color!!))
            return
        if (UtilActivity.validaView(v_placas!!))
            return
        if (UtilActivity.validaView(v_placas!!))
            return
        if (UtilActivity.isZero(v_anio!!,this@VehiculosActivity))
            return

        // Plates are trimmed and upper-cased both for the lookup and for storage, so 'abc123 ' and
        // 'ABC123' give the same key and count as a duplicate.
        val auxplaca = DatabaseHelper.getEquipoVehiculoTable().getlicensePlate(v_placas!!.text.toString().trim().toUpperCase())
        if (auxplaca == null) {

            // The first argument is left empty and the flag is false. The two timestamps come from
            // separate currentTimeMillis calls, so they can differ by a millisecond.
            val aux = Vehicle(
                "",
                v_marca!!.text.toString().trim(),
                v_modelo!!.text.toString().trim(),
                v_color!!.text.toString().trim(),
                v_placas!!.text.toString().trim().toUpperCase(),
                v_anio!!.text.toString().trim(),
                false,
                AppUtils.currentTimeMillis(),
                AppUtils.currentTimeMillis()
            )

            // A failed insert is also reported as a duplicate. On success the toast is queued and
            // the screen is then closed through onBackPressed.
            if (DatabaseHelper.getEquipoVehiculoTable().insert(aux)) {
                showMsg(resources.getString(R.string.info_save))
                onBackPressed()
            } else {
                showMsg(resources.getString(R.string.error_duplicate))
            }
        }else{
            showMsg(resources.getString(R.string.error_duplicate))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Accept saves the form, and the home arrow only asks for confirmation through the dialog.
        // Every item still returns super's result.
        when (item.itemId) {
            R.id.aceptar -> {    save() }
            android.R.id.home -> AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), VehiculosResultListener(this), true)
        }
        return super.onOptionsItemSelected(item)
    }

    fun showMsg(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
