package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.contactos.ContactoInfo;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Account settings screen: from the account screen, switching the panic widget on starts its service. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void panicSwitchStartsTheFloatingWidget() throws Exception {
        LicensedState.apply();
        ContactoInfo account = Robolectric.buildActivity(ContactoInfo.class).setup().get();
        account.findViewById(R.id.settings_button).performClick();
        Intent settings = shadowOf(account).getNextStartedActivity();
        assertEquals(SettingsFragment.class.getName(), settings.getComponent().getClassName());

        SettingsFragment screen = Robolectric.buildActivity(SettingsFragment.class, settings).setup().get();
        ((CompoundButton) screen.findViewById(R.id.panic_switch)).setChecked(true);
        assertTrue(AppPreferences.isServicePanicStarted());
        assertEquals(FloatingWidgetPanicService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
    }
}
