package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.placestpv.PagoGrupalFragmentLand;
import com.belreto.en.RallaVikToDo.placestpv.PagoReservacionLand;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;
import com.belreto.en.RallaVikToDo.wallet.SyncActivityTest;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** On the waiter's terminal the table's bill is loaded; the whole balance is collected in cash, or a diner pays his own share. */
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
        PagoReservacion activity = openBill(backend);
        Fragment bill = groupBill(activity);

        // Pay all, in cash ("Efectivo"): the dialog asks for the balance of the bill; 250 received, a 10 % tip.
        payAllWith(bill, 1);
        Dialog cash = ShadowDialog.getLatestDialog();
        assertEquals(200.0, amount(((EditText) cash.findViewById(R.id.total_abono)).getText().toString()), 0.001);
        ((EditText) cash.findViewById(R.id.total_recibi)).setText("250.00");
        cash.findViewById(R.id.rb_propina10).performClick();
        assertEquals("10 %", ((TextView) cash.findViewById(R.id.rb_propina10)).getText().toString());
        assertEquals(20.0, amount(((EditText) cash.findViewById(R.id.input_totalPropina)).getText().toString()), 0.001);
        cash.findViewById(R.id.button_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cambio de: $ 30.00", ((TextView) change.findViewById(android.R.id.message)).getText().toString());
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/payment")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/orders/payment")
                && r.body.contains("\"CASH\"") && r.body.contains("Pago todo") && r.body.contains("p-59")
                && r.body.contains("\"amount\":\"200.00\"") && r.body.contains("\"amount\":\"20.0\"")));
    }

    @Test
    public void otherTipLeftEmptyIsPaidWithoutTip() throws Exception {
        // With "Otro" picked and its tip field cleared, the cash payment goes through with no tip.
        PagoReservacion activity = openBill(backend);
        payAllWith(groupBill(activity), 1);
        Dialog cash = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.total_recibi)).setText("250.00");
        cash.findViewById(R.id.rb_otro).performClick();
        ((EditText) cash.findViewById(R.id.input_totalPropina)).setText("");
        cash.findViewById(R.id.button_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cambio de: $ 50.00", ((TextView) change.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void ownShareIsPaidOnTheIndividualTab() throws Exception {
        // Individual bill: the diner's own orders of the group (2 soups at 60 with a 5 extra).
        backend.seed(new StringReader("{\"v2/orders/order/group/jid\": [{\"orderId\": \"592\", \"jid\": \"luis@chat.example\", \"orderDetail\": ["
                + "{\"orderDetailId\": \"5921\", \"qty\": \"2\", \"price\": \"60\", \"total\": 120.0, \"cancelled\": false,"
                + " \"menu\": {\"dishName\": \"Sopa\", \"price\": \"60\"}, \"orderExtras\": [{\"extraIngredient\": {\"price\": \"5\","
                + " \"ingredient\": {\"name\": \"Queso\"}}}]}]}], \"v2/orders/order/deliver\": [{}]}"));
        PagoReservacion activity = openBill(backend);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment own = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PagoIndividualFragment).findFirst().get();
        RecyclerView lines = own.getView().findViewById(R.id.recycle_pago_individual);
        waitUntil(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        assertEquals(1, lines.getAdapter().getItemCount());
        TextView total = own.getView().findViewById(R.id.txt_total);
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("$ 125.00", total.getText().toString().replace(',', '.'));
        assertEquals("$ 107.76", ((TextView) own.getView().findViewById(R.id.txt_subtotal)).getText().toString().replace(',', '.'));
        assertEquals("$ 17.24", ((TextView) own.getView().findViewById(R.id.txt_iva)).getText().toString().replace(',', '.'));

        // On the terminal the pay button opens the card sale for the diner's total.
        own.getView().findViewById(R.id.bt_pay_individual).performClick();
        Intent sale = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SaleActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(125.0, amount(sale.getStringExtra("monto")), 0.001);

        // The approved sale closes the diner's orders and posts his paid-account and tip records.
        shadowOf(activity).receiveResult(sale, Activity.RESULT_OK, null);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/payment")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/orders/payment")
                && r.body.contains("Cuenta pagada") && r.body.contains("\"125.0\"") && r.body.contains("Propina") && r.body.contains("592")));
    }

    @Test
    public void cardPaymentWithItsOwnTipLeftBlankAsksForTheTip() throws Exception {
        // By card, on the card sale screen with its tip: the terminal screen opened earlier saved the place's
        // affiliation; "Otro" with its amount cleared asks for the tip and starts no sale.
        backend.seed(new StringReader("{\"v2/pos/1/datos/fiscales\": {\"headerLine\": \"Cafe Norte\", \"footerLine\": \"Gracias\"},"
                + " \"v2/pos/1/affiliations/types\": [{\"affiliationType\": \"PTP\", \"affiliationNumber\": \"7985832\","
                + " \"currencyCode\": \"484\", \"fiid\": \"B062\", \"logicalNetwork\": \"AFRM\", \"businessName\": \"Cafe Norte\","
                + " \"businessCity\": \"Monterrey\", \"businessStateCode\": \"019\", \"businessCountryCode\": \"MX\","
                + " \"businessTypeCode\": \"5812\", \"placeId\": \"1\"}]}"));
        SyncActivityTest.openTerminalScreen();
        waitUntil(() -> BSDn900Wallet.getBussinesInfo().contains("7985832"));
        LicensedState.apply("isWaiter");
        PagoReservacion activity = openBill(backend);

        payAllWith(groupBill(activity), 0);
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        sale.findViewById(R.id.rb_otro).performClick();
        ((EditText) sale.findViewById(R.id.input_totalPropina)).setText("");
        sale.findViewById(R.id.sale).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Introduzca una propina", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.startsWith("Processor-emv")));
    }

    @Test
    public void createListAsksForTheGroupsPaymentList() throws Exception {
        // The bill's "Crear lista" menu item: the group's payment list is created, then its bill is fetched anew for the receipt.
        PagoReservacion activity = openBill(backend);
        backend.seed(new StringReader("{\"v2/orders/payment/order/group/59/list\": {}}"));
        shadowOf(activity).clickMenuItem(R.id.createlist);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.startsWith("v2/orders/receipt/")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/orders/payment/order/group/59/list")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.startsWith("v2/orders/receipt/")));
    }

    @Test
    public void waiterPinIsCheckedAtTheTablesPlace() throws Exception {
        // The "Cambiar mesa" menu item asks for the waiter's PIN, which is checked at the table's place.
        LicensedState.apply("isWaiter", "isCashierMode");
        backend.seed(new StringReader("{\"v2/pos/p-59/cancelacion\": [{\"motivoId\": \"1\", \"placeId\": \"p-59\", \"description\": \"Error de captura\"}]}"));
        PagoReservacion activity = openBill(backend);
        View bill = groupBill(activity).getView();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/pos/p-59/cancelacion")));
        shadowOf(activity).clickMenuItem(R.id.changetable);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("4321");
        pin.findViewById(R.id.btn_yes).performClick();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.contains("/user/login/pin/role")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("v2/pos/p-59/user/login/pin/role") && r.body.contains("\"pin\":\"4321\"")));

        // At the cashier's terminal, "Cancelar todo" asks for the PIN too, checked at the same place.
        bill.findViewById(R.id.layout_cancel_all).performClick();
        pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("5678");
        pin.findViewById(R.id.btn_yes).performClick();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.body.contains("\"pin\":\"5678\"")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("v2/pos/p-59/user/login/pin/role") && r.body.contains("\"pin\":\"5678\"")));
    }

    @Test
    public void billWithAnUnnamedDinerListsEveryGroup() throws Exception {
        // The first order of the group carries no diner name; the second is Luis's.
        backend.seed(new StringReader("{\"v2/orders/order/group/p-60/60\": {\"amountTotal\": 150.0, \"orders\": ["
                + "{\"orderId\": \"601\", \"jid\": \"\", \"orderDetail\": [{\"orderDetailId\": \"6011\", \"qty\": \"1\", \"price\": \"50\", \"total\": 50.0,"
                + " \"cancelled\": false, \"menu\": {\"dishName\": \"Sopa\", \"price\": \"50\"}, \"orderExtras\": []}]},"
                + "{\"orderId\": \"602\", \"receiverName\": \"Luis\", \"jid\": \"luis@chat.example\", \"orderDetail\": [{\"orderDetailId\": \"6021\", \"qty\": \"1\","
                + " \"price\": \"100\", \"total\": 100.0, \"cancelled\": false, \"menu\": {\"dishName\": \"Pasta\", \"price\": \"100\"}, \"orderExtras\": []}]}]},"
                + " \"v2/orders/payment/order/group/60\": []}"));
        PagoReservacion activity = openTable("Mesa 6", "60");
        View bill = groupBill(activity).getView();
        TextView total = bill.findViewById(R.id.txt_total);
        waitUntil(() -> total.getText().toString().equals("150.00"));
        assertEquals("150.00", total.getText().toString());
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.recycle_pago_grupal)).getAdapter().getItemCount());
    }

    @Test
    public void dinersCardListsEachProductOnce() throws Exception {
        // The card is drawn when the orders arrive and drawn again when the bill's payments are in: one Pasta line.
        PagoReservacion activity = openBill(backend);
        RecyclerView cards = groupBill(activity).getView().findViewById(R.id.recycle_pago_grupal);
        layout(cards);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/payment/order/group/59")));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        layout(cards);
        TableLayout products = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.table_productos);
        assertEquals(1, products.getChildCount());
    }

    @Test
    public void cancelledProductReloadsTheBillWithPrintPermission() throws Exception {
        // With the print permission on, the card's delete opens the cancellation at once; its OK reloads the bill.
        AppPreferences.setPermisoPrint(true);
        PagoReservacion activity = openBill(backend);
        RecyclerView cards = groupBill(activity).getView().findViewById(R.id.recycle_pago_grupal);
        layout(cards);
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_delet_product).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Desea eliminar un producto"
        shadowOf(Looper.getMainLooper()).idle();
        Intent cancel = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CancelProductActivity.class.getName(), cancel.getComponent().getClassName());
        long loads = backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count();
        shadowOf(activity).receiveResult(cancel, Activity.RESULT_OK, new Intent());
        waitUntil(() -> backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count() > loads);
        assertEquals(loads + 1, backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count());
    }

    @Test
    public void remotePayAllReloadsTheBillOrShowsItsFailure() throws Exception {
        // With remote payment "Pagar todo" asks the server to charge the group: its answer reloads the bill,
        // and a request that cannot reach the server says so.
        LicensedState.apply("isWaiter", "isRemotePayment");
        View bill = groupBill(openBill(backend)).getView();
        payAllReloadsTheBillOrShowsItsFailure(bill);
    }

    @Test
    public void remoteBillRequestOnTheKioskReloadsTheBillOrShowsItsFailure() throws Exception {
        // The landscape bill (its licence feature "getOrderId"): with remote payments its "Pagar todo" asks the server
        // for the group's payment.
        LicensedState.apply("isWaiter", "isRemoteEnabled", "getOrderId");
        seedBill(backend);
        PagoReservacionLand kiosk = openTable("Mesa 5", "59", PagoReservacionLand.class);
        View bill = kiosk.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PagoGrupalFragmentLand).findFirst().get().getView();
        waitUntil(() -> ((TextView) bill.findViewById(R.id.txt_total)).getText().toString().equals("200.00"));
        payAllReloadsTheBillOrShowsItsFailure(bill);
    }

    /** Confirms the remote "Pagar todo" twice: the answer reloads the bill, then with the server gone a toast tells of it. */
    private void payAllReloadsTheBillOrShowsItsFailure(View bill) throws Exception {
        long loads = backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count();
        confirmRemotePayAll(bill);
        waitUntil(() -> backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count() > loads);
        assertEquals(loads + 1, backend.requests().stream().filter(r -> r.route.equals("v2/orders/order/group/p-59/59")).count());
        backend.stop();
        int toasts = ShadowToast.shownToastCount();
        confirmRemotePayAll(bill);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** The table's bill as the restaurant sheet opens it (openTable), on a 200.00 bill. */
    static PagoReservacion openBill(BackendStandIn backend) throws Exception {
        seedBill(backend);
        PagoReservacion activity = openTable("Mesa 5", "59");
        TextView total = groupBill(activity).getView().findViewById(R.id.txt_total);
        waitUntil(() -> total.getText().toString().equals("200.00"));
        assertEquals("200.00", total.getText().toString());
        return activity;
    }

    static void seedBill(BackendStandIn backend) {
        backend.seed(new StringReader("{\"v2/orders/order/group/p-59/59\": {\"amountTotal\": 200.0, \"orders\": [{\"orderId\": \"591\", \"receiverName\": \"Luis\","
                + " \"jid\": \"luis@chat.example\", \"orderDetail\": [{\"orderDetailId\": \"5911\", \"qty\": \"1\", \"price\": \"200\", \"total\": 200.0,"
                + " \"cancelled\": false, \"menu\": {\"dishName\": \"Pasta\", \"price\": \"200\"}, \"orderExtras\": []}]}]},"
                + " \"v2/orders/payment/order/group/59\": [],"
                + " \"v2/orders/payment\": {}}"));
    }

    /** The table's activity as the agenda stores it, and its bill opened with the Intent the restaurant sheet builds (activity, title, moduleId with place and order group). */
    static PagoReservacion openTable(String title, String group) {
        return openTable(title, group, PagoReservacion.class);
    }

    static <T extends Activity> T openTable(String title, String group, Class<T> screen) {
        String activityId = "act-bill-" + System.nanoTime();
        ActivityDetail table = new ActivityDetail();
        table.setActivityID(activityId);
        table.setCategoryID("");
        table.setModuleID("");
        table.setTitle(title);
        table.setDescriptionToShow("");
        table.setDependentActivityID("");
        table.setStartDate("2026-12-18T16:00:00.000Z");
        table.setEndDate("2026-12-18T17:00:00.000Z");
        table.setUserID("7");
        table.setActivityTypeString("");
        table.setStartDateTimeZone("");
        table.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(table);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("activityId", activityId).putExtra("title", title)
                .putExtra("moduleId", "{\"placeId\": \"p-" + group + "\", \"orderGroupId\": \"" + group + "\"}");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Fragment groupBill(PagoReservacion activity) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PagoGrupalFragment).findFirst().get();
    }

    /** "Pagar todo", confirmed, then the payment option at the position given (Tarjeta, Efectivo, Descuento). */
    static void payAllWith(Fragment bill, int option) {
        bill.getView().findViewById(R.id.layout_pay_todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Pagar todo?"
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(options.getListView()).performItemClick(option);
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Pagar todo", confirmed, where it goes to the server. */
    static void confirmRemotePayAll(View bill) {
        bill.findViewById(R.id.layout_pay_todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A shown amount ("$200.00", "200,00") as a number. */
    static double amount(String text) {
        return Double.parseDouble(text.replace("$", "").replace(",", "."));
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
