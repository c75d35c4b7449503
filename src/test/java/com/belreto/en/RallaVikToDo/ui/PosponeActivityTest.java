package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import testsupport.LicensedState;

/** An activity is postponed to a later day picked in the date dialog, and its stored dates move. */
@RunWith(RobolectricTestRunner.class)
public class PosponeActivityTest {

    @Test
    public void anActivityIsPostponedToALaterDay() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-posp-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        AgendaGrants.grant("isTasksAllowed");
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get(); // as the agenda's "+" opens it
        CategoriesActivityTest.tapCategory(categories, categoryId);
        TaskActivity editor = Robolectric.buildActivity(TaskActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.input_title)).setText("Visitar cliente");
        shadowOf(editor).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();
        String activityId = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId).get(0).getActivityID();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PosponeActivity.class)
                .putExtra("TAB_ACTIVITY", 8).putExtra("ACTIVITYID", activityId);
        PosponeActivity screen = Robolectric.buildActivity(PosponeActivity.class, open).setup().get();
        screen.findViewById(R.id.ll_start_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(9);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(30);
        picker.findViewById(R.id.date_time_set).performClick();
        assertTrue(screen.acceptMenuItem.isVisible());

        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Se pospuso la fecha"));
        Date moved = DateHelper.parseWithFormat(
                DateHelper.convertWithTimezoneOffset(DatabaseHelper.getActivityTable().get(activityId).getStartDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
        Calendar stored = Calendar.getInstance();
        stored.setTime(moved);
        assertEquals(later.get(Calendar.DAY_OF_YEAR), stored.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, stored.get(Calendar.HOUR_OF_DAY));
    }

    @Test // a day before today is refused and the accept item stays hidden
    public void aPastDayIsRefused() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-posp2-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Date start = new Date();
        String activityId = "act-posp2-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Revisar", "",
                "Ana,\nhoy", false, DateHelper.formatUtcIso(start), start.getTime(), DateHelper.formatUtcIso(start), start.getTime(),
                0f, 0, "0", "", 1, "Tareas", 0f, false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false,
                "2026-12-18T10:00:00", 1L, "2026-12-18T10:00:00", 1L));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), PosponeActivity.class)
                .putExtra("TAB_ACTIVITY", 8).putExtra("ACTIVITYID", activityId);
        PosponeActivity screen = Robolectric.buildActivity(PosponeActivity.class, open).setup().get();
        screen.findViewById(R.id.ll_start_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DATE, -2);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), earlier.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.date_time_set).performClick();

        assertFalse(screen.acceptMenuItem.isVisible());
        assertEquals(screen.getString(R.string.error_date), ShadowToast.getTextOfLatestToast());
    }
}
