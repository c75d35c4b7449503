package com.belreto.en.RallaVikToDo.documents.pindocuments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belreto.en.RallaVikToDo.documents.ListDocumentsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.LicensedState;

/** Pattern: a user sets an unlock pattern by drawing it twice, then a wrong pattern is refused and the saved one opens the vault. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    /** Drags a finger over the 3x3 grid through the given cells (row * 3 + column). */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lock_pattern);
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = 50 + 100 * (cells[i] % 3), y = 50 + 100 * (cells[i] / 3);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void patternDrawnTwiceIsSavedAndOnlyThatPatternUnlocks() throws Exception {
        LicensedState.apply();
        MainActivity setPattern = Robolectric.buildActivity(MainActivity.class).setup().get();
        draw(setPattern, 0, 1, 2, 5, 8);
        draw(setPattern, 0, 1, 2, 5, 8);
        assertEquals(ListDocumentsActivity.class.getName(), shadowOf(setPattern).getNextStartedActivity().getComponent().getClassName());

        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        draw(lock, 0, 3, 6);
        assertNull(shadowOf(lock).getNextStartedActivity());
        assertEquals(lock.getString(R.string.lockpattern_error), ShadowToast.getTextOfLatestToast());
        draw(lock, 0, 1, 2, 5, 8);
        Intent vault = shadowOf(lock).getNextStartedActivity();
        assertEquals(ListDocumentsActivity.class.getName(), vault.getComponent().getClassName());
    }
}
