package com.belreto.en.RallaVikToDo.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.RestorationActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.settings.SettingsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import app.license.manager.LicenseManager;
import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * The backup that the account settings upload is offered after the next sign-in's XMPP login and
 * restored. The licence server's stand-in never grants a licence, so the sign-in begins behind it: the
 * login's callback gets the licence a licensed user has.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorationActivityTest {

    private BackendStandIn backend;
    private XmppServer server;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        // The backup copies this app's database file; a helper an earlier test of this JVM opened keeps its file elsewhere.
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        server = XmppServer.start("ana");
        LicensedState.apply();
        LicensedState.storageKeys();
    }

    @After
    public void tearDown() throws Exception {
        LicensedState.clearStorageKeys();
        server.close();
        backend.stop();
    }

    /** The login screen after a sign-in whose answer carried the licence: the app logs in over XMPP. */
    private static LoginActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("ana@correo.mx");
        ((EditText) login.findViewById(com.belreto.bsdn900wallet.R.id.password)).setText(XmppServer.password("ana"));
        new LoginResultCallback(login, XmppServer.password("ana")).onResult(LicenseManager.getInstance().getLicense());
        return login;
    }

    @Test
    public void backupFromSettingsIsOfferedAfterTheSignInAndRestored() throws Exception {
        DatabaseHelper.getCategoryTable().insert(new Category("C-VIAJE", "A-1", "7", "Viaje a Monterrey", "Hotel y vuelos", "", 1,
                false, 0f, true, true, false, false, false, 1, true, 0, true, "2026-12-01", 1796083200L));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) == fragment.findPreference("lastbackup")) list.performItemClick(null, i, i);
        XmppServer.waitFor(() -> settings.getString(R.string.backup_exitoso).equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards the category is gone from this device.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete("Category", null, null);

        LoginActivity login = signIn();
        XmppServer.waitFor(login::isFinishing);
        Intent offer = shadowOf(login).getNextStartedActivity();
        assertEquals(RestorationActivity.class.getName(), offer.getComponent().getClassName());
        RestorationActivity restore = Robolectric.buildActivity(RestorationActivity.class, offer).setup().get();
        double megabytes = backend.object("qbitsapp-cloud/ana_chat.example.zip").length / (1024.0 * 1024.0);
        assertEquals(String.valueOf(megabytes), ((TextView) restore.findViewById(R.id.txtlongServer)).getText().toString());

        restore.findViewById(R.id.restaurarbutton).performClick();
        XmppServer.waitFor(restore::isFinishing);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(restore).getNextStartedActivity().getComponent().getClassName());
        // The restore ends by removing the downloaded zip and the database it held.
        File folder = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "Rallavik");
        XmppServer.waitFor(() -> folder.list().length == 0);
        assertEquals("Viaje a Monterrey", DatabaseHelper.getCategoryTable().get("C-VIAJE").getName());
    }

    @Test
    public void withoutABackupTheSignInGoesStraightHome() throws Exception {
        LoginActivity login = signIn();
        XmppServer.waitFor(login::isFinishing);

        assertEquals(HomeTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.object("qbitsapp-cloud/ana_chat.example.zip"));
    }
}
