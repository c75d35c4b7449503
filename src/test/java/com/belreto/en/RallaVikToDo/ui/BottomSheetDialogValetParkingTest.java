package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The valet sheet of a parked car: the car is asked for (check-out), then handed back (ticket finished). */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogValetParkingTest {

    private BackendStandIn backend;
    private ActivityController<HomeTabActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply("isValetParking");
        // The valet's phone: not the entry/exit gate.
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("entry_exit", false).commit();
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theCarIsCheckedOutAndHandedBack() throws Exception {
        // The parking ticket's activity (valet category D50B6BEF-...), shared with the valet.
        ActivityDetail task = ticket();
        String ticket = task.getActivityID();
        backend.seed(new StringReader("{\"v2/parking/ticket/activity/out\": {\"ticketId\": \"t-0042\"},"
                + " \"v2/parking/ticket/activity/finish\": {\"ticketId\": \"t-0042\"}}"));
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();

        // The owner asks for the car: the valet checks it out.
        BottomSheetDialogValetParking sheet = open(task);
        sheet.getView().findViewById(R.id.camino).performClick();
        settle("v2/parking/ticket/activity/out");
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("rallavik-pos-devices/vparking/checkout")
                && r.body.contains("t-0042")));
        assertEquals(1, DatabaseHelper.getActivityTable().get(ticket).getPriority());
        assertFalse(sheet.isAdded());

        // The car is handed back: the ticket's activity is completed and the ticket finished.
        open(task).getView().findViewById(R.id.puerta).performClick();
        settle("v2/parking/ticket/activity/finish");
        assertTrue(DatabaseHelper.getActivityTable().get(ticket).isCompleted());
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/parking/ticket/activity/finish")));
    }

    /** A parking ticket's activity (valet category D50B6BEF-...) shared with the valet. */
    private static ActivityDetail ticket() {
        ActivityDetail task = new ActivityDetail();
        task.setActivityID("act-valet-" + System.nanoTime());
        task.setCategoryID("D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C");
        task.setModuleID("");
        task.setTitle("Ticket 0042");
        task.setDescriptionToShow("ABC-123");
        task.setInternalModuleID("t-0042");
        task.setStartDate("2026-12-18T16:00:00.000Z");
        task.setEndDate("2026-12-18T17:00:00.000Z");
        task.setUserID("7");
        task.setActivityType(1);
        task.setActivityTypeString("");
        task.setStartDateTimeZone("");
        task.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(task);
        return task;
    }

    @Test
    public void aCarNotAskedForIsNotHandedBack() throws Exception {
        // Rule: the hand-back needs the car's check-out first (priority 1); before it the valet is told so.
        ActivityDetail task = ticket();
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        open(task).getView().findViewById(R.id.puerta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Aun no solicitan el vehiculo", ShadowToast.getTextOfLatestToast());
        assertFalse(DatabaseHelper.getActivityTable().get(task.getActivityID()).isCompleted());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.equals("v2/parking/ticket/activity/finish")));
    }

    private BottomSheetDialogValetParking open(ActivityDetail task) {
        EventBus.getDefault().post(new InfoEvent(task)); // what tapping the task in the home's list posts
        shadowOf(Looper.getMainLooper()).idle();
        return (BottomSheetDialogValetParking) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetDialogValetParking && f.isAdded()).findFirst().get();
    }

    private void settle(String route) throws Exception {
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
