package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.belreto.qbitsapp.todo.cams.R;
import com.rallavik.license.ui.model.swaggerModels.PaymentCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/** Job 102 (pay step): pick a saved card; the organisation's cards come from the backend's card route. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void savedCardsAreListedAndThePickedOneIsReturned() throws Exception {
        backend.seed(new StringReader("{\"bsd/cloud/app-services/v1/organization/0/savedCard\": ["
                + "{\"alias\": \"Nomina\", \"uuid\": \"c-1\"}, {\"alias\": \"Viajes\", \"uuid\": \"c-2\"}]}"));
        SavedCardActivity activity = Robolectric.buildActivity(SavedCardActivity.class).setup().get();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().get(0).route, backend.requests().get(0).route.endsWith("organization/0/savedCard"));
        ListView list = activity.findViewById(R.id.lvCards);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Viajes", list.getAdapter().getItem(1).toString());

        shadowOf(list).performItemClick(1);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("c-2", ((PaymentCard) shadow.getResultIntent().getSerializableExtra("savedCard")).getUuid());
    }
}
