package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Confirm/cancel: the diner accepts or refuses the cancellation of ordered dishes that the waiter asked for, from the home's task sheet. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetdialogRestaurantConfirmationFragmentTest {

    private BackendStandIn backend;
    private ActivityController<HomeTabActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theDinerAcceptsTheCancellation() throws Exception {
        // The waiter's cancellation request (module 507CA1EF-...): the dishes in the internal module id,
        // the place, reason id and reason in the extra data.
        ActivityDetail task = cancellationRequest();
        String activityId = task.getActivityID();
        BottomSheetdialogRestaurantConfirmationFragment sheet = open(task);
        sheet.getView().findViewById(R.id.imgOk).performClick();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/orders/orderDetail/cancelItem")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/orderDetail/cancelItem")
                && r.body.contains("od-2") && r.body.contains("r-1")));
        assertTrue(DatabaseHelper.getActivityTable().get(activityId).isCompleted());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theDinerRefusesTheCancellation() throws Exception {
        // Refuse: the request is closed on the phone and nothing is cancelled.
        ActivityDetail task = cancellationRequest();
        String activityId = task.getActivityID();
        BottomSheetdialogRestaurantConfirmationFragment sheet = open(task);
        sheet.getView().findViewById(R.id.imgNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DatabaseHelper.getActivityTable().get(activityId).isCompleted());
        assertFalse(sheet.isAdded());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.contains("cancel")));
    }

    /** The waiter's cancellation request as synced to the diner. */
    private static ActivityDetail cancellationRequest() {
        String activityId = "act-cancel-" + System.nanoTime();
        ActivityDetail task = new ActivityDetail();
        task.setActivityID(activityId);
        task.setCategoryID("cat-rest");
        task.setModuleID("507CA1EF-H671-0A82-C593-66B65876D91Q");
        task.setTitle("Cancelación");
        task.setDescriptionToShow("2 Enchiladas");
        task.setInternalModuleID("[\"od-1\", \"od-2\"]");
        task.setStartDate("2026-12-18T16:00:00.000Z");
        task.setEndDate("2026-12-18T17:00:00.000Z");
        task.setUserID("7");
        task.setActivityType(1);
        task.setActivityTypeString("");
        task.setStartDateTimeZone("");
        task.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(task);
        ActivityExtraData extra = new ActivityExtraData("xd-" + activityId, activityId, "p-69", "r-1", "Sin existencia", "", "",
                false, "2026-12-18T16:00", 1766073600000L);
        DatabaseHelper.getActivityExtraDataTable().insert(extra);
        return task;
    }

    private BottomSheetdialogRestaurantConfirmationFragment open(ActivityDetail task) {
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        EventBus.getDefault().post(new InfoEvent(task)); // what tapping the task in the home's list posts
        shadowOf(Looper.getMainLooper()).idle();
        return (BottomSheetdialogRestaurantConfirmationFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetdialogRestaurantConfirmationFragment).findFirst().get();
    }
}
