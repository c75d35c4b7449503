package com.belreto.en.RallaVikToDo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import testsupport.LicensedState;

/**
 * A grades batch for a school group, started from the categories screen (the one the
 * agenda's "+" opens; this variant hides the "+" itself) by the grades category and the group: the batch is named, a text note is attached to a
 * student through AdjuntosSchoolActivity and MultimediaSchoolActivity (the text-notes row then counts it), and accepting
 * saves the file as a note of the batch and goes back to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolGradesActivityTest {

    private static final String TEXT = "D7D7F652-F550-46BE-9644-4C686AE2C3EF";

    @Test
    public void aTextNoteIsAttachedToAStudentAndSaved() throws Exception {
        LicensedState.apply("hasGradesFirst");
        String groupId = "grupo92-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(groupId, "4o A", "Cuarto A", false,
                "s:false|h:127.0.0.1:9|ana:owner|place92:school", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        ContactEntry student = new ContactEntry("luisa92@chat.example");
        student.setFirstName("Luisa");
        student.setLastName("Garza");
        DatabaseHelper.getContactsTable().insert(student);
        DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(groupId, "luisa92@chat.example", false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));

        Intent start = AssistenceGroupsTest.pickGroup("Calificaciones", 17, "4o A");
        assertEquals(groupId, start.getStringExtra("groupId"));
        SchoolGradesActivity grades = Robolectric.buildActivity(SchoolGradesActivity.class, start).setup().get();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        find(name.getWindow().getDecorView(), EditText.class).setText("Boleta diciembre");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Boleta diciembre", grades.sessionKey);

        RecyclerView rows = layout(grades.findViewById(R.id.recycler_view));
        rows.getChildAt(0).findViewById(R.id.image_addphoto).performClick();
        Intent toAttach = shadowOf(grades).getNextStartedActivityForResult().intent;
        AdjuntosSchoolActivity attach = Robolectric.buildActivity(AdjuntosSchoolActivity.class, toAttach).setup().get();
        RecyclerView types = layout(attach.findViewById(R.id.adjutos_list_recycler_scholl));
        int text = 0; // the type rows are audio, images, videos, text notes
        while (!"Text notes".contentEquals(((TextView) row(types, text).findViewById(com.belreto.bsdn900wallet.R.id.title)).getText())) text++;
        row(types, text).performClick();
        Intent toFiles = shadowOf(attach).getNextStartedActivityForResult().intent;

        MultimediaSchoolActivity files = Robolectric.buildActivity(MultimediaSchoolActivity.class, toFiles).setup().get();
        files.findViewById(R.id.fab_add).performClick();
        Dialog typed = ShadowDialog.getLatestDialog();
        files.noteEditText.setText("Excelente participación");
        find(typed.getWindow().getDecorView(), Button.class).performClick();
        files.onBackPressed();
        shadowOf(attach).receiveResult(toFiles, Activity.RESULT_OK, shadowOf(files).getResultIntent());
        assertEquals("1", ((TextView) row(types, text).findViewById(R.id.count)).getText().toString());
        shadowOf(attach).clickMenuItem(R.id.aceptar);
        assertTrue(attach.isFinishing());
        shadowOf(grades).receiveResult(toAttach, shadowOf(attach).getResultCode(), shadowOf(attach).getResultIntent());
        assertEquals("1", ((TextView) layout(rows).getChildAt(0).findViewById(R.id.count)).getText().toString());

        shadowOf(grades).clickMenuItem(R.id.aceptar);
        for (int i = 0; i < 400 && !grades.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(HomeTabActivity.class.getName(), shadowOf(grades).getNextStartedActivity().getComponent().getClassName());
        Note saved = null;
        for (Note n : DatabaseHelper.getNoteTable().getAll()) if (TEXT.equals(n.getNoteTypeId()) && n.getActivityId() != null) saved = n;
        assertEquals("Excelente participación", new String(Files.readAllBytes(Paths.get(saved.getContentPath())), "UTF-8"));
    }

    @Test // a batch without any file is not sent
    public void aBatchWithoutFilesIsNotSent() throws Exception {
        LicensedState.apply("hasGradesFirst");
        String groupId = "grupo92b-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(groupId, "4o B", "Cuarto B", false,
                "s:false|h:127.0.0.1:9|ana:owner|place92:school", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(groupId, "tomas92@chat.example", false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        SchoolGradesActivity grades = Robolectric.buildActivity(SchoolGradesActivity.class, AssistenceGroupsTest.pickGroup("Calificaciones", 17, "4o B")).setup().get();

        shadowOf(grades).clickMenuItem(R.id.aceptar);

        assertEquals("Agregue un documento", ShadowToast.getTextOfLatestToast());
        assertTrue(!grades.sending && !grades.isFinishing());
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
