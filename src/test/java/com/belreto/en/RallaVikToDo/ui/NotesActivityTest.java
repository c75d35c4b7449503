package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.LicensedState;

/** Job 26: a note (meeting minutes) is written in a notes category and stored with its text. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    @Test // job 26
    public void aNoteIsWrittenAndStored() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-notas-" + System.nanoTime();
        Category notes = new Category(categoryId, "", "7", "Minutas", "", "", 4, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L);
        DatabaseHelper.getCategoryTable().insert(notes);
        Intent open = new Intent().setClassName("com.belreto.qbitsapp.todo.cams", NotesActivity.class.getName())
                .putExtra("Category", notes).putExtra("edit", false).putExtra("activityID", "");

        NotesActivity screen = Robolectric.buildActivity(NotesActivity.class, open).setup().get();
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
}
