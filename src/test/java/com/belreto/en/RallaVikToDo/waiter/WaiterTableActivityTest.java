package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A waiter lists the tables of the session's place and opens one for an order. */
@RunWith(RobolectricTestRunner.class)
public class WaiterTableActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void tableOpensThePlaceMenu() throws Exception {
        // TasksFragment's menu starts the screen with a plain Intent; the place is the session's (1).
        backend.seed(new StringReader("{\"v2/places/place/1\": {\"placeId\": \"1\", \"uuid\": \"u-1\", \"displayName\": \"La Fonda\", \"geolocation\": \"19.4,-99.1\"},"
                + "\"v2/orders/tables/1\": [{\"tableId\": \"t-1\", \"name\": \"Mesa 1\", \"operators\": []}, {\"tableId\": \"t-2\", \"name\": \"Mesa 2\", \"operators\": []}]}"));
        WaiterTableActivity activity = Robolectric.buildActivity(WaiterTableActivity.class).setup().get();
        for (int i = 0; i < 400 && backend.requests().size() < 2; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tables = activity.findViewById(R.id.recycleTable);
        assertEquals(2, tables.getAdapter().getItemCount());
        tables.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tables.layout(0, 0, 1080, 1920);
        tables.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.reservation.ReservationActivity", menu.getComponent().getClassName());
        assertEquals("ORDN", menu.getStringExtra("type"));
        assertEquals("t-2", AppPreferences.getPlaceMesa());
        assertTrue(activity.isFinishing());
    }
}
