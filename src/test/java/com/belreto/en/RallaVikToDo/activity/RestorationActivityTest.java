package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 5: restore a backup from login. The screen shows the backup that AWSMetadata found and asks the
 * backend for its zip; the stand-in holds none, so the user is told to try later and may retry. (The
 * step after a download needs the XMPP session, which no test reaches.)
 */
@RunWith(RobolectricTestRunner.class)
public class RestorationActivityTest {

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

    // Job 5
    @Test
    public void restoreAsksTheBackendForTheBackupAndAllowsARetry() throws Exception {
        // The extras LoginActivity passes on from AWSMetadata's bundle.
        Intent intent = new Intent().putExtra("RestaurarJDI", "ana-respaldo").putExtra("DateCreateServer", "18-Dec-2026")
                .putExtra("MBBackupServer", 2929d).putExtra("BackupServer", true)
                .putExtra("usuario", "ana@correo.mx").putExtra("pass", "Secreta123");
        RestorationActivity activity = Robolectric.buildActivity(RestorationActivity.class, intent).setup().get();
        assertEquals("18-Dec-2026", ((TextView) activity.findViewById(R.id.txtdateServer)).getText().toString());
        assertEquals("2929.0", ((TextView) activity.findViewById(R.id.txtlongServer)).getText().toString());

        activity.findViewById(R.id.restaurarbutton).performClick();
        assertFalse(activity.findViewById(R.id.restaurarbutton).isEnabled());
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().get(0).route.endsWith("filemanager/file/qbitsapp-cloud/ana-respaldo.zip"));
        assertEquals(activity.getString(R.string.inteta_mas_tarde), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.restaurarbutton).isEnabled());
    }
}
