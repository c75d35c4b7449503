/*
 * Shows a location-based activity on a Google map. onCreate reads a JSON array from the "markers"
 * extra, marks the activity as read and posts ActionReceived. It then parses the array either into
 * check-in/check-out records or into place records. When the map is ready, placeType picks how
 * placeList or markerList is drawn: plain markers, a filled polygon, circles with markers, or
 * coloured history markers. The camera is then moved to the data. For the polygon, the camera is
 * fitted later from onCameraIdle using bounds, so drawPolygon must run before that listener is
 * registered.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.model.ArrayMarkerCheck;
import com.belreto.en.RallaVikToDo.model.ItemList;
import com.belreto.en.RallaVikToDo.model.MarkerCheck;
import com.belreto.en.RallaVikToDo.model.PlaceRecord;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.gson.Gson;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class CheckInActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener {
    private GoogleMap map;
    /**
     * Zoom level applied by both moveCamera and moveCamera2.
     */
    private float zoom = 17;
    /**
     * Set by drawPolygon from the polygon vertices; while it stays null, onCameraIdle leaves the
     * camera alone.
     */
    private LatLngBounds bounds = null;
    private Toolbar toolbar;
    /**
     * History records, filled and drawn only when placeType is 4.
     */
    ArrayMarkerCheck markerList;
    /**
     * Raw JSON array text from the "markers" extra; it is parsed once for the type and again for
     * the records.
     */
    private String markersJson = "";
    /**
     * Place records used by placeType 1 to 3 (markers, polygon, circles).
     */
    ItemList placeList;
    /**
     * Decides which list the JSON is parsed into and which draw method onMapReady runs. It stays 0
     * when the type cannot be parsed, and then no drawing branch matches.
     */
    int placeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the views inflated below pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_check_in);

            toolbar = findViewById(R.id.toolbar);
            this.setSupportActionBar(toolbar);
            AppUtils2.configureActionBar(this.getSupportActionBar());

            TextView tvTitle = findViewById(R.id.bartitle);
            tvTitle.setText("Check-In/Check-Out");
            LinearLayout fondoBar = findViewById(R.id.fondo);
            new ThemeBackgroundHelper(toolbar, fondoBar, 1);
            toolbar.setNavigationOnClickListener(new FinishClickListener(this));

            Intent intent = getIntent();
            markersJson = intent.getStringExtra("markers");

            // Marks the activity as read with the current UTC minute timestamp; any database
            // failure is swallowed so the map still opens.
            try{
                DatabaseHelper.getActionTable()
                        .updateWasReadByActivityID(AppUtils.utcTimestampMinute(), getIntent().getStringExtra("activityID"));
            }catch (Exception ignore){}

            // Posted whether or not the read update above succeeded.
            EventBus.getDefault().post(new ActionReceived(getIntent().getStringExtra("activityID")));

            // The type must be known first, because it decides which model the same JSON is parsed
            // into.
            parsePlaceType(markersJson);

            if(placeType == 4){
                parseMarkerList(markersJson);
            }else{
                // Place-based types show the activity name instead of the fixed Check-In/Check-Out
                // title.
                tvTitle.setText(intent.getStringExtra("activityName"));
                parsePlaceList(markersJson);
            }

            AppUtils2.runStartupChecks(this);

            // The map is requested only after parsing, so onMapReady finds placeType and the lists
            // already set.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads PlaceTypeID from the first array element only. For example, [{"PlaceTypeID":"2"}]
     * gives 2, while a first element without that key is treated as a history record and gives 4.
     * The value goes through toString, so both numeric and string JSON values parse.
     */
    private void parsePlaceType(String j){
        // Only the exact text "[]" counts as empty here; it selects the history view with a marker
        // list built from 0.
        if(!j.equals("[]")){
            try {
                JSONArray json = new JSONArray(j);
                if(json.getJSONObject(0).has("PlaceTypeID")){
                    placeType = Integer.parseInt(json.getJSONObject(0).get("PlaceTypeID").toString());
                }else{
                    placeType = 4;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            markerList = new ArrayMarkerCheck(0);
            placeType = 4;
        }
    }

    /**
     * Gson maps the array straight onto MarkerCheck objects, which are wrapped in
     * ArrayMarkerCheck; for "[]" the int constructor is used with 0 instead.
     */
    private void parseMarkerList(String j){
        if (!j.equals("[]")){
            Gson gson = new Gson();
            markerList = new ArrayMarkerCheck(gson.fromJson(j, MarkerCheck[].class));
            Logger2.log("Valores ing: " + markerList.toString());
        }else{
            markerList = new ArrayMarkerCheck(0);
            Logger2.log("Valores no ing: "+ markerList.toString());
        }
    }

    /**
     * Same scheme as parseMarkerList, but into PlaceRecord objects held by ItemList.
     */
    private void parsePlaceList(String j){
        if(!j.equals("[]")){
            Gson gson = new Gson();
            placeList = new ItemList(gson.fromJson(j, PlaceRecord[].class));
        }else{
            placeList = new ItemList(0);
        }
    }

    /**
     * Delegates to onBackPressed, giving the same result as the system back action.
     */
    public void backActivity(View view){
        onBackPressed();
    }

    /**
     * Registered only for polygons; it fits the camera to the polygon with 60 px of padding once
     * bounds exist, then stops listening so the user can move the map freely.
     */
    @Override
    public void onCameraIdle() {
        if(bounds != null) {
            map.setOnCameraIdleListener(null);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        }
    }

    /**
     * Stores the map, enables the my-location layer and a CheckInLocationListener, then draws
     * according to placeType. Any exception stops the remaining drawing and is only printed; this
     * includes a coordinate string that is not a number.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try{
            this.map = googleMap;


            // Either fine or coarse permission is enough; with neither granted the method returns
            // before any listener or drawing is set up.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                this.map.setMyLocationEnabled(true);
            } else {
                return;
            }
            this.map.setOnMyLocationChangeListener(new CheckInLocationListener(this));


            // place types: 1 markers, 2 polygon, 3 radius circles, 4 check-in/check-out history
            switch (placeType){
                case 1:
                    drawMarkers();
                    break;
                case 2:
                    drawPolygon();
                    // Registered after drawPolygon, so bounds already exists when the first idle
                    // event arrives.
                    this.map.setOnCameraIdleListener(this);
                    break;
                case 3:
                    drawPlaces();
                    break;
                case 4:
                    drawMarkerList();
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Adds every place, in list order, as a polygon vertex, so the records must follow the
     * outline. The same points feed a bounds builder that onCameraIdle later fits the camera to.
     */
    private void drawPolygon(){
        if(placeList.getSize() > 0){
            PolygonOptions polygon = new PolygonOptions();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(int i = 0; i < placeList.getSize(); i++){

                // Coordinates arrive as strings and are converted with Double.valueOf; a
                // non-numeric value throws and aborts drawing in onMapReady.
                LatLng linea = new LatLng(Double.valueOf(placeList.getItem(i).getLatitude()), Double.valueOf(placeList.getItem(i).getLongitude()));

                builder.include(linea);

                polygon.add(linea);
            }
            // ARGB colour: alpha 0x7f over pure green gives a roughly half-transparent green fill.
            polygon.fillColor(0x7f00ff00);
            polygon.strokeWidth(3.0F);

            this.map.addPolygon(polygon);
            // Reached only with at least one vertex, which LatLngBounds.Builder.build requires.
            bounds = builder.build();
        }
    }

    /**
     * Draws each place as a circle of its own radius around its point, plus a marker titled with
     * its name. The camera is then centred on the first place rather than fitted to all of them.
     */
    private void drawPlaces(){
        if(placeList.getSize() > 0){
            for(int i = 0; i < placeList.getSize(); i++) {
                LatLng vertice = new LatLng(Double.valueOf(placeList.getItem(i).getLatitude()), Double.valueOf(placeList.getItem(i).getLongitude()));

                CircleOptions circle = new CircleOptions();
                circle.center(vertice);
                // The radius string is parsed as metres, the unit CircleOptions uses.
                circle.radius(Double.valueOf(placeList.getItem(i).getRadius()));
                circle.fillColor(0x7f00ff00);
                circle.strokeWidth(3.0F);
                this.map.addCircle(circle);
                MarkerOptions marker = new MarkerOptions();
                marker.position(vertice).title(placeList.getItem(i).getName())
                        .snippet(placeList.getItem(i).getName());
                this.map.addMarker(marker);
            }
            // Only the first place is targeted, so other places may fall outside the view at the
            // fixed zoom.
            moveCamera2(new LatLng(Double.valueOf(placeList.getItem(0).getLatitude()),
                    Double.valueOf(placeList.getItem(0).getLongitude())));
        }
    }

    /**
     * Adds one marker per place, with the name as both title and snippet, then centres on the
     * first place at the fixed zoom.
     */
    private void drawMarkers(){
        if(placeList.getSize() > 0){
            for(int i = 0; i < placeList.getSize(); i++) {
                LatLng vertice = new LatLng(Double.valueOf(placeList.getItem(i).getLatitude()), Double.valueOf(placeList.getItem(i).getLongitude()));

                MarkerOptions marker = new MarkerOptions();
                marker.position(vertice).title(placeList.getItem(i).getName())
                        .snippet(placeList.getItem(i).getName());
                this.map.addMarker(marker);
            }
            moveCamera(new LatLng(Double.valueOf(placeList.getItem(0).getLatitude()),
                    Double.valueOf(placeList.getItem(0).getLongitude())));
        }
    }

    /**
     * Draws history records, skipping any record that lacks a latitude or longitude. Each marker's
     * snippet is "creator - date".
     */
    private void drawMarkerList(){
        if(markerList.getSize() > 0){
            for (int i = 0; i < markerList.getSize(); i++){
                Logger2.log("Valores fin: " + markerList.getMarker(i).toString());
                if(markerList.getMarker(i).getLatitude() != null && markerList.getMarker(i).getLongitude() != null) {
                    LatLng ingreso = new LatLng(Double.valueOf(markerList.getMarker(i).getLatitude()),
                            Double.valueOf(markerList.getMarker(i).getLongitude()));

                    // The hh and aa pattern letters give a 12-hour hour followed by an AM/PM
                    // marker.
                    String date = DateHelper.formatUtcWithPattern(markerList
                            .getMarker(i).getUpdatedAt(),"yyyy-MM-dd hh:mm aa");

                    // Hue 120 (green) marks action type "1" as a check-in. Any other value,
                    // including unknown ones, gets hue 0 (red) and the check-out title.
                    if (markerList.getMarker(i).getActionType().equals("1")) {
                        MarkerOptions markerEntrada = new MarkerOptions().position(ingreso)
                                .title(getResources()
                                        .getString(R.string.tooltip_checkin))
                                .snippet(markerList.getMarker(i).getCreatedBy()
                                        + " - " + date)
                                .icon(BitmapDescriptorFactory.defaultMarker(120.0F));
                        this.map.addMarker(markerEntrada);
                    } else {
                        MarkerOptions markerEntrada = new MarkerOptions().position(ingreso)
                                .title(getResources()
                                        .getString(R.string.tooltip_checkout))
                                .snippet(markerList.getMarker(i).getCreatedBy()
                                        + " - " + date)
                                .icon(BitmapDescriptorFactory.defaultMarker(0.0F));
                        this.map.addMarker(markerEntrada);
                    }
                }
            }
            // The camera centres on the first record only if that record has coordinates;
            // otherwise it stays where it is, even when later records were drawn.
            if(markerList.getMarker(0).getLatitude() != null && markerList.getMarker(0).getLongitude() != null){
                moveCamera(new LatLng(Double.valueOf(markerList.getMarker(0).getLatitude()),
                        Double.valueOf(markerList.getMarker(0).getLongitude())));
            }
        }
    }

    /**
     * Identical to moveCamera: it jumps without animation to the point at the zoom field.
     */
    public void moveCamera2(LatLng center){
        CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(zoom).build();

        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Moves the camera at once, without animation, to center at the current zoom; map must already
     * have been set by onMapReady.
     */
    public void moveCamera(LatLng center){
        CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(zoom).build();

        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
}
