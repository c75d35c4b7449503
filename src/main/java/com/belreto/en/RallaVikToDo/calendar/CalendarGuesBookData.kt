/*
 * Lists the active items of a purchase for one calendar zone, or hands the zone off to
 * CalendarGuesBookDataItem when the purchase has none. onCreate reads two JSON extras: "data" as a
 * ContentCalendar.Content and "pos" as a Purchase. It titles the toolbar with the zone description
 * and then chooses between the two paths. Every step runs inside one try block, so a missing
 * extra, bad JSON or a null zone only prints a stack trace and leaves the screen without a list.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.pagos.data.Purchase
import com.belreto.en.RallaVikToDo.pagos.data.PurchaseItem
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import java.util.Calendar

class CalendarGuesBookData : AppCompatActivity() {
    var pushOrigen = 0

    var toolbar: Toolbar? = null
    internal var recyclerView: RecyclerView? = null
    var top: ImageView? = null

    var barProgress: ProgressDialogHelper = ProgressDialogHelper()
    var data: ContentCalendar? = null


    var calendario = Calendar.getInstance()

    /**
     * Finishes explicitly after the default back handling. The toolbar home arrow also routes
     * here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_list)

        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            this.toolbar = toolbar
            setSupportActionBar(toolbar)
            AppUtils2.configureActionBar(supportActionBar)

            val bartitle = findViewById<TextView>(R.id.bartitle)
            val fondo = findViewById<LinearLayout>(R.id.fondo)
            ThemeBackgroundHelper(toolbar, fondo, 1)
            AppUtils2.runStartupChecks(this)
            recyclerView = findViewById(R.id.gridview)
            val content = Gson().fromJson(intent.getStringExtra("data"), ContentCalendar.Content::class.java)
            val post = Gson().fromJson(intent.getStringExtra("pos"), Purchase::class.java)
            bartitle.text = content.zone!!.description

            // Keeps only items whose canceled flag is false. For example, items A (active) and B
            // (canceled) give a list of just A, shown as one row.
            val onlyactive = java.util.ArrayList<PurchaseItem?>()
            for (purchaseItem in post.items) {
                if (!purchaseItem.canceled) {
                    onlyactive.add(purchaseItem)
                }
            }
            if (onlyactive.isNotEmpty()) {
                recyclerView!!.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                recyclerView!!.setHasFixedSize(true)
                recyclerView!!.adapter = CalItemsAdapter(this, content, onlyactive)
            }else{
                // No active purchase items: show the zone's single item list instead
                val intent = Intent(this,CalendarGuesBookDataItem::class.java)
                // The zone content is serialized again so the next screen can parse it from the
                // same "data" key. finish() removes this screen, so pressing back there does not
                // return here.
                intent.putExtra("data", Gson().toJson(content))
                startActivity(intent)
                finish()
            }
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
     * The home arrow takes the same back path, and the event is still passed on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
