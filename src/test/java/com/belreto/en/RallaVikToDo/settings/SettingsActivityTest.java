package com.belreto.en.RallaVikToDo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.EditText;
import android.widget.ListView;

import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.zip.ZipInputStream;

import standin.backend.BackendStandIn;

import testsupport.LicensedState;

/** The settings screen (from the profile tab) turns calendar sync on, which asks the calendar receiver to sync. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() throws Exception {
        LicensedState.clearStorageKeys();
        backend.stop();
    }

    /** Taps the settings entry with this key. */
    private static void tap(PreferenceFragment fragment, String key) {
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) list.performItemClick(null, i, i);
    }

    @Test
    public void tappingCalendarSyncStoresItAndStartsASync() throws Exception {
        LicensedState.apply();
        AppPreferences.setGmail(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreference sync = (SwitchPreference) fragment.findPreference("gmail");
        tap(fragment, "gmail");

        assertTrue(AppPreferences.isGmail());
        assertTrue(sync.isChecked());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(CalendarChangedReceiver.class.getName(), last.getComponent().getClassName());
        assertEquals("android.intent.action.PROVIDER_CHANGED", last.getAction());
    }

    // Menu-home and language switches
    @Test
    public void menuHomeAndSpanishSwitchedOffStayOff() throws Exception {
        LicensedState.apply("isMenuHome");
        AppPreferences.setLanguage(true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        tap(fragment, "menuHomeWaiter");
        java.util.Locale before = activity.getResources().getConfiguration().locale;
        tap(fragment, "spanish");
        String shown = activity.getResources().getConfiguration().locale.getLanguage();
        activity.getResources().getConfiguration().locale = before;

        assertEquals("en", shown);
        assertTrue(((SwitchPreference) fragment.findPreference("english")).isChecked());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment again = (PreferenceFragment) reopened.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(false, ((SwitchPreference) again.findPreference("menuHomeWaiter")).isChecked());
        assertTrue(((SwitchPreference) again.findPreference("english")).isChecked());
        assertTrue(AppPreferences.isMainMenu());
    }

    // Print switch
    @Test
    public void printSwitchShowsTheStoredPrintSettingWhenReopened() throws Exception {
        LicensedState.apply("isPrintEnabled");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        boolean shown = ((SwitchPreference) fragment.findPreference("print")).isChecked();
        tap(fragment, "print");

        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment again = (PreferenceFragment) reopened.getFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals(!shown, ((SwitchPreference) again.findPreference("print")).isChecked());
    }

    // PIN-protected switches
    @Test
    public void qrPaymentSwitchFollowsThePinCheck() throws Exception {
        LicensedState.apply("isRestaurant");
        AppPreferences.setPaymentQr(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreference qr = (SwitchPreference) fragment.findPreference("QRPayment");
        tap(fragment, "QRPayment");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(qr.isChecked());

        tap(fragment, "QRPayment");
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("2468");
        pin.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 400 && !AppPreferences.isPaymentQr(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppPreferences.isPaymentQr());
        assertTrue(qr.isChecked());
    }

    // Backup
    @Test
    public void backupEntryUploadsTheZippedDatabaseToCloudStorage() throws Exception {
        // The backup copies the database file of this app; a database helper that an earlier test of
        // this JVM opened keeps its file in that test's folder, so this test opens its own.
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        LicensedState.apply();
        LicensedState.storageKeys();
        // The user keeps documents in the vault, whose database the backup uploads as well.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("RallaVikAppDocuments.db", 0, null).close();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        tap(fragment, "lastbackup");
        for (int i = 0; i < 400 && !activity.getString(R.string.backup_exitoso).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.backup_exitoso), ShadowToast.getTextOfLatestToast());
        byte[] zip = backend.object("qbitsapp-cloud/ana_chat.example.zip");
        try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertEquals("RallaVikApp.db", entries.getNextEntry().getName());
        }
        // The documents archive, once on the server, is removed from the device.
        File documents = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik"), "documents_ana_chat.example.zip");
        for (int i = 0; i < 400 && (backend.object("qbitsapp-cloud/documents_ana_chat.example.zip") == null || documents.exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(backend.object("qbitsapp-cloud/documents_ana_chat.example.zip") != null);
        assertFalse(documents.exists());
    }
}
