package com.belreto.en.RallaVikToDo.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.widget.ListView;

import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.LicensedState;

/** Job 97: the settings screen (from the profile tab) turns calendar sync on, which asks the calendar receiver to sync. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    // Job 97
    @Test
    public void tappingCalendarSyncStoresItAndStartsASync() throws Exception {
        LicensedState.apply();
        AppPreferences.setGmail(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.content_frame);
        SwitchPreference sync = (SwitchPreference) fragment.findPreference("gmail");
        ListView list = fragment.getView().findViewById(android.R.id.list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) == sync) position = i;
        list.performItemClick(null, position, position);

        assertTrue(AppPreferences.isGmail());
        assertTrue(sync.isChecked());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals(CalendarChangedReceiver.class.getName(), last.getComponent().getClassName());
        assertEquals("android.intent.action.PROVIDER_CHANGED", last.getAction());
    }
}
