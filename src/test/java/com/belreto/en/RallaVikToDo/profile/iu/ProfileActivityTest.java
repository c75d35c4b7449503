package com.belreto.en.RallaVikToDo.profile.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.activity.AboutActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactoInfo;
import com.belreto.en.RallaVikToDo.settings.SettingsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.LicensedState;

/** The home's profile tab opens the account screen (contact us), about and settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static String next(AppCompatActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void profileTabOpensAccountAboutAndSettings() throws Exception {
        LicensedState.apply();
        // The tab as the home's pager holds it (a Fragment in the home activity).
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity home = controller.setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileActivity()).commitNow();

        home.findViewById(R.id.contacto).performClick();
        assertEquals(ContactoInfo.class.getName(), next(home));
        home.findViewById(com.belreto.bsdn900wallet.R.id.info).performClick();
        assertEquals(AboutActivity.class.getName(), next(home));
        home.findViewById(R.id.opciones).performClick();
        assertEquals(SettingsActivity.class.getName(), next(home));

        ContactoInfo account = Robolectric.buildActivity(ContactoInfo.class).setup().get();
        assertFalse(account.isFinishing());
    }
}
