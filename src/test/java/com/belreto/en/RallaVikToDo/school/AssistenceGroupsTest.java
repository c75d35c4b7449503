package com.belreto.en.RallaVikToDo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.SchoolGroupsActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.ui.CategoriesActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Attendance is taken from the categories screen (the one the agenda's "+" opens; this
 * variant hides the "+" itself): the attendance category lists the school groups, the chosen
 * group's members are listed (AssistenceGroups), a scanned student QR marks that student present,
 * and accepting sends the day's list to the group's server; its answer closes the screen. The
 * scan itself is the device's camera overlay: the decoded code is handed in as the scanner's result.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistenceGroupsTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void scannedStudentIsMarkedPresentAndTheListReachesTheGroupServer() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"SetAssistanceGroup\": {\"OperationSuccesful\": true, \"Detail\": 1}}"));
        String groupId = schoolGroup("3o B", "pablo93@chat.example", "sofia93@chat.example");

        AssistenceGroups groups = Robolectric.buildActivity(AssistenceGroups.class, pickGroup("Pase de lista", 16, "3o B")).setup().get();
        assertEquals("3o B", ((TextView) groups.findViewById(R.id.bartitle)).getText().toString());
        RecyclerView rows = groups.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getChildCount());

        groups.writeResult("todo:79|sofia93@chat.example"); // the scanner's decoded QR
        accept(groups);

        JsonObject sent = JsonParser.parseString(backend.requests().get(0).body).getAsJsonObject();
        assertEquals(groupId, sent.get("groupID").getAsString());
        JsonArray members = sent.getAsJsonArray("members");
        assertEquals(2, members.size());
        for (JsonElement m : members) {
            String jid = m.getAsJsonObject().get("jid").getAsString();
            assertEquals(jid, jid.startsWith("sofia93") ? 1 : 0, m.getAsJsonObject().get("isPresent").getAsInt());
        }
        assertFalse(groups.progressDialog.isShowing());
        assertTrue(groups.isFinishing());
    }

    @Test // a list the group's server refuses keeps the screen open to send again
    public void aRefusedListKeepsTheScreenOpen() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"SetAssistanceGroup\": {\"OperationSuccesful\": false}}"));
        schoolGroup("3o D", "ines93@chat.example");
        AssistenceGroups groups = Robolectric.buildActivity(AssistenceGroups.class, pickGroup("Pase de lista", 16, "3o D")).setup().get();

        accept(groups);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(groups.progressDialog.isShowing());
        assertFalse(groups.isFinishing());
    }

    @Test // a QR that is not an app code marks nobody and warns
    public void aForeignQrMarksNobody() throws Exception {
        schoolGroup("3o C", "ivan93@chat.example");
        AssistenceGroups groups = Robolectric.buildActivity(AssistenceGroups.class, pickGroup("Pase de lista", 16, "3o C")).setup().get();

        groups.writeResult("https://example.org/ivan93@chat.example");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("QR no valido", ShadowToast.getTextOfLatestToast());
        assertEquals(0, groups.adapter.getGroupsList().get(0).getPresent());
    }

    /** A school group (served at the address its metadata names) with its students; the licensed user may take attendance. */
    static String schoolGroup(String title, String... students) throws Exception {
        LicensedState.apply("isAssistenceAllowed", "hasGradesFirst");
        String groupId = "grupo-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(groupId, title, title, false,
                "s:false|h:127.0.0.1:9|ana:owner|place93:school", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        for (String jid : students) {
            ContactEntry student = new ContactEntry(jid);
            student.setFirstName(jid.substring(0, 1).toUpperCase() + jid.substring(1, jid.indexOf('9')));
            student.setLastName("Treviño");
            DatabaseHelper.getContactsTable().insert(student);
            DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(groupId, jid, false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        }
        return groupId;
    }

    /** On the categories screen (what the agenda's "+" opens) taps the school category, then the group in its group list; returns the screen started. */
    static Intent pickGroup(String categoryName, int activityType, String groupTitle) {
        // A second school group, so the categories screen asks which group.
        DatabaseHelper.getGroupsTable().insert(new Group("", "Otro grupo", "", false, "", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        String categoryId = activityType == 17 ? "6A481324-BB99-4135-A892-DCB7BD14AF5D" : "cat-escuela-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", categoryName, "", "", activityType, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        View row = rowWithTitle(categories.findViewById(R.id.recycler_view), categoryName);
        long now = SystemClock.uptimeMillis();
        View list = (View) row.getParent();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f, 0));
        rowWithTitle(CategoriesActivity.dialog.findViewById(R.id.recycler_view), groupTitle)
                .findViewById(com.belreto.bsdn900wallet.R.id.title).performClick();
        assertFalse(CategoriesActivity.dialog.isShowing());
        return shadowOf(categories).getNextStartedActivity();
    }

    private static View rowWithTitle(RecyclerView list, String title) {
        for (int position = 0; ; position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View row = list.getLayoutManager().findViewByPosition(position);
            if (title.contentEquals(((TextView) row.findViewById(com.belreto.bsdn900wallet.R.id.title)).getText())) return row;
        }
    }

    /** Accept, confirm, and wait for the group server's answer. */
    private void accept(AssistenceGroups groups) throws InterruptedException {
        shadowOf(groups).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the button's listener only: the answer can't have come yet
        assertTrue(groups.progressDialog.isShowing());
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
