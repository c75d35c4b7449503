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

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import testsupport.LicensedState;

/** A note (meeting minutes) is written in a notes category and stored with its text. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Test
    public void aNoteIsWrittenAndStored() throws Exception {
        Category notes = notesCategory("cat-notas-");
        String categoryId = notes.getCategoryId();
        NotesActivity screen = open(notes, false, "");
        ((EditText) screen.findViewById(R.id.input_title)).setText("Minuta junta de obra");
        ((EditText) screen.findViewById(R.id.input_notes)).setText("Acuerdos: entregar planos el lunes");
        assertTrue(screen.saveMenuItem.isEnabled());
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> saved = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, saved.size());
        assertEquals("Minuta junta de obra", saved.get(0).getTitle());
        assertEquals("Acuerdos: entregar planos el lunes", saved.get(0).getTextNotes());
        assertEquals(HomeTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test // a note dated on a later day, picked with an afternoon time, is reminded at 07:00 of that day
    public void aNoteForALaterDayIsRemindedAtSeven() throws Exception {
        Category notes = notesCategory("cat-notas2-");
        String categoryId = notes.getCategoryId();
        NotesActivity screen = open(notes, false, "");
        ((EditText) screen.findViewById(R.id.input_title)).setText("Minuta de entrega");
        screen.findViewById(R.id.input_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.findViewById(R.id.time_picker)).setHour(15);
        ((TimePicker) picker.findViewById(R.id.time_picker)).setMinute(30);
        picker.findViewById(R.id.date_time_set).performClick();
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        String activityId = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId).get(0).getActivityID();
        Calendar reminded = Calendar.getInstance();
        reminded.setTime(DateHelper.parseWithFormat(DateHelper.convertWithTimezoneOffset(
                DatabaseHelper.getReminderTable().getByActivityID(activityId).getDate(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
        assertEquals(later.get(Calendar.DAY_OF_YEAR), reminded.get(Calendar.DAY_OF_YEAR));
        assertEquals(7, reminded.get(Calendar.HOUR_OF_DAY));
    }

    @Test // editing a stored note as the activity sheet opens it: saving closes the wait dialog
    public void savingAnEditedNoteClosesTheWaitDialog() throws Exception {
        Category notes = notesCategory("cat-notas3-");
        String categoryId = notes.getCategoryId();
        Date start = new Date();
        String activityId = "act-notas3-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Minuta", "",
                "Ana,\nhoy", false, DateHelper.formatUtcIso(start), start.getTime(), DateHelper.formatUtcIso(start), start.getTime(),
                0f, 0, "0", "", 4, "Minutas", 0f, false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false,
                "2026-12-18T10:00:00", 1L, "2026-12-18T10:00:00", 1L));
        NotesActivity screen = open(notes, true, activityId); // as BottomsheetdialogFragment.openActivityEditor opens it
        ((EditText) screen.findViewById(R.id.input_title)).setText("Minuta revisada");
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Minuta revisada", DatabaseHelper.getActivityTable().get(activityId).getTitle());
        assertTrue(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A licensed user's notes category, stored; its id starts with the given prefix. */
    private static Category notesCategory(String prefix) throws Exception {
        LicensedState.apply();
        Category notes = new Category(prefix + System.nanoTime(), "", "7", "Minutas", "", "", 4, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L);
        DatabaseHelper.getCategoryTable().insert(notes);
        return notes;
    }

    /** The notes screen for the category, opened with the extras that the app's own intents carry. */
    private static NotesActivity open(Category notes, boolean edit, String activityId) {
        Intent open = new Intent().setClassName("com.belreto.qbitsapp.todo.cams", NotesActivity.class.getName())
                .putExtra("Category", notes).putExtra("edit", edit).putExtra("activityID", activityId);
        return Robolectric.buildActivity(NotesActivity.class, open).setup().get();
    }
}
