package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.ui.WebPayActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The QuickPass account of the user is shown, an active tag opens the recharge amounts and an amount opens the payment page. */
@RunWith(RobolectricTestRunner.class)
public class QuickPassActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    static void settle(BackendStandIn backend, int requests) throws InterruptedException {
        for (int i = 0; i < 400 && backend.requests().size() < requests; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView rows, int i) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(i).performClick();
    }

    @Test
    public void activeTagIsRecharged() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"cloud/cams/quickpass/quickpass\": {\"customer\":{\"CustomerName\":\"Ana\",\"CustomerSurname\":\"López\",\"IdCustomer\":\"C-77\"},"
                + "\"tags\":[{\"QpassId\":\"QP-1001\",\"TagStatus\":\"Activa\",\"Balance\":\"120.00\",\"ExpirationDate\":\"2027-01-01\"}]},"
                + "\"v2/newsfeed/news/30021/42/child\": {\"newsId\":42,\"child\":[{\"newsId\":421,\"header\":\"$100\",\"abstractText\":\"100\"},"
                + "{\"newsId\":422,\"header\":\"$200\",\"abstractText\":\"200\"}]}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QuickPassActivity.class).putExtra("newsId", 42);
        QuickPassActivity account = Robolectric.buildActivity(QuickPassActivity.class, start).setup().get();
        settle(backend, 1);
        assertEquals("C-77", ((TextView) account.findViewById(R.id.idTextView)).getText().toString());

        clickRow(account.findViewById(R.id.tagsRecyclerView), 0);
        Intent toRecharge = shadowOf(account).getNextStartedActivity();
        assertEquals("QP-1001", toRecharge.getStringExtra("idTag"));
        RechargeAmountActivity recharge = Robolectric.buildActivity(RechargeAmountActivity.class, toRecharge).setup().get();
        settle(backend, 2);
        clickRow(recharge.findViewById(R.id.amountRecyclerView), 1);
        Intent toPay = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(WebPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertTrue(toPay.getStringExtra("postUrl").contains("amount=200&jid=QP-1001"));
    }

    /** The recharge amounts of the user's active tag, opened from the account as activeTagIsRecharged does. */
    private RechargeAmountActivity openRecharge(String amounts) throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"cloud/cams/quickpass/quickpass\": {\"customer\":{\"CustomerName\":\"Ana\",\"IdCustomer\":\"C-77\"},"
                + "\"tags\":[{\"QpassId\":\"QP-1001\",\"TagStatus\":\"Activa\",\"Balance\":\"120.00\",\"ExpirationDate\":\"2027-01-01\"}]},"
                + "\"v2/newsfeed/news/30021/42/child\": {\"newsId\":42,\"child\":" + amounts + "}}"));
        QuickPassActivity account = Robolectric.buildActivity(QuickPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickPassActivity.class).putExtra("newsId", 42)).setup().get();
        settle(backend, 1);
        clickRow(account.findViewById(R.id.tagsRecyclerView), 0);
        RechargeAmountActivity recharge = Robolectric.buildActivity(RechargeAmountActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        settle(backend, 2);
        return recharge;
    }

    // A payment page whose answer is no payment status leaves the recharge screen as it is
    @Test
    public void paymentAnswerWithoutStatusIsIgnored() throws Exception {
        RechargeAmountActivity recharge = openRecharge("[{\"newsId\":421,\"header\":\"$100\",\"abstractText\":\"100\"}]");
        clickRow(recharge.findViewById(R.id.amountRecyclerView), 0);
        Intent toPay = shadowOf(recharge).getNextStartedActivityForResult().intent;
        shadowOf(recharge).receiveResult(toPay, android.app.Activity.RESULT_OK, new Intent().putExtra("extraData", "\"aprobado\""));
        assertFalse(recharge.isFinishing());
    }

    // The chosen amount stays marked after the list scrolls, and only that one
    @Test
    public void chosenAmountStaysMarkedAfterScrolling() throws Exception {
        StringBuilder amounts = new StringBuilder("[");
        for (int i = 1; i <= 100; i++) amounts.append(i > 1 ? "," : "").append("{\"newsId\":").append(i).append(",\"header\":\"$").append(i).append("\",\"abstractText\":\"").append(i).append("\"}");
        RechargeAmountActivity recharge = openRecharge(amounts.append("]").toString());
        RecyclerView rows = recharge.findViewById(R.id.amountRecyclerView);
        for (int chosen : new int[] {1, 0}) {
            layOut(rows);
            rows.findViewHolderForAdapterPosition(chosen).itemView.performClick();
        }
        for (int position : new int[] {0, 99, 50, 0}) {
            rows.scrollToPosition(position);
            layOut(rows);
        }
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }

    private static void layOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
    }
}
