package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactoInfo;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;
import com.rallavik.license.ui.fragment.FragmentVerifyCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** From the profile's account screen, associate the account with a verification code; the licence server's stand-in refuses it. */
@RunWith(RobolectricTestRunner.class)
public class AssociateActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private BackendStandIn.Request linkRequest() {
        synchronized (backend.requests()) {
            return backend.requests().stream().filter(r -> r.route.contains("activationCode/validateAndLink")).findFirst().orElse(null);
        }
    }

    @Test
    public void verificationCodeIsSentAndTheRefusalKeepsTheFirstStep() throws Exception {
        LicensedState.apply();
        // The profile tab's account screen, its "associate" button.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayoutHome);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.contacto).performClick();
        ContactoInfo account = Robolectric.buildActivity(ContactoInfo.class, shadowOf(home).getNextStartedActivity()).setup().get();
        account.findViewById(R.id.associate_jid).performClick();
        Intent associate = shadowOf(account).getNextStartedActivity();
        assertEquals(AssociateActivity.class.getName(), associate.getComponent().getClassName());

        AssociateActivity activity = Robolectric.buildActivity(AssociateActivity.class, associate).setup().get();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentVerifyCode) page = f.getView();
        }
        ((EditText) page.findViewById(R.id.codeET)).setText("VER123");
        page.findViewById(R.id.btnAccept).performClick();

        for (int i = 0; i < 400 && linkRequest() == null; i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request sent = linkRequest();
        assertTrue(sent.body, sent.body.contains("\"VER123\""));
        // The user's JID, read from the app's provider under the spelling the screen uses.
        assertTrue(sent.body, sent.body.contains("\"" + LicensedState.JID + "\""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Código inválido", shadowOf(dialog).getTitle().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.containter)).getCurrentItem());
    }
}
