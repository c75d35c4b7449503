package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.groups.ContactsGroupsActivity;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.Lookup;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.Supervisor;
import com.belreto.en.RallaVikToDo.model.CategorySupervisor;
import com.belreto.en.RallaVikToDo.model.TaskItem;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.belreto.qbitsapp.todo.cams.R;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.LicensedState;
import testsupport.SyncedPlace;
import testsupport.XmppServer;

/**
 * From the agenda's "+" (wired by the app, hidden in this variant) the category screen opens; a task
 * category opens the task editor, and the saved task shows in the home's agenda and reaches the contact it is for
 * (through the local XMPP server) with its reminder. An incident is reported for a picked area and reason.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private XmppServer xmpp;

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null;
        if (xmpp != null) xmpp.close();
    }

    @Test // the task is for Luis, whose room gets it with its reminder
    public void aTaskMadeFromItsCategoryShowsInTheAgenda() throws Exception {
        String categoryId = taskCategory("Tareas");
        ActivityController<HomeTabActivity> home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(home);
        AgendaTab.open(home.get()).getView().findViewById(R.id.img_plus_actiity).performClick();
        Intent chooser = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop().destroy();
        opened.remove(home);

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, chooser).setup().get();
        tapCategory(categories, categoryId);
        Intent editor = shadowOf(categories).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), editor.getComponent().getClassName());
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, editor).setup().get();
        ((EditText) task.findViewById(R.id.input_title)).setText("Llamar al proveedor");
        ((EditText) task.findViewById(R.id.input_notes)).setText("Confirmar entrega");
        task.findViewById(R.id.button_for).findViewById(R.id.img_add_contact).performClick();
        Intent toPicker = shadowOf(task).getNextStartedActivityForResult().intent;
        ContactsGroupsActivity picker = Robolectric.buildActivity(ContactsGroupsActivity.class, toPicker).setup().get();
        Fragment contacts = picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerSelector);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        contacts.onOptionsItemSelected(new RoboMenuItem(R.id.action_addcontacts));
        shadowOf(task).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(task.saveMenuItem.isEnabled());
        shadowOf(task).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        List<Activity> saved = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, saved.size());
        assertEquals("Confirmar entrega", saved.get(0).getTextNotes());
        MultiUserChat luisRoom = MultiUserChatManager.getInstanceFor(xmpp.client("luis"))
                .getMultiUserChat(JidCreate.entityBareFrom(saved.get(0).getActivityID() + "@conference.chat.example"));
        List<JSONObject> heard = new CopyOnWriteArrayList<>();
        luisRoom.addMessageListener(m -> {
            try {
                heard.add(new JSONObject(new String(Base64.getMimeDecoder().decode(m.getBody()), StandardCharsets.UTF_8)));
            } catch (Exception notJson) {
                // only the activity's own messages are read
            }
        });
        luisRoom.join(Resourcepart.from("luis")); // the room's history brings what the app sent on creating it
        XmppServer.waitFor(() -> heard.stream().anyMatch(body -> body.has("Reminders")));
        JSONArray reminders = heard.stream().filter(body -> body.has("Reminders")).findFirst().get().getJSONArray("Reminders");
        assertEquals(1, reminders.length());
        assertEquals("Llamar al proveedor", reminders.getJSONObject(0).getString("Title"));
        assertTrue(reminders.getJSONObject(0).getBoolean("ReminderWithSound"));
        Intent back = shadowOf(task).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), back.getComponent().getClassName());
        ActivityController<HomeTabActivity> again = Robolectric.buildActivity(HomeTabActivity.class, back).setup();
        opened.add(again);
        RecyclerView agenda = AgendaTab.open(again.get()).getView().findViewById(R.id.recycler_tasks);
        assertTrue(titles(agenda).contains("Llamar al proveedor"));
    }

    @Test // incident: the picked area's reasons are listed by name and the report is stored under the picked one
    public void anIncidentIsReportedForAnAreaAndReason() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("isIncidentsAllowed");
        String categoryId = "cat-incid-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Incidencias", "", "", 14, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String area = "area-" + System.nanoTime();
        DatabaseHelper.getPlaceTable().insert(SyncedPlace.of(area, null, 1, "Torre A", 19.43, -99.13));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace(INCIDENT_AREAS, area, 0));
        Place corner = SyncedPlace.of(area + "-0", area, 2, "Torre A", 19.431, -99.131);
        corner.setFormattedAddress("Av. Reforma 10");
        DatabaseHelper.getPlaceTable().insert(corner);
        TaskItem leak = new TaskItem();
        leak.setIncidenceTypeId("inc-" + area);
        leak.setIncidenceName("Fuga de agua");
        leak.setIncidenceDescription("");
        DatabaseHelper.getIncidenceTypeTable().insert(leak);
        Lookup link = new Lookup();
        link.setCode(leak.getIncidenceTypeId());
        link.setLabel(area);
        DatabaseHelper.getPlaceIncidenceTypeTable().insert(link);

        Intent chooser = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class); // as the agenda's "+" opens it
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, chooser).setup().get();
        tapCategory(categories, categoryId);
        Intent report = shadowOf(categories).getNextStartedActivity();
        assertEquals(IncidentActivity.class.getName(), report.getComponent().getClassName());
        IncidentActivity incident = Robolectric.buildActivity(IncidentActivity.class, report).setup().get();
        Dialog areas = ShadowDialog.getLatestDialog();
        ListView areaList = areas.findViewById(R.id.list_polygons);
        int row = 0;
        while (!area.equals(incident.polygons.get(row).getPolygonUuid())) row++;
        areaList.performItemClick(null, row, row);
        areas.findViewById(R.id.btn_accept).performClick();

        ListView reasons = incident.findViewById(R.id.list_reasons);
        assertEquals("Fuga de agua", reasons.getAdapter().getItem(0));
        reasons.performItemClick(null, 0, 0);
        ((EditText) incident.findViewById(R.id.input_description)).setText("Sale agua del techo");
        incident.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Activity> stored = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId);
        assertEquals(1, stored.size());
        assertEquals("Fuga de agua", stored.get(0).getTitle());
        assertEquals(stored.get(0).getStartDate(), stored.get(0).getEndDate()); // the postpone screen reads the end date
    }

    @Test // visit: a day before the visit's creation is refused, and the date shown is the one kept
    public void aVisitDayBeforeItsCreationIsRefused() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("hasConnectivityFirst");
        String categoryId = "45CF9A18-1718-482A-A1C6-CA77E23D29B1"; // the visit category the app knows by id
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Visitas", "", "", 13, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String placeId = "oficina-" + System.nanoTime();
        DatabaseHelper.getPlaceTable().insert(SyncedPlace.of(placeId, null, 1, "Oficina", 19.43, -99.13));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace(categoryId, placeId, 0));

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)).setup().get();
        tapCategory(categories, categoryId);
        AlertDialog places = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView placeList = places.findViewById(R.id.tag_list);
        int row = 0;
        while (!placeId.equals(((Place) placeList.getAdapter().getItem(row)).getPlaceID())) row++;
        placeList.performItemClick(null, row, row);
        places.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(categories).getNextStartedActivity();
        assertEquals(VisitasActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VisitasActivity> screen = Robolectric.buildActivity(VisitasActivity.class, open).setup();
        opened.add(screen);
        TextView date = screen.get().findViewById(R.id.txt_date);
        String created = date.getText().toString();
        date.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(yesterday.get(Calendar.YEAR),
                yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.date_time_set).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(created, date.getText().toString());
    }

    @Test // a category whose feature the licence does not grant opens no editor
    public void aCategoryWithoutItsFeatureOpensNoEditor() throws Exception {
        LicensedState.apply();
        String categoryId = "cat-viajes-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Viajes", "", "", 3, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        tapCategory(categories, categoryId);

        assertNull(shadowOf(categories).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
    }

    private static final String INCIDENT_AREAS = "6A838334-757E-4420-83BD-FF084545601E";

    static void tapCategory(CategoriesActivity categories, String categoryId) {
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        int position = 0;
        while (!categoryId.equals(categories.categories.get(position).getCategoryId())) position++;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f);
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) collect(list.getChildAt(i), titles);
        return titles;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test // a new task is shared with its category's supervisor, though another supervisor's row comes first
    public void aTaskIsSharedWithItsCategorysSupervisor() throws Exception {
        String categoryId = taskCategory("Obra");
        supervise("sup-a-" + categoryId, "cat-otra", "carla@chat.example");
        supervise("sup-b-" + categoryId, categoryId, "marta@chat.example");

        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class)).setup().get();
        tapCategory(categories, categoryId);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        ((EditText) task.findViewById(R.id.input_title)).setText("Revisar bomba");
        task.findViewById(R.id.button_for).findViewById(R.id.img_add_contact).performClick();
        Intent toPicker = shadowOf(task).getNextStartedActivityForResult().intent;
        ContactsGroupsActivity picker = Robolectric.buildActivity(ContactsGroupsActivity.class, toPicker).setup().get();
        Fragment contacts = picker.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerSelector);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        contacts.onOptionsItemSelected(new RoboMenuItem(R.id.action_addcontacts));
        shadowOf(task).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(task).clickMenuItem(R.id.aceptar);
        shadowOf(Looper.getMainLooper()).idle();

        String activityId = DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId).get(0).getActivityID();
        List<String> sharedWith = new ArrayList<>();
        for (SharedActivity shared : DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId))
            sharedWith.add(shared.getAssignedUserId());
        assertTrue(sharedWith.contains("marta@chat.example"));
        for (Supervisor supervisor : DatabaseHelper.getSupervisorTable().getAll()) DatabaseHelper.getSupervisorTable().delete(supervisor);
    }

    /**
     * Ana signed in to the messaging server with tasks and sharing granted, her contact Luis Pérez and a task
     * category of the given name; returns the category's id.
     */
    private String taskCategory(String name) throws Exception {
        xmpp = XmppServer.start("ana", "luis");
        LicensedState.apply();
        xmpp.signedIn("ana");
        AgendaGrants.grant("isTasksAllowed", "isSharingAllowed");
        ContactEntry luis = new ContactEntry("luis@chat.example");
        luis.setFirstName("Luis");
        luis.setLastName("Pérez");
        DatabaseHelper.getContactsTable().insert(luis);
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
        String categoryId = "cat-" + name.toLowerCase() + "-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", name, "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        return categoryId;
    }

    private static void supervise(String supervisorId, String categoryId, String userId) {
        Supervisor supervisor = new Supervisor();
        supervisor.setSupervisorId(supervisorId);
        supervisor.setFullName(userId);
        supervisor.setUserID(userId);
        DatabaseHelper.getSupervisorTable().insert(supervisor);
        CategorySupervisor link = new CategorySupervisor();
        link.setCategoryId(categoryId);
        link.setSupervisorId(supervisorId);
        link.setUpdatedAt("");
        link.setCreatedAt("");
        DatabaseHelper.getCategorySupervisorTable().insert(link);
    }
}
