package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.widget.ListView;

import com.belreto.en.RallaVikToDo.documents.pindocuments.LockPatternView;
import com.belreto.en.RallaVikToDo.documents.pindocuments.MainActivity;
import com.belreto.en.RallaVikToDo.settings.SettingsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LicensedState;

/** Pattern reset from settings, "from" = "clean": drawing the saved pattern removes it and opens no new setup. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsPatronTest {

    @Test
    public void settingsEntryOpensTheVaultOnceAPatternIsChosen() throws Exception {
        // A new user opens the vault from the settings screen's "Documentos" entry and chooses a pattern.
        LicensedState.apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        Preference documents = fragment.findPreference("documents");
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) == documents) list.performItemClick(null, i, i);

        DocumentsPatron patron = Robolectric.buildActivity(DocumentsPatron.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        MainActivity choose = Robolectric.buildActivity(MainActivity.class, shadowOf(patron).getNextStartedActivity()).setup().get();
        LockPatternView view = choose.findViewById(R.id.lock_pattern);
        drawDiagonal(view);
        drawDiagonal(view);

        assertEquals("048", choose.getSharedPreferences("lock", Context.MODE_PRIVATE).getString("lock_key", null));
        assertEquals(ListDocumentsActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /** Draws cells 0, 4 and 8 on a 300 x 300 pattern view. */
    private static void drawDiagonal(LockPatternView view) {
        view.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 250, 0));
    }

    @Test
    public void drawingTheSavedPatternClearsIt() {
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
