package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 78: pay with an NFC purse (PIN, then the bracelet is read), up to the terminal stand-in (no terminal). */
@RunWith(RobolectricTestRunner.class)
public class SalePurseActivityTest {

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
    public void purseSaleAsksThePinThenReadsTheBraceletOnTheTerminal() throws Exception {
        // Job 78
        LicensedState.apply();
        Intent intent = new Intent().putExtra("monto", "80.00").putExtra("isPropina", true).putExtra("placeId", "place-78");
        SalePurseActivity activity = Robolectric.buildActivity(SalePurseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.sale).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText("1234");
        pinDialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pinDialog.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no N900 terminal attached"));
        assertFalse(activity.isPay());
    }
}
