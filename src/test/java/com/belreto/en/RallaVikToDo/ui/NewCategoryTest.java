package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LicensedState;

/** Job 23: a new category is named, confirmed and stored, then offered in the agenda's category list. */
@RunWith(RobolectricTestRunner.class)
public class NewCategoryTest {

    @Test // job 23
    public void aNamedCategoryIsConfirmedAndStored() throws Exception {
        LicensedState.apply();
        String name = "Proveedores " + System.nanoTime();
        NewCategory screen = Robolectric.buildActivity(NewCategory.class).setup().get();
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        ((EditText) screen.findViewById(R.id.description)).setText("Compras del mes");
        assertTrue(screen.acceptItem.isEnabled());

        shadowOf(screen).clickMenuItem(R.id.aceptar);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        int found = 0;
        for (Category2 category : DatabaseHelper.getCategoryTable().getAllCategoriesDetail())
            if (name.equals(category.getTitle()) && category.getUpdatedAt() > 0) found++;
        assertEquals(1, found);
    }

    @Test // rule behind job 23: a category needs a name, so an emptied name disables accept again
    public void anEmptyNameCannotBeAccepted() throws Exception {
        LicensedState.apply();
        NewCategory screen = Robolectric.buildActivity(NewCategory.class).setup().get();
        EditText name = screen.findViewById(R.id.name);
        name.setText("Borrador");
        name.setText("");
        assertFalse(screen.acceptItem.isEnabled());
    }
}
