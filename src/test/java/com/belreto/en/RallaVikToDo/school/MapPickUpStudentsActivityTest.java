package com.belreto.en.RallaVikToDo.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import testsupport.LicensedState;

/**
 * School pick-up. The school zone synced for the pick-up category is drawn on the map (the
 * maps stand-in: no tiles), a location fix inside it loads the zone's students for
 * ContactPickupActivity, and the add button opens AsignarStudent: a student is added through
 * SelectStudents, a contact is picked in SelectContacts (a start in the past is refused), and the pick-up is
 * confirmed: one pick-up activity for the student from today, shared with the contact, and the app goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class MapPickUpStudentsActivityTest {

    private static final String PICKUP = "4BB572DF-E485-4198-8362-A21863EE4BAD";

    @Test
    public void aStudentOfTheZoneIsAssignedToAPickUpContact() throws Exception {
        LicensedState.apply("isPickUpAllowed");
        String n = String.valueOf(System.nanoTime());
        DatabaseHelper.getCategoryTable().insert(new Category(PICKUP, "", "7", "Recoger alumnos", "", "", 12, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String zone = "zona91-" + n;
        DatabaseHelper.getPlaceTable().insert(place(zone, null, "Colegio Norte", 25.670, -100.310));
        double[][] corners = {{25.669, -100.311}, {25.669, -100.309}, {25.671, -100.309}, {25.671, -100.311}};
        for (int i = 0; i < corners.length; i++)
            DatabaseHelper.getPlaceTable().insert(place(zone + "-" + i, zone, "Puerta 3", corners[i][0], corners[i][1]));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace(PICKUP, zone, 1766052000L));
        SyncInfo sofia = new SyncInfo();
        sofia.setSchoolStudentId("alumno91-" + n);
        sofia.setUserId("sofia91@chat.example");
        sofia.setStudentName("Sofía Treviño");
        DatabaseHelper.getSchoolStudentTable().insert(sofia);
        DatabaseHelper.getSchoolStudentPlaceTable().insert(new DeviceToken(sofia.getSchoolStudentId(), zone, 1766052000L));
        ContactEntry laura = new ContactEntry("laura91@chat.example");
        laura.setFirstName("Laura");
        laura.setLastName("Treviño");
        DatabaseHelper.getContactsTable().insert(laura);

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MapPickUpStudentsActivity map = Robolectric.buildActivity(MapPickUpStudentsActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.670);
        here.setLongitude(-100.310);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, map.students.size());
        shadowOf(map).clickMenuItem(R.id.aceptar);
        Intent toPickup = shadowOf(map).getNextStartedActivity();
        assertEquals(ContactPickupActivity.class.getName(), toPickup.getComponent().getClassName());
        assertEquals("Sofía Treviño", ((ArrayList<SyncInfo>) toPickup.getSerializableExtra("students")).get(0).getValue());

        map.findViewById(R.id.fab).performClick();
        Intent toAssign = shadowOf(map).getNextStartedActivity();
        AsignarStudent assign = Robolectric.buildActivity(AsignarStudent.class, toAssign).setup().get();
        String shownStart = assign.startDateView.getText().toString();
        assign.startDateView.performClick(); // a start in the past is refused: the pick-up keeps today's start
        android.app.Dialog datePicker = ShadowDialog.getLatestDialog();
        ((DatePicker) datePicker.findViewById(R.id.date_picker)).updateDate(2020, 0, 15);
        datePicker.findViewById(R.id.date_time_set).performClick();
        assertEquals(shownStart, assign.startDateView.getText().toString());
        assign.findViewById(R.id.btn_add_students).performClick();
        Intent toStudents = shadowOf(assign).getNextStartedActivityForResult().intent;
        SelectStudents pickStudents = Robolectric.buildActivity(SelectStudents.class, toStudents).setup().get();
        row(pickStudents.findViewById(R.id.recyclerSelector), "Sofía Treviño").performClick();
        shadowOf(pickStudents).clickMenuItem(R.id.aceptar);
        shadowOf(assign).receiveResult(toStudents, shadowOf(pickStudents).getResultCode(), shadowOf(pickStudents).getResultIntent());

        assign.findViewById(R.id.btn_select_contact).performClick();
        SelectContacts pickContact = Robolectric.buildActivity(SelectContacts.class, shadowOf(assign).getNextStartedActivity()).setup().get();
        row(pickContact.findViewById(R.id.recyclerSelector), "Laura").findViewById(R.id.itemid).performClick();
        assertTrue(pickContact.isFinishing());
        assertEquals("laura91@chat.example", assign.selectedContact.getJid());

        assign.findViewById(R.id.btn_option_one).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 400 && !assign.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(HomeTabActivity.class.getName(), shadowOf(assign).getNextStartedActivity().getComponent().getClassName());
        com.belreto.en.RallaVikToDo.model.Activity pickUp = null;
        for (com.belreto.en.RallaVikToDo.model.Activity a : DatabaseHelper.getActivityTable().getAllByCategoryID(PICKUP))
            if (a.getTitle().equals("Sofía Treviño - " + app.getString(R.string.checkout))) pickUp = a;
        assertEquals(DateUtils.truncate(new Date(), Calendar.DATE).getTime() / 1000, pickUp.getStartDateTimeIntervalSince1970());
        boolean shared = false;
        for (SharedActivity s : DatabaseHelper.getSharedActivityTable().getAllByActivityID(pickUp.getActivityID()))
            shared |= "laura91@chat.example".equals(s.getAssignedUserId());
        assertTrue(shared);
    }

    private static Place place(String id, String anchor, String name, double lat, double lng) {
        Place place = new Place();
        place.setFormattedAddress(""); // synced places carry an address, empty for zones and corners
        place.setPlaceID(id);
        place.setAnchorPointID(anchor);
        place.setPlaceTypeID(1);
        place.setName(name);
        place.setUserID(LicensedState.JID);
        place.setLatitude(lat);
        place.setLongitude(lng);
        place.setUpdatedAt("2026-12-18T10:00:00");
        return place;
    }

    private static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.contact_username)).getText().toString().contains(name)) return list.getChildAt(i);
        throw new AssertionError("no row " + name);
    }
}
