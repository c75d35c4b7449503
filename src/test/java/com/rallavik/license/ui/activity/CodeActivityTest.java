package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import android.app.AlertDialog;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;

/** Job 101: activate a licence with an invitation code; the licence server's stand-in refuses it. */
@RunWith(RobolectricTestRunner.class)
public class CodeActivityTest {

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
    public void invitationCodeIsSentTrimmedAndTheRefusalShowsInvalidCode() throws Exception {
        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.codeET)).setText("  ABC123\n");
        activity.findViewById(R.id.btnAccept).performClick();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, backend.requests().size());
        BackendStandIn.Request sent = backend.requests().get(0);
        assertTrue(sent.route, sent.route.contains("invitationCode/validate"));
        assertTrue(sent.body, sent.body.contains("\"ABC123\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Código inválido", shadowOf(dialog).getTitle().toString());
    }
}
