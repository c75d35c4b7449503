package com.belreto.en.RallaVikToDo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 100: share my profile as a QR code, with the fields the user chose. */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeQrActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // Job 100
    @Test
    public void shareAsQrSendsTheChosenFieldsAndDrawsTheCode() throws Exception {
        ShareCodeQrActivity activity = Robolectric.buildActivity(ShareCodeQrActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.switch_mail)).setChecked(true);
        activity.findViewById(R.id.btnShareQR).performClick();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request sent = backend.requests().get(0);
        assertEquals("bsd/cloud/rallavik-services/v1/access/qrToken", sent.route);
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals(0x3 | 0x10, body.get("config").getAsInt());
        assertEquals(LicensedState.JID, body.get("jid").getAsString());
        ImageView qr = activity.findViewById(R.id.image_code_qr);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(activity.refreshItem.isVisible());
    }
}
