/*
 * Shows a match ticket sale screen with a fixed title and a fixed toolbar colour. Tapping
 * layoutCuentaB hands control to SaleTicketPagoClickListener. The toolbar home arrow asks for
 * confirmation through SaleTicketDialogListener instead of leaving straight away, while the system
 * back key keeps AppCompatActivity's default behaviour because onBackPressed is not overridden.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class SaleTicketActivity : AppCompatActivity() {

    private var topImage : ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_ticket)

        val toolbar = findViewById(R.id.toolbar) as Toolbar

        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)

        toolbar.title = "VENTA POR PARTIDO"

        // The toolbar background is set before ThemeBackgroundHelper runs on the same toolbar.
        toolbar.setBackgroundResource(R.color.todo_tigres_2)

        AppUtils2.runStartupChecks(this)

        val linearLayout = findViewById(R.id.layoutCuentaB) as LinearLayout

        linearLayout.setOnClickListener(SaleTicketPagoClickListener(this));

        topImage = findViewById(com.belreto.bsdn900wallet.R.id.top) as ImageView

        // This variant receives only the toolbar, because there is no fondo layout on this screen.
        ThemeBackgroundHelper(toolbar, 1)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // The home arrow only opens the dialog; any exit is left to SaleTicketDialogListener.
            AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                    SaleTicketDialogListener(this), true)
        }

        return super.onOptionsItemSelected(item)
    }

}
