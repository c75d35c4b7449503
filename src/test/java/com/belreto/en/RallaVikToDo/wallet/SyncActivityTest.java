package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 77 (wallet sync): sync the terminal keys, up to the terminal stand-in (no terminal: sync failed). */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    @Test
    public void keySyncEndsOnTheFailureMessageWithoutTerminal() {
        // Job 77
        Utils.activity = Robolectric.buildActivity(Activity.class).get();
        BSDn900Wallet.saveBussinesInfo("7985832", "484", "B062", "AFRM", "EJEMPLO", "CIUDAD", "023", "MX", "7996", "", "", "");
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class).setup().get();

        activity.findViewById(R.id.sync).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Sincronización fallida", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
    }
}
