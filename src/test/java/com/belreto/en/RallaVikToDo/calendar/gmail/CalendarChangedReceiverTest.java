package com.belreto.en.RallaVikToDo.calendar.gmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LicensedState;

/** A change in the device calendar brings its upcoming events into the agenda as activities. */
@RunWith(RobolectricTestRunner.class)
public class CalendarChangedReceiverTest {

    /** The device calendar, holding one event tomorrow. */
    public static class DeviceCalendar extends ContentProvider {
        static final long START = System.currentTimeMillis() + 24L * 3600_000L;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor events = new MatrixCursor(projection);
            events.addRow(new Object[]{"ev-4521", "Dentista", "Revisión anual", START, START + 3600_000L, "Consultorio 3"});
            return events;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void calendarEventBecomesAnActivity() throws Exception {
        LicensedState.apply();
        DatabaseHelper.getCategoryTable().insert(new Category("B0A8BE96-A392-4CCE-9B43-645AD7103524", "", "7", "Calendario", "", "", 1,
                false, 0, false, false, false, false, false, 0, true, 1, true, "2026-12-18T10:00:00", 1766052000L));
        AppPreferences.setGmail(true);
        Robolectric.buildContentProvider(DeviceCalendar.class).create(CalendarContract.AUTHORITY);

        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, CalendarChangedReceiver.class));
        Activity imported = null;
        for (int i = 0; i < 400 && imported == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            imported = DatabaseHelper.getActivityTable().getCalendar("ev-4521");
        }
        assertNotNull(imported);
        assertEquals("Dentista", imported.getTitle());
        assertEquals(DeviceCalendar.START / 1000, imported.getStartDateTimeIntervalSince1970());
    }
}
