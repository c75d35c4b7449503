package com.belreto.en.RallaVikToDo.calendar.outlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/**
 * Up to the sign-in stand-in: the screen asks Microsoft for an interactive sign-in; with no browser
 * (the stand-in's answer) no token is kept, Outlook sync stays off and the stored token is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOutlookTest {

    @Test
    public void failedSignInLeavesOutlookSyncOff() throws Exception {
        LicensedState.apply();
        AppPreferences.setMainToken("old-token");
        AppPreferences.setOutlook(true);
        Robolectric.buildActivity(LoginOutlook.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", AppPreferences.getMainToken());
        assertFalse(AppPreferences.isOutlook());
    }
}
