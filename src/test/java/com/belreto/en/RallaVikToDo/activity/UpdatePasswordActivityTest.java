package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Change the password (opened from the profile's account screen); the backend gets old and new. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePasswordActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        DatabaseHelper.getExtraTable().saveCredentials("ana@correo.mx", "Actual123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void newPasswordReachesTheBackendAndIsStored() throws Exception {
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.actual_pass)).setText("Actual123");
        ((EditText) activity.findViewById(R.id.new_pass)).setText("Nueva2024x");
        ((EditText) activity.findViewById(R.id.repeat_pass)).setText("Nueva2024x");
        shadowOf(activity).clickMenuItem(R.id.aceptar);

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject sent = JsonParser.parseString(backend.requests().get(0).body).getAsJsonObject();
        assertEquals("Actual123", sent.get("currentPassword").getAsString());
        assertEquals("Nueva2024x", sent.get("newPassword").getAsString());
        assertEquals("Nueva2024x", DatabaseHelper.getExtraTable().getCredentials()[1]);
        assertEquals(activity.getString(R.string.pass_change), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private UpdatePasswordActivity submit(String current, String next) {
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.actual_pass)).setText(current);
        ((EditText) activity.findViewById(R.id.new_pass)).setText(next);
        ((EditText) activity.findViewById(R.id.repeat_pass)).setText(next);
        shadowOf(activity).clickMenuItem(R.id.aceptar);
        return activity;
    }

    @Test
    public void wrongCurrentPasswordIsRefusedLocally() throws Exception {
        UpdatePasswordActivity activity = submit("Otra1234", "Nueva2024x");
        EditText current = activity.findViewById(R.id.actual_pass);
        assertEquals(activity.getString(R.string.pass_previus), String.valueOf(current.getError()));
        Thread.sleep(200);
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void newPasswordWithoutADigitIsRefused() throws Exception {
        UpdatePasswordActivity activity = submit("Actual123", "NuevaClave");
        TextInputLayout layout = activity.findViewById(R.id.layoutpass);
        assertEquals(activity.getString(R.string.ErrorMinNumber), String.valueOf(layout.getError()));
        Thread.sleep(200);
        assertTrue(backend.requests().isEmpty());
    }
}
