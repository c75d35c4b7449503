package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import testsupport.LicensedState;

/** Job 68: on the N900 the background worker clears the finished local activities. */
@RunWith(RobolectricTestRunner.class)
public class ClearActivityWorkerTest {

    @Test
    public void workerClearsTheActivitiesOnTheTerminal() throws Exception {
        // Job 68: the worker built and started as WorkManager does (its default factory, then startWork).
        LicensedState.apply();
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        try {
            String done = insert(true), open = insert(false);
            assertEquals(ListenableWorker.Result.success(), runWorker());
            assertNull(DatabaseHelper.getActivityTable().get(done));
            assertNotNull(DatabaseHelper.getActivityTable().get(open)); // only finished activities are cleared
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
    }

    @Test
    public void workerLeavesActivitiesOffTheTerminal() throws Exception {
        // Rule of job 68: on any other device the worker succeeds without clearing anything.
        LicensedState.apply();
        String done = insert(true);
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertNotNull(DatabaseHelper.getActivityTable().get(done));
    }

    private static ListenableWorker.Result runWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, ClearActivityWorker.class.getName(), params);
        return worker.startWork().get();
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
