/*
 * Shows one zone's reservations for a place: a month calendar with marked booking days and a list
 * of the appointments for one day. onCreate reads the zone (as JSON), place id, extra zone ids and
 * title from the intent. When online, it calls getData to mark the month's booked days and
 * getEvents to load today's appointments. getEvents stores the full sorted result in listtemp and
 * the shown rows in list, and showDialog filters listtemp back into list, so it needs getEvents to
 * have built list and adapter first. Page changes, day clicks and the sort and filter icons go to
 * listener objects built with this activity.
 */
package com.belreto.en.RallaVikToDo.calendar

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.internal.logging.Logger2
import app.ui.ids.ViewIds
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.EventDay
import com.belreto.en.RallaVikToDo.calendar.model.CalendarList
import com.belreto.en.RallaVikToDo.calendar.model.ContentCalendar
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.google.gson.Gson
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.GregorianCalendar

class CalendarGuesBook : AppCompatActivity() {

    var myCalendar: CalendarView? = null
    var pushOrigen: Int = 0
    var adapter: CalAdapter? = null
    /**
     * Rows currently shown by adapter; getEvents replaces the reference with each new result,
     * while showDialog refills the same object in place.
     */
    var list: ArrayList<ContentCalendar.Content>? = null
    internal var recyclerView: RecyclerView? = null
    var top: ImageView? = null
    var toolbar: Toolbar? = null
    var bartitle: TextView? = null
    var barProgress = ProgressDialogHelper()
    /**
     * The single zone decoded in onCreate; getData and getEvents force its zoneId with !!, so both
     * need onCreate to have set it.
     */
    var zonesList: ReservationsZone? = null
    var calendario = Calendar.getInstance()
    /**
     * Zone ids taken from the "todas" extra and sent with every calendar search; empty when the
     * extra is absent or empty.
     */
    var listzones = ArrayList<String>()
    var placeId: String = ""
    /**
     * Reused across getData calls and cleared on each successful result, so markers are rebuilt
     * from the latest response only.
     */
    var events = ArrayList<EventDay>()
    /**
     * Unfiltered, sorted copy of the last getEvents result that every filter choice in showDialog
     * starts from.
     */
    var listtemp: ArrayList<ContentCalendar.Content> = ArrayList()

    internal fun createDialogZones(
        listDelivery: List<ReservationsZone>,
        placeId: String,
        desc: String
    ) {
        val mBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val convertView = inflater.inflate(R.layout.layout_list_tags, null)
        mBuilder.setView(convertView)
        // One-element array so the click listener and the button listener share a mutable
        // selection; -1 means nothing has been picked yet.
        val selected = intArrayOf(-1)
        val listView = convertView.findViewById<ListView>(R.id.tag_list)
        val adapter = ZoneAdapter(this@CalendarGuesBook, listDelivery)
        listView.adapter = adapter

        listView.onItemClickListener = SelectionListener(adapter, selected)

        mBuilder.setPositiveButton("Aceptar", ZoneSelectListener(this@CalendarGuesBook, selected, listDelivery))

        // The dialog can't be dismissed by back or outside taps, only through the "Aceptar"
        // button.
        mBuilder.setCancelable(false)
        val alertDialog = mBuilder.create()
        alertDialog.setTitle(desc)

        alertDialog.show()
    }

