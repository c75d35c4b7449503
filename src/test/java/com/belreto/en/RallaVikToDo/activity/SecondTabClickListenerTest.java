package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.Organization;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Record;
import com.belreto.en.RallaVikToDo.ui.AgendaGrants;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.SyncedPlace;

/**
 * The alarm itself: inside a guarded area, the robbery (and the medical) button of the floating menu
 * finds the area's organization from the user's place, asks for its guards and creates the alert shared with
 * them; with location services off, the user is told to turn them on and nothing is asked.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondTabClickListenerTest {

    static final String ALERTS = "32EC79A3-3EBA-47F9-94B5-C0DACE267C5D";
    private static final String AREA = "area-8";
    private BackendStandIn backend;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        AgendaGrants.grant("isSecurityEnabled", "hasPermissions"); // a licence with the security add-on
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() {
        backend.stop();
        Place area = DatabaseHelper.getPlaceTable().get(AREA);
        if (area != null) DatabaseHelper.getPlaceTable().delete(area); // other tests expect no guarded area
    }

    @Test
    public void robberyAlertGoesToTheAreasGuards() throws Exception {
        raiseAlertInsideTheArea(R.id.fsub_button_stole, R.string.alerts_message_robbery);
    }

    @Test // the third listener: its own request callback
    public void medicalAlertGoesToTheAreasGuards() throws Exception {
        raiseAlertInsideTheArea(R.id.fsub_button_medical, R.string.alerts_message_medical_care);
    }

    private void raiseAlertInsideTheArea(int button, int message) throws Exception {
        seedGuardedArea(19.4300, -99.1300, 808);
        backend.seed(new StringReader("{\"app/GetOrganizationGuards\": {\"OperationSuccesful\": true, \"Detail\": [\"guardia8@chat.example\"]}}"));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(button).performClick();
        fixAt(19.4301, -99.1299);
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("app/GetOrganizationGuards")); i++) Thread.sleep(50);
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("app/GetOrganizationGuards") && r.body.contains("808")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        fixAt(19.4301, -99.1299); // the alert is placed where the user is
        String title = home.getString(message);
        for (int i = 0; i < 400 && DatabaseHelper.getActivityTable().getAllByCategoryID(ALERTS).stream().noneMatch(a -> title.equals(a.getTitle())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(DatabaseHelper.getActivityTable().getAllByCategoryID(ALERTS).stream().anyMatch(a -> title.equals(a.getTitle())));
    }

    @Test // no location
    public void withLocationOffNoAlertIsAsked() throws Exception {
        seedGuardedArea(19.4300, -99.1300, 808);
        shadowOf(locations).setLocationEnabled(false);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.fsub_button_stole).performClick();
        assertEquals(home.getString(R.string.gpsdesactivate), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.equals("app/GetOrganizationGuards")));
    }

    private void fixAt(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An area in the alerts category (its four corners) that an organization with this remote id guards. */
    static void seedGuardedArea(double lat, double lng, long organizationRemoteId) {
        DatabaseHelper.getCategoryTable().insert(new Category(ALERTS, "", "7", "Alertas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        DatabaseHelper.getPlaceTable().insert(place(AREA, null, 1, lat, lng));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace(ALERTS, AREA, 0));
        double[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (int i = 0; i < corners.length; i++) {
            DatabaseHelper.getPlaceTable().insert(place(AREA + "-" + i, AREA, 2, lat + corners[i][0] * 0.001, lng + corners[i][1] * 0.001));
        }
        DatabaseHelper.getOrganizationTable().insert(new Organization("org-8", organizationRemoteId, "Condominio", "disp-8", "", 1L, 1L));
        Record guarded = new Record();
        guarded.setKey("org-8");
        guarded.setValue(AREA);
        DatabaseHelper.getOrganizationPlaceTable().insert(guarded);
    }

    private static Place place(String id, String anchorPointId, int type, double lat, double lng) {
        return SyncedPlace.of(id, anchorPointId, type, "Caseta " + id, lat, lng);
    }
}
