package com.belreto.en.RallaVikToDo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.SchoolGroupsActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.LicensedState;

/**
 * Job 93: a school group's members are listed (SchoolGroupsActivity) and its attendance is taken
 * (AssistenceGroups): a scanned student QR marks that student present, the others stay absent, and
 * accepting packs the day's list for upload. The scan itself is the device's camera overlay: the
 * decoded code is handed in as the scanner's result. The upload ends at CloudApi.setAssistanceGroup,
 * which sends nothing in the first commit (no route for it), so the test stops at the upload's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistenceGroupsTest {

    // Job 93
    @Test
    public void scannedStudentIsMarkedPresentAndTheListIsSent() throws Exception {
        LicensedState.apply("isAssistenceAllowed");
        String groupId = "grupo93-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(groupId, "3o B", "Tercero B", false,
                "s:false|h:127.0.0.1:9", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        for (String[] s : new String[][]{{"pablo93@chat.example", "Pablo"}, {"sofia93@chat.example", "Sofía"}}) {
            ContactEntry student = new ContactEntry(s[0]);
            student.setFirstName(s[1]);
            student.setLastName("Treviño");
            DatabaseHelper.getContactsTable().insert(student);
            DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(groupId, s[0], false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        }

        Intent members = new Intent().putExtra("groupID", groupId).putExtra("Title", "3o B");
        SchoolGroupsActivity list = Robolectric.buildActivity(SchoolGroupsActivity.class, members).setup().get();
        assertEquals("3o B", ((TextView) list.findViewById(R.id.bartitle)).getText().toString());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recycler_contacts)).getAdapter().getItemCount());

        Intent start = new Intent().putExtra("groupId", groupId);
        AssistenceGroups groups = Robolectric.buildActivity(AssistenceGroups.class, start).setup().get();
        RecyclerView rows = groups.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getChildCount());

        groups.writeResult("todo:79|sofia93@chat.example"); // the scanner's decoded QR
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(groups).clickMenuItem(R.id.aceptar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() == groups.progressDialog); // the upload has started
        List<StudentAttendance> sent = groups.adapter.getGroupsList();
        for (StudentAttendance a : sent)
            assertEquals(a.getStudentId(), a.getStudentId().startsWith("sofia93") ? 1 : 0, a.getPresent());
    }

    @Test // rule behind job 93: a QR that is not an app code marks nobody and warns
    public void aForeignQrMarksNobody() throws Exception {
        LicensedState.apply("isAssistenceAllowed");
        String groupId = "grupo93b-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(groupId, "3o C", "Tercero C", false, "", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(groupId, "ivan93@chat.example", false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        AssistenceGroups groups = Robolectric.buildActivity(AssistenceGroups.class, new Intent().putExtra("groupId", groupId)).setup().get();

        groups.writeResult("https://example.org/ivan93@chat.example");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("QR no valido", ShadowToast.getTextOfLatestToast());
        assertEquals(0, groups.adapter.getGroupsList().get(0).getPresent());
    }
}
