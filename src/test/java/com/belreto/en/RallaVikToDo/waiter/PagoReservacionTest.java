package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 59: on the waiter's terminal the table's bill is loaded and the whole balance is collected in cash. */
@RunWith(RobolectricTestRunner.class)
public class PagoReservacionTest {

    private BackendStandIn backend;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply("isWaiter");
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    @Test
    public void wholeBalanceIsPaidInCash() throws Exception {
        // Job 59: the Intent the table's restaurant sheet builds (activity, title, moduleId with place and order group).
        String activityId = "act-bill-" + System.nanoTime();
        ActivityDetail table = new ActivityDetail();
        table.setActivityID(activityId);
        table.setCategoryID("");
        table.setModuleID("");
        table.setTitle("Mesa 5");
        table.setDescriptionToShow("");
        table.setDependentActivityID("");
        table.setStartDate("2026-12-18T16:00:00.000Z");
        table.setEndDate("2026-12-18T17:00:00.000Z");
        table.setUserID("7");
        table.setActivityTypeString("");
        table.setStartDateTimeZone("");
        table.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(table);
        backend.seed(new StringReader("{\"v2/orders/order/group/p-59/59\": {\"amountTotal\": 200.0, \"orders\": [{\"orderId\": \"591\", \"receiverName\": \"Luis\","
                + " \"jid\": \"luis@chat.example\", \"orderDetail\": [{\"orderDetailId\": \"5911\", \"qty\": \"1\", \"price\": \"200\", \"total\": 200.0,"
                + " \"cancelled\": false, \"menu\": {\"dishName\": \"Pasta\", \"price\": \"200\"}, \"orderExtras\": []}]}]},"
                + " \"v2/orders/payment/order/group/59\": [],"
                + " \"v2/orders/payment\": {}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagoReservacion.class)
                .putExtra("activityId", activityId).putExtra("title", "Mesa 5")
                .putExtra("moduleId", "{\"placeId\": \"p-59\", \"orderGroupId\": \"59\"}");
        PagoReservacion activity = Robolectric.buildActivity(PagoReservacion.class, intent).setup().get();
        Fragment bill = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PagoGrupalFragment).findFirst().get();
        TextView total = bill.getView().findViewById(R.id.txt_total);
        waitUntil(() -> total.getText().toString().equals("200.00"));
        assertEquals("200.00", total.getText().toString());

        // Pay all, in cash ("Efectivo"): 200 received, no tip, then the change is confirmed.
        bill.getView().findViewById(R.id.layout_pay_todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Pagar todo?"
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(1);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cash = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.total_recibi)).setText("200.00");
        cash.findViewById(R.id.button_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Cambio de: $ ..."
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/payment")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/orders/payment")
                && r.body.contains("\"CASH\"") && r.body.contains("Pago todo") && r.body.contains("p-59")));
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
