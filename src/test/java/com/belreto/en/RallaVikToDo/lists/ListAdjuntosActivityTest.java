package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Job 37: an activity's attachment categories are listed and tapping the documents category opens its grid. */
@RunWith(RobolectricTestRunner.class)
public class ListAdjuntosActivityTest {

    private static final String DOCUMENTS = "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206";

    @Test // job 37
    public void documentsCategoryOpensItsGrid() throws Exception {
        LicensedState.apply();
        Activity activity = new Activity();
        activity.setActivityID("act-adj-" + System.nanoTime());
        activity.setCategoryID("");
        activity.setUserID("7");
        activity.setTitle("Inspección");
        activity.setStartDate("2026-12-18 10:00");
        activity.setEndDate("2026-12-18 11:00");
        DatabaseHelper.getActivityTable().insert(activity);

        Intent open = new Intent().putExtra("activtyid_category", activity.getActivityID())
                .putExtra("title_category", activity.getTitle()).putExtra("Activity_ID_ORIGEN", activity.getActivityID());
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
        assertEquals(activity.getActivityID(), grid.getStringExtra("Activity_ID"));
    }
}
