package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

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
import testsupport.LicensedState;

/** Job 106: the match calendar lists the upcoming matches and adds them to the device calendar. */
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
        // job 106
        LicensedState.apply();
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/calendar/upcoming/0/1\": [{\"idPartido\": \"901\","
                + "\"clubLocal\": \"Tigres\", \"clubVisita\": \"Monterrey\", \"FechaCorta\": \"14/03/2030\", \"horaCentro\": \"19:05 hr\","
                + "\"mes\": \"03\", \"jornada\": \"Jornada 10\", \"torneo\": \"Clausura\", \"division\": \"Liga MX\", \"ubicacion\": \"Estadio\"},"
                + "{\"idPartido\": \"902\", \"clubLocal\": \"Pumas\", \"clubVisita\": \"Tigres\", \"FechaCorta\": \"02/04/2030\","
                + "\"horaCentro\": \"20:00\", \"mes\": \"04\", \"jornada\": \"Jornada 11\", \"torneo\": \"Clausura\", \"division\": \"Liga MX\"}]}"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarioTigresActivity.class)
                .putExtra("titulo", "Calendario").putExtra("ads", "http://127.0.0.1:1/ad.png");
        CalendarioTigresActivity activity = Robolectric.buildActivity(CalendarioTigresActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && activity.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = activity.findViewById(R.id.reclycle);
        assertEquals(4, list.getAdapter().getItemCount()); // two month headers, a match under each

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, DeviceCalendar.events.size());
        assertTrue(DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE).contains("Tigres VS Monterrey"));
    }
}
