package com.belreto.en.RallaVikToDo.searchdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.LicensedState;

/** Job 38: a visit record gets a computer added from its dialog and, on save, stores it as a visit note. */
@RunWith(RobolectricTestRunner.class)
public class ResultSearchActivityTest {

    private static Activity activity(String id, int type, String categoryId) {
        Activity a = new Activity();
        a.setActivityID(id);
        a.setCategoryID(categoryId);
        a.setUserID("7");
        a.setTitle("Visita " + id);
        a.setActivityType(type);
        a.setStartDate("2026-12-18 10:00");
        a.setEndDate("2026-12-18 11:00");
        DatabaseHelper.getActivityTable().insert(a);
        return a;
    }

    @Test // job 38
    public void addedComputerIsSavedWithTheVisit() throws Exception {
        LicensedState.apply();
        String n = String.valueOf(System.nanoTime());
        Activity host = activity("host-" + n, 1, "");
        DatabaseHelper.getSharedActivityTable().insert(new SharedActivity("sh-" + n, host.getActivityID(), "9", "Luis Ortega",
                "7", "Ana López", false, 1, 1, true, false, false, true, "2026-12-18T10:00:00", 1766052000L));
        DatabaseHelper.getCategoryTable().insert(new Category("cat-" + n, host.getActivityID(), "7", "Visitas", "", "", 13,
                false, 0, false, false, false, false, false, 0, true, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity visit = activity("visit-" + n, 13, "cat-" + n);
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("x-" + n, visit.getActivityID(),
                "todo:113|g-" + n + "|Gafete 12|1|1", "", "", "", "", false, "2026-12-18T10:00:00", 1766052000L));

        Intent open = new Intent().putExtra("activityId", visit.getActivityID()).putExtra("activityIdPadre", "");
        ResultSearchActivity screen = Robolectric.buildActivity(ResultSearchActivity.class, open).setup().get();
        screen.findViewById(R.id.img_addcomputo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pc_marca)).setText("Dell");
        ((EditText) dialog.findViewById(R.id.pc_modelo)).setText("Latitude 5420");
        ((EditText) dialog.findViewById(R.id.pc_numero)).setText("SN-4471");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clickMenuItem(R.id.aceptar);

        List<Note> notes = DatabaseHelper.getNoteTable().getAllByActivityID(visit.getActivityID());
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).getRemoteContentId().contains("SN-4471"));
    }

    @Test // job 38: a save refused for a missing booth check-in can be repeated once it is done
    public void visitIsSavedAfterTheBoothCheckInIsDone() throws Exception {
        LicensedState.apply();
        String n = String.valueOf(System.nanoTime());
        Activity host = activity("host-" + n, 1, "");
        DatabaseHelper.getSharedActivityTable().insert(new SharedActivity("sh-" + n, host.getActivityID(), "9", "Luis Ortega",
                "7", "Ana López", false, 1, 1, true, false, false, true, "2026-12-18T10:00:00", 1766052000L));
        DatabaseHelper.getCategoryTable().insert(new Category("cat-" + n, host.getActivityID(), "7", "Visitas", "", "", 13,
                false, 0, false, false, false, false, false, 0, true, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity booth = activity("booth-" + n, 13, "cat-" + n);
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("xb-" + n, booth.getActivityID(),
                "todo:113|g-" + n + "|Gafete 12|1|1", "", "", "", "", false, "2026-12-18T10:00:00", 1766052000L));
        Activity visit = activity("visit-" + n, 13, "cat-" + n);
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("x-" + n, visit.getActivityID(),
                "todo:112|g-" + n + "|Gafete 12|1|1", "", "", "", "", false, "2026-12-18T10:00:00", 1766052000L));

        Intent open = new Intent().putExtra("activityId", visit.getActivityID()).putExtra("activityIdPadre", "");
        ResultSearchActivity screen = Robolectric.buildActivity(ResultSearchActivity.class, open).setup().get();
        screen.findViewById(R.id.img_addcomputo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pc_marca)).setText("HP");
        ((EditText) dialog.findViewById(R.id.pc_modelo)).setText("ProBook 450");
        ((EditText) dialog.findViewById(R.id.pc_numero)).setText("SN-9012");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        assertEquals(screen.getString(R.string.not_chekIn), ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseHelper.getNoteTable().getAllByActivityID(visit.getActivityID()).size());

        booth.setCompleted(true);
        DatabaseHelper.getActivityTable().update(booth);
        shadowOf(screen).clickMenuItem(R.id.aceptar);

        List<Note> notes = DatabaseHelper.getNoteTable().getAllByActivityID(visit.getActivityID());
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).getRemoteContentId().contains("SN-9012"));
    }
}
