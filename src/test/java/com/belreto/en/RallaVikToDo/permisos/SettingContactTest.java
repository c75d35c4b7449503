package com.belreto.en.RallaVikToDo.permisos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/** Job 42: a contact's permissions on a shared activity are changed, attachments included, and handed to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingContactTest {

    public static class ShareScreen {
        final List<PermisoItem> received = new ArrayList<>();

        @Subscribe
        public void onPermisosContact(PermisoItem item) {
            received.add(item);
        }
    }

    @Test // job 42
    public void changedMasksReachTheShareScreen() throws Exception {
        LicensedState.apply();
        ShareScreen share = new ShareScreen();
        EventBus.getDefault().register(share);
        Intent open = new Intent().putExtra("NameContact", "Luis Ortega").putExtra("PermisoContact", 1004)
                .putExtra("PermisosSecondLevel", 67108863);
        SettingContact contact = Robolectric.buildActivity(SettingContact.class, open).setup().get();
        contact.findViewById(R.id.terminar_switch).performClick();          // "terminar" (may complete the activity): bit 0x001

        contact.findViewById(R.id.adjuntos_permisos).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(contact).getNextStartedActivityForResult();
        SettingAdjuntos attachments = Robolectric.buildActivity(SettingAdjuntos.class, opened.intent).setup().get();
        attachments.findViewById(R.id.list_add_switch).performClick();      // no adding to lists: bit 0x002 off
        shadowOf(attachments).clickMenuItem(R.id.aceptar);
        shadowOf(contact).receiveResult(opened.intent, shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());

        shadowOf(contact).clickMenuItem(R.id.aceptar);
        EventBus.getDefault().unregister(share);
        assertEquals(1, share.received.size());
        assertEquals("Luis Ortega", share.received.get(0).label);
        assertEquals(1004 | 0x001, share.received.get(0).id);
        assertEquals(0x7FFFFF & ~0x002, share.received.get(0).value);
    }
}
