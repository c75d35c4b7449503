package com.belreto.en.RallaVikToDo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.Splash;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/**
 * The launch reaches the login screen; signing in reaches the backend, which holds no licence;
 * a forgotten password is reset with the code the backend e-mails.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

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

    @Test
    public void launchGoesThroughHomeToLoginWithoutSession() {
        Robolectric.buildActivity(Splash.class).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());

        Robolectric.buildActivity(HomeTabActivity.class, home).setup();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void emptyOrInvalidFieldsShowTheFieldErrorAndSendNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = activity.findViewById(R.id.username);
        EditText pass = activity.findViewById(com.belreto.bsdn900wallet.R.id.password);

        activity.findViewById(R.id.sign_in_button).performClick();
        assertEquals(activity.getString(R.string.error_field_required), String.valueOf(user.getError()));

        user.setText("ana@correo.mx");
        activity.attemptLogin();
        assertEquals(activity.getString(R.string.require_field), String.valueOf(pass.getError()));
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void signInReachesTheBackendAndEndsWithNoLicenceFound() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("ana@correo.mx");
        ((EditText) activity.findViewById(com.belreto.bsdn900wallet.R.id.password)).setText("Secreta123");
        activity.findViewById(R.id.sign_in_button).performClick();

        waitForRequests(1);

        assertTrue(backend.requests().get(0).route, backend.requests().get(0).route.contains("mobileLogin"));
        assertTrue(backend.requests().get(0).body.contains("ana@correo.mx"));
        assertEquals(activity.getString(R.string.login_message_no_license_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceKeepsItsIdFromOneSignInToTheNext() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText("ana@correo.mx");
        ((EditText) activity.findViewById(com.belreto.bsdn900wallet.R.id.password)).setText("Secreta123");
        activity.findViewById(R.id.sign_in_button).performClick();
        waitForRequests(1);
        Thread.sleep(400);
        activity.findViewById(R.id.sign_in_button).performClick();
        waitForRequests(2);

        String first = JsonParser.parseString(backend.requests().get(0).body).getAsJsonObject().get("mobileId").getAsString();
        String second = JsonParser.parseString(backend.requests().get(1).body).getAsJsonObject().get("mobileId").getAsString();
        assertFalse(first.isEmpty());
        assertEquals(first, second);
    }

    @Test
    public void forgottenPasswordIsResetWithTheEmailedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget).performClick();
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());

        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.code_text_input_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.username)).setText("ana@correo.mx");
        activity.findViewById(R.id.btnSend).performClick();
        waitForRequests(1);

        assertTrue(backend.requests().get(0).route.endsWith("forgotPassword"));
        assertTrue(backend.requests().get(0).body.contains("ana@correo.mx"));
        assertEquals(activity.getString(R.string.login_message_forgot_password_code_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.code_text_input_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_text_input_layout).getVisibility());

        // A mistyped confirmation is stopped on the screen.
        ((EditText) activity.findViewById(R.id.confirmationCode)).setText("K7Q2");
        ((EditText) activity.findViewById(R.id.password)).setText("Nueva123");
        ((EditText) activity.findViewById(R.id.confirm_password)).setText("Nueva124");
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals(activity.getString(R.string.ErrorPasswordMatch),
                String.valueOf(((TextInputLayout) activity.findViewById(R.id.confirm_pass_input_layout)).getError()));
        assertEquals(1, backend.requests().size());

        ((EditText) activity.findViewById(R.id.confirm_password)).setText("Nueva123");
        activity.findViewById(R.id.btnSend).performClick();
        waitForRequests(2);

        BackendStandIn.Request reset = backend.requests().get(1);
        assertTrue(reset.route, reset.route.endsWith("resetPassword"));
        assertTrue(reset.body, reset.body.contains("K7Q2") && reset.body.contains("Nueva123") && reset.body.contains("ana@correo.mx"));
        assertEquals(activity.getString(R.string.login_message_forgot_password_email_sent),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
