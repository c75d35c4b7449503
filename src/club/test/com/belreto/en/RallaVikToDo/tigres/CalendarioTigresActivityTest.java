package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

/** The match calendar, opened from the club home, lists the upcoming matches and adds them to the device calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarioTigresActivityTest {

    /** The device calendar: keeps the events the app inserts, has none at the start. */
    public static class DeviceCalendar extends ContentProvider {
        static final List<ContentValues> events = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return new MatrixCursor(p); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { events.add(v); return Uri.withAppendedPath(u, "" + events.size()); }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void listsTheMatchesAndAddsThemToTheCalendar() throws Exception {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/calendar/upcoming/0/1\": [{\"idPartido\": \"901\","
                + "\"clubLocal\": \"Tigres\", \"clubVisita\": \"Monterrey\", \"FechaCorta\": \"14/03/2030\", \"horaCentro\": \"19:05 hr\","
                + "\"mes\": \"03\", \"jornada\": \"Jornada 10\", \"torneo\": \"Clausura\", \"division\": \"Liga MX\", \"ubicacion\": \"Estadio\"},"
                + "{\"idPartido\": \"902\", \"clubLocal\": \"Pumas\", \"clubVisita\": \"Tigres\", \"FechaCorta\": \"02/04/2030\","
                + "\"horaCentro\": \"20:00\", \"mes\": \"04\", \"jornada\": \"Jornada 11\", \"torneo\": \"Clausura\", \"division\": \"Liga MX\"}]}"));

        Intent intent = ClubHome.open(backend, "[]", ClubHome.news(10601, "Calendario", "CalendarioTigresActivity", "")).tapNews(0);
        CalendarioTigresActivity activity = Robolectric.buildActivity(CalendarioTigresActivity.class, intent).setup().get();
        ClubHome.await(() -> activity.getAdapter() != null);
        RecyclerView list = activity.findViewById(R.id.reclycle);
        assertEquals(4, list.getAdapter().getItemCount()); // two month headers, a match under each

        ClubHome.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        CalendarioDetallesActivity details = Robolectric.buildActivity(CalendarioDetallesActivity.class, ClubHome.nextScreen()).setup().get();
        String when = ((TextView) details.findViewById(R.id.detalle)).getText().toString();
        assertTrue(when, when.endsWith("| 19:05 - 21:05")); // the details line, also the event's description

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, DeviceCalendar.events.size());
        assertTrue(DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE).contains("Tigres VS Monterrey"));
    }

    @Test
    public void withoutCalendarPermissionTheExportAsksForIt() throws Exception {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        DeviceCalendar.events.clear();
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/calendar/upcoming/0/1\": [{\"idPartido\": \"901\","
                + "\"clubLocal\": \"Tigres\", \"clubVisita\": \"Monterrey\", \"FechaCorta\": \"14/03/2030\", \"horaCentro\": \"19:05 hr\","
                + "\"mes\": \"03\", \"jornada\": \"Jornada 10\", \"torneo\": \"Clausura\", \"division\": \"Liga MX\"}]}"));
        Intent intent = ClubHome.open(backend, "[]", ClubHome.news(10601, "Calendario", "CalendarioTigresActivity", "")).tapNews(0);
        CalendarioTigresActivity activity = Robolectric.buildActivity(CalendarioTigresActivity.class, intent).setup().get();
        ClubHome.await(() -> activity.getAdapter() != null);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        assertEquals(0, DeviceCalendar.events.size());
    }
}
