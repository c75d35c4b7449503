package com.belreto.en.RallaVikToDo.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.LicensedState;

/** From an activity's image grid, a photo kept in another activity is picked in the gallery and attached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery shows thumbnails through ImageDecoder
public class GaleriaRallavikTest {

    private static final String IMAGES = "38ABA34C-91CF-4A6F-90B0-D25DA036EA36";

    @Test
    public void aGalleryPhotoIsAttachedToTheActivity() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-gal-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-gal-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Entrega",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Tareas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));
        File photo = jpeg("plano.jpg"), thumbnail = jpeg("plano-mini.jpg");
        String remoteId = "rc-plano-" + System.nanoTime();
        DatabaseHelper.getNoteTable().insert(new Note("", "act-otra-" + System.nanoTime(), "7", remoteId, photo.getPath(),
                photo.getName(), "rt-plano", thumbnail.getPath(), IMAGES, 0, 0, "Ana", true, 0, false, false, true, "", "",
                "2026-12-17T10:00:00.000Z", 1L, "2026-12-17T10:00:00", 1L));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MultimediaGridActivity.class)
                .putExtra("Activity_ID", activityId).putExtra("NoteTypeID", IMAGES).putExtra("TAB_ACTIVITY", 20)
                .putExtra("ORIGEN", "TASK").putExtra("TITLE", "Imágenes").putExtra("completed", false);
        MultimediaGridActivity grid = Robolectric.buildActivity(MultimediaGridActivity.class, open).setup().get();
        grid.findViewById(R.id.fab_add).performClick();
        tap(grid.findViewById(R.id.recycler_options), 3);
        Intent pick = shadowOf(grid).getNextStartedActivity();
        assertEquals(GaleriaRallavik.class.getName(), pick.getComponent().getClassName());

        GaleriaRallavik gallery = Robolectric.buildActivity(GaleriaRallavik.class, pick).setup().get();
        RecyclerView cells = gallery.findViewById(R.id.grid_recycler);
        int position = 0;
        while (!remoteId.equals(gallery.adapter.tempNotes.get(position).getRemoteContentId())) position++;
        cells.scrollToPosition(position);
        cells.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cells.layout(0, 0, 1080, 1920);
        cells.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        shadowOf(gallery).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(gallery.isFinishing());
        assertEquals(1, DatabaseHelper.getNoteTable().getNotesByActivityIdAndNoteTypeId(activityId, IMAGES).size());
        assertEquals(1, ((RecyclerView) grid.findViewById(R.id.grid_recycler)).getAdapter().getItemCount());
    }

    private static File jpeg(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
