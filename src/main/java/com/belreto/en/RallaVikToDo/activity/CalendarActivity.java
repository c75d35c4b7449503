/*
 * Shows a calendar screen: a seven-column month grid under a month/year heading, and below it a
 * bookings list that is refreshed whenever an ItemsEvent arrives on the main thread. The calendar
 * menu item, when CamsLayoutHelper reports the logo visible and the network is up, shows a
 * progress dialog and asks CloudApi for branches, with the reply going to CalendarZonesCallback.
 * showSucursalesDialog lets the user pick a branch and then calls getZones, whose reply goes to
 * ZonesListCallback. createDialogZones lets the user pick a zone and opens CalendarGuesBook with
 * it. EventBus registration lasts from onStart to onDestroy.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.adapters.AdapterCalendarActivity;
import com.belreto.en.RallaVikToDo.calendar.CalendarCounts;
import com.belreto.en.RallaVikToDo.calendar.CalendarGuesBook;
import com.belreto.en.RallaVikToDo.calendar.CalendarUtils;
import com.belreto.en.RallaVikToDo.calendar.LineDividerDecoration;
import com.belreto.en.RallaVikToDo.calendar.MonthAdapter;
import com.belreto.en.RallaVikToDo.calendar.ItemsEvent;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.adapters.BranchAdapter;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.en.RallaVikToDo.rallavik.adapters.ZoneAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationsZone;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.qbitsapp.todo.cams.R;
import app.license.manager.LicenseManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * One helper serves both the menu action and the branch dialog, and each shows it with false
     * just before a network request.
     */
    ProgressDialogHelper progressHelper = new ProgressDialogHelper(); // progress dialog helper
    RecyclerView gridView;
    RecyclerView bookingsListView;

    TextView currentMonthView;
    TextView btnNext;
    TextView btnBefore;

    /**
     * initCalendar sets these to the current month and year; month is zero-based, as
     * Calendar.MONTH returns it.
     */
    int month, year;
    DisplayMetrics metrics;

    /**
     * Rebuilt by renderMonth, holding a single entry for the given date.
     */
    ArrayList<CalendarCounts> days;
    /**
     * Starts empty and is handed to the adapter in onCreate; later data reaches the adapter
     * through onItemUpdate.
     */
    List<ActivityDetail> bookings = new ArrayList<>();
    AdapterCalendarActivity adapter;


    public @Override
    void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        AppUtils2.configureActionBar(actionBar);
        TextView title = (TextView) findViewById(R.id.bartitle);
        LinearLayout background = (LinearLayout) findViewById(R.id.fondo);
        // The helper is created only for what its constructor does to the toolbar and background.
        new ThemeBackgroundHelper(toolbar, background, 1); // change theme
        title.setText(getString(R.string.calendar)); // title
        AppUtils2.runStartupChecks(this);
        bookingsListView = (RecyclerView) findViewById(R.id.bookings_listview);
        adapter = new AdapterCalendarActivity(bookings, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        bookingsListView.setLayoutManager(mLayoutManager);
        bookingsListView.setItemAnimator(new DefaultItemAnimator());
        bookingsListView.addItemDecoration(new ListDividerDecoration(this));
        bookingsListView.setAdapter(adapter);
        gridView = (RecyclerView) findViewById(R.id.gridview);
        currentMonthView = (TextView) findViewById(R.id.currentMonth);
        btnBefore = (TextView) findViewById(R.id.btnBefore);
        btnBefore.setOnClickListener(new PreviousMonthClickListener(this));
        btnNext = (TextView) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new NextMonthClickListener(this));
        // initCalendar runs last because it needs gridView and currentMonthView, which are found
        // above.
        initCalendar();
    }

    /**
     * Requests the zones of a place from CloudApi; the callback receives this activity together
     * with the place id and description.
     */
    final void getZones(String id, String desc) {
        CloudApi.getInstance().getZones(id, new ZonesListCallback(this, id, desc)); // Zones
    }


    final void createDialogZones(final List<ReservationsZone> items, final String id, final String desc) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(view);
        // A one-element array lets the lambdas share and change the chosen row; -1 means no row
        // has been tapped yet.
        final int[] selectedSucursal = {-1};
        ListView tagsListView = view.findViewById(R.id.tag_list);
        ZoneAdapter adapter = new ZoneAdapter(this, items);
        tagsListView.setAdapter(adapter);
        // A tap only marks the row as selected in the adapter and redraws the list; it doesn't
        // close the dialog.
        tagsListView.setOnItemClickListener((parent, view1, position, id1) -> {
            adapter.setSelectedPosition(position);
            selectedSucursal[0] = position;
            adapter.notifyDataSetChanged();
        });
        builder.setPositiveButton("Aceptar", (di, which) -> {
            try {
                di.dismiss();
                // Pressing accept with no row tapped just closes the dialog.
                if (selectedSucursal[0] != -1) {
                    // The chosen zone is serialized to JSON and passed under the "zone" extra.
                    String json = new Gson().toJson(items.get(selectedSucursal[0]), ReservationsZone.class);
                    ArrayList<String> todasZonas = new ArrayList<>();
                    // When the chosen row's description is exactly "Todas", the zone id of every
                    // item with a non-null jid is collected, e.g. three items, one with a null
                    // jid, give two ids. For any other row the list stays empty but is still put
                    // in the intent.
                    if (items.get(selectedSucursal[0]).getDescription().equals("Todas")) {
                        for (ReservationsZone u : items) {
                            if (u.getJid() != null) {

                                todasZonas.add(u.getZoneId());
                            }
                        }
                    }
                    Intent intent = new Intent(this, CalendarGuesBook.class);
                    intent.putExtra("todas", todasZonas);

                    intent.putExtra("zone", json);
                    intent.putExtra("placeId", id);
                    intent.putExtra("desc", desc);
                    startActivity(intent);

                }
            } catch (Exception e) {
                // Any exception while building or starting the intent is printed, and the dialog
                // stays closed.
                e.printStackTrace();
            }
        });
        // setCancelable(false) blocks back presses and outside touches, so the accept button is
        // the only way to close the dialog.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(desc);
        alertDialog.show();

    }

    /**
     * Uses the same single-choice pattern as createDialogZones, over branches; accepting a tapped
     * branch shows the progress dialog and requests that branch's zones.
     */
    void showSucursalesDialog(List<Sucursal> items) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
        builder.setView(view);
        final int[] selectedSucursal = {-1};
        ListView tagsListView = view.findViewById(R.id.tag_list);
        BranchAdapter adapter = new BranchAdapter(this, items);
        tagsListView.setAdapter(adapter);
        tagsListView.setOnItemClickListener((parent, view1, position, id) -> {
            adapter.setSelectedPosition(position);
            selectedSucursal[0] = position;
            adapter.notifyDataSetChanged();
        });
        builder.setPositiveButton("Aceptar", (di, which) -> {
            try {
                di.dismiss();
                if (selectedSucursal[0] != -1) {
                    progressHelper.show(this, false); // progress dialog
                    // Appending "" turns the place id into a String for getZones; the branch
                    // description goes along as the dialog title to use later.
                    getZones(items.get(selectedSucursal[0]).getPlaceId() + "", items.get(selectedSucursal[0]).getDescription());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Sucursales");
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.calendar) {
            // The request happens only while the logo is visible and the network is connected;
            // with no network a toast is shown, and with the logo hidden nothing happens.
            if (new CamsLayoutHelper().isLogoVisible()) {
                if (AppUtils.isNetworkConnected(this)) {
                    progressHelper.show(this, false); // progress dialog
                    // The place id sent is the license's alarm end time converted to a String.
                    String placeId = String.valueOf(LicenseManager.getInstance().getLicense().getAlarm().getEndTime());
                    loadBookings(placeId);
                } else {
                    AppUtils2.showToast(this, getResources().getString(R.string.no_internet));
                }
            }
        }
        // Every branch, home included, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void loadBookings(String placeId) {
        CloudApi.getInstance().getSucursales(placeId, new CalendarZonesCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemsEvent event) {
        // Runs on the main thread, so the adapter can update the list view directly.
        adapter.update(event.items);
    }

    /**
     * Starts at today's month: it stores month and year, reads the display metrics the month
     * adapter needs and gives the grid seven columns. For the heading, month + 1 passes a 1-based
     * number to getMonthName, e.g. Calendar.MONTH 0 is passed as 1.
     */
    public void initCalendar() {
        Calendar cal = Calendar.getInstance();
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        gridView.setLayoutManager(new GridLayoutManager(this, 7));
        gridView.setHasFixedSize(false);
        gridView.addItemDecoration(new LineDividerDecoration(getApplicationContext()));
        currentMonthView.setText(CalendarUtils.getMonthName(month + 1) + " / " + String.valueOf(year));
        renderMonth(cal);
    }

    /**
     * Builds a one-entry days list from the given date, with its month shifted to 1-based, and
     * gives it to a new MonthAdapter along with the stored month, year and metrics; e.g. day 15
     * with Calendar.MONTH 2 gives day 15, month 3.
     */
    public void renderMonth(Calendar cal) {
        days = new ArrayList<>();
        CalendarCounts count = new CalendarCounts();
        count.day = cal.get(Calendar.DATE);
        count.month = cal.get(Calendar.MONTH) + 1;
        count.year = cal.get(Calendar.YEAR);
        days.add(count);
        gridView.setAdapter(new MonthAdapter(this, month, year, metrics, days));
    }
}
