package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.login.LoginActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;

/**
 * A sign-in that finds no licence opens the code screen; the invitation code goes to the
 * licence server's stand-in, which refuses it.
 */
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

    private void waitForRequests(int n) throws InterruptedException {
        for (int i = 0; i < 400 && backend.requests().size() < n; i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a user without a licence and returns the screen the app opens then. */
    static Intent codeScreenAfterSignIn(BackendStandIn backend) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("ana@correo.mx");
        ((EditText) login.findViewById(com.belreto.bsdn900wallet.R.id.password)).setText("Secreta123");
        login.findViewById(R.id.sign_in_button).performClick();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void noLicenceOpensTheCodeScreenAndTheRefusedInvitationShowsInvalidCode() throws Exception {
        Intent code = codeScreenAfterSignIn(backend);
        assertEquals(CodeActivity.class.getName(), code.getComponent().getClassName());

        CodeActivity activity = Robolectric.buildActivity(CodeActivity.class, code).setup().get();
        ((EditText) activity.findViewById(R.id.codeET)).setText("  ABC123\n");
        activity.findViewById(R.id.btnAccept).performClick();
        waitForRequests(2);

        assertEquals(2, backend.requests().size());
        BackendStandIn.Request sent = backend.requests().get(1);
        assertTrue(sent.route, sent.route.contains("invitationCode/validate"));
        assertTrue(sent.body, sent.body.contains("\"ABC123\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Código inválido", shadowOf(dialog).getTitle().toString());
        assertEquals("Ingrese su código de invitación", ((android.widget.TextView) activity.findViewById(R.id.codeLabel)).getText().toString());
    }
}
