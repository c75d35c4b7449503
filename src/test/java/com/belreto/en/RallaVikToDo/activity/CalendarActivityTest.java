package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.calendar.CalendarUtils;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.ui.AgendaTab;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * A long press on the agenda's calendar icon opens the month calendar; a tapped day lists its activities.
 * Its calendar menu item (the branch and zone booking search) stays off in this variant
 * (CamsLayoutHelper.isLogoVisible() is false, see the README), so it asks the backend nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    private BackendStandIn backend;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null;
        backend.stop();
    }

    @Test
    public void theMonthCalendarListsADaysActivities() throws Exception {
        String categoryId = "cat-cal-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Citas", "", "ToDoCategoryTaskIcon", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Date now = new Date();
        Activity visit = new Activity();
        visit.setActivityID("act-cal-" + System.nanoTime());
        visit.setCategoryID(categoryId);
        visit.setUserID("7");
        visit.setTitle("Visita de obra");
        visit.setActivityType(1);
        visit.setStartDate(DateHelper.formatUtcIso(now));
        visit.setEndDate(DateHelper.formatUtcIso(now));
        DatabaseHelper.getActivityTable().insert(visit);
        DatabaseHelper.getCalendarActivityTrackingTable().insert(new CalendarActivityTracking("", visit.getActivityID(),
                visit.getStartDate(), now.getTime(), "", 0L, 255, now.getTime(), false, false, false, visit.getStartDate(), now.getTime()));

        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(home);
        AgendaTab.open(home.get()).getView().findViewById(R.id.img_calendar).performLongClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CalendarActivity> screen = Robolectric.buildActivity(CalendarActivity.class, started).setup();
        opened.add(screen);
        CalendarActivity calendar = screen.get();
        Calendar today = Calendar.getInstance();
        assertEquals(CalendarUtils.getMonthName(today.get(Calendar.MONTH) + 1) + " / " + today.get(Calendar.YEAR),
                ((TextView) calendar.findViewById(R.id.currentMonth)).getText().toString());
        day(calendar.findViewById(R.id.gridview), today.get(Calendar.DAY_OF_MONTH)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView bookings = calendar.findViewById(R.id.bookings_listview);
        layOut(bookings);
        // other test classes of the JVM may have stored activities for today too
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bookings.getChildCount(); i++) titles.add(((TextView) bookings.getChildAt(i).findViewById(com.belreto.bsdn900wallet.R.id.title)).getText().toString());
        assertEquals(bookings.getAdapter().getItemCount(), titles.size());
        assertEquals(1, titles.stream().filter("Visita de obra"::equals).count());

        shadowOf(calendar).clickMenuItem(R.id.calendar);
        Thread.sleep(300);
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.endsWith("places/search/jid")));
    }

    private static View day(RecyclerView grid, int day) {
        layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (String.valueOf(day).equals(((TextView) grid.getChildAt(i)).getText().toString())) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell for day " + day);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
    }
}
