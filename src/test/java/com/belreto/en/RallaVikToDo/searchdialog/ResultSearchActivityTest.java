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

/** A visit record gets a computer added from its dialog and, on save, stores it as a visit note. */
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

    /** A visit category shared by a host activity, as the sync stores it; returns the category's id. */
    private static String visitCategory(String n) {
        Activity host = activity("host-" + n, 1, "");
        DatabaseHelper.getSharedActivityTable().insert(new SharedActivity("sh-" + n, host.getActivityID(), "9", "Luis Ortega",
                "7", "Ana López", false, 1, 1, true, false, false, true, "2026-12-18T10:00:00", 1766052000L));
        DatabaseHelper.getCategoryTable().insert(new Category("cat-" + n, host.getActivityID(), "7", "Visitas", "", "", 13,
                false, 0, false, false, false, false, false, 0, true, 1, true, "2026-12-18T10:00:00", 1766052000L));
        return "cat-" + n;
    }

    /** A badge activity of the category with its scanned code (113 a booth, 112 a visit). */
    private static Activity badge(String id, String categoryId, String code, String n) {
        Activity badge = activity(id, 13, categoryId);
        DatabaseHelper.getActivityExtraDataTable().insert(new ActivityExtraData("x" + id, badge.getActivityID(),
                "todo:" + code + "|g-" + n + "|Gafete 12|1|1", "", "", "", "", false, "2026-12-18T10:00:00", 1766052000L));
        return badge;
    }

    /** Opens the visit's record, adds a computer through its dialog and taps save. */
    private static ResultSearchActivity addComputer(Activity visit, String brand, String model, String number) {
        Intent open = new Intent().putExtra("activityId", visit.getActivityID()).putExtra("activityIdPadre", "");
        ResultSearchActivity screen = Robolectric.buildActivity(ResultSearchActivity.class, open).setup().get();
        screen.findViewById(R.id.img_addcomputo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pc_marca)).setText(brand);
        ((EditText) dialog.findViewById(R.id.pc_modelo)).setText(model);
        ((EditText) dialog.findViewById(R.id.pc_numero)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        return screen;
    }

    @Test
    public void addedComputerIsSavedWithTheVisit() throws Exception {
        LicensedState.apply();
        String n = String.valueOf(System.nanoTime());
        Activity visit = badge("visit-" + n, visitCategory(n), "113", n);
        addComputer(visit, "Dell", "Latitude 5420", "SN-4471");

        List<Note> notes = DatabaseHelper.getNoteTable().getAllByActivityID(visit.getActivityID());
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).getRemoteContentId().contains("SN-4471"));
    }

    @Test // a save refused for a missing booth check-in can be repeated once it is done
    public void visitIsSavedAfterTheBoothCheckInIsDone() throws Exception {
        LicensedState.apply();
        String n = String.valueOf(System.nanoTime());
        String category = visitCategory(n);
        Activity booth = badge("booth-" + n, category, "113", n);
        Activity visit = badge("visit-" + n, category, "112", n);
        ResultSearchActivity screen = addComputer(visit, "HP", "ProBook 450", "SN-9012");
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
