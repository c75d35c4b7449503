package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;

import org.robolectric.RuntimeEnvironment;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.reminder.MyReceiver;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import testsupport.LicensedState;

/**
 * Job 27: an alarm with a weekly repetition is saved and scheduled; when it fires, MyReceiver shows
 * its notification. The offset list (AlertOptions) moves a start time back by the picked offset.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test // job 27
    public void aRepeatingAlarmIsScheduledAndFires() throws Exception {
        LicensedState.apply();
        Context app = RuntimeEnvironment.getApplication();
        String categoryId = "cat-alarma-" + System.nanoTime();
        Category alarms = new Category(categoryId, "", "7", "Alarmas", "", "", 5, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L);
        DatabaseHelper.getCategoryTable().insert(alarms);
        Intent open = new Intent(app, AlarmActivity.class).putExtra("Category", alarms).putExtra("edit", false).putExtra("activityID", "");

        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.input_title)).setText("Tomar medicina");
        ((Switch) screen.findViewById(R.id.ll_frecuency)).setChecked(true);
        ((RadioGroup) screen.findViewById(R.id.repeticion)).check(R.id.semanal);
        assertTrue(screen.acceptMenuItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> saved = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, saved.size());
        assertEquals("Tomar medicina", saved.get(0).getTitle());
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(7L * AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), fired.getComponent().getClassName());

        new MyReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        Intent offsetPick = new Intent(app, AlertOptions.class).putExtra("startDate", "2026-12-20 10:00:00.000");
        AlertOptions offsets = Robolectric.buildActivity(AlertOptions.class, offsetPick).setup().get();
        ListView list = offsets.findViewById(R.id.lista);
        list.performItemClick(null, 2, 2);
        assertEquals(1, shadowOf(offsets).getResultCode());
        assertEquals("2026-12-20T09:45:00.000Z", shadowOf(offsets).getResultIntent().getStringExtra("date"));
        assertEquals("15-m", shadowOf(offsets).getResultIntent().getStringExtra("alert"));
    }
}
