/*
 * Shows one match's details from a DatedRecord passed in the launching intent, and lets the user
 * add that match to the device calendar. onCreate fills the text views and team crests and wires
 * the location row to MapsClickListener. It also wires the event button to a confirm dialog. The
 * dialog's callback scans existing calendar events for a matching title or description, and only
 * when none matches does it insert a one-hour event and schedule a Reminder through DateHelper.
 * onCreate fills matchLabel, which onResume then appends to the tracked screen name.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.os.Bundle
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.model.Reminder
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.model.DatedRecord
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CalendarioDetallesActivity : AppCompatActivity() {

    private var topImage: ImageView? = null
    /**
     * Selects the back behavior: 0 keeps the normal back stack, and any other value sends the user
     * home through TigresDialogs.
     */
    private var pushOrigin = 0

    private var teams: String = ""
    /**
     * Built from the match name and jornada, for example "Final, Jornada 5"; it stays empty if
     * onCreate fails before setting it.
     */
    private var matchLabel: String = ""

    /**
     * With pushOrigin 0 the default back handling runs and finish() closes the screen; otherwise
     * TigresDialogs.goToHome replaces the normal back step.
     */
    public override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else TigresDialogs.goToHome(this@CalendarioDetallesActivity)
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_detalles_calendar)

        // Any exception during setup is caught by the outer catch and only printed, which leaves
        // the screen partly filled.
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            topImage = findViewById(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            AppUtils.configureActionBar(supportActionBar)
            AppUtils.runStartupChecks(this)
            toolbar.title = resources.getString(R.string.calendar)

            ThemeBackgroundHelper(toolbar, findViewById<View>(R.id.fondo) as LinearLayout, 1)

            val equipos = findViewById<TextView>(R.id.equipos)
            val jornada = findViewById<TextView>(R.id.jornada)
            val fecha = findViewById<TextView>(R.id.fecha)
            val detalle = findViewById<TextView>(R.id.detalle)
            val estadio = findViewById<TextView>(R.id.estadio)
            val local = findViewById<ImageView>(R.id.local)
            val visitante = findViewById<ImageView>(R.id.visitante)
            val ubi = findViewById<LinearLayout>(R.id.ubi)
            val evento = findViewById<Button>(R.id.evento)

            // The cast needs the "item" extra to be a DatedRecord; a missing or different extra
            // throws here and skips all the setup below.
            val model = intent.getSerializableExtra("item") as DatedRecord

            jornada.text = model.round
            fecha.text = model.fullDate
            detalle.text = model.schedule
            equipos.text = model.teams
            estadio.text = model.location
            teams = model.teams
            matchLabel = "${model.linkText}, ${model.round}"

            // Each crest loads through Glide with the avatar drawable as both placeholder and
            // error image; the visitor crest below uses the same options.
            Glide.with(this@CalendarioDetallesActivity)
                    .load(model.localShield)
                    .apply(RequestOptions()
                            .apply(RequestOptions())
                            .placeholder(R.drawable.avatar)
                            .error(R.drawable.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(local)

            Glide.with(this@CalendarioDetallesActivity)
                    .load(model.visitorShield)
                    .apply(RequestOptions()
                            .apply(RequestOptions())
                            .placeholder(R.drawable.avatar)
                            .error(R.drawable.avatar)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(visitante)

            // Tapping the location row hands the whole record to MapsClickListener.
            ubi.setOnClickListener(MapsClickListener(this@CalendarioDetallesActivity, model))

            evento.setOnClickListener(object : View.OnClickListener {
                @SuppressLint("MissingPermission")
                override fun onClick(v: View?) {

                    AppUtils.showConfirmDialog(this@CalendarioDetallesActivity, String.format(resources.getString(R.string.add_calendar_confirm), model.teams), object : AppUtils.ResultCallback {
                        override fun resultDialog(confirmed: Boolean, txtMotivo: String) {
                            // Cancelling the dialog does nothing; every calendar step below runs
                            // only after confirmation.
                            if (confirmed) {
                                // Without calendar write permission, it is requested and nothing is added
                                if (androidx.core.content.ContextCompat.checkSelfPermission(this@CalendarioDetallesActivity, "android.permission.WRITE_CALENDAR") != 0) {
                                    androidx.core.app.ActivityCompat.requestPermissions(this@CalendarioDetallesActivity, arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"), 0)
                                    return
                                }

                                val beginTime = Calendar.getInstance()
                                beginTime.time = model.date
                                // Setting the zone does not move the instant, so
                                // beginTime.timeInMillis still equals model.date's time.
                                beginTime.timeZone = TimeZone.getDefault()
                                var existe = false

                                // Reads all non-deleted events from every calendar, ordered by
                                // start. The column indexes follow the projection: 1 is TITLE, 2
                                // DESCRIPTION, 3 DTSTART and 4 DTEND.
                                val query = contentResolver.query(Events.CONTENT_URI, arrayOf(Events._ID, Events.TITLE, Events.DESCRIPTION, Events.DTSTART, Events.DTEND, Events.DELETED), Events.DELETED + "=?", arrayOf("0"), Events.DTSTART + " ASC")
                                while (query != null && query.moveToNext()) {
                                    try {
                                        // Rows without a start or an end are skipped.
                                        if (query.getString(3) != null && query.getString(4) != null) {
                                            val start: Date = Date(query.getLong(3))
                                            val end = Date(query.getLong(4))

                                            // An event counts as a duplicate when its trimmed
                                            // title equals teams, a space and the trimmed jornada,
                                            // or when its trimmed description equals detalle. For
                                            // example, teams "A vs B" and jornada "J5 " match the
                                            // title "A vs B J5". A null title throws inside the
                                            // try.
                                            if ((query.getString(1).trim() == model.teams + " " + model.round.trim())
                                                    || query.getString(2).trim() == model.schedule) {
                                                existe = true
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // A failing row is logged and the scan moves on to the
                                        // next one.
                                        Log.e("", "Calendar error: " + e.message)
                                    }
                                }
                                query!!.close()

                                if (!existe) {

                                    // Local calendar insert plus scheduler registration.
                                    val scheduledTimestamp = AppUtils2.randomLongId()
                                    val values = ContentValues()
                                    // The event goes into the first writable calendar, titled with
                                    // the same teams-plus-jornada text the duplicate check
                                    // compares against.
                                    values.put(Events.CALENDAR_ID, writableCalendarId(contentResolver))
                                    values.put(Events.TITLE, model.teams + " " + model.round)
                                    values.put(Events.DESCRIPTION, model.schedule)
                                    val timeZone = java.util.TimeZone.getDefault()
                                    values.put(Events.EVENT_TIMEZONE, timeZone.id)
                                    values.put(Events.DTSTART, beginTime.timeInMillis)
                                    // The end is one hour after the start: 60 * 60 * 1000 =
                                    // 3,600,000 ms.
                                    values.put(Events.DTEND, beginTime.timeInMillis + 60 * 60 * 1000)

                                    // Status 1 is Events.STATUS_CONFIRMED, and HAS_ALARM 1 marks
                                    // the event as having reminders.
                                    values.put(Events.STATUS, 1)
                                    values.put(Events.HAS_ALARM, 1)
                                    val eventUri = contentResolver.insert(Events.CONTENT_URI, values)

                                    val reminder = Reminder(
                                            AppUtils2.randomUuid(),
                                            scheduledTimestamp,
                                            ReminderAlarmHelper.nextUniqueId().toString(), "", model.teams, model.schedule, "",
                                            DateHelper.repeatType, true, false, false, false,
                                            AppUtils2.utcTimestampMinute(),
                                            AppUtils2.currentTimeMillis()
                                    )
                                    // The match date is turned into text with this pattern and
                                    // passed, together with the reminder and the description, to
                                    // DateHelper.scheduleReminder.
                                    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                    val finalDate = formatter.format(model.date)
                                    DateHelper.scheduleReminder(this@CalendarioDetallesActivity, reminder, finalDate, model.schedule)

                                    // The success toast appears only after a successful insert and
                                    // the scheduling; the else branch reports an existing event
                                    // instead.
                                    if (eventUri != null)
                                        Toast.makeText(applicationContext, resources.getString(R.string.savecal), Toast.LENGTH_SHORT).show()
                                } else
                                    Toast.makeText(applicationContext, resources.getString(R.string.existeevento), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }, true)
                }

            })

        } catch (e: Exception) {
            // Setup errors are only printed, so the activity stays open.
            e.printStackTrace()
        }
    }

    companion object {
        /** The first calendar the user may write to; 1 when none is found. */
        @SuppressLint("MissingPermission")
        fun writableCalendarId(resolver: ContentResolver): Long {
            resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), Calendars.CALENDAR_ACCESS_LEVEL + ">=?", arrayOf(Calendars.CAL_ACCESS_CONTRIBUTOR.toString()), null)?.use { c ->
                if (c.moveToFirst()) return c.getLong(0)
            }
            return 1L
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow follows the same pushOrigin rule as the back key.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Track this screen, tagged by the selected team branch.
        if (AppPreferences.getTeamTigresGenero() == "1")
            ApplicationSingleton.getInstance().trackScreenView("28-Calendario Partido " + matchLabel + " Mas")
        else
            ApplicationSingleton.getInstance().trackScreenView("28-Calendario Partido " + matchLabel + " Fem")
    }
}
