package com.belreto.en.RallaVikToDo.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

import testsupport.LicensedState;

/** Purge the activities of a chosen hour (settings, "depurar"). */
@RunWith(RobolectricTestRunner.class)
public class SettingsCleanDataActivityTest {

    @Test
    public void purgeDeletesTheActivitiesInThePickedHour() throws Exception {
        LicensedState.apply();
        Category category = new Category();
        category.setCategoryId("CAT-PURGE-98");
        category.setName("Trabajo");
        category.setActivityId("");
        category.setUserId("7");
        category.setDescription("");
        category.setIcon("");
        category.setUpdatedAt("2023-11-14");
        category.setActivityType(1);
        category.setUpdatedAtTimeIntervalSince1970(1700000000000L);
        DatabaseHelper.getCategoryTable().insert(category);
        activity("ACT-PURGE-IN", new GregorianCalendar(2026, 0, 10, 10, 30).getTimeInMillis());
        Activity outside = activity("ACT-PURGE-OUT", new GregorianCalendar(2026, 0, 10, 12, 30).getTimeInMillis());

        SettingsCleanDataActivity screen = Robolectric.buildActivity(SettingsCleanDataActivity.class).setup().get();
        // On opening, the range shown is the next hour: an activity half an hour on is purged.
        activity("ACT-PURGE-NOW", screen.startDate.getTime() + 1800000);
        clean(screen);
        assertEquals(null, DatabaseHelper.getActivityTable().get("ACT-PURGE-NOW"));
        ShadowToast.reset();
        // Start of the range: 10 Jan 2026, 10:00; the end follows one hour later.
        screen.findViewById(R.id.layout_start).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2026, 0, 10);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(10);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(0);
        picker.findViewById(R.id.date_time_set).performClick();

        clean(screen);
        java.util.List<Activity> left = DatabaseHelper.getActivityTable().getAllByCategoryID("CAT-PURGE-98");
        assertEquals(1, left.size());
        assertEquals(outside.getActivityID(), left.get(0).getActivityID());
    }

    /** Chooses the category "Trabajo" in the spinner, then purges. */
    private static void clean(SettingsCleanDataActivity screen) throws InterruptedException {
        Spinner categories = screen.findViewById(R.id.spinner);
        for (int i = 0; i < categories.getCount(); i++)
            if ("Trabajo".equals(categories.getItemAtPosition(i))) categories.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.clean).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(screen.getString(R.string.depurado), ShadowToast.getTextOfLatestToast());
    }

    private static Activity activity(String id, long start) {
        Activity activity = new Activity();
        activity.setActivityID(id);
        activity.setCategoryID("CAT-PURGE-98");
        activity.setTitle(id);
        activity.setUserID("7");
        activity.setStartDateTimeIntervalSince1970(start);
        activity.setEndDateTimeIntervalSince1970(start + 600000);
        DatabaseHelper.getActivityTable().insert(activity);
        return activity;
    }
}
