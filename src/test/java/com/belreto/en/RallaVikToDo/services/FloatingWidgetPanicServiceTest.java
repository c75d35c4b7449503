package com.belreto.en.RallaVikToDo.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The floating panic button expands on a tap and its QR button opens the home asking it to scan. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetPanicServiceTest {

    @Test
    public void qrButtonOpensTheHomeReadyToScan() {
        FloatingWidgetPanicService service = Robolectric.buildService(FloatingWidgetPanicService.class).create().get();
        View root = service.overlayView.findViewById(R.id.root_container);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 6, 6, 0));
        assertEquals(View.VISIBLE, service.overlayView.findViewById(R.id.expanded_container).getVisibility());

        service.overlayView.findViewById(R.id.btn_qr).performClick();
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("true", home.getExtras().getString("initqr", "false")); // as HomeTabActivity reads it
        assertEquals(View.VISIBLE, service.overlayView.findViewById(R.id.collapse_view).getVisibility());
    }
}
