package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The table layout editor loads a zone's tables at their saved positions. */
@RunWith(RobolectricTestRunner.class)
public class DesignHosterTest {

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
    public void zoneTablesAreLaidOut() throws Exception {
        // The waiter's tables screen (MESAS) opens the editor from its menu; the licence names the place (1).
        backend.seed(new StringReader("{\"v2/reservations/zones/1\": [{\"zoneId\": \"5\", \"placeId\": \"1\", \"description\": \"Terraza\"}],"
                + " \"v2/reservations/zone/5/tables\": [{\"tableId\": \"t-1\", \"name\": \"Mesa 1\"}, {\"tableId\": \"t-2\", \"name\": \"Mesa 2\"}],"
                + " \"bsd/qa/hosttemplate-services/template/designPosition\": ["
                + "{\"tableId\": \"t-1\", \"zoneId\": 5, \"designIdRef\": \"d-1\", \"tableType\": \"x\", \"tableStatus\": 0, \"imgWidth\": 100, \"imgHeight\": 100, \"positionX\": 10, \"positionY\": 20, \"scale\": 1},"
                + "{\"tableId\": \"t-2\", \"zoneId\": 5, \"designIdRef\": \"d-2\", \"tableType\": \"x\", \"tableStatus\": 0, \"imgWidth\": 100, \"imgHeight\": 100, \"positionX\": 200, \"positionY\": 20, \"scale\": 1},"
                + "{\"tableId\": \"t-9\", \"zoneId\": 6, \"designIdRef\": \"d-9\", \"tableType\": \"x\", \"tableStatus\": 0, \"imgWidth\": 100, \"imgHeight\": 100}]}"));
        WaiterTableActivity tables = Robolectric.buildActivity(WaiterTableActivity.class).setup().get();
        shadowOf(tables).clickMenuItem(R.id.menu_design);
        DesignHoster activity = Robolectric.buildActivity(DesignHoster.class, shadowOf(tables).getNextStartedActivity()).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = zones.findViewById(R.id.tag_list);
        shadowOf(list).performItemClick(0);
        zones.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> activity.getMotionView().getEntities().size() == 2);
        assertEquals(2, activity.getMotionView().getEntities().size()); // only the chosen zone's tables
        MotionEntity first = activity.getMotionView().getEntities().get(0);
        assertEquals("Mesa 1", first.getTable().getName());
        assertEquals("d-1", first.getNombreMesa());
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
