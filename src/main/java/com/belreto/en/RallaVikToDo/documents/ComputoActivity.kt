/*
 * Registers one computer. onCreate binds three text fields and a type spinner filled from an array
 * resource. The accept menu item runs save(), which validates the fields in order, rejects a
 * number already stored and inserts a Computer row. Value turns the spinner position into a
 * power-of-two type value before it is stored. A successful save closes the screen, while the home
 * item asks for confirmation through ComputoDialogListener instead.
 */
package com.belreto.en.RallaVikToDo.documents

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.model.Computer
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

class ComputoActivity : AppCompatActivity() {
    private var pc_marcaEditext: EditText? = null
    private var pc_modeloEditext: EditText? = null
    private var pc_numeroEditext: EditText? = null
    private var pc_tipoSpinner: Spinner? = null

    // Maps the selected spinner position to the stored type flag value
    private final fun Value(key: Int): String {
        // Positions 0 to 6 map to 1, 2, 4, up to 64, so position 3 stores "8". Any other position,
        // including a missing selection, stores "128".
        return (if (key == 0) 1 else if (key == 1) 2 else if (key == 2) 4 else if (key == 3) 8 else if (key == 4) 16 else if (key == 5) 32 else if (key == 6) 64 else 128).toString()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_computo)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val bartitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(getSupportActionBar())
        bartitle.setText(getResources().getString(R.string.equipo))
        // Constructed only for its effect on the toolbar and background layout; the instance is
        // not kept.
        ThemeBackgroundHelper(toolbar, findViewById<LinearLayout>(R.id.fondo), 5)
        AppUtils2.runStartupChecks(this)
        this.pc_marcaEditext = findViewById<EditText>(R.id.pc_marca)
        this.pc_modeloEditext = findViewById<EditText>(R.id.pc_modelo)
        this.pc_numeroEditext = findViewById<EditText>(R.id.pc_numero)
        this.pc_tipoSpinner = findViewById<Spinner>(R.id.spinner_tipo)
        val tipolAdapter = ArrayAdapter.createFromResource(this, R.array.tipo_computo, android.R.layout.simple_spinner_item)
        tipolAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.pc_tipoSpinner!!.setAdapter(tipolAdapter)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.meeting, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The home item only opens a confirmation dialog, and ComputoDialogListener decides
            // whether to leave. Both handled items still fall through to the superclass call.
            16908332 -> AppUtils2.showConfirmDialog(this, getResources().getString(R.string.exitsalir), ComputoDialogListener(this), true)
            R.id.aceptar -> save()
        }
        return super.onOptionsItemSelected(item)
    }

    private final fun save() {
        try {
            // A true result from validaView stops the save, so the fields are checked in order:
            // brand, then model, then number.
            if (UtilActivity.validaView(this.pc_marcaEditext!!)) {
                return
            }
            // When the model check returns true, the whole block is skipped and save() ends with
            // no message.
            if (!UtilActivity.validaView(this.pc_modeloEditext!!)) {
                if (UtilActivity.validaView(this.pc_numeroEditext!!)) {
                    return
                }
                if (UtilActivity.isZero(this.pc_numeroEditext!!, this)) {
                    return
                }
                // The number is trimmed before lookup and insert, so " 123 " and "123" count as
                // the same computer. An existing number gets the duplicate message.
                if (DatabaseHelper.getEquipoComputoTable().getByNumero(this.pc_numeroEditext!!.getText().toString().trim()) == null) {
                    // Both timestamps take the current time, and the boolean is stored as false.
                    // If insert returns false, the same duplicate message is shown.
                    if (DatabaseHelper.getEquipoComputoTable().insert(Computer("", this.pc_marcaEditext!!.getText().toString().trim(), this.pc_modeloEditext!!.getText().toString().trim(), this.pc_numeroEditext!!.getText().toString().trim(), Value(this.pc_tipoSpinner!!.getSelectedItemPosition()), false, AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis()))) {
                        showMsg(getResources().getString(R.string.almacenada))
                        onBackPressed()
                        return
                    }
                    showMsg(getResources().getString(R.string.error_duplicate))
                    return
                }
                showMsg(getResources().getString(R.string.error_duplicate))
            }
        } catch (e: Exception) {
            // Any exception, including a null view hit through !!, is printed and swallowed, and
            // the screen stays open.
            e.printStackTrace()
        }
    }

    fun showMsg(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    public override fun onBackPressed() {
        // A successful save() reaches this method, so finish() after the superclass handling
        // closes the activity.
        super.onBackPressed()
        finish()
    }
}
