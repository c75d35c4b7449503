/*
 * Activity that inflates the waiting list layout and installs its toolbar as the action bar with
 * the waitinglist title. It then runs the AppUtils2 startup checks and applies the themed
 * background to the toolbar and the fondo layout.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R

class AddWaitingList : AppCompatActivity() {
    private var topImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before every findViewById call, which would otherwise return null.
        setContentView(R.layout.activity_add_waiting_list)

        val myToolbar = findViewById<Toolbar>(R.id.toolbar)

        // This runs before configureActionBar, so getSupportActionBar returns the bar backed by
        // this toolbar.
        setSupportActionBar(myToolbar)
        AppUtils2.configureActionBar(getSupportActionBar())
        myToolbar.setTitle(getString(R.string.waitinglist))
        AppUtils2.runStartupChecks(this)

        val fondo = findViewById<LinearLayout>(R.id.fondo)

        ThemeBackgroundHelper(
            myToolbar,
            fondo,
            1
        )

        topImage = findViewById(com.belreto.bsdn900wallet.R.id.top)
    }
}
