package com.belreto.en.RallaVikToDo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;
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

/** From the profile tab, share my profile as a QR code, with the fields the user chose. */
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

    private BackendStandIn.Request qrRequest() {
        synchronized (backend.requests()) {
            return backend.requests().stream().filter(r -> r.route.equals("bsd/cloud/rallavik-services/v1/access/qrToken")).findFirst().orElse(null);
        }
    }

    @Test
    public void shareAsQrSendsTheChosenFieldsAndDrawsTheCode() throws Exception {
        // The home's profile tab, its "share my profile" item.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayoutHome);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.share_qr).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareCodeQrActivity.class.getName(), share.getComponent().getClassName());

        ShareCodeQrActivity activity = Robolectric.buildActivity(ShareCodeQrActivity.class, share).setup().get();
        ((Switch) activity.findViewById(R.id.switch_mail)).setChecked(true);
        activity.findViewById(R.id.btnShareQR).performClick();
        for (int i = 0; i < 400 && qrRequest() == null; i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request sent = qrRequest();
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals(0x10, body.get("config").getAsInt()); // only the mail switch is on
        assertEquals(LicensedState.JID, body.get("jid").getAsString());
        ImageView qr = activity.findViewById(R.id.image_code_qr);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(activity.refreshItem.isVisible());
    }
}
