package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.lang.reflect.Field;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The tablet scans a table's QR code and hands the table of the place back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScanerTabletActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void scannedTableIsHandedBack() throws Exception {
        // Started for a result by ReservationActivity's ScanCallback; the scan head (hardware) delivers the code.
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/orders/place/uuid\": {\"table\": {\"name\": \"Mesa 7\"}}}"));
        upgradedFromAVersionWithoutTheDeviceTable();
        // The tablet's earlier order is cleared when a table is scanned.
        DatabaseHelper.getCategoryTable().insert(new Category("cat-tablet-66", "", "7", "Mesas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        assertTrue(DatabaseHelper.getActivityTable().insert(new com.belreto.en.RallaVikToDo.model.Activity("act-tablet-66", "cat-tablet-66",
                "", "", "", "7", "", "", "Mesa 3", "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0,
                "0", "", 1, "Mesas", 0f, false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false,
                "2026-12-18T10:00:00", 1L, "2026-12-18T10:00:00", 1L)));
        ScanerTabletActivity activity = Robolectric.buildActivity(ScanerTabletActivity.class).setup().get();
        activity.writeResult("todo:78|u-66|p-66");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("bsd/cloud/restaurantes/v2/orders/place/uuid") && r.body.contains("u-66_p-66")));
        assertEquals("p-66", AppPreferences.getPlaceMesa());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Mesa 7", shadowOf(activity).getResultIntent().getStringExtra("nameTable"));
        assertNull(DatabaseHelper.getActivityTable().get("act-tablet-66"));
    }

    /** The tablet's app was updated from a version whose database had no Device table; its next open upgrades it. */
    private static void upgradedFromAVersionWithoutTheDeviceTable() throws Exception {
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null); // a helper an earlier test opened keeps its file in that test's folder
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        db.execSQL("DROP TABLE Device");
        db.setVersion(65);
        DatabaseHelper.getInstance().close();
        helper.set(null, null);
    }
}
