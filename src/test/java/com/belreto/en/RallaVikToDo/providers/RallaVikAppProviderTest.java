package com.belreto.en.RallaVikToDo.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.license.manager.LicenseManager;
import testsupport.LicensedState;

/** A companion app reads the session's licence data through the provider. */
@RunWith(RobolectricTestRunner.class)
public class RallaVikAppProviderTest {

    private static final Uri MOBILE_DATA = Uri.parse("content://com.belreto.qbitsapp.todo.cams.RallaVikAppProvider/license/mobileData");

    @Test
    public void companionAppReadsTheLicenceOfTheSession() throws Exception {
        LicensedState.apply();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MOBILE_DATA, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("1", cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            assertEquals(LicenseManager.getOrCreateDeviceId(), cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
            assertEquals(LicensedState.JID, cursor.getString(cursor.getColumnIndexOrThrow("jid")));
        }
    }

    @Test
    public void withoutASessionTheProviderGivesNothingAway() throws Exception {
        LicensedState.apply();
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("session_enable", false).commit();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MOBILE_DATA, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("0", cursor.getString(cursor.getColumnIndexOrThrow("userId")));
            assertEquals("", cursor.getString(cursor.getColumnIndexOrThrow("uuid")));
            assertEquals("", cursor.getString(cursor.getColumnIndexOrThrow("jid")));
        }
    }
}
