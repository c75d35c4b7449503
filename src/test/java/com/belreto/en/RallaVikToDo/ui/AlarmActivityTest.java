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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import testsupport.LicensedState;

/**
 * From the category screen an alarm category opens the alarm editor; its reminder row picks a
 * 15-minute offset (AlertOptions) and its repetition row a yearly repeat (AlertFrecuency). The saved alarm is
 * scheduled a quarter of an hour before its time, every year, and MyReceiver shows its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @Test
    public void anAlarmWithOffsetAndRepetitionIsScheduled() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("isAlarmAllowed");
        Context app = RuntimeEnvironment.getApplication();
        String categoryId = "cat-alarma-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Alarmas", "", "", 5, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        // the category screen as the agenda's "+" opens it
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, new Intent(app, CategoriesActivity.class)).setup().get();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        int position = 0;
        while (!categoryId.equals(categories.categories.get(position).getCategoryId())) position++;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), open.getComponent().getClassName());

        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.input_title)).setText("Tomar medicina");
        screen.findViewById(R.id.txt_aviso).performClick();
        ShadowActivity.IntentForResult offsetPick = shadowOf(screen).getNextStartedActivityForResult();
        AlertOptions offsets = Robolectric.buildActivity(AlertOptions.class, offsetPick.intent).setup().get();
        ((ListView) offsets.findViewById(R.id.lista)).performItemClick(null, 2, 2);
        shadowOf(screen).receiveResult(offsetPick.intent, shadowOf(offsets).getResultCode(), shadowOf(offsets).getResultIntent());
        assertEquals(app.getString(R.string.quin_minutes), ((TextView) screen.findViewById(R.id.txt_aviso)).getText().toString());

        screen.findViewById(R.id.txt_frecuencia).performClick();
        ShadowActivity.IntentForResult repeatPick = shadowOf(screen).getNextStartedActivityForResult();
        AlertFrecuency repeats = Robolectric.buildActivity(AlertFrecuency.class, repeatPick.intent).setup().get();
        ((ListView) repeats.findViewById(R.id.lista)).performItemClick(null, 4, 4);
        shadowOf(screen).receiveResult(repeatPick.intent, shadowOf(repeats).getResultCode(), shadowOf(repeats).getResultIntent());
        assertEquals(app.getString(R.string.year), ((TextView) screen.findViewById(R.id.txt_frecuencia)).getText().toString());

        assertTrue(screen.acceptMenuItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> saved = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, saved.size());
        assertEquals("Tomar medicina", saved.get(0).getTitle());
        assertEquals("15-m", saved.get(0).getAlert());
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmManager.peekNextScheduledAlarm();
        assertNotNull(alarm);
        long alarmAt = saved.get(0).getEndDateTimeIntervalSince1970() * 1000;
        java.util.GregorianCalendar alarmDay = new java.util.GregorianCalendar();
        alarmDay.setTimeInMillis(alarm.triggerAtTime);
        assertEquals((alarmDay.isLeapYear(alarmDay.get(java.util.Calendar.YEAR)) ? 366L : 365L) * AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(15, alarmAt / 60000 - alarm.triggerAtTime / 60000); // same minute of the clock, 15 before
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyReceiver.class.getName(), fired.getComponent().getClassName());

        new MyReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
