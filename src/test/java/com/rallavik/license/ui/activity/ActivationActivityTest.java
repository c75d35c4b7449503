package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Jobs 101/103: activate a user with an activation code; the licence server's stand-in refuses it. */
@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {

    private BackendStandIn backend;
    private ActivationActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        activity = Robolectric.buildActivity(ActivationActivity.class).setup().get();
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
    public void invalidFieldsShowTheirErrorsAndSendNothing() {
        fill("ana-correo", "55-12", "");
        field(R.id.lastname).setText("");
        activity.findViewById(R.id.okLabel).performClick();

        assertNull(field(R.id.name).getError());
        assertEquals(activity.getString(R.string.ErrorFieldRequired), field(R.id.lastname).getError());
        assertEquals(activity.getString(R.string.ErrorInvalidEmail), field(R.id.email).getError());
        assertEquals(activity.getString(R.string.error_invalid_mobile), field(R.id.mobile).getError());
        assertEquals(activity.getString(R.string.ErrorFieldRequired), field(R.id.code).getError());
        assertTrue(backend.requests().isEmpty());
    }
}
