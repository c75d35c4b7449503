package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogFragment;
import com.belreto.en.RallaVikToDo.ui.CategoryFragment;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;

import testsupport.LicensedState;
import testsupport.SyncedPlace;

/** Pay an activity (its action sheet's payments entry) with a saved card; the payment is sent and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RecurrentPayActivityTest {

    private BackendStandIn backend;
    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private ActivityController<CategoryFragment> category;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        if (category != null) category.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void activityIsPaidWithTheSavedCard() throws Exception {
        LicensedState.apply();
        BovedaCard card = new BovedaCard();
        card.setActivityId("card-84");
        card.setTitle("Ana Lopez");
        card.setDescription("Tarjeta escolar 84");
        card.setGroupName("CREDITO");
        card.setPlaceId("1");
        card.setStartTime("VISA");
        card.setEndTime("Banco 84");
        card.setNote("1111");
        DatabaseHelper.getBovedaCardTable().insert(card);
        String categoryId = "cat-84-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Colegio", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity enrolment = new Activity();
        enrolment.setActivityID("act-84");
        enrolment.setTitle("Colegiatura enero");
        enrolment.setCategoryID(categoryId);
        enrolment.setUserID("7");
        enrolment.setActivityType(1);
        enrolment.setStartDate("2026-12-18T16:00:00.000Z");
        enrolment.setEndDate("2026-12-18T17:00:00.000Z");
        enrolment.setStartDateTimeZone("");
        enrolment.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(enrolment);
        // The school the activity is at, and its affiliation (which carries the enrollment).
        DatabaseHelper.getPlaceTable().insert(SyncedPlace.of("school-84", null, 1, "Colegio 84", 19.4, -99.1));
        DatabaseHelper.getActivityPlaceTable().insert(new ActivityPlace("act-84", "school-84", false, true, "2026-12-18T10:00:00", 1766052000L));
        backend.seed(new StringReader("{\"v2/pos/school-84/affiliations/types\": [{\"affiliationType\": \"PTE\", \"SchoolEnrollmentID\": \"enr-84\"}]}"));

        Intent open = new Intent().putExtra("category", categoryId).putExtra("title", "Colegio");
        category = Robolectric.buildActivity(CategoryFragment.class, open.setClassName("com.belreto.qbitsapp.todo.cams", CategoryFragment.class.getName())).setup();
        RecyclerView list = category.get().findViewById(R.id.recycler_category);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomsheetdialogFragment sheet = (BottomsheetdialogFragment) category.get().getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.layout_payments).performClick();
        Intent pay = null;
        for (int i = 0; i < 200 && (pay = shadowOf(category.get()).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecurrentPayActivity activity = Robolectric.buildActivity(RecurrentPayActivity.class, pay).setup().get();
        assertEquals("Colegiatura enero", ((TextView) activity.findViewById(R.id.title_atividad)).getText().toString());
        Spinner cards = activity.findViewById(R.id.spinner_tarjeta);
        int pos = 0;
        while (!cards.getAdapter().getItem(pos).equals("Tarjeta escolar 84")) pos++;
        cards.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btaceptar).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BackendStandIn.Request sent = backend.requests().stream().filter(r -> r.route.endsWith("SetAssistanceGroupWithPayment")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("act-84") && sent.body.contains("\"SchoolEnrollmentID\":\"enr-84\"") && sent.body.contains("Tarjeta escolar 84") && sent.body.contains("CREDITO"));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
