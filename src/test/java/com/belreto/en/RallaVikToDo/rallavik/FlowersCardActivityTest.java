package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.rallavik.entity.DecorationItem;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** A flower order's card gets a dedication and is saved as the PNG handed back to the order. */
@RunWith(RobolectricTestRunner.class)
public class FlowersCardActivityTest {

    @Test
    public void dedicationCardIsSavedAndReturned() {
        // TicketActivity starts the editor with a plain Intent for a result.
        FlowersCardActivity card = Robolectric.buildActivity(FlowersCardActivity.class).setup().visible().get();
        card.findViewById(R.id.add_text).performClick();
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(text).setText("Feliz cumpleaños, Ana");
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Feliz cumpleaños, Ana", ((DecorationItem) card.motionView.getSelectedEntity()).getLayer().getText());

        card.findViewById(R.id.save_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        File png = new File(shadowOf(card).getResultIntent().getData().getPath());
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
        assertTrue(card.isFinishing());
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }
}
