package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belreto.qbitsapp.todo.cams.R;
import com.rallavik.license.ui.fragment.FragmentVerifyCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;

/** Job 103: associate the account with a verification code; the licence server's stand-in refuses it. */
@RunWith(RobolectricTestRunner.class)
public class AssociateActivityTest {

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
    public void verificationCodeIsSentAndTheRefusalKeepsTheFirstStep() throws Exception {
        AssociateActivity activity = Robolectric.buildActivity(AssociateActivity.class).setup().get();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentVerifyCode) page = f.getView();
        }
        ((EditText) page.findViewById(R.id.codeET)).setText("VER123");
        page.findViewById(R.id.btnAccept).performClick();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, backend.requests().size());
        BackendStandIn.Request sent = backend.requests().get(0);
        assertTrue(sent.route, sent.route.contains("activationCode/validateAndLink"));
        assertTrue(sent.body, sent.body.contains("\"VER123\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Código inválido", shadowOf(dialog).getTitle().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.containter)).getCurrentItem());
    }
}
