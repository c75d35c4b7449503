package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.multimedia.EquipmentActivity;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LicensedState;

/** From an activity's attachments, the text-notes grid (a default note type) adds a typed note to the activity. */
@RunWith(RobolectricTestRunner.class)
public class AdjuntosActivityTest {

    private static final String TEXT_NOTES = "D7D7F652-F550-46BE-9644-4C686AE2C3EF";
    private static final String EQUIPMENT = "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB";

    @Test
    public void aTextNoteIsAttachedToTheActivity() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-adj-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-adj-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Inspección",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Tareas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdjuntosActivity.class)
                .putExtra("activity", activityId).putExtra("mTitle", "Inspección").putExtra("completed", false);
        AdjuntosActivity attachments = Robolectric.buildActivity(AdjuntosActivity.class, open).setup().get();
        RecyclerView rows = attachments.findViewById(R.id.recycler_view);
        int position = 0;
        while (!TEXT_NOTES.equals(attachments.attachments.get(position).getAccountId())) position++;
        tap(rows, position);

        Intent grid = shadowOf(attachments).getNextStartedActivity();
        assertEquals(MultimediaGridActivity.class.getName(), grid.getComponent().getClassName());
        MultimediaGridActivity media = Robolectric.buildActivity(MultimediaGridActivity.class, grid).setup().get();
        media.findViewById(R.id.fab_add).performClick();
        tap(media.findViewById(R.id.recycler_options), 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(prompt.getWindow().getDecorView())
                .setText("Falta revisar la instalación eléctrica");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, TEXT_NOTES).size());
    }

    @Test // the visit's equipment, each card with its own rows after the list scrolls back
    public void equipmentCardsKeepTheirRowsWhenScrolledBack() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-eq-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Visitas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-eq-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Visita",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Visitas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));
        for (int i = 0; i < 12; i++) {
            DatabaseHelper.getNoteTable().insert(new Note("", activityId, "7", "{\"SerialNumber\":\"SN-" + i + "\"}", "", "", "", "",
                    EQUIPMENT, 0, 0, "Ana López", true, 0, false, false, true, "", "", "2026-12-18T16:30:00.000Z", 1L,
                    "2026-12-18T16:30:00.000Z", 1L));
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), AdjuntosActivity.class)
                .putExtra("activity", activityId).putExtra("mTitle", "Visita").putExtra("completed", false);
        AdjuntosActivity attachments = Robolectric.buildActivity(AdjuntosActivity.class, open).setup().get();
        int position = 0;
        while (!EQUIPMENT.equals(attachments.attachments.get(position).getAccountId())) position++;
        tap(attachments.findViewById(R.id.recycler_view), position);
        Intent list = shadowOf(attachments).getNextStartedActivity();
        assertEquals(EquipmentActivity.class.getName(), list.getComponent().getClassName());
        EquipmentActivity equipment = Robolectric.buildActivity(EquipmentActivity.class, list).setup().get();
        RecyclerView cards = equipment.findViewById(R.id.recycler_equipment);
        for (int target : new int[]{0, 11, 0}) {
            cards.scrollToPosition(target);
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 200);
        }

        View first = cards.findViewHolderForAdapterPosition(0).itemView;
        TableLayout table = first.findViewById(R.id.table_equipment);
        assertEquals(1, table.getChildCount());
        String serial = ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(1)).getText().toString();
        assertTrue(serial, ((Note) first.getTag()).getRemoteContentId().contains("\"" + serial + "\""));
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
