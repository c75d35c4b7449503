package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockActivity;
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockedCompatActivity;
import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyStore;

import standin.keystore.AndroidKeyStoreStandIn;
import testsupport.LicensedState;

/** Unlock the document vault (the profile's "documentos" item): a new user chooses a PIN (kept RSA-encrypted with the key store), then types it to open the vault; a wrong PIN keeps it closed. */
@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {

    /** The profile tab's "documentos" item (as the home's pager holds the tab), for a user with vault access. */
    private static PinActivity openFromProfile() throws Exception {
        LicensedState.apply("hasDocumentsAccess");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity home = controller.setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProfileActivity()).commitNow();
        home.findViewById(R.id.documentos).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PinActivity.class, open).setup().get();
    }

    @Test
    public void newUserChoosesPinTwiceThenTypesItAndTheVaultOpens() throws Exception {
        AndroidKeyStoreStandIn.install();
        PinActivity first = openFromProfile();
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
        // A user who chose only a pattern is asked for it, not again for "PIN o patrón".
        RuntimeEnvironment.getApplication().getSharedPreferences("lock", android.content.Context.MODE_PRIVATE).edit().putString("lock_key", "048").commit();

        AndroidKeyStoreStandIn.install();
        PinActivity pin = openFromProfile();
        Intent ask = shadowOf(pin).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), ask.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        // The saved pattern drawn on the lock screen: the top-left, middle and bottom-right dots.
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, ask).setup().get();
        View pattern = lock.findViewById(R.id.lock_pattern);
        pattern.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pattern.layout(0, 0, 900, 900);
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 450, 450, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 750, 750, 0));
        pattern.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 750, 750, 0));

        assertEquals(ListDocumentsActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPinKeepsTheVaultClosedAndTheRightOneOpensIt() throws Exception {
        // Error path: a returning user's PIN.
        AndroidKeyStoreStandIn.install();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStoreHelper.createRsaKey(keyStore, "documents", RuntimeEnvironment.getApplication());
        AppPreferences.setPinDocuments(KeyStoreHelper.encryptRsa(keyStore, "documents", "1357"));

        PinActivity pin = openFromProfile();
        for (int id : new int[]{R.id.button1, R.id.button3, R.id.button5, R.id.button9}) pin.findViewById(id).performClick();
        pin.findViewById(R.id.button_ok).performClick();

        assertNull(shadowOf(pin).getNextStartedActivity());
        assertEquals(pin.getString(R.string.password_error), ShadowToast.getTextOfLatestToast());

        // The last digit mended: the stored PIN opens the vault.
        pin.findViewById(R.id.button_delet).performClick();
        pin.findViewById(R.id.button7).performClick();
        pin.findViewById(R.id.button_ok).performClick();
        assertEquals(ListDocumentsActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }
}
