package com.belreto.en.RallaVikToDo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.ExternalLink;
import com.belreto.en.RallaVikToDo.model.Note2;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/**
 * The map's accept path: the students found in the school zone are listed in
 * ContactPickupActivity; each picked student gets a pick-up activity shared with that student's
 * teacher only (as the school sync links them), and the app goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactPickupActivityTest {

    private static final String PICKUP = "4BB572DF-E485-4198-8362-A21863EE4BAD";

    @Test
    public void eachPickedStudentsPickUpIsSharedWithItsOwnTeacher() throws Exception {
        LicensedState.apply("isPickUpAllowed");
        String n = String.valueOf(System.nanoTime());
        ArrayList<SyncInfo> zone = new ArrayList<>();
        zone.add(student("alumno91c-" + n, "diego91@chat.example", "Diego Salinas", "maestra91-" + n, "elena91@chat.example", "Elena Garza"));
        zone.add(student("alumno91d-" + n, "sofia91@chat.example", "Sofía Treviño", "maestro91-" + n, "raul91@chat.example", "Raúl Cantú"));
        ContactPickupActivity pickup = pickBoth(zone);

        assertEquals(HomeTabActivity.class.getName(), shadowOf(pickup).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("elena91@chat.example"), sharedWith("Diego Salinas"));
        assertEquals(List.of("raul91@chat.example"), sharedWith("Sofía Treviño"));
    }

    @Test
    public void aStudentThatCannotBeSavedSkipsOnlyItself() throws Exception {
        LicensedState.apply("isPickUpAllowed");
        String n = String.valueOf(System.nanoTime());
        ArrayList<SyncInfo> zone = new ArrayList<>();
        zone.add(student("alumno91e-" + n, "marta91@chat.example", "Marta Ríos", "maestra91e-" + n, "ines91@chat.example", "Inés Leal"));
        // The second student is linked to a teacher the sync never brought.
        SyncInfo orphan = new SyncInfo();
        orphan.setSchoolStudentId("alumno91f-" + n);
        orphan.setUserId("luis91@chat.example");
        orphan.setStudentName("Luis Ibarra");
        DatabaseHelper.getSchoolStudentTable().insert(orphan);
        DatabaseHelper.getSchoolTeacherStudentTable().insert(new ExternalLink("maestro91-sin-" + n, "alumno91f-" + n, 1766052000L));
        zone.add(DatabaseHelper.getSchoolStudentTable().get("alumno91f-" + n));
        ContactPickupActivity pickup = pickBoth(zone);

        assertEquals(List.of("ines91@chat.example"), sharedWith("Marta Ríos"));
        assertTrue(ShadowToast.showedToast("error al guardar"));
        assertEquals(HomeTabActivity.class.getName(), shadowOf(pickup).getNextStartedActivity().getComponent().getClassName());
    }

    /** The zone's two students listed in the pick-up screen (with its category stored), both picked, then "aceptar". */
    private static ContactPickupActivity pickBoth(ArrayList<SyncInfo> zone) throws InterruptedException {
        DatabaseHelper.getCategoryTable().insert(new Category(PICKUP, "", "7", "Recoger alumnos", "", "", 12, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        ContactPickupActivity pickup = Robolectric.buildActivity(ContactPickupActivity.class, new Intent().putExtra("students", zone)).setup().get();
        RecyclerView rows = pickup.findViewById(R.id.contactos);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        shadowOf(pickup).clickMenuItem(R.id.aceptar);
        for (int i = 0; i < 400 && !pickup.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return pickup;
    }

    /** A student of the school sync linked to one teacher, as the zone lists it. */
    private static SyncInfo student(String id, String jid, String name, String teacherId, String teacherJid, String teacherName) {
        SyncInfo student = new SyncInfo();
        student.setSchoolStudentId(id);
        student.setUserId(jid);
        student.setStudentName(name);
        DatabaseHelper.getSchoolStudentTable().insert(student);
        Note2 teacher = new Note2();
        teacher.setSchoolTeacherId(teacherId);
        teacher.setUserId(teacherJid);
        teacher.setTeacherName(teacherName);
        DatabaseHelper.getSchoolTeacherTable().insert(teacher);
        DatabaseHelper.getSchoolTeacherStudentTable().insert(new ExternalLink(teacherId, id, 1766052000L));
        return DatabaseHelper.getSchoolStudentTable().get(id);
    }

    /** Whom the pick-up activity of that student is shared with, the user aside. */
    private static List<String> sharedWith(String student) {
        List<String> users = new ArrayList<>();
        for (Activity a : DatabaseHelper.getActivityTable().getAllByCategoryID(PICKUP))
            if (a.getTitle().equals(student))
                for (SharedActivity s : DatabaseHelper.getSharedActivityTable().getAllByActivityID(a.getActivityID()))
                    if (!LicensedState.JID.equals(s.getAssignedUserId())) users.add(s.getAssignedUserId());
        return users;
    }
}
