/*
 * Shows a screen of upcoming matches fetched from CloudApi, grouped into month sections in a
 * three-column grid, and can copy every listed match into the device calendar with a reminder for
 * each. onCreate starts the fetch, and its callback rebuilds the shared sections list. The menu
 * confirm action later walks that same list to insert calendar events, skipping matches whose
 * title or description already appears in a non-deleted event. Until the fetch succeeds, sections
 * is empty, so confirming the menu action adds nothing.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.ContentValues
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.model.Reminder
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.tigres.adapter.AdapterSectionRecycler
import com.belreto.en.RallaVikToDo.tigres.model.DatedRecord
import com.belreto.en.RallaVikToDo.tigres.model.MatchResult
import com.belreto.en.RallaVikToDo.tigres.model.SectionHeader
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.DateHelper
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import common.internal.logging.Logger2
import org.apache.commons.lang3.text.WordUtils
import org.apache.commons.lang3.time.DateUtils

/**
 * Extras read: "titulo" for the toolbar title, "ads" for the banner image URL and "pushOrigen" for
 * how back navigation behaves.
 */
class CalendarioTigresActivity : AppCompatActivity() {

    /**
     * Banner view at the top of the screen; it is filled by Picasso from the "ads" extra.
     */
    private var topImage: ImageView? = null
    /**
     * Taken from the "pushOrigen" extra and 0 when absent; any nonzero value sends back navigation
     * to TigresDialogs.goToHome instead of simply closing.
     */
    private var pushOrigin = 0
    /**
     * A single progress dialog shown in onCreate, and dismissed on every exit path of the fetch:
     * failure, success, a parsing exception or a setup exception.
     */
    val barProgress = ProgressDialogHelper()
    /**
     * Month sections shared between the fetch callback, which rebuilds them, and the
     * calendar-export menu action, which reads every child in them.
     */
    val sections = ArrayList<SectionHeader>()

    /**
     * Created only after a successful fetch, so it stays null if loading fails.
     */
    var adapter: AdapterSectionRecycler? = null

    /**
     * With pushOrigin 0 this behaves like a normal back press and also finishes the activity;
     * otherwise the screen is left through TigresDialogs.goToHome.
     */
    override fun onBackPressed() {
        if (pushOrigin == 0) {
            super.onBackPressed()
            finish()
        } else {
            TigresDialogs.goToHome(this@CalendarioTigresActivity)
        }
    }

