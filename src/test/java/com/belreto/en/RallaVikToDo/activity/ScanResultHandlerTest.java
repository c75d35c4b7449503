package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 10 from the scanner's hand-off (the scan head is hardware): a scanned contact token is dispatched by the home
 * to the token-consuming service with the token read from the code (up to the request: the stand-in echoes a post,
 * not the service's answer, the contact's jid).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultHandlerTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test // job 10
    public void scannedTokenIsSentToBeConsumed() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();

        home.writeResult("token:tk-58120|ana");
        shadowOf(Looper.getMainLooper()).idle();
        BackendStandIn.Request sent = null;
        for (int i = 0; i < 400 && sent == null; i++) {
            Thread.sleep(50);
            synchronized (backend.requests()) {
                for (BackendStandIn.Request r : backend.requests()) if (r.route.contains("qrToken/consume")) sent = r;
            }
        }
        assertTrue(sent != null && sent.body.contains("tk-58120") && sent.body.contains("qr@mail.example"));
        // the answer (the contact's jid) comes from the real service; the stand-in only echoes the post
    }
}
