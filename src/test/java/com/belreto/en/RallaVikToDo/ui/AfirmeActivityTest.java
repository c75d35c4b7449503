package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.afirme.ServicesAfirmeFragment;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.LicensedState;

/** Job 53: the bank's page shows its services; a service opens in the web app. */
@RunWith(RobolectricTestRunner.class)
public class AfirmeActivityTest {

    @Test
    public void serviceCardOpensTheBankWebService() throws Exception {
        // Job 53: the Intent the places menu's MenuItemClickListener builds for the bank entry.
        LicensedState.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfirmeActivity.class).putExtra("TAB_ACTIVITY", "AFM");
        AfirmeActivity activity = Robolectric.buildActivity(AfirmeActivity.class, intent).setup().visible().get();
        activity.callServices(null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment services = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals(ServicesAfirmeFragment.class, services.getClass());
        RecyclerView cards = services.getView().findViewById(R.id.recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        View first = cards.getChildAt(0);
        float x = first.getLeft() + 5, y = first.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity", web.getComponent().getClassName());
        assertEquals("144/0", web.getStringExtra("URI_PARAM"));
    }
}
