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

import java.util.ArrayList;

import testsupport.LicensedState;

/**
 * Job 91 (the map's accept path): the students found in the school zone are listed in
 * ContactPickupActivity; a picked student gets a pick-up activity shared with the student's
 * teacher (as the school sync links them), and the app goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactPickupActivityTest {

    private static final String PICKUP = "4BB572DF-E485-4198-8362-A21863EE4BAD";

    // Job 91
    @Test
    public void aPickedStudentsPickUpIsSharedWithTheTeacher() throws Exception {
        LicensedState.apply("isPickUpAllowed");
        String n = String.valueOf(System.nanoTime());
        DatabaseHelper.getCategoryTable().insert(new Category(PICKUP, "", "7", "Recoger alumnos", "", "", 12, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        SyncInfo diego = new SyncInfo();
        diego.setSchoolStudentId("alumno91c-" + n);
        diego.setUserId("diego91@chat.example");
        diego.setStudentName("Diego Salinas");
        DatabaseHelper.getSchoolStudentTable().insert(diego);
        Note2 teacher = new Note2();
        teacher.setSchoolTeacherId("maestra91-" + n);
        teacher.setUserId("elena91@chat.example");
        teacher.setTeacherName("Elena Garza");
        DatabaseHelper.getSchoolTeacherTable().insert(teacher);
        DatabaseHelper.getSchoolTeacherStudentTable().insert(new ExternalLink(teacher.getSchoolTeacherId(), diego.getSchoolStudentId(), 1766052000L));

        ArrayList<SyncInfo> zone = new ArrayList<>();
        zone.add(DatabaseHelper.getSchoolStudentTable().get(diego.getSchoolStudentId()));
        ContactPickupActivity pickup = Robolectric.buildActivity(ContactPickupActivity.class, new Intent().putExtra("students", zone)).setup().get();
        RecyclerView rows = pickup.findViewById(R.id.contactos);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        shadowOf(pickup).clickMenuItem(R.id.aceptar);
        for (int i = 0; i < 400 && !pickup.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(HomeTabActivity.class.getName(), shadowOf(pickup).getNextStartedActivity().getComponent().getClassName());
        Activity created = null;
        for (Activity a : DatabaseHelper.getActivityTable().getAllByCategoryID(PICKUP))
            if (a.getTitle().equals("Diego Salinas")) created = a;
        boolean shared = false;
        for (SharedActivity s : DatabaseHelper.getSharedActivityTable().getAllByActivityID(created.getActivityID()))
            shared |= "elena91@chat.example".equals(s.getAssignedUserId());
        assertTrue(shared);
    }
}
