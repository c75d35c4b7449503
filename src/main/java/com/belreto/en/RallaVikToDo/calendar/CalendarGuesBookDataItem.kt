/*
 * Lists every item of one calendar zone, unfiltered, through CalItemSingleAdapter. It reads the
 * zone as a ContentCalendar.Content from the JSON extra "data", the key CalendarGuesBookData fills
 * when a purchase has no active items, and titles the toolbar with the zone description. All of
 * onCreate runs in one try block, so a missing extra or null zone prints a stack trace and leaves
 * the list empty.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import java.util.Calendar

class CalendarGuesBookDataItem  : AppCompatActivity() {

    private var toolbar: Toolbar? = null
    private var barProgress: ProgressDialogHelper =  ProgressDialogHelper()
    private var recyclerView: RecyclerView? = null
    private var calendario = Calendar.getInstance()

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_list)

        try {
            //actionbar
            this.toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(this.toolbar)
            AppUtils2.configureActionBar(supportActionBar)

            val bartitle = findViewById<TextView>(R.id.bartitle)
            val fondo = findViewById<LinearLayout>(R.id.fondo)
            ThemeBackgroundHelper(toolbar, fondo, 1)

            AppUtils2.runStartupChecks(this)

            recyclerView = findViewById(R.id.gridview)

            val data = Gson().fromJson(intent.getStringExtra("data"), ContentCalendar.Content::class.java)


            // zone must be non-null. Otherwise the !! throws, the catch runs and no adapter is
            // attached.
            bartitle.text =data.zone!!.description

            //Layouts
            recyclerView!!.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            recyclerView!!.setHasFixedSize(true)
            // A vertical list of fixed size, fed the zone's own items rather than purchase items.
            recyclerView!!.adapter = CalItemSingleAdapter(this, data, data.items)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.empty, menu)


        return true
    }

    /**
     * The home arrow goes through onBackPressed, which finishes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
