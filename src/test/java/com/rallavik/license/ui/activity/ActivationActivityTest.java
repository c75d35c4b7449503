package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/**
 * Activation code: from the code screen a sent activation code activates the account; the
 * licence server's stand-in refuses it and the form comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    private BackendStandIn backend;
    private ActivationActivity activity;
    /** Requests made before the form opened (the sign-in's). */
    private int before;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        CodeActivity codeScreen = Robolectric.buildActivity(CodeActivity.class, CodeActivityTest.codeScreenAfterSignIn(backend)).setup().get();
        codeScreen.findViewById(R.id.activate_account).performClick();
        Intent form = shadowOf(codeScreen).getNextStartedActivity();
        assertEquals(ActivationActivity.class.getName(), form.getComponent().getClassName());
        activity = Robolectric.buildActivity(ActivationActivity.class, form).setup().get();
        before = backend.requests().size();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void fill(String email, String mobile, String code) {
        field(R.id.name).setText("Ana");
        field(R.id.lastname).setText("Lopez");
        field(R.id.email).setText(email);
        field(R.id.password).setText("Secreta123");
        field(R.id.mobile).setText(mobile);
        field(R.id.code).setText(code);
    }

    @Test
    public void activationCodeIsSentAndTheRefusalBringsTheFormBack() throws Exception {
        fill("ana@correo.mx", "5512345678", "ACT-778");
        activity.findViewById(R.id.okLabel).performClick();
        for (int i = 0; i < 400 && backend.requests().size() == before; i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request sent = backend.requests().get(before);
        assertTrue(sent.route, sent.route.endsWith("user/activateUser"));
        assertTrue(sent.body, sent.body.contains("ACT-778") && sent.body.contains("ana@correo.mx"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.register_form).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        fill("ana-correo", "55-12", "");
        field(R.id.lastname).setText("");
        activity.findViewById(R.id.okLabel).performClick();

        assertNull(field(R.id.name).getError());
        assertEquals(activity.getString(R.string.ErrorFieldRequired), field(R.id.lastname).getError());
        assertEquals(activity.getString(R.string.ErrorInvalidEmail), field(R.id.email).getError());
        assertEquals(activity.getString(R.string.error_invalid_mobile), field(R.id.mobile).getError());
        assertEquals(activity.getString(R.string.ErrorFieldRequired), field(R.id.code).getError());
        assertEquals(before, backend.requests().size());
    }
}
