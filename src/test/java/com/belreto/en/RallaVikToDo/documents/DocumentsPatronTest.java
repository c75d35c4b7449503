package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belreto.en.RallaVikToDo.documents.pindocuments.LockPatternView;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 86 (pattern reset from settings, "from" = "clean"): drawing the saved pattern removes it and opens no new setup. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsPatronTest {

    @Test
    public void drawingTheSavedPatternClearsIt() {
        // Job 86
        RuntimeEnvironment.getApplication().getSharedPreferences("lock", Context.MODE_PRIVATE).edit().putString("lock_key", "048").commit();
        DocumentsPatron patron = Robolectric.buildActivity(DocumentsPatron.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentsPatron.class).putExtra("from", "clean")).setup().get();
        LockPatternView view = patron.findViewById(R.id.lock_pattern);
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 250, 0));

        assertNull(patron.getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null));
        assertNull(shadowOf(patron).getNextStartedActivity());
        assertTrue(patron.isFinishing());
    }
}
