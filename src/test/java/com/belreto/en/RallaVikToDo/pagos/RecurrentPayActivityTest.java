package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Activity5;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/**
 * Job 84: recurring school payment with a saved card. The payment request is built from the enrolment and
 * the picked card; CloudApi.setAssistanceGroupWithPayment has an empty body in the first commit, so nothing
 * is sent and the job ends there.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurrentPayActivityTest {

    @Test
    public void paymentRequestCarriesTheEnrolmentAndTheSavedCard() throws Exception {
        // Job 84
        LicensedState.apply();
        Activity5 card = new Activity5();
        card.setActivityId("card-84");
        card.setTitle("Ana Lopez");
        card.setDescription("Tarjeta escolar 84");
        card.setGroupName("CREDITO");
        card.setPlaceId("1");
        card.setStartTime("VISA");
        card.setEndTime("Banco 84");
        card.setNote("1111");
        DatabaseHelper.getBovedaCardTable().insert(card);
        Activity enrolment = new Activity();
        enrolment.setActivityID("act-84");
        enrolment.setTitle("Colegiatura enero");
        enrolment.setCategoryID("cat-84");
        enrolment.setUserID("7");
        enrolment.setActivityType(1);
        enrolment.setStartDate("2026-12-18T16:00:00.000Z");
        enrolment.setEndDate("2026-12-18T17:00:00.000Z");
        enrolment.setStartDateTimeZone("");
        enrolment.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(enrolment);

        RecurrentPayActivity activity = Robolectric.buildActivity(RecurrentPayActivity.class, new Intent()
                .putExtra("Activity_ID", "act-84").putExtra("SchoolEnrollmentID", "enr-84")).setup().get();
        assertEquals("Colegiatura enero", ((TextView) activity.findViewById(R.id.title_atividad)).getText().toString());
        android.widget.Spinner cards = activity.findViewById(R.id.spinner_tarjeta);
        int pos = 0;
        while (!cards.getAdapter().getItem(pos).equals("Tarjeta escolar 84")) pos++;
        cards.setSelection(pos);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btaceptar).performClick();

        String sent = new Gson().toJson(activity.payment);
        assertTrue(sent, sent.contains("enr-84") && sent.contains("act-84") && sent.contains("Tarjeta escolar 84") && sent.contains("CREDITO"));
    }
}