    /**
     * Any exception during setup is caught by the outer try, which dismisses the progress dialog
     * and prints the stack trace, so the screen stays open with no list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_calendario)

        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            topImage = findViewById(com.belreto.bsdn900wallet.R.id.top)
            setSupportActionBar(toolbar)
            val ab = supportActionBar
            AppUtils2.configureActionBar(ab)
            AppUtils2.runStartupChecks(this)
            val title = intent.getStringExtra("titulo")
            toolbar.title = title
            // Read after the toolbar is set up, so onBackPressed and the toolbar home button both
            // see the value from the launching intent.
            pushOrigin = intent.getIntExtra("pushOrigen", 0)

            val mLinearLayout: LinearLayout = findViewById(R.id.fondo)
            ThemeBackgroundHelper(toolbar, mLinearLayout, 1)
            
            // Shown before the network request starts; every later branch must dismiss it through
            // barProgress.dialog.
            barProgress.show(this, false)
            
            val image = intent.getStringExtra("ads")
            Picasso.get()
                .load(image)
                .error(R.drawable.afirme_publi)
                .into(topImage)

            // The request is asynchronous; the list, the adapter and the layout manager are set up
            // only inside onFinished.
            CloudApi.getInstance().getUpcomingMatches(object : CloudApi.ResultCallback {
                // On failure the server's message, which may be null, is shown as a short toast
                // and no sections are built.
                override fun onFailed(errorMessage: String?) {
                    barProgress.dialog.dismiss()
                    Toast.makeText(this@CalendarioTigresActivity, errorMessage, Toast.LENGTH_SHORT).show()
                }

                override fun onFinished(dataResult: Any?) {
                    try {
                        // The result is treated as a list of MatchResult; a different type throws
                        // here, and the catch below dismisses the dialog and logs the error.
                        val results = dataResult as ArrayList<MatchResult>
                        // One bucket per calendar month, filled from each match's two-digit month
                        // field rather than from its parsed date.
                        val childListEne = ArrayList<DatedRecord>()
                        val childListFeb = ArrayList<DatedRecord>()
                        val childListMar = ArrayList<DatedRecord>()
                        val childListAbr = ArrayList<DatedRecord>()
                        val childListMay = ArrayList<DatedRecord>()
                        val childListJun = ArrayList<DatedRecord>()
                        val childListJul = ArrayList<DatedRecord>()
                        val childListAgo = ArrayList<DatedRecord>()
                        val childListSep = ArrayList<DatedRecord>()
                        val childListOct = ArrayList<DatedRecord>()
                        val childListNov = ArrayList<DatedRecord>()
                        val childListDic = ArrayList<DatedRecord>()
                        var date: Date?

                        sections.clear()
                        // sections is cleared before this loop, so a repeated callback replaces
                        // the earlier sections instead of appending to them.
                        for (element in results) {
                            val strDate = element.shortDate
                            // Dates must look like day/month/year, for example "14/03/2025";
                            // shortDate is used when it has text, and element.date only when
                            // shortDate is null or blank.
                            val sdf = SimpleDateFormat("dd/MM/yyyy")
                            date = try {
                                if (strDate.isNullOrBlank()) {
                                    sdf.parse(element.date)
                                } else {
                                    sdf.parse(strDate)
                                }
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                null
                            }
                            // EEEE, MMMM and dd follow the default locale; HH:mm is a 24-hour clock.
                            val df = SimpleDateFormat("EEEE")
                            val mf = SimpleDateFormat("MMMM")
                            val yf = SimpleDateFormat("dd")
                            val hf = SimpleDateFormat("HH:mm")
                            val sdfDay = df.format(date)
                            val sdfMonth = WordUtils.capitalize(mf.format(date))
                            // Builds the display strings: round, tournament and division for the
                            // heading, "Local VS Visitor" for the card, and "Local vs. Visitor"
                            // for link text.
                            val sdfRound = element.round + " " + element.tournament + ", " + element.division
                            val sdfFullDate = yf.format(date) + " " + sdfMonth
                            val sdfTime = element.localClub + " VS " + element.visitorClub
                            val sdfUrlText = element.localClub + " vs. " + element.visitorClub
                            // The kick-off time is lowercased, "hr" is removed and the text is
                            // trimmed before splitting. For example, "19:05 hr" becomes "19:05",
                            // which gives hours 19 and minutes 5. A value with no colon throws
                            // when hourArray[1] is read, and that aborts the whole list.
                            var time = element.centerTime
                            time = time.lowercase(Locale.getDefault()).replace("hr", "").trim()
                            val hourArray = time.split(":")
                            
                            if (date != null) {
                                // The parsed date has midnight as its time, so the match time is
                                // written onto the same Date object; this object is also stored in
                                // the record and later used for the calendar event's start.
                                date.hours = hourArray[0].toInt()
                                date.minutes = hourArray[1].toInt()
                                
                                val dateEnd = DateUtils.addHours(date, 2)
                                // The shown line has the form "14 Marzo sábado | 19:05 - ..."
                                // (day, month, weekday, then the start time and the end time from
                                // dateEnd).
                                val strTime = sdfFullDate + " " + sdfDay + " | " + hf.format(date) + " - " + hf.format(dateEnd)
                                val description = element.centerTime.lowercase(Locale.getDefault())

                                // A month string outside "01" to "12" matches no branch, so that
                                // match is left out of every section without an error.
                                when (element.month) {
                                    "01" -> childListEne.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "02" -> childListFeb.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "03" -> childListMar.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "04" -> childListAbr.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "05" -> childListMay.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "06" -> childListJun.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "07" -> childListJul.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "08" -> childListAgo.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "09" -> childListSep.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "10" -> childListOct.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "11" -> childListNov.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                    "12" -> childListDic.add(DatedRecord(date, element.matchId, sdfMonth, sdfFullDate, sdfDay, element.round, element.localShield, element.visitorShield, element.location, sdfRound, sdfTime, strTime, description, sdfUrlText))
                                }
                            } else {
                                // An unparseable date aborts loading the whole list
                                throw NullPointerException()
                            }
                        }
                        
                        // Sections are always added in month-number order, January first, whatever
                        // year each match falls in. Empty months get no header, and each header
                        // takes its title from the first record's monthName.
                        if (childListEne.size > 0) sections.add(SectionHeader(childListEne, childListEne[0].month))
                        if (childListFeb.size > 0) sections.add(SectionHeader(childListFeb, childListFeb[0].month))
                        if (childListMar.size > 0) sections.add(SectionHeader(childListMar, childListMar[0].month))
                        if (childListAbr.size > 0) sections.add(SectionHeader(childListAbr, childListAbr[0].month))
                        if (childListMay.size > 0) sections.add(SectionHeader(childListMay, childListMay[0].month))
                        if (childListJun.size > 0) sections.add(SectionHeader(childListJun, childListJun[0].month))
                        if (childListJul.size > 0) sections.add(SectionHeader(childListJul, childListJul[0].month))
                        if (childListAgo.size > 0) sections.add(SectionHeader(childListAgo, childListAgo[0].month))
                        if (childListSep.size > 0) sections.add(SectionHeader(childListSep, childListSep[0].month))
                        if (childListOct.size > 0) sections.add(SectionHeader(childListOct, childListOct[0].month))
                        if (childListNov.size > 0) sections.add(SectionHeader(childListNov, childListNov[0].month))
                        if (childListDic.size > 0) sections.add(SectionHeader(childListDic, childListDic[0].month))

                        // The adapter receives the sections list itself, so later changes to
                        // sections are made to the same list the adapter holds.
                        adapter = AdapterSectionRecycler(this@CalendarioTigresActivity, sections)
                        val reclycle = findViewById<RecyclerView>(R.id.reclycle)
                        reclycle!!.setHasFixedSize(true)
                        // The grid has three columns; SectionSpanSizeLookup decides how many
                        // columns each row spans.
                        val lm = GridLayoutManager(this@CalendarioTigresActivity, 3)
                        lm.spanSizeLookup = SectionSpanSizeLookup(this@CalendarioTigresActivity)
                        findViewById<RecyclerView>(R.id.reclycle)!!.layoutManager = lm
                        findViewById<RecyclerView>(R.id.reclycle)!!.adapter = adapter
                        barProgress.dialog.dismiss()

                    } catch (e: Exception) {
                        // Any exception while building the list, including a bad time string or an
                        // unparseable date, ends here: nothing is shown and the error goes to
                        // Logger2.
                        barProgress.dialog.dismiss()
                        Logger2.log("Corderus3: $e")
                    }
                }
            })
        } catch (e: Exception) {
            barProgress.dialog.dismiss()
            e.printStackTrace()
        }
    }

    /**
     * The R.menu.add menu supplies the aceptar item that is handled below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes through onBackPressed, so it follows the same pushOrigin
            // rule as the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.aceptar -> {
                // Nothing is written until the user confirms the R.string.add_all prompt.
                AppUtils2.showConfirmDialog(this@CalendarioTigresActivity, resources.getString(R.string.add_all), object : AppUtils2.ResultCallback {
                    override fun resultDialog(confirmed: Boolean, response: String?) {
                        if (confirmed) {
                            try {
                                // The "onCalendar" event is sent once per confirmation, before any
                                // calendar work happens.
                                TigresDialogs.sendEvent(this@CalendarioTigresActivity, "onCalendar")
                                // saveEvent becomes true when any match is already in the
                                // calendar, and saveRemind when any match is newly inserted.
                                var saveEvent = false
                                var saveRemind = false
                                // One group id is shared by every reminder created during this
                                // confirmation.
                                val grupo = AppUtils.randomLongId()

                                // Every child of every section is processed, so the export covers
                                // all listed months.
                                for (items in sections) {
                                    for (child in items.childItems) {
                                        // Without calendar write permission, it is requested and the export stops here
                                        if (androidx.core.content.ContextCompat.checkSelfPermission(this@CalendarioTigresActivity, "android.permission.WRITE_CALENDAR") != 0) {
                                            val activity = this@CalendarioTigresActivity
                                            val sdkInt = Build.VERSION.SDK_INT
                                            androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"), 0)
                                            return
                                        }
                                        // Setting the time zone after the time keeps the same
                                        // instant, so cal.timeInMillis equals child.date's
                                        // milliseconds.
                                        val cal = Calendar.getInstance()
                                        cal.time = child.date
                                        cal.timeZone = TimeZone.getDefault()

                                        // The provider is queried again for each match, returning
                                        // all non-deleted events sorted by start time, so the work
                                        // grows with the number of matches times the number of
                                        // events. Columns 1 to 4 in the checks below are title,
                                        // description, start and end, as listed in this
                                        // projection.
                                        val projection = arrayOf(CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.DELETED)
                                        // A null cursor makes the !! below throw, and the outer
                                        // catch then ends the whole export.
                                        val eventCursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, projection, CalendarContract.Events.DELETED + "=?", arrayOf("0"), CalendarContract.Events.DTSTART + " ASC")

                                        // Stays 0 unless an existing event matches this child;
                                        // only then is an event inserted.
                                        var matchDate = 0
                                        while (eventCursor!!.moveToNext()) {
                                            try {
                                                // Events without both a start and an end are not
                                                // compared.
                                                if (eventCursor.getString(3) != null && eventCursor.getString(4) != null) {
                                                    val sDate: Date
                                                    val eDate: Date
                                                    sDate = Date(eventCursor.getLong(3))
                                                    eDate = Date(eventCursor.getLong(4))
                                                    // An event counts as the same match when its trimmed
                                                    // title equals the title plus the trimmed jornada,
                                                    // or failing that when its trimmed description
                                                    // equals the match description.
                                                    if (eventCursor.getString(1).trim() == child.teams + " " + child.round.trim()) {
                                                        matchDate = 1
                                                        saveEvent = true
                                                    } else {
                                                        if (eventCursor.getString(2).trim() == child.description) {
                                                            matchDate = 1
                                                            saveEvent = true
                                                        }
                                                    }
                                                }
                                            } catch (ex: Exception) {
                                                // An error while reading one row is logged, and the
                                                // scan goes on with the next row.
                                                Log.e("", "Calendar error: " + ex.message)
                                            }
                                        }
                                        eventCursor.close()
                                        
                                        // Only matches not found in the calendar get a new event
                                        // and a reminder.
                                        if (matchDate == 0) {
                                            val values = ContentValues()
                                            values.put(CalendarContract.Events.CALENDAR_ID, CalendarioDetallesActivity.writableCalendarId(contentResolver))
                                            values.put(CalendarContract.Events.TITLE, "${child.teams} ${child.round}")
                                            values.put(CalendarContract.Events.DESCRIPTION, child.description)
                                            val timeZone = TimeZone.getDefault()
                                            values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
                                            values.put(CalendarContract.Events.DTSTART, cal.timeInMillis)
                                            // The event always lasts one hour: 60 × 60 × 1000 =
                                            // 3,600,000 ms after the start.
                                            values.put(CalendarContract.Events.DTEND, cal.timeInMillis + 60 * 60 * 1000)
                                            values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED)
                                            values.put(CalendarContract.Events.HAS_ALARM, 1)

                                            // The event is written to the first writable calendar
                                            // with an alarm flag. If a later step throws, events
                                            // already inserted stay in the calendar.
                                            val eventUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                                            
                                            // The reminder copies the match title and description,
                                            // and takes a fresh unique alarm id from
                                            // ReminderAlarmHelper.nextUniqueId.
                                            val remind = Reminder(
                                                AppUtils.randomUuid(), grupo, ReminderAlarmHelper.nextUniqueId().toString(),
                                                "", child.teams, child.description, "", DateHelper.repeatType, true,
                                                false, false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis()
                                            )
                                            // The 'Z' is quoted, so it is literal text, while the
                                            // digits come from the default time zone. For example,
                                            // 19:05 local time becomes "…T19:05:00.000Z".
                                            val df2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                                            val dateReminder = df2.format(child.date)

                                            // The reminder is scheduled only for matches that were
                                            // inserted in this pass, so matches already in the
                                            // calendar get no new reminder.
                                            DateHelper.scheduleReminder(this@CalendarioTigresActivity, remind, dateReminder, child.description)
                                            if (eventUri != null) saveRemind = true
                                        }
                                    }
                                }
                                // Both flags show the same savecal message: one toast when only
                                // one flag is set, two when both are.
                                if (saveEvent) Toast.makeText(applicationContext, resources.getString(R.string.savecal), Toast.LENGTH_SHORT).show()
                                if (saveRemind) Toast.makeText(applicationContext, resources.getString(R.string.savecal), Toast.LENGTH_SHORT).show()
                            } catch (e: Exception) {
                                // Any exception stops the remaining matches, and only a stack
                                // trace is printed; the user gets no message.
                                e.printStackTrace()
                            }
                        }
                    }
                }, true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Screen tracking is sent on every resume, using the men's label when teamTigresGenero is "1"
     * and the women's label for any other value, including unset.
     */
    public override fun onResume() {
        super.onResume()
        if (AppPreferences.getTeamTigresGenero() == "1") {
            ApplicationSingleton.getInstance().trackScreen("27-Calendario Mas")
        } else {
            ApplicationSingleton.getInstance().trackScreen("27-Calendario Fem")
        }
    }
}
