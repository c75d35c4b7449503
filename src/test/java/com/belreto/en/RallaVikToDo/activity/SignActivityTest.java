package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.LicensedState;

/** A signature drawn on the pad, opened from an activity's image grid, is kept as an image of the activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pad draws and saves a real bitmap
public class SignActivityTest {

    private static final String IMAGES = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

    @Test
    public void aDrawnSignatureIsKeptWithTheActivity() throws Exception {
        LicensedState.apply();
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        String categoryId = "cat-firma-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-firma-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Recepción",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Tareas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", IMAGES).putExtra("TAB_ACTIVITY", 20)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Imágenes").putExtra("completed", false);
        MultimediaGridActivity grid = Robolectric.buildActivity(MultimediaGridActivity.class, open).setup().get();
        grid.findViewById(R.id.fab_add).performClick();
        RecyclerView options = grid.findViewById(R.id.recycler_options);
        layout(options);
        View sign = options.getLayoutManager().findViewByPosition(2);
        stroke(options, sign.getLeft() + 10, sign.getTop() + sign.getHeight() / 2f, sign.getLeft() + 10, sign.getTop() + sign.getHeight() / 2f);
        Intent signing = shadowOf(grid).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), signing.getComponent().getClassName());

        SignActivity pad = Robolectric.buildActivity(SignActivity.class, signing).setup().get();
        View signature = pad.findViewById(R.id.signature_pad);
        layout(signature);
        stroke(signature, 100, 300, 700, 420);
        shadowOf(pad).clickMenuItem(R.id.action_done);
        for (int wait = 0; wait < 60 && !pad.isFinishing(); wait++) {
            Thread.sleep(50); // the signature is written on a background thread
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(pad.isFinishing());
        assertEquals(1, DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, IMAGES).size());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1200);
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
