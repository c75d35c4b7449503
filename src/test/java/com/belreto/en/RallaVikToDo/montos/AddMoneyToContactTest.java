package com.belreto.en.RallaVikToDo.montos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.ListCreditCardContacts;
import com.belreto.en.RallaVikToDo.documents.ListGiftActivity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.ArrayList;

import standin.backend.BackendStandIn;
import standin.keystore.AndroidKeyStoreStandIn;
import testsupport.LicensedState;

/** From the purses' contacts list, send money to contacts picked with their amounts, from the first saved card. */
@RunWith(RobolectricTestRunner.class)
public class AddMoneyToContactTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pickedContactsAreFundedFromTheSavedCard() throws Exception {
        LicensedState.apply();
        backend.seed(new StringReader("{\"pagos/oauth/token\": {\"access_token\": \"tok-85\"}}"));
        BovedaCard card = new BovedaCard();
        card.setActivityId("card-85");
        card.setTitle("Ana Lopez");
        card.setDescription("Tarjeta 85");
        card.setGroupName("DEBITO");
        card.setPlaceId("1");
        card.setStartTime("VISA");
        card.setEndTime("Banco 85");
        card.setNote("2222");
        DatabaseHelper.getBovedaCardTable().insert(card);
        AndroidKeyStoreStandIn.install();
        ListGiftActivity purses = Robolectric.buildActivity(ListGiftActivity.class, new Intent().putExtra("title", "Monederos")).setup().get();
        purses.findViewById(R.id.btnContactos).performClick();
        ListCreditCardContacts contacts = Robolectric.buildActivity(ListCreditCardContacts.class, shadowOf(purses).getNextStartedActivity()).setup().get();
        assertEquals(0, ((RecyclerView) contacts.findViewById(R.id.recycle_creditcard)).getAdapter().getItemCount());
        shadowOf(contacts).clickMenuItem(R.id.addlist);
        AddMoneyToContact activity = Robolectric.buildActivity(AddMoneyToContact.class, shadowOf(contacts).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.btn_add_contact).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectContacts.class.getName(), picker.getComponent().getClassName());
        ArrayList<Mount> mounts = new ArrayList<>();
        mounts.add(new Mount("Luis", "luis@chat.example", "", "", "75.50", "comida", "1234", "Luis", "1234"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("lista", new ArrayList<>()).putExtra("mounts", mounts));

        activity.findViewById(R.id.btn_send).performClick();
        BackendStandIn.Request fund = null;
        for (int i = 0; i < 400 && fund == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (BackendStandIn.Request r : new ArrayList<>(backend.requests())) {
                if (r.body.contains("luis@chat.example")) fund = r;
            }
        }
        assertTrue(fund != null);
        assertTrue(fund.body, fund.body.contains("7550") && fund.body.contains(activity.selectedCardId));
    }

    @Test
    public void elevenPickedContactsKeepTheFirstTenInTheList() throws Exception {
        // Eleven entries come back from the picker; the list settles on the first ten
        LicensedState.apply();
        BovedaCard card = new BovedaCard();
        card.setActivityId("card-86");
        card.setTitle("Ana Lopez");
        card.setDescription("Tarjeta 86");
        card.setGroupName("DEBITO");
        card.setPlaceId("1");
        card.setStartTime("VISA");
        card.setEndTime("Banco 86");
        card.setNote("2222");
        DatabaseHelper.getBovedaCardTable().insert(card);
        AddMoneyToContact activity = Robolectric.buildActivity(AddMoneyToContact.class).setup().get();
        activity.findViewById(R.id.btn_add_contact).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Mount> mounts = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            mounts.add(new Mount("Contacto " + i, "c" + i + "@chat.example", "", "", "10", "", "", "Contacto " + i, ""));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("lista", new ArrayList<>()).putExtra("mounts", mounts));

        RecyclerView rows = activity.findViewById(R.id.recycler_contacts);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(10, activity.montos.size());
        assertEquals("c9@chat.example", activity.montos.get(9).getJid());
    }
}
