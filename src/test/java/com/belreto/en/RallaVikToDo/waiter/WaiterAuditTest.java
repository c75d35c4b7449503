package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The waiter's daily report is fetched and printed on the terminal's printer. */
@RunWith(RobolectricTestRunner.class)
public class WaiterAuditTest {

    private BackendStandIn backend;
    private StandInTerminal terminal;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        terminal = StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        backend.stop();
    }

    @Test
    public void dailyReportIsPrinted() throws Exception {
        // Started from TasksFragment; the place (client 1 of the licence) and today's report come from the backend.
        backend.seed(new StringReader("{\"v2/pos/1/fiscales\": {\"empresa\": \"Cafe Azul\", \"rfc\": \"CAZ010101AAA\", \"ticket\": {\"logo\": \"\", \"header\": \"Bienvenidos\"}},"
                + " \"v2/orders/report/operator\": [{\"operatorName\": \"Ana\", \"totalAmount\": 350, \"totalTip\": 35, \"totalDiscount\": 0,"
                + " \"totalCommissionPoint\": 3.5, \"percentageCommissionPoint\": 1, \"details\": [{\"transNum\": \"F-64\", \"orderGroupId\": \"g-64\","
                + " \"table\": {\"tableName\": \"Mesa 3\"}, \"tipAmount\": 35, \"discountAmount\": 0, \"payments\": [{\"paymentType\": \"EFECTIVO\", \"baseAmount\": 350}]}]}]}"));
        WaiterAudit activity = Robolectric.buildActivity(WaiterAudit.class).setup().get();
        for (int i = 0; i < 400 && (activity.getPlaceData() == null || activity.getReportWaiterDetailList() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(activity).clickMenuItem(R.id.menu_printer);
        // The print runs on its own thread and connects the terminal through the main thread.
        for (int i = 0; i < 400 && !terminal.printedText().contains("Mesas atendidas"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String ticket = terminal.printedText();
        assertTrue(ticket, ticket.contains("Cafe Azul") && ticket.contains("Total: $ 350.00") && ticket.contains("Mesas atendidas: 1")
                && ticket.contains("Mesa: Mesa 3") && ticket.contains("EFECTIVO: $ 350.00") && ticket.contains("Firma:"));
    }

    @Test
    public void dayWithoutReportLeavesTheScreenEmpty() throws Exception {
        // A day without sales has no report; the screen stays open with nothing to show.
        backend.seed(new StringReader("{\"v2/orders/report/operator\": []}"));
        WaiterAudit activity = Robolectric.buildActivity(WaiterAudit.class).setup().get();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/orders/report/operator")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        RecyclerView sales = activity.findViewById(R.id.recycle_sales);
        assertNull(sales.getAdapter());
    }
}
