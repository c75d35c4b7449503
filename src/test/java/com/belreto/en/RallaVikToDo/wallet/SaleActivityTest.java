package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.LicensedState;

/** Job 75: card sale on the N900 (amount and tip), up to the terminal stand-in (no terminal attached). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaleActivityTest {

    @Test
    public void saleWithTipReachesTheTerminalWithTheTotal() throws Exception {
        // Job 75
        LicensedState.apply();
        Utils.activity = Robolectric.buildActivity(Activity.class).get();
        BSDn900Wallet.saveBussinesInfo("7985832", "484", "B062", "AFRM", "EJEMPLO", "CIUDAD", "023", "MX", "7996", "", "", "");
        Intent intent = new Intent().putExtra("monto", "100.00").putExtra("isPropina", true)
                .putExtra("placeId", "place-75").putExtra("typePay", 4).putExtra("purchaseId", "p-75");
        SaleActivity activity = Robolectric.buildActivity(SaleActivity.class, intent).setup().get();

        activity.findViewById(R.id.rb_propina10).performClick();
        activity.findViewById(R.id.sale).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(10.0, activity.tipAmount, 0.001);
        assertEquals("110.00", Utils.transactionAmount);
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void saleWithoutAffiliationStopsBeforeTheTerminal() throws Exception {
        // Rule of job 75: the sale needs the place's affiliation data, saved before the screen opens.
        LicensedState.apply();
        Utils.activity = Robolectric.buildActivity(Activity.class).get();
        BSDn900Wallet.saveBussinesInfo("", "484", "B062", "AFRM", "EJEMPLO", "CIUDAD", "023", "MX", "7996", "", "", "");
        Utils.transactionAmount = null;
        SaleActivity activity = Robolectric.buildActivity(SaleActivity.class,
                new Intent().putExtra("monto", "100.00").putExtra("placeId", "place-75")).setup().get();

        activity.findViewById(R.id.sale).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Intente saliendo y volviendo a entrar a la calculadora", ShadowToast.getTextOfLatestToast());
        assertNull(Utils.transactionAmount);
    }
}
