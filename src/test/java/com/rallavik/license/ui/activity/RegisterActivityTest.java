package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** Sign up from the login screen's register form, through the app's licence API. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendStandIn backend;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void fill(String name, String phone, String email, String pass) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.lastname)).setText("Lopez");
        ((EditText) activity.findViewById(R.id.cellPhoneNumber)).setText(phone);
        ((EditText) activity.findViewById(R.id.birthdayTv)).setText("01-02-1990");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(pass);
        ((EditText) activity.findViewById(R.id.confirm_password)).setText(pass);
        ((CheckBox) activity.findViewById(R.id.termsCheckbox)).setChecked(true);
    }

    private CharSequence error(int layout) {
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void validFormReachesTheBackendAndShowsSuccess() throws Exception {
        fill("Ana", "5512345678", "ana@correo.mx", "Secreta123");
        activity.findViewById(R.id.btnSend).performClick();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, backend.requests().size());
        BackendStandIn.Request sent = backend.requests().get(0);
        assertTrue(sent.route, sent.route.contains("signup"));
        assertTrue(sent.body.contains("ana@correo.mx"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void uncheckedTermsSendNothing() {
        fill("Ana", "5512345678", "ana@correo.mx", "Secreta123");
        ((CheckBox) activity.findViewById(R.id.termsCheckbox)).setChecked(false);
        activity.findViewById(R.id.btnSend).performClick();

        assertNull(error(R.id.nameInputLayout));
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        fill("", "55-1234", "ana-correo", "corta");
        activity.findViewById(R.id.btnSend).performClick();

        assertEquals(activity.getString(R.string.ErrorFieldRequired), error(R.id.nameInputLayout));
        assertEquals(activity.getString(R.string.ErrorInvalidPhone), error(R.id.cellPhoneNumberInputLayout));
        assertEquals(activity.getString(R.string.ErrorInvalidEmail), error(R.id.emailInputLayout));
        assertEquals(activity.getString(R.string.ErrorMinLength), error(R.id.pass_input_layout));
        assertNull(error(R.id.lastNameInputLayout));
        assertTrue(backend.requests().isEmpty());
    }
}
