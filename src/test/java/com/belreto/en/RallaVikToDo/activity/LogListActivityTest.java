package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 98 (logs): the log list shows the app's log files and a tapped one opens in the log viewer. */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

    // Job 98
    @Test
    public void tappedLogFileOpensWithItsText() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        Files.writeString(new File(dir, "2026-01-10-log_todo.txt").toPath(), "sesion iniciada\nsincronizado\n");

        LogListActivity list = Robolectric.buildActivity(LogListActivity.class).setup().get();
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
}
