package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

/** Job 81: NFC purse balance on the N900 (PIN, then the purse is read), up to the terminal stand-in (no terminal). */
@RunWith(RobolectricTestRunner.class)
public class NFCPagosActivityTest {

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
    public void balanceAsksThePinThenReadsThePurseOnTheTerminal() throws Exception {
        // Job 81
        LicensedState.apply();
        NFCPagosActivity activity = Robolectric.buildActivity(NFCPagosActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btBalance).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText("4321");
        pinDialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pinDialog.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no N900 terminal attached"));
    }
}
