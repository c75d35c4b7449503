package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.settings.SettingsActivity;
import com.belreto.en.RallaVikToDo.settings.SettingsCleanDataActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import testsupport.LicensedState;

/** Logs: settings, then the maintenance screen's "Registros" lists the log files; a tapped one opens. */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

    @Test
    public void maintenanceScreenListsTheLogsAndATappedOneOpensWithItsText() throws Exception {
        LicensedState.apply();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.writeString(new File(dir, "2026-01-10-log_todo.txt").toPath(), "sesion iniciada\nsincronizado\n");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content_frame);
        ListView prefs = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < prefs.getAdapter().getCount(); i++)
            if (prefs.getAdapter().getItem(i) == fragment.findPreference("depuration")) prefs.performItemClick(null, i, i);
        Intent clean = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsCleanDataActivity.class.getName(), clean.getComponent().getClassName());

        SettingsCleanDataActivity maintenance = Robolectric.buildActivity(SettingsCleanDataActivity.class, clean).setup().get();
        shadowOf(maintenance).clickMenuItem(R.id.menu_logs);
        Intent logs = shadowOf(maintenance).getNextStartedActivity();
        assertEquals(LogListActivity.class.getName(), logs.getComponent().getClassName());

        LogListActivity list = Robolectric.buildActivity(LogListActivity.class, logs).setup().get();
        RecyclerView rows = list.findViewById(R.id.loglist_recycler);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.loglist_item_text);
            if ("2026-01-10-log_todo.txt".contentEquals(text.getText())) row = rows.getChildAt(i);
        }
        assertNotNull(row);
        row.findViewById(R.id.loglist_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), open.getComponent().getClassName());

        LogActivity viewer = Robolectric.buildActivity(LogActivity.class, open).setup().get();
        TextView text = viewer.findViewById(R.id.log_text);
        for (int i = 0; i < 50 && text.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("sesion iniciada\nsincronizado\n", text.getText().toString());
    }

    // A file of the folder that is not a log leaves no blank row
    @Test
    public void otherFilesOfTheFolderLeaveNoBlankRows() throws Exception {
        LicensedState.apply();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.writeString(new File(dir, "notas.txt").toPath(), "otra cosa\n");
        Files.writeString(new File(dir, "2026-01-11-log_todo.txt").toPath(), "sesion iniciada\n");

        SettingsCleanDataActivity maintenance = Robolectric.buildActivity(SettingsCleanDataActivity.class).setup().get();
        shadowOf(maintenance).clickMenuItem(R.id.menu_logs);
        LogListActivity list = Robolectric.buildActivity(LogListActivity.class, shadowOf(maintenance).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.loglist_recycler);
        assertTrue(rows.getChildCount() > 0);
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(R.id.loglist_item_text);
            assertTrue(text.getText().toString().contains("-log_todo"));
        }
    }
}
