package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/**
 * A list item's "Adjuntos" button opens the item's attachment categories; tapping the documents
 * category opens its grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAdjuntosActivityTest {

    private static final String DOCUMENTS = "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206";

    @Test
    public void anItemsAttachmentsOpenFromItsRow() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Inspección", "Revisión").item("Tablero", "01", 0).item("Bomba", "02", 1);
        ItemListActivity items = ListsActivityTest.openList(seed);
        RecyclerView rows = items.findViewById(R.id.item_lists_recycle);
        ListsActivityTest.layOut(rows);
        String itemId = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(1).getActivityID();
        ListsActivityTest.buttonOfRow(rows, 1, "Adjuntos").performClick();
        Intent open = shadowOf(items).getNextStartedActivity();
        assertEquals(ListAdjuntosActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bomba", open.getStringExtra("title_category"));

        ListAdjuntosActivity screen = Robolectric.buildActivity(ListAdjuntosActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.item_list_recycler_view);
        int row = 0;
        while (!DOCUMENTS.equals(screen.attachments.get(row).getAccountId())) row++;
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View child = list.findViewHolderForAdapterPosition(row).itemView;
        float x = child.getLeft() + 10, y = child.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent grid = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity", grid.getComponent().getClassName());
        assertEquals(DOCUMENTS, grid.getStringExtra("NoteTypeID"));
        assertEquals(itemId, grid.getStringExtra("Activity_ID"));
    }

    @Test // a chat message arriving while an item's attachments show leaves the first category's count alone
    public void aChatMessageKeepsTheFirstCategorysCount() throws Exception {
        LicensedState.apply();
        TodoListSeed seed = new TodoListSeed("Inspección", "Revisión").item("Tablero", "01", 1).item("Bomba", "02", 1);
        String itemId = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(seed.listId).get(1).getActivityID();
        String first = DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(itemId, "").get(0).getAccountId();
        DatabaseHelper.getNoteTable().insert(new Note("", itemId, LicensedState.JID, "", "", "nota.txt", "", "", first, 0, 0,
                "Ana López", true, 0, false, false, true, "", "", "2026-12-18T16:30:00.000Z", 1L, "2026-12-18T16:30:00.000Z", 1L));
        ItemListActivity items = ListsActivityTest.openList(seed);
        RecyclerView rows = items.findViewById(R.id.item_lists_recycle);
        ListsActivityTest.buttonOfRow(rows, 1, "Adjuntos").performClick();
        ListAdjuntosActivity screen = Robolectric.buildActivity(ListAdjuntosActivity.class, shadowOf(items).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new ChatEvent(seed.activityId, "stanza-1", "luis@chat.example"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.item_list_recycler_view);
        list.scrollToPosition(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.count)).getText().toString());
    }
}
