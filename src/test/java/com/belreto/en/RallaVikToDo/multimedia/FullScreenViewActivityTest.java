package com.belreto.en.RallaVikToDo.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.LicensedState;

/**
 * A photo picked into an activity's image grid is reviewed in PhotoViewerActivity, kept,
 * and then opened full screen from the grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the grid shows thumbnails through ImageDecoder
public class FullScreenViewActivityTest {

    private static final String IMAGES = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

    @Test
    public void aKeptPhotoOpensFullScreen() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-img-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-img-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new com.belreto.en.RallaVikToDo.model.Activity(activityId, categoryId, "", "",
                "", "7", "", "", "Obra", "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0,
                "0", "", 1, "Tareas", 0f, false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false,
                "2026-12-18T10:00:00", 1L, "2026-12-18T10:00:00", 1L));
        // Location is off on this phone, so the photo is kept at 0,0 without waiting for a fix.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "fachada.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", IMAGES).putExtra("TAB_ACTIVITY", 20)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Imágenes").putExtra("completed", false);
        MultimediaGridActivity grid = Robolectric.buildActivity(MultimediaGridActivity.class, open).setup().get();
        grid.findViewById(R.id.fab_add).performClick();
        tap(grid.findViewById(R.id.recycler_options), 0);
        ShadowActivity.IntentForResult pick = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(grid).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult review = shadowOf(grid).getNextStartedActivityForResult();
        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, review.intent).setup().get();
        viewer.findViewById(R.id.btn_accept).performClick();
        shadowOf(grid).receiveResult(review.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, IMAGES).size());

        RecyclerView cells = grid.findViewById(R.id.grid_recycler);
        for (int wait = 0; wait < 50 && cells.getAdapter().getItemCount() == 0; wait++) {
            Thread.sleep(50); // the upload task announces the new note from its background thread
            shadowOf(Looper.getMainLooper()).idle();
        }
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        shadowOf(grid).clearNextStartedActivities();
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent full = shadowOf(grid).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), full.getComponent().getClassName());
        FullScreenViewActivity screen = Robolectric.buildActivity(FullScreenViewActivity.class, full).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.viewPager.getAdapter());
        assertEquals(1, screen.viewPager.getAdapter().getCount());
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
