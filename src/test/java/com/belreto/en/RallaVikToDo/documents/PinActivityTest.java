package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockActivity;
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockedCompatActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyStore;

import standin.keystore.AndroidKeyStoreStandIn;
import testsupport.LicensedState;

/** Job 86: unlock the document vault: a new user chooses a PIN (kept RSA-encrypted with the key store), then types it to open the vault; a wrong PIN keeps it closed. */
@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    @Test
    public void newUserChoosesPinTwiceThenTypesItAndTheVaultOpens() throws Exception {
        // Job 86
        LicensedState.apply();
        AndroidKeyStoreStandIn.install();
        PinActivity first = Robolectric.buildActivity(PinActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = shadowOf(first).getNextStartedActivity();
        assertEquals(LockedCompatActivity.class.getName(), choose.getComponent().getClassName());

        LockedCompatActivity create = Robolectric.buildActivity(LockedCompatActivity.class, choose).setup().get();
        ((EditText) create.findViewById(R.id.pass)).setText("2468");
        ((EditText) create.findViewById(R.id.repass)).setText("2468");
        create.findViewById(R.id.btn_login).performClick();
        Intent back = null;
        for (int i = 0; i < 200 && back == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            back = shadowOf(create).getNextStartedActivity();
        }
        assertEquals(PinActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(AppPreferences.getPinDocuments().contains("2468"));

        PinActivity pin = Robolectric.buildActivity(PinActivity.class, back).setup().get();
        for (int id : new int[]{R.id.button2, R.id.button4, R.id.button6, R.id.button8}) pin.findViewById(id).performClick();
        pin.findViewById(R.id.button_ok).performClick();

        Intent vault = shadowOf(pin).getNextStartedActivity();
        assertEquals(ListDocumentsActivity.class.getName(), vault.getComponent().getClassName());
    }

    @Test
    public void aPatternAloneOpensTheVaultByThePattern() throws Exception {
        // Rule of job 86: a user who chose only a pattern is asked for it, not again for "PIN o patrón".
        LicensedState.apply();
        AndroidKeyStoreStandIn.install();
        RuntimeEnvironment.getApplication().getSharedPreferences("lock", android.content.Context.MODE_PRIVATE).edit().putString("lock_key", "048").commit();

        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();

        assertEquals(LockActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPinKeepsTheVaultClosed() throws Exception {
        // Job 86 (error path)
        LicensedState.apply();
        AndroidKeyStoreStandIn.install();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStoreHelper.createRsaKey(keyStore, "documents", RuntimeEnvironment.getApplication());
        AppPreferences.setPinDocuments(KeyStoreHelper.encryptRsa(keyStore, "documents", "1357"));

        PinActivity pin = Robolectric.buildActivity(PinActivity.class).setup().get();
        for (int id : new int[]{R.id.button1, R.id.button3, R.id.button5, R.id.button9}) pin.findViewById(id).performClick();
        pin.findViewById(R.id.button_ok).performClick();

        assertNull(shadowOf(pin).getNextStartedActivity());
        assertEquals(pin.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());
    }
}
