/*
 * Lets the user pick a location on a map and hand it back to the calling screen. onCreate reads
 * the starting coordinates and request type from the intent extras, binds and wires the views, and
 * requests the map asynchronously. onMapReady then places a marker at the start point and installs
 * the camera listener. A single places list is shared with the adapter and the tab listeners,
 * which refill it from the local table, a nearby search or Places autocomplete and call
 * notifyDataSetChanged after each change. Picking from the marker or from the list ends in
 * selectPlace, which sets result code 50 with a built or null Place and finishes.
 */
package com.belreto.en.RallaVikToDo.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.location.adapter.ShareLocationAdapter;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.IUtilList;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ShareLocationActivity extends FragmentActivity implements OnMapReadyCallback, ShareLocationAdapter.OnPlaceClickListener {

    /**
     * These fields are package-private so that the listener classes in this package can read and
     * change the views, the marker and the flags directly.
     */
    LinearLayout shareLayout, searchLayout;
    ImageView showLocationsButton;
    Button setLocationButton, nearbyButton, myLocationsButton, mapsButton;
    GoogleMap map;
    LinearLayout listContainer;
    private RecyclerView locationsList;
    String TAG = "ShareLocationActivity";
    /**
     * The adapter receives this list in setupViews. Every change made in this package is followed
     * by notifyDataSetChanged so the rows stay in step.
     */
    List<Place> places = new ArrayList<>();
    /**
     * Set to this in onCreate before setupViews. The adapter and the listeners' toasts use it as
     * their Context.
     */
    ShareLocationActivity activity;
    EditText searchInput;
    ShareLocationAdapter adapter;
    /**
     * Null until initMap or CurrentLocationCallback creates it. CameraMoveListener and
     * SelectLocationClickListener both branch on that null.
     */
    Marker marker;
    /**
     * True while the share panel is visible and the list is hidden. ListToggleClickListener flips
     * it and moveCamera reads it.
     */
    boolean listVisible = true;
    private PlacesClient placesClient;
    private RelativeLayout loadingLayout;
    /**
     * The starting point from the intent. It centres the first marker, anchors nearby and
     * autocomplete searches, and is reverse-geocoded for the initial address.
     */
    private LatLng currentLatLng;
    /**
     * The value "type_save_location" makes selectPlace build a Place; any other value returns a
     * null Place to the caller.
     */
    private String type;
    private String placeId;
    /**
     * Holds the token of the newest autocomplete search. Callbacks that captured an older token
     * drop their results, so a slow earlier search cannot overwrite a newer one.
     */
    private AutocompleteSessionToken searchToken;
    /**
     * This is the result code passed to setResult on both the save path and the null-result paths.
     */
    private static int requestCode = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);
        try {
            Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
            Bundle extras = getIntent().getExtras();
            // The coordinates arrive as strings. A missing key defaults to "0", giving 0,0. A
            // non-numeric value throws NumberFormatException, and the catch below then skips the
            // rest of setup, including the map request.
            double latitude = Double.parseDouble(extras.getString("latitude", "0"));
            double longitude = Double.parseDouble(extras.getString("longitude", "0"));
            currentLatLng = new LatLng(latitude, longitude);
            type = extras.getString("type");
            placeId = extras.getString("placeId");

            // The client depends on the Places.initialize call above having run first.
            placesClient = Places.createClient(this);
            // This must be set before setupViews, which hands it to the adapter.
            activity = this;

            // bindViews has to run before setupViews, because setupViews dereferences every bound
            // view.
            bindViews();
            setupViews();

            SupportMapFragment mapFragment = (SupportMapFragment)
                    getSupportFragmentManager().findFragmentById(R.id.map);
            // The map arrives later in onMapReady; until then map is null, and nothing above
            // touches it.
            mapFragment.getMapAsync(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Empties the shared list in place and redraws it. The maps and nearby tabs use this, and so
     * does each fresh autocomplete prediction set.
     */
    final void clearPlaces() {
        places.clear();
        adapter.notifyDataSetChanged();
    }

    private void initMap() {
        // Below API 23 the location permission is granted at install time, so only newer versions
        // check it at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permisos de ubicacion
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "Activa tu GSP por favor.", Toast.LENGTH_SHORT).show();
                // Returning here also skips the start marker and the camera listener, so marker
                // stays null and drags are not observed until moveCamera installs the listener.
                return;
            }
            map.setMyLocationEnabled(true);
        } else {
            map.setMyLocationEnabled(true);
        }

        // Ajustes del mapa y marcador inicial.
        map.setBuildingsEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setRotateGesturesEnabled(true);
        // AddressResultListener writes the geocoded title and snippet onto whatever marker is
        // stored in this field.
        marker = map.addMarker(new MarkerOptions().position(currentLatLng).title("Ubicacion"));
        // The zoom of 17 is the same as the one moveCamera uses.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 17));
        // The listener is installed after the marker exists, so a drag moves this marker rather
        // than requesting a new location fix.
        setCameraListener();
    }

    final void loadLocalPlaces() {
        places.clear();
        // The apply callback does the real work by adding each qualifying place to the shared list
        // itself. Neither its true return nor the value filter returns is used here.
        CollectionUtils.filter(DatabaseHelper.getPlaceTable().
                getAll(), new IUtilList<Place>() {
            @Override
            public boolean apply(Place place) {
                // Saved places with an empty formatted address are left out. For example, of three
                // stored places with addresses "A", "" and "B", only two rows appear.
                if (!place.getFormattedAddress().isEmpty()) {
                    places.add(place);
                }
                return true;
            }
        });

        adapter.notifyDataSetChanged();
    }

    public void searchNearby() {
        // Each call starts a new task, and NearbyCallback replaces the list wholesale, so with
        // overlapping searches the list shows whichever one finished last.
        NearbyLocationsTask task = new NearbyLocationsTask(new NearbyCallback(this));
        // The coordinates are passed as strings, latitude first and then longitude.
        task.execute(String.valueOf(currentLatLng.latitude), String.valueOf(currentLatLng.longitude));
    }

    public void setCameraListener() {
        // Setting the listener replaces any earlier camera-move listener, so the calls from
        // initMap and moveCamera leave only one installed.
        map.setOnCameraMoveStartedListener(new CameraMoveListener(this));
    }

    public void bindViews() {
        showLocationsButton = findViewById(R.id.btnShowLocations);
        locationsList = findViewById(R.id.rv_locations);
        listContainer = findViewById(R.id.lin_rv);
        shareLayout = findViewById(R.id.share);
        searchLayout = findViewById(R.id.busqueda);
        myLocationsButton = findViewById(R.id.btnMyLocations);
        nearbyButton = findViewById(R.id.btnNearbyLocations);
        mapsButton = findViewById(R.id.btnMapsLocations);
        setLocationButton = findViewById(R.id.btnSetLocation);
        searchInput = findViewById(R.id.txtSearchLocation);
        loadingLayout = findViewById(R.id.rlay_loading);
    }

    /**
     * Runs a two-step Places lookup. First it requests autocomplete predictions for the query,
     * then it fetches id, name, coordinates and address for each prediction, adding each answer to
     * the shared list as it arrives.
     */
    final void searchPlaces(String query) {
        try {
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            // The token is recorded before sending, so both callbacks below can compare against it
            // and drop results once a newer search has started.
            searchToken = token;
            LatLng northEast = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
            LatLng southWest = new LatLng(currentLatLng.latitude, currentLatLng.longitude);
            RectangularBounds bounds = RectangularBounds.newInstance(northEast, southWest);
            FindAutocompletePredictionsRequest predictionsRequest = FindAutocompletePredictionsRequest.builder()
                    .setLocationBias(bounds)
                    .setTypeFilter(TypeFilter.GEOCODE)
                    .setSessionToken(token)
                    .setQuery(query)
                    .build();
            placesClient.findAutocompletePredictions(predictionsRequest).addOnSuccessListener(new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                @Override
                public void onSuccess(FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {
                    // Predictions from an older search are discarded so they cannot clear the
                    // results of a newer search.
                    if (token != searchToken) {
                        return;
                    }
                    // The list is cleared once per prediction set, and the detail answers then
                    // accumulate one by one.
                    clearPlaces();
                    for (AutocompletePrediction prediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                        com.orhanobut.logger.Logger.i(prediction.getPlaceId());
                        com.orhanobut.logger.Logger.i(prediction.getPrimaryText(null).toString());

                        String placeId = prediction.getPlaceId();
                        List<com.google.android.libraries.places.api.model.Place.Field> placeFields =
                                Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG, com.google.android.libraries.places.api.model.Place.Field.ADDRESS);

                        // There is one fetch per prediction, so five predictions mean five
                        // requests, and their answers can arrive in any order.
                        FetchPlaceRequest fetchPlaceRequest = FetchPlaceRequest.newInstance(placeId, placeFields);
                        placesClient.fetchPlace(fetchPlaceRequest).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                            @Override
                            public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                                try {
                                    // The token is checked again because a newer search can start
                                    // between the prediction answer and this details answer.
                                    if (token != searchToken) {
                                        return;
                                    }
                                    com.google.android.libraries.places.api.model.Place place = fetchPlaceResponse.getPlace();
                                    Place localPlace = new Place();
                                    // Only an exact empty string takes the else branch; a null
                                    // name is not equal to "" and reaches setName as null.
                                    if (!Objects.equals(place.getName(), "")) {
                                        Log.i(TAG, "Place found: " + place.getName() + " - " + placeId + " - " + place.getId());
                                        localPlace.setName(place.getName());
                                    } else {
                                        localPlace.setName("");
                                    }
                                    if (!Objects.equals(place.getAddress(), "")) {
                                        localPlace.setFormattedAddress(place.getAddress());
                                    } else {
                                        localPlace.setFormattedAddress("");
                                    }
                                    localPlace.setPlaceID(place.getId());
                                    // requireNonNull throws when the fetch has no coordinates; the
                                    // catch below prints it, and only this prediction is left out.
                                    localPlace.setLongitude(Objects.requireNonNull(place.getLatLng()).longitude);
                                    localPlace.setLatitude(place.getLatLng().latitude);

                                    // Duplicates are skipped by contains, which compares entries
                                    // through Place.equals.
                                    if (!places.contains(localPlace)) {
                                        places.add(localPlace);
                                        adapter.notifyDataSetChanged();
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }).addOnFailureListener(new FetchPlaceFailureListener(ShareLocationActivity.this));
                    }
                }
            }).addOnFailureListener(new PlaceSearchFailureListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // The map is stored before initMap runs, because initMap dereferences it throughout.
            this.map = googleMap;
            initMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveCamera(LatLng latLng) {
        // The camera jumps to the point without animation at zoom 17, and the camera-move listener
        // is then installed again.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        setCameraListener();
        // The list is hidden when listVisible is true and shown otherwise, which matches the state
        // that ListToggleClickListener leaves.
        if (listVisible) {
            listContainer.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setupViews() {
        // The adapter receives the shared places list, the activity as its context, and this as
        // the click listener, so a row tap arrives in onPlaceClick.
        adapter = new ShareLocationAdapter(activity, places, this);
        locationsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        locationsList.setItemAnimator(new DefaultItemAnimator());
        locationsList.setAdapter(adapter);

        // An alpha of 0.2 marks a tab as inactive, so my-locations starts highlighted, which
        // matches the local list loaded next.
        mapsButton.setAlpha(0.2f);
        nearbyButton.setAlpha(0.2f);

        // This call must follow the adapter setup, because loadLocalPlaces calls
        // notifyDataSetChanged on the adapter.
        loadLocalPlaces();
        // Reverse-geocodes the start point; the result fills in the marker text and enables the
        // set-location and show-locations buttons.
        loadAddress(currentLatLng);


        showLocationsButton.setOnClickListener(new ListToggleClickListener(this));

        setLocationButton.setOnClickListener(new SelectLocationClickListener(this));

        myLocationsButton.setOnClickListener(new MyLocationsClickListener(this));

        nearbyButton.setOnClickListener(new NearbyClickListener(this));

        mapsButton.setOnClickListener(new MapsClickListener(this));

        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    public void loadAddress(LatLng latLng) {
        try {
            // Only exceptions raised while creating or starting the task are caught and logged
            // here; the address itself arrives later through AddressResultListener.
            AddressLocationsTask task = new AddressLocationsTask(new AddressResultListener(this));
            task.execute(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        } catch (Exception ex) {
            com.orhanobut.logger.Logger.e("getAddress: " + ex.getMessage());
        }
    }

    public void selectPlace(String place, LatLng latLng) {
        try {
            // The loading overlay is shown first and stays up while the activity finishes.
            loadingLayout.setVisibility(View.VISIBLE);
            // Only "type_save_location" saves. A missing type throws at equals, and the catch
            // prints the stack trace without finishing the activity.
            if (type.equals("type_save_location")) {
                // The icon stays empty, and the place string becomes the address field of the new
                // Place.
                saveLocation("", place, latLng);
            } else {
                Intent i = new Intent();
                // The cast selects the Serializable overload of putExtra, which a bare null would
                // leave ambiguous.
                i.putExtra("Place", (Serializable) null);
                setResult(requestCode, i);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void saveLocation(String icon, String address, LatLng latlng) {
        try {
            if (latlng != null) {
                // The Place carries the signed-in account's id, the address and the coordinates,
                // plus fixed defaults and two current timestamps. A user without an account makes
                // requireNonNull throw; the catch prints it and no result is set.
                Place temp = new Place(   "", "",
                                                                1,
                                                                "" + Objects.requireNonNull(ProfileManager.getInstance().getUser().getAccount()).getId(),
                                                                icon,
                                                                address,
                                                                latlng.latitude, latlng.longitude,
                                                                Float.parseFloat("0"),
                                                                0,
                                                                false, false, false, AppUtils.utcTimestampMinute(),
                                                                AppUtils.currentTimeMillis());
                Intent i = new Intent();
                // The Place is stored under the key "Place", which is the same key the null
                // results use.
                i.putExtra("Place", temp);
                setResult(requestCode, i);
                finish();
            } else {
                // A null latlng returns the same shape of result, with a null Place under the same
                // key.
                Intent i = new Intent();
                i.putExtra("Place", (Serializable) null);
                setResult(requestCode, i);
                finish();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onPlaceClick(Place place) {
        // A list tap takes the same route as the marker button but passes only the formatted
        // address, not a name-and-address pair.
        selectPlace(place.getFormattedAddress(), new LatLng(place.getLatitude(), place.getLongitude()));
    }
}
