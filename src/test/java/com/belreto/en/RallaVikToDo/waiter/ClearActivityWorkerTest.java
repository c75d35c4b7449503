package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.LicensedState;

/** On the N900 the home enqueues the background worker that clears the finished local activities. */
@RunWith(RobolectricTestRunner.class)
public class ClearActivityWorkerTest {

    private String model;

    @Before
    public void setUp() throws Exception {
        LicensedState.apply();
        model = Build.MODEL;
        // WorkManager starts once per process; each test's application starts its own.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    @Test
    public void homeOnTheTerminalClearsTheFinishedActivities() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        String done = insert(true), open = insert(false);
        Robolectric.buildActivity(HomeTabActivity.class).setup();
        for (int i = 0; i < 400 && DatabaseHelper.getActivityTable().get(done) != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(DatabaseHelper.getActivityTable().get(done));
        assertNotNull(DatabaseHelper.getActivityTable().get(open)); // only finished activities are cleared
    }

    @Test
    public void homeOffTheTerminalKeepsThem() throws Exception {
        // On any other device the home leaves the local activities alone.
        String done = insert(true);
        Robolectric.buildActivity(HomeTabActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(DatabaseHelper.getActivityTable().get(done));
    }

    private static String insert(boolean completed) {
        String id = "act-clear-" + System.nanoTime();
        ActivityDetail task = new ActivityDetail();
        task.setCompleted(completed);
        task.setActivityID(id);
        task.setCategoryID("");
        task.setModuleID("");
        task.setTitle("Mesa 4");
        task.setDescriptionToShow("");
        task.setStartDate("2026-12-18T16:00:00.000Z");
        task.setEndDate("2026-12-18T17:00:00.000Z");
        task.setUserID("7");
        task.setActivityTypeString("");
        task.setStartDateTimeZone("");
        task.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(task);
        return id;
    }
}