    /**
     * date is a month in "yyyyMM" form, as built in onCreate; the server answers with the booked
     * days of that month.
     */
    internal fun getData(date:String) {
        CloudApi.getInstance().searchReservationCalendar(placeId,date,zonesList!!.zoneId,listzones ,object :
            CloudApi.ResultCallback {
            override fun onFailed(message: String) {

                Toast.makeText(this@CalendarGuesBook, message, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any) {
                try {
                    val res = result as List<CalendarList>
                    Logger2.log("date "+res)
                    events.clear()
                    // Each entry's date is a "yyyyMMdd" day string; a bad one throws here and is
                    // caught below, so setEvents is skipped after events was already cleared.
                    for(bk in res){

                        val dates = DateHelper.parseWithFormat(bk.date, "yyyyMMdd")
                        val dueDate = GregorianCalendar()
                        dueDate.time = dates
                        events.add(EventDay(dueDate))

                    }
                    // All markers are set in one call after the loop rather than one by one.
                    myCalendar!!.setEvents(events)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    private fun getZones(placeId: String, desc:String) {
        CloudApi.getInstance().getZones(
            placeId,
            object : CloudApi.ResultCallback {
                override fun onFailed(message: String) {
                    barProgress.hide()
                }

                override fun onFinished(result: Any) {
                    // Dismissed in both callbacks because onOptionsItemSelected shows the progress
                    // dialog before calling getZones.
                    barProgress.hide()

                    val logs = result as List<ReservationsZone>
                    // An empty zone list gives a toast instead of an empty selection dialog.
                    if (logs.isEmpty()) {
                        ChoiceDialogs.showToast(this@CalendarGuesBook,
                                "Este comercio no ha creado aun puntos de reservas")
                        return
                    }
                    createDialogZones(logs,placeId,desc)
                }
            })

    }
    fun showDialog() {
        if (list == null || adapter == null) return

        val items = arrayOf("Todas", "Venta directa", "Reservas")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Filtrar por")
        builder.setItems(items, DialogInterface.OnClickListener { di, i ->

            val selectedItem = items[i]
            val t_list = ArrayList<ContentCalendar.Content>()
            // "Reservas" keeps entries whose reservationCode is not the empty string and does not
            // contain "SINGLE"; "Venta directa" below keeps the entries that do contain it.
            if(selectedItem == "Reservas") {
                for (c in listtemp) {
                    if(c.reservationCode != "") {
                        if (!c.reservationCode!!.contains("SINGLE")) {
                            t_list.add(c)
                        }
                    }
                }
                // list is refilled in place, the same object handed to CalAdapter in getEvents, so
                // notifyDataSetChanged below redraws the filtered rows.
                list!!.clear()
                list!!.addAll(t_list)
            } else if(selectedItem == "Venta directa") {
                for (c in listtemp) {
                    if(c.reservationCode!!.contains("SINGLE")) {
                        t_list.add(c)
                    }
                }
                list!!.clear()
                list!!.addAll(t_list)
            } else if (selectedItem == "Todas") {
                list!!.clear()
                list!!.addAll(listtemp)
            } else {
                list!!.clear()
                list!!.addAll(listtemp)
            }
            // The badge shows the filtered count, not the total.
            findViewById<TextView>(ViewIds.badge).setText("" + list!!.size)
            adapter!!.notifyDataSetChanged()
        })
        val dialog = builder.create()
        dialog.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() after super.onBackPressed(); the home button reaches this too, through
        // onOptionsItemSelected.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_enterprise)

        // Any exception in setup is only printed and the rest of the steps are skipped, so the
        // activity can stay partly wired.
        try {
            toolbar = findViewById(R.id.toolbar)
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            ChoiceDialogs.configureActionBar(actionBar)
            bartitle = findViewById<TextView>(R.id.bartitle)
            val fondo = findViewById<LinearLayout>(R.id.fondo)
            ThemeBackgroundHelper(toolbar, fondo, 1)
            ChoiceDialogs.runStartupChecks(this)
            recyclerView = findViewById<RecyclerView>(R.id.gridview)
            myCalendar = findViewById(R.id.calendarView)
            // The calendar starts on the current day.
            calendario.time = Date()
            myCalendar!!.setDate(calendario.getTime())
            myCalendar!!.setHeaderColor(com.belreto.bsdn900wallet.R.color.blue)

            // The zone arrives as a JSON string and Gson turns it back into a ReservationsZone.
            val json = intent.getStringExtra("zone")
            zonesList = Gson().fromJson(json,ReservationsZone::class.java)
            placeId = intent.getStringExtra("placeId")
            val todas = intent.getStringArrayListExtra("todas")
            if (todas != null && todas.size > 0) {
                listzones.addAll(todas)
            }
            bartitle!!.text = "${intent.getStringExtra("desc")} / ${zonesList!!.description}"
            // When offline, neither load runs, so list and adapter stay null until a later
            // getEvents call.
            if (!AppUtils.isNetworkConnected(this)) {
                ChoiceDialogs.showToast(this,
                        resources.getString(R.string.no_internet))
            } else {
                // getData takes only the month, while getEvents takes the full current date for
                // the day list.
                var date = DateHelper.formatWithPattern(Date(), "yyyyMM")
                getData(date)
                getEvents(Date())
            }


            findViewById<ImageView>(ViewIds.arriba).setOnClickListener(DescendingSortClickListener(this))
            findViewById<ImageView>(ViewIds.abajo).setOnClickListener(AscendingSortClickListener(this))
            findViewById<ImageView>(ViewIds.filtro).setOnClickListener(ShowDialogClickListener(this))

            // Both page listeners get the activity, so they can call its package-visible loaders.
            myCalendar!!.setOnForwardPageChangeListener(ForwardPageChangeListener(this))
            myCalendar!!.setOnPreviousPageChangeListener(PreviousPageChangeListener(this))


            myCalendar!!.setOnDayClickListener(DayClickListener(this))


        }catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.calendar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // The progress dialog is shown here and dismissed in getZones' callbacks.
            R.id.calendar -> {
                if (!AppUtils.isNetworkConnected(this)) {
                    ChoiceDialogs.showToast(this,
                            resources.getString(R.string.no_internet))
                } else {
                    barProgress.show(this, false)
                    getZones(placeId, "Filtrar por")
                }
            }
        }
        // The superclass result is returned for every item, including the handled ones.
        return super.onOptionsItemSelected(item)

    }


    /**
     * time is the day to list; it is sent as "yyyyMMdd" together with the zone id and place id.
     */
    internal fun getEvents(time: Date) {
        try {
            Logger2.log("getEvents "+zonesList!!.zoneId+" - "+DateHelper.formatWithPattern(time, "yyyy MM dd")+" - "+DateHelper.formatWithPattern(myCalendar!!.currentPageDate.time, "yyyy MM dd"))

            CloudApi.getInstance().getHorariosZonasReservation(DateHelper.formatWithPattern(time, "yyyyMMdd"),zonesList!!.zoneId, placeId,  object :
                CloudApi.ResultCallback {
                override fun onFailed(message: String?) {
                    Toast.makeText(this@CalendarGuesBook, message, Toast.LENGTH_SHORT).show()
                }

                override fun onFinished(result: Any?) {
                    try {
                        val res = result as ContentCalendar
                        Logger2.log("getEvents res " + res.content)

                        // A null content returns early and leaves the previous list, adapter and
                        // badge in place.
                        if (res.content == null) {
                            return
                        } else {
                            // list is replaced by the response's own list object; the cast assumes
                            // the server layer returned an ArrayList.
                            list = res.content as ArrayList<ContentCalendar.Content>
                            if (!list!!.isEmpty()) {
                                // Sort the appointments by booking date, earliest first
                                Collections.sort(list, object : Comparator<ContentCalendar.Content> {
                                    override fun compare(
                                        o1: ContentCalendar.Content,
                                        o2: ContentCalendar.Content
                                    ): Int {
                                        // Sorts by bookingDate: equal values give 0, a smaller o1
                                        // gives -1 and sorts first, and anything else gives 1.
                                        return if (o1.bookingDate == o2.bookingDate)
                                            0
                                        else
                                            if (o1.bookingDate!! < o2.bookingDate!!) -1 else 1
                                    }
                                })

                                Logger2.log("getEvents res " + list)
                            }
                            // listtemp is refilled after sorting, so filters made later in
                            // showDialog keep the earliest-first order.
                            listtemp.clear()
                            listtemp.addAll(list!!)
                            // A new layout manager and adapter are built on every result, which
                            // resets any filter back to the full list.
                            recyclerView!!.setLayoutManager(LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false))
                            recyclerView!!.setHasFixedSize(true)
                            adapter = CalAdapter(applicationContext, list, object : ContentSelectCallback(this@CalendarGuesBook) {
                                override fun onFinished(result: Any?) {
                                    val b = result as ContentCalendar.Content
                                    Logger2.log("ContentSelectCallback " + b.bookingDate!!)
                                    super.onFinished(result)

                                }
                            })


                            recyclerView!!.setAdapter(adapter)
                            // The header shows the requested day, and the badge below shows the
                            // unfiltered count.
                            findViewById<TextView>(ViewIds.fecha).setText("Citas para el dia: "+DateHelper.formatDateDisplay(time)   )
                            findViewById<TextView>(ViewIds.badge).setText(""+list!!.size)


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
