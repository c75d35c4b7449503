package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.CheckInActivity;
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Tag2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testsupport.LicensedState;

/** The home's agenda tab opens, its category filter lists the user's categories and a pick shows that category's activities. */
@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null; // the tabbed home sets it again when it builds its tabs
    }

    @Test
    public void pickingACategoryInTheAgendaListsItsActivities() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("canViewCategory");
        String categoryId = "cat-obra-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Obra norte", "", "", 1, false, 0,
                false, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity activity = new Activity();
        activity.setActivityID("act-" + System.nanoTime());
        activity.setCategoryID(categoryId);
        activity.setUserID("7");
        activity.setTitle("Revisar planos");
        activity.setActivityType(1);
        activity.setStartDate("2026-12-18T16:00:00.000Z");
        activity.setEndDate("2026-12-18T17:00:00.000Z");
        activity.setStartDateTimeZone("");
        activity.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(activity);

        ActivityController<HomeTabActivity> host = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(host);
        HomeTabActivity home = host.get();
        TasksFragment agenda = AgendaTab.open(home);

        agenda.getView().findViewById(R.id.img_categorias).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.tag_list);
        int position = 0;
        while (!categoryId.equals(((com.belreto.en.RallaVikToDo.model.Category2) categories.getAdapter().getItem(position)).getCategoryId())) position++;
        categories.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent openedIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryFragment.class.getName(), openedIntent.getComponent().getClassName());
        ActivityController<CategoryFragment> category = Robolectric.buildActivity(CategoryFragment.class, openedIntent).setup();
        this.opened.add(category);
        CategoryFragment screen = category.get();
        RecyclerView list = screen.findViewById(R.id.recycler_category);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0); // the row shows the layout that holds its set times
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_vigentes).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_vencidas).getVisibility());
        assertEquals(DateHelper.formatDate(activity.getStartDate(), "hh:mm a"), ((TextView) row.findViewById(R.id.task_init_date_textview)).getText().toString());
    }

    @Test // each tag of the agenda's strip counts the day's activities that carry it
    public void theTagStripCountsTheDaysActivitiesOfEachTag() throws Exception {
        LicensedState.apply();
        Tag2 tag = new Tag2();
        tag.setTagID("tag-" + System.nanoTime());
        tag.setName("Urgente " + System.nanoTime());
        tag.setDescription("");
        tag.setColor("ToDoCategoryTaskIcon");
        tag.setCanShow(true);
        tag.setTagOrder((int) (System.nanoTime() % 1000000));
        tag.setUpdatedAt("");
        tag.setUpdatedAtTimeIntervalSince1970(0L);
        DatabaseHelper.getTagTable().insert(tag);
        String categoryId = "cat-tag-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Clientes", "", "", 1, false, 0,
                false, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Date now = new Date();
        Activity visit = new Activity();
        visit.setActivityID("act-tag-" + System.nanoTime());
        visit.setCategoryID(categoryId);
        visit.setUserID("7");
        visit.setTitle("Llamar al cliente");
        visit.setActivityType(1);
        visit.setStartDate(DateHelper.formatUtcIso(now));
        visit.setEndDate(DateHelper.formatUtcIso(now));
        DatabaseHelper.getActivityTable().insert(visit);
        DatabaseHelper.getActivityTagTable().insert(new ActivityTag(visit.getActivityID(), tag.getTagID(), "", 0L));
        DatabaseHelper.getCalendarActivityTrackingTable().insert(new CalendarActivityTracking("", visit.getActivityID(),
                visit.getStartDate(), now.getTime(), "", 0L, 255, now.getTime(), false, false, false, visit.getStartDate(), now.getTime()));

        ActivityController<HomeTabActivity> host = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(host);
        RecyclerView strip = AgendaTab.open(host.get()).getView().findViewById(R.id.horizontal_recycler_view);
        strip.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 100000, 200);
        String count = null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View cell = strip.getChildAt(i);
            if (tag.getName().equals(((TextView) cell.findViewById(R.id.txt_tag_name)).getText().toString())) {
                count = ((TextView) cell.findViewById(R.id.txt_tag_count)).getText().toString();
            }
        }
        assertEquals("1", count);
    }

    /** Reads the badge of the row titled title as the row is redrawn for the action, before the day is queried again. */
    public static class BadgeWatcher {
        final List<String> seen = new ArrayList<>();
        RecyclerView rows;
        String title;

        @Subscribe
        public void onTitle(TitleEvent event) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (title.equalsIgnoreCase(((TextView) row.findViewById(R.id.task_title_textview)).getText().toString().trim())) {
                    seen.add(((TextView) row.findViewById(R.id.task_badge_textview)).getText().toString());
                }
            }
        }
    }

    @Test // an action received for an agenda row (its check-in history opened) shows the row's stored count
    public void aReceivedActionShowsTheStoredCount() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("isTasksAllowed");
        String categoryId = "cat-accion-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Tareas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        CategoriesActivityTest.tapCategory(categories, categoryId);
        TaskActivity editor = Robolectric.buildActivity(TaskActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.input_title)).setText("Visitar proveedor");
        shadowOf(editor).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();
        String activityId = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId).get(0).getActivityID();
        ActivityController<HomeTabActivity> host = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(host);
        BadgeWatcher watcher = new BadgeWatcher();
        watcher.rows = AgendaTab.open(host.get()).getView().findViewById(R.id.recycler_tasks);
        watcher.title = "Visitar proveedor";
        EventBus.getDefault().register(watcher);

        Intent history = new Intent(host.get(), CheckInActivity.class).putExtra("markers", "[]").putExtra("activityID", activityId); // as AdjuntosActivity.openCheckIn builds it
        opened.add(Robolectric.buildActivity(CheckInActivity.class, history).setup());
        EventBus.getDefault().unregister(watcher);
        String stored = String.valueOf(DatabaseHelper.getActivityTable().getActivitiesDetail(activityId).getDetailCount());
        assertEquals(Set.of(stored), new HashSet<>(watcher.seen)); // agendas left open by other tests redraw too
        DatabaseHelper.getActivityTable().deleteByID(activityId); // the month calendar's test counts today's activities
    }
}
