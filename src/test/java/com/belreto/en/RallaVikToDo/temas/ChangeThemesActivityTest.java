package com.belreto.en.RallaVikToDo.temas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Pick a theme from the server's list, preview it and apply it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeThemesActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        // Two records: the stand-in answers a route holding one record with that record alone.
        backend.seed(new StringReader("{\"themes\": [{\"themeId\": 41, \"themeName\": \"Bosque\","
                + " \"themeLogo\": \"" + backend.url() + "logos/bosque.png\"}, {\"themeId\": 42,"
                + " \"themeName\": \"Mar\", \"themeLogo\": \"" + backend.url() + "logos/mar.png\"}]}"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void settle(int requests) throws InterruptedException {
        for (int i = 0; i < 400 && backend.requests().size() < requests; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        RecyclerView list = (RecyclerView) view.getParent();
        float x = view.getLeft() + 5, y = view.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenThemeIsPreviewedAndApplied() throws Exception {
        ChangeThemesActivity themes = Robolectric.buildActivity(ChangeThemesActivity.class).setup().get();
        settle(1);
        RecyclerView list = themes.findViewById(R.id.recycler_themes);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(0));
        Intent preview = shadowOf(themes).getNextStartedActivity();
        assertEquals(ChangeThemesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(41, preview.getIntExtra("id", 0));

        ChangeThemesPreviewActivity screen = Robolectric.buildActivity(ChangeThemesPreviewActivity.class, preview).setup().get();
        settle(backend.requests().size() + 1);
        shadowOf(screen).clickMenuItem(R.id.aceptar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bosque", AppPreferences.getThemeSelected());
        assertEquals(HomeTabActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    // Refresh
    @Test
    public void refreshWithNothingStoredClosesItsLoadingDialog() throws Exception {
        ChangeThemesActivity themes = Robolectric.buildActivity(ChangeThemesActivity.class).setup().get();
        settle(1);
        RecyclerView list = themes.findViewById(R.id.recycler_themes);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(1));
        Intent preview = shadowOf(themes).getNextStartedActivity();
        ChangeThemesPreviewActivity screen = Robolectric.buildActivity(ChangeThemesPreviewActivity.class, preview).setup().get();
        settle(backend.requests().size() + 1);

        shadowOf(screen).clickMenuItem(R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
