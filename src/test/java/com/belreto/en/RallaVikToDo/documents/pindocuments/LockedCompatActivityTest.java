package com.belreto.en.RallaVikToDo.documents.pindocuments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Rule: a documents PIN is only kept when both entries have 4+ digits and match. */
@RunWith(RobolectricTestRunner.class)
public class LockedCompatActivityTest {

    @Test
    public void mismatchedEntriesAreRefusedAndNothingIsStored() throws Exception {
        // Error path
        LicensedState.apply();
        LockedCompatActivity create = Robolectric.buildActivity(LockedCompatActivity.class).setup().get();
        EditText pass = create.findViewById(R.id.pass);
        pass.setText("2468");
        ((EditText) create.findViewById(R.id.repass)).setText("2469");
        create.findViewById(R.id.btn_login).performClick();

        assertEquals(create.getString(R.string.campos), pass.getError().toString());
        assertEquals("", AppPreferences.getPinDocuments());
        assertNull(shadowOf(create).getNextStartedActivity());
    }
}
