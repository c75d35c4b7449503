package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.belreto.en.RallaVikToDo.ui.AgendaGrants;

import testsupport.LicensedState;

/**
 * The alarm's first rule: the fire button of the floating menu looks for the user's place before raising the alarm;
 * with GPS on and no place to raise it in, the user is told so and no alarm is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstTabClickListenerTest {

    @Test
    public void fireAlarmNeedsAPlace() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("isSecurityEnabled", "hasPermissions"); // a licence with the security add-on
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.fsub_button_fire).performClick();
        assertEquals(home.getString(R.string.not_places), ShadowToast.getTextOfLatestToast());
    }
}
