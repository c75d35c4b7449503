package com.belreto.en.RallaVikToDo.permisos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.ui.PermisosActivity;
import com.belreto.en.RallaVikToDo.ui.PickUpActivity;

import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;
import testsupport.SyncedPlace;

/**
 * A contact's permissions on a shared activity are changed, attachments included, and handed to the share screen;
 * a pick-up place is picked for its temporary permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingContactTest {

    public static class ShareScreen {
        final List<PermisoItem> received = new ArrayList<>();

        @Subscribe
        public void onPermisosContact(PermisoItem item) {
            received.add(item);
        }
    }

    @Test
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

    @Test // a place's temporary permissions: the pick-up screen's key icon lists every pick-up place
    public void theKeyIconOpensThePermissionsOfAPickedPlace() throws Exception {
        LicensedState.apply();
        String run = "PU42-" + System.nanoTime() + "-";
        for (int p = 0; p < 5; p++) {
            DatabaseHelper.getPlaceTable().insert(SyncedPlace.of(run + p, null, 1, "Acceso " + p, 19.43 + p, -99.13));
            DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace("34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3", run + p, 0));
            for (int c = 0; c < 4; c++)
                DatabaseHelper.getPlaceTable().insert(SyncedPlace.of(run + p + "-" + c, run + p, 2, "Acceso " + p, 19.43 + p + c % 2 * 0.001, -99.13 + c / 2 * 0.001));
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent scanner = new Intent(app, HomeTabActivity.class).putExtra("initscaner", true).putExtra("goToDoTab", "false"); // as the floating button's scanner opens it
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class, scanner).setup();
        ActivityController<PickUpActivity> pickUp = Robolectric.buildActivity(PickUpActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        pickUp.get().findViewById(R.id.permisos_acces).performClick();

        RecyclerView places = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        places.measure(0, 0);
        places.layout(0, 0, 1000, 4000);
        for (int i = 0; i < places.getChildCount(); i++)
            if (((Place) places.getChildAt(i).getTag()).getPlaceID().equals(run + "4-0")) places.getChildAt(i).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        Intent permissions = shadowOf(pickUp.get()).getNextStartedActivity();
        assertEquals(PermisosActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals(run + "4", permissions.getStringExtra("anchorID"));
        for (int p = 0; p < 5; p++) DatabaseHelper.getPlaceTable().delete(DatabaseHelper.getPlaceTable().get(run + p)); // other tests expect no pick-up place
        pickUp.pause().stop().destroy();
        home.pause().stop().destroy();
    }
}
