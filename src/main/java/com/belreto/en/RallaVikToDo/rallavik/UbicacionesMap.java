/*
 * Map screen for the places list shared through PlacesActivity.placesList: a horizontal, snapping
 * card list sits under a map with one marker per place that has coordinates. Setup waits for the
 * map, because onMapReady calls init, which fills the list, adds the markers and centers on the
 * first place. When an IntHolder event names a place index, the matching marker is turned red,
 * raised, labeled, centered and bounced, and the previously selected marker is restored. EventBus
 * registration spans onStart to onDestroy.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.adapters.IntHolder;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterUbicaciones;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UbicacionesMap extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    private GoogleMap map;
    private TextView titleView;
    RecyclerView recyclerView;
    /**
     * Zoom used by every moveCameraTo call, so centering on a place resets any zoom the user
     * chose.
     */
    private float zoom = 12.0f;
	/**
	 * When set, onCameraIdle refits the camera to these bounds with 60 px padding; while it is
	 * null, camera idle does nothing.
	 */
	private LatLngBounds bounds = null;
    AdapterUbicaciones adapter;
    String origin;
    List<Marker> markers = new ArrayList<>();
    /**
     * Index in places of the place behind each marker, in the same order as markers.
     */
    List<Integer> markerPlaceIndexes = new ArrayList<>();
    /**
     * Index into markers of the highlighted marker, or -1 when no marker is highlighted.
     */
    int selectedIndex = -1;
    /**
     * Replaced in onCreate by the list held in PlacesActivity.placesList, so both screens work on
     * the same list.
     */
    List<PlacesApiResponse> places = new ArrayList<>();
    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ubicaciones_map);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppUtils2.configureActionBar(getSupportActionBar());

        AppUtils2.runStartupChecks(this);

        LinearLayout layout = (LinearLayout) findViewById(R.id.fondo);

        new ThemeBackgroundHelper(toolbar, layout, 1);

        recyclerView = (RecyclerView) findViewById(R.id.recycleubicaciones);

        // Defaults to "nativo" when the extra is missing, and is passed on to the adapter.
        origin = getIntent().getExtras().getString("origen", "nativo");

        titleView = findViewById(R.id.bartitle);
        titleView.setText("Mapa");

        // Markers are built only once, in init, so places added to this list afterwards get no
        // marker.
        places = PlacesActivity.placesList;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // retrieve the GoogleMap asynchronously
        mapFragment.getMapAsync(this);
    }

    /**
     * Needs map, so it runs only from onMapReady; calling it earlier would fail at addMarker.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        adapter = new AdapterUbicaciones(this, places, origin);

        UbicacionesTaskListener listener = new UbicacionesTaskListener(this);
        // Aligns snapped cards to the start edge and passes the listener built on this activity.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START, true, listener);
        snapHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);

        // Counts every place, with or without coordinates, so marker i belongs to the place at
        // markerPlaceIndexes.get(i). For example, if only places 0 and 2 have coordinates, markers
        // holds two entries and markerPlaceIndexes is [0, 2].
        int placeIndex = 0;
        for (PlacesApiResponse entry : places) {
            if (!entry.getGeolocation().equals("") && !entry.getGeolocation().isEmpty()) {
                // Geolocation is read as "latitude,longitude"; for example, "19.4,-99.1" gives
                // 19.4 and -99.1. A value with no comma, or with a part that is not a number,
                // throws here.
                String[] coords = entry.getGeolocation().split("\\,");
                LatLng marketPlaces = new LatLng(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));

				// Unselected style: hue 120 (green) and z-index -1, so a selected marker draws
				// above it.
				MarkerOptions markerOptions = new MarkerOptions().position(marketPlaces).title(entry.getPlaceDisplayName()).snippet(entry.getPlaceDisplayName()).icon(BitmapDescriptorFactory.defaultMarker(120f)).zIndex(-1.0f);

				markers.add(map.addMarker(markerOptions));
				markerPlaceIndexes.add(placeIndex);
            }
            placeIndex++;
		}

        // Centers on the first place only when that place has coordinates; otherwise the camera
        // keeps its starting position.
        if (places.size() > 0) {
            if (!places.get(0).getGeolocation().equals("") && !places.get(0).getGeolocation().isEmpty()) {
                String[] coords = places.get(0).getGeolocation().split("\\,");
                LatLng firstLatLng = new LatLng(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));
                moveCameraTo(firstLatLng);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap map_) {
        this.map = map_;

        init();

        this.map.setOnMarkerClickListener(new MarkerClickListener(this));

        // Without either location permission this returns early, so the my-location layer and its
        // listener are not set up.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.map.setMyLocationEnabled(true);

        this.map.setOnMyLocationChangeListener(new MapLocationListener(this));
    }

	@Override
	public void onCameraIdle() {
		if(bounds != null) {
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checked first because onStart runs on every return to the foreground, and EventBus
        // throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(IntHolder event) {
        // event.value indexes places; markerPlaceIndexes maps it to the marker index.
        int markerIndex = markerPlaceIndexes.indexOf(event.value);
        // Re-selecting the same index does nothing, which avoids restarting the bounce; a place
        // without a marker selects nothing.
        if (markerIndex == -1 || selectedIndex == markerIndex) {
            return;
        }

        // Restores the previous marker to the unselected style before highlighting the new one.
        if (selectedIndex != -1) {
            Marker beforeMarker = markers.get(selectedIndex);
            beforeMarker.setIcon(BitmapDescriptorFactory.defaultMarker(120f));
            beforeMarker.setZIndex(-1.0f);
            beforeMarker.hideInfoWindow();
        }

        Marker currentMarker = markers.get(markerIndex);
        // Hue 0 (red) and z-index 1 mark the selection and draw it over the other markers.
        currentMarker.setZIndex(1.0f);
        currentMarker.setIcon(BitmapDescriptorFactory.defaultMarker(0f));
        currentMarker.showInfoWindow();

        selectedIndex = markerIndex;

        moveCameraTo(currentMarker.getPosition());
        bounceMarker(currentMarker);
    }

    /**
     * Moves at once, without animation, to loc at the stored zoom, with bearing and tilt left at
     * the builder's default of 0.
     */
    public void moveCameraTo(LatLng loc) {
        CameraPosition camPos = new CameraPosition.Builder()
                .target(loc)
                .zoom(zoom)
                .build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(camPos));
    }

    /**
     * Builds the bounce start point 100 px above the marker on screen and converts it back to map
     * coordinates. MarkerAnimator receives that point with the real position, the start time, a
     * BounceInterpolator and the handler.
     */
    private void bounceMarker(final Marker marker) {
        // new Handler() binds to the looper of the calling thread, which here is the main-thread
        // event handler.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Projection proj = map.getProjection();
        LatLng initial = marker.getPosition();
        // This local Point hides the origin field and holds screen pixels, not the intent extra.
        Point origin = proj.toScreenLocation(initial);
        final LatLng currentInitial = initial;
        // Screen y grows downward, so a negative offset puts the start point 100 px above the
        // marker.
        origin.offset(0, -100);
        final LatLng startMark = proj.fromScreenLocation(origin);
        final BounceInterpolator interpolator = new BounceInterpolator();

        handler.post(new MarkerAnimator(this, start, interpolator, currentInitial, startMark, marker, handler));
    }
}
