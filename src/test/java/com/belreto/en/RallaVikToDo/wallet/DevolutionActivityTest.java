package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import android.app.AlertDialog;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 76: cancel a stored card sale, up to the terminal stand-in (no terminal attached: the refusal is shown). */
@RunWith(RobolectricTestRunner.class)
public class DevolutionActivityTest {

    @Test
    public void cancelOfAStoredSaleEndsOnTheTerminalRefusal() {
        // Job 76
        Activity host = Robolectric.buildActivity(Activity.class).get();
        UiHelper.savePreference(host, "sale_transactions_v12", "sale-76#20261218#150.00#A1#R1#4111#X");
        DevolutionActivity activity = Robolectric.buildActivity(DevolutionActivity.class).setup().get();
        Spinner sales = activity.findViewById(R.id.cmbTrans);
        assertEquals("Monto: 150.00 Fecha: 20261218", sales.getSelectedItem().toString());

        activity.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(shown).getMessage().toString().contains("no N900 terminal attached"));
    }
}
