/*
 * Builds the assignment screen. It sets up the toolbar with the asignar title and applies the
 * theme background. It then runs the shared startup checks. The floating add button is handed to
 * AddClickListener, which receives this activity.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PurseActivity : AppCompatActivity() {

    /**
     * Request code 10010, distinct from the 10002 that NFCPagosActivity uses for RESULT_SALE.
     */
    val purseRequestCode = 10010

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purse)
        val tv = findViewById<TextView>(R.id.bartitle)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        tv.text = resources.getString(R.string.asignar)
        val layout = findViewById(R.id.fondo) as LinearLayout

        ThemeBackgroundHelper(toolbar, layout, 5)
        AppUtils2.runStartupChecks(this)


        val fab = findViewById<FloatingActionButton>(R.id.fabAdd)
        // The listener gets the activity itself, so it can start screens or read purseRequestCode
        // from it.
        fab.setOnClickListener(AddClickListener(this))

    }


}
