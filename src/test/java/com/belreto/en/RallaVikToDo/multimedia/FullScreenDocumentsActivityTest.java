package com.belreto.en.RallaVikToDo.multimedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LicensedState;

/** Documents: a text note of an activity opens full screen from its grid, showing its text. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenDocumentsActivityTest {

    private static final String TEXT_NOTES = "D7D7F652-F550-46BE-9644-4C686AE2C3EF";
    private static final String LINKS = "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D";

    @Test
    public void aTextNoteOpensFullScreen() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-doc-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-doc-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Inspección",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Tareas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));

        Intent grid = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", TEXT_NOTES).putExtra("TAB_ACTIVITY", 22)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Notas").putExtra("completed", false);
        MultimediaGridActivity media = Robolectric.buildActivity(MultimediaGridActivity.class, grid).setup().get();
        media.findViewById(R.id.fab_add).performClick();
        tap(media.findViewById(R.id.recycler_options), 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(prompt.getWindow().getDecorView())
                .setText("Falta revisar la instalación eléctrica");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cells = media.findViewById(R.id.grid_recycler);
        for (int wait = 0; wait < 50 && cells.getAdapter().getItemCount() == 0; wait++) {
            Thread.sleep(50); // the upload task announces the new note from its background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        shadowOf(media).clearNextStartedActivities();
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent full = shadowOf(media).getNextStartedActivity();
        assertEquals(FullScreenDocumentsActivity.class.getName(), full.getComponent().getClassName());
        FullScreenDocumentsActivity screen = Robolectric.buildActivity(FullScreenDocumentsActivity.class, full).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = screen.findViewById(R.id.editText);
        assertEquals("Falta revisar la instalación eléctrica", text.getText().toString().trim());
    }

    @Test // a link note is shared as its address
    public void aLinkNoteIsSharedAsItsAddress() throws Exception {
        LicensedState.apply();
        String activityId = "act-link-" + System.nanoTime();
        Activity activity = new Activity();
        activity.setActivityID(activityId);
        activity.setCategoryID("");
        activity.setUserID("7");
        activity.setTitle("Inspección");
        activity.setStartDate("2026-12-18T16:00:00.000Z");
        activity.setEndDate("2026-12-18T17:00:00.000Z");
        DatabaseHelper.getActivityTable().insert(activity);
        DatabaseHelper.getNoteTable().insert(new Note("", activityId, "7", "", "https://www.example.com/manual", "", "", "",
                LINKS, 0, 0, "Ana López", true, 0, false, false, true, "", "", "2026-12-18T16:30:00.000Z", 1L,
                "2026-12-18T16:30:00.000Z", 1L));

        Intent grid = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", LINKS)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Ligas").putExtra("completed", false);
        MultimediaGridActivity media = Robolectric.buildActivity(MultimediaGridActivity.class, grid).setup().get();
        RecyclerView cells = media.findViewById(R.id.grid_recycler);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FullScreenDocumentsActivity screen = Robolectric.buildActivity(FullScreenDocumentsActivity.class,
                shadowOf(media).getNextStartedActivity()).setup().get();
        for (int wait = 0; wait < 50 && screen.mediaSource == null; wait++) {
            Thread.sleep(50); // the notes are loaded on the stage queue
            shadowOf(Looper.getMainLooper()).idle();
        }

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("https://www.example.com/manual", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEdit(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
