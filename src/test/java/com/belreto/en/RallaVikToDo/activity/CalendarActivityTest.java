package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.calendar.CalendarGuesBook;
import com.belreto.en.RallaVikToDo.calendar.CalendarGuesBookDataItem;
import com.belreto.en.RallaVikToDo.pagos.model.Sucursal;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 43: the enterprise booking calendar. A branch's zones load, the user picks one, and the guest book
 * (CalendarGuesBook, started with CalendarActivity's Intent) lists that zone's bookings of the day; a tap
 * opens the booking. The branch list itself is behind the calendar menu item, which the first commit
 * keeps off (CamsLayoutHelper.isLogoVisible() is false), so the test starts at the branch's zones.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test // job 43
    public void pickZoneAndSeeItsBookings() throws Exception {
        backend.seed(new StringReader("{\"v2/reservations/zones/4301\": [{\"zoneId\": \"77\", \"placeId\": \"4301\", \"description\": \"Terraza\", \"jid\": \"terraza@chat.example\"}],"
                + "\"v2/reservations/reservations/paged\": {\"content\": [{\"reservationId\": 9, \"zoneId\": 77, \"description\": \"Mesa 4\", \"bookingDate\": 1797624000000, \"zone\": {\"zoneId\": 77, \"description\": \"Terraza\"}, \"reservationCode\": \"R-9\", \"status\": 1,"
                + "\"items\": [{\"price\": 350, \"item\": {\"description\": \"Cena\"}}]}]},"
                + "\"v2/reservations/calendar/search\": [{\"date\": \"20261218\", \"reservationsCount\": 1}]}"));
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // the branches as the branch search answers them (its request is behind the menu item)
        calendar.showSucursalesDialog(Arrays.asList(new Gson().fromJson(
                "[{\"placeId\": 4300, \"description\": \"Norte\"}, {\"placeId\": 4301, \"description\": \"Centro\"}]", Sucursal[].class)));
        pick(1);
        waitFor("v2/reservations/zones/4301");
        pick(1); // 0 is "Todas"
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(calendar).getNextStartedActivity();
        assertEquals(CalendarGuesBook.class.getName(), started.getComponent().getClassName());

        CalendarGuesBook book = Robolectric.buildActivity(CalendarGuesBook.class, started).setup().get();
        waitFor("v2/reservations/reservations/paged");
        assertEquals("1", ((TextView) book.findViewById(R.id.badge)).getText().toString());
        RecyclerView rows = book.findViewById(R.id.gridview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(book).getNextStartedActivity();
        assertEquals(CalendarGuesBookDataItem.class.getName(), detail.getComponent().getClassName());
        CalendarGuesBookDataItem item = Robolectric.buildActivity(CalendarGuesBookDataItem.class, detail).setup().get();
        assertEquals("Terraza", ((TextView) item.findViewById(R.id.bartitle)).getText().toString());
    }

    private static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.tag_list)).performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(String route) throws InterruptedException {
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
