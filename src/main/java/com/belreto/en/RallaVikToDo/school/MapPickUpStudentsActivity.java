/*
 * Shows a map with school-zone outlines and the user's location, and sends the students list to
 * ContactPickupActivity when the accept item is picked. init loads the zones from UtilActivity.
 * onCreate requests the map asynchronously and shows a blocking progress dialog, and onMapReady
 * draws one red outline per zone and attaches MyLocationListener. A LoadEvent posted on EventBus
 * calls reset, which clears the map, zones and students, reloads the zones, and either redraws
 * them or leaves, then broadcasts a widget update. The refresh item and onRestart both restart the
 * screen by finishing and relaunching the same intent.
 */
package com.belreto.en.RallaVikToDo.school;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.events.LoadEvent;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapPickUpStudentsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {


    GoogleMap map;
    private FloatingActionButton fab;
    LatLngBounds bounds;
    Marker userMarker;
    LatLng lastPosition;
    /**
     * Zoom used by moveCamera; 18 is a street-level view.
     */
    private float zoomLevel = 18.0f;
    /**
     * Cleared by reset.
     */
    boolean loaded = false;
    ProgressDialog progressDialog = null;
    ArrayList<SyncInfo> students = new ArrayList<>();
    List<PolygonControlVisits> schoolZones = new ArrayList<>();

    private void init() {

        // Replaces the list with a fresh one; reset clears the old list before calling this.
        schoolZones = UtilActivity.INSTANCE.initPoligonsSchools();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_students_pickup);

        //Seteamos BACK
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) findViewById(R.id.bartitle);
        setSupportActionBar(myToolbar);
        AppUtils2.configureActionBar((this).getSupportActionBar());

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The listener gets this activity so it can reach the screen's state.
        fab.setOnClickListener(new ShowStudentsClickListener(this));


        LinearLayout fondoLayout = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(myToolbar, fondoLayout, 1);

        AppUtils2.runStartupChecks(this);
        init();

        title.setText("PickUp");


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread; until then map is null.
        mapFragment.getMapAsync(this);


        // Indeterminate and not cancellable by the user.
        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.p_ubicacion), true, false);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_students, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // There is no return here, so after going back the later checks and
        // super.onOptionsItemSelected still run.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.aceptar) {
            // At least one zone must be loaded, and then a non-empty students list, before moving
            // on; each failing check shows its own toast.
            if (schoolZones.size() > 0) {
                if (students != null && students.size() > 0) {
                    Intent calendar = new Intent(this, ContactPickupActivity.class);
                    // ArrayList is Serializable, and ContactPickupActivity reads it back with
                    // getSerializableExtra.
                    calendar.putExtra("students", students);
                    startActivity(calendar);
                }else{
                    Toast.makeText(this, getResources().getString(R.string.nostudents), Toast.LENGTH_SHORT).show();
                }

            } else {

                Toast.makeText(this, getResources().getString(R.string.not_places), Toast.LENGTH_SHORT).show();

            }

        }

        if (id == R.id.refresh) {

            // Finishing and relaunching the same intent gives a new instance that reloads zones
            // and the map from scratch.
            finish();
            startActivity(getIntent());

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();    // Always call the superclass method first
        // Whenever the screen returns from the stopped state, for example after
        // ContactPickupActivity, it relaunches itself so the zones and map are rebuilt.
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the check stops a second
        // registration; onStop unregisters, so events arrive only while the screen is visible.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Runs on the main thread because reset touches the map and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeLocation(LoadEvent coordenates) {

        reset();
        // An update broadcast carrying every AccessWidgetProvider widget id makes each of those
        // widgets refresh.
        Intent intent = new Intent(this, app.widget.AccessWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(getApplication())
                .getAppWidgetIds(new ComponentName(getApplication(), app.widget.AccessWidgetProvider.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(intent);

    }


    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Turns on the location dot; the button for it is enabled below.
        map.setMyLocationEnabled(true);

        // One outline is drawn per loaded zone.
        for (PolygonControlVisits p : schoolZones) {
            drawPolygon(p.getLatlngList());
        }


        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);

        map.setOnMyLocationChangeListener(new MyLocationListener(this));


    }

    /**
     * Valid only after onMapReady has set map; the camera jumps to the point at zoomLevel without
     * animating.
     */
    public void moveCamera(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)           // Sets the center of the map
                .zoom(zoomLevel)    // Sets the zoom
                .build();  // Creates a CameraPosition from the builder
        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    private void drawPolygon(List<LatLng> polys) {

        // A fill colour of 0 is fully transparent in ARGB, so only the red outline shows.
        map.addPolygon(new PolygonOptions()
                .addAll(polys)
                .strokeColor(Color.RED)
                .fillColor(0));
    }

    private void reset() {

        // The map is cleared first so the old polygons disappear before init reloads the zones.
        map.clear();
        schoolZones.clear();
        students.clear();
        loaded = false;
        init();
        // When zones come back, the dialog is shown again and onMapReady is replayed on the
        // existing map to redraw them; with no zones the screen is left.
        if (schoolZones.size() > 0) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.p_ubicacion), true, false);
            onMapReady(map);
        } else {
            onBackPressed();
        }


    }

    @Override
    public void onCameraIdle() {

    }
}
