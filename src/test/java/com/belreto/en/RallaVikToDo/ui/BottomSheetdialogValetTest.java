package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * At the entry gate (an N900) the valet scans the visit's code twice (code, then card): the parking ticket is
 * generated, stored as the note the ticket's valet sheet (BottomSheetdialogValet) shows, and printed.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetdialogValetTest {

    private static final String VALET = "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C";
    private BackendStandIn backend;
    private StandInTerminal terminal;
    private ActivityController<HomeTabActivity> home;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply("isValetParking", "isRestaurant");
        RuntimeEnvironment.getApplication().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("entry_exit", true).commit();
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        terminal = StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    @Test
    public void parkingTicketIsGeneratedAndPrinted() throws Exception {
        // The gate's place (client 1) has its affiliations; the ticket service answers with the ticket's PIN and page.
        backend.seed(new StringReader("{\"v2/pos/1/affiliations/types\": [{\"businessName\": \"Valet Centro\", \"placeId\": \"1\"}],"
                + " \"v2/parking/ticket/activity/in\": {\"ticketId\": 71, \"nip\": \"7171\", \"placeId\": 1, \"url\": \"https://tickets.example/v/71\"}}"));
        if (DatabaseHelper.getCategoryTable().get(VALET) == null) { // the licence's valet category, synced at sign-in
            DatabaseHelper.getCategoryTable().insert(new Category(VALET, "", "7", "Valet", "", "", 1, false, 0,
                    true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        }
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.equals("v2/pos/1/affiliations/types")));
        home.pause().stop().restart().start().resume(); // back on the home, the terminal connects (initN900)

        home.get().writeResult("todo:84|zone-71"); // the visit's code: "prepare the card"
        shadowOf(Looper.getMainLooper()).idle();
        home.get().writeResult("todo:84|visit-71"); // the card: the ticket is generated
        waitUntil(() -> terminal.printedText().contains("VALET PARKING"));

        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/parking/ticket/activity/in") && r.body.contains("zone-71")));
        List<Note> notes = DatabaseHelper.getNoteTable().getAll();
        assertTrue(notes.stream().anyMatch(n -> "https://tickets.example/v/71".equals(n.getContentPath())));
        String ticket = terminal.printedText();
        assertTrue(ticket, ticket.contains("7171") && ticket.contains("VALET PARKING"));
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
