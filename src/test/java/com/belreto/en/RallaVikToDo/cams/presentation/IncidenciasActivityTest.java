package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.school.AdjuntosSchoolActivity;
import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.ArrayList;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Report an incident: types come from the backend, a file is attached through AdjuntosSchoolActivity, and the report is saved. */
@RunWith(RobolectricTestRunner.class)
public class IncidenciasActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void incidentWithAttachmentIsSaved() throws Exception {
        LicensedState.apply();
        DatabaseHelper.getCategoryTable().insert(new Category("14178325-9E4E-4251-ADE9-1922872E89F0", "", "7", "Incidencias", "", "",
                1, false, 0f, true, false, false, false, false, 0, true, 0, true, "2026-01-01T00:00:00Z", 0L));
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/10/service\": {\"OperationSuccesful\":true,"
                + "\"Detail\":[{\"Priority\":1,\"Name\":\"Bache\",\"uuid\":\"t1\"},{\"Priority\":2,\"Name\":\"Choque\",\"uuid\":\"t2\"}],"
                + "\"DispatcherInfo\":{\"DispatcherID\":\"d9\",\"AgentJID\":\"agent@chat.example\"}}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IncidenciasActivity.class).putExtra("title", "Incidencias").putExtra("newsId", "10");
        IncidenciasActivity report = Robolectric.buildActivity(IncidenciasActivity.class, start).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView types = report.findViewById(R.id.filled_exposed_dropdown_incidents);
        assertEquals(2, types.getAdapter().getCount());

        // attach: the picker screen gets the list, a file comes back from its media screen, accept returns it
        report.findViewById(R.id.uploadButton).performClick();
        Intent toPicker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(AdjuntosSchoolActivity.class.getName(), toPicker.getComponent().getClassName());
        AdjuntosSchoolActivity picker = Robolectric.buildActivity(AdjuntosSchoolActivity.class, toPicker).setup().get();
        ArrayList<NoteSchool> picked = new ArrayList<>();
        picked.add(new NoteSchool("n1", "/sdcard/incidente.jpg", "/sdcard/incidente_t.jpg", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36"));
        RecyclerView rows = picker.findViewById(R.id.adjutos_list_recycler_scholl);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick(); // the image row
        Intent toMedia = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("38ABA34C-91CF-4A6F-90B0-D25DA036EA36", toMedia.getStringExtra("NoteTypeID"));
        shadowOf(picker).receiveResult(toMedia, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("listFilesR", picked));
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        assertTrue(picker.isFinishing());
        shadowOf(report).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("1", ((TextView) report.findViewById(R.id.counterTextView)).getText().toString());

        types.setText("Bache");
        ((EditText) report.findViewById(R.id.descriptionEditText)).setText("Bache profundo en carril derecho");
        report.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(report.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("incidencia"));
    }
}
