package com.belreto.en.RallaVikToDo.maps;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.maps.Adapter.LocationSearchAdapter;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Trip of a taxi: the origin and destination are searched by text, picked from the list of places
 * found, and returned to PasajeroActivity once the destination is known.
 */
public class TravelPasajeroActivity extends AppCompatActivity {
    static final String EXTRA_ORIGIN_LAT = "originLat";
    static final String EXTRA_ORIGIN_LNG = "originLng";
    static final String EXTRA_ORIGIN_NAME = "originName";
    static final String EXTRA_DESTINATION_LAT = "destinationLat";
    static final String EXTRA_DESTINATION_LNG = "destinationLng";
    static final String EXTRA_DESTINATION_NAME = "destinationName";
    /**
     * The open trip screen, used by the rows of the place list.
     */
    public static TravelPasajeroActivity instance;
    EditText startEditText;
    EditText endEditText;
    /**
     * Set while a search is running.
     */
    boolean searching = false;
    private PlacesClient placesClient;
    private LocationSearchAdapter adapter;
    private final Intent result = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_pasajero);
        instance = this;
        // The same key placeholder as ShareLocationActivity.
        Places.initialize(getApplicationContext(), "YOUR_PLACES_API_KEY");
        placesClient = Places.createClient(this);
        startEditText = findViewById(R.id.edit_start);
        endEditText = findViewById(R.id.edit_end);
        startEditText.setOnEditorActionListener(new OriginEditorActionListener(this));
        endEditText.setOnEditorActionListener(new DestinationEditorActionListener(this));
        findViewById(R.id.btn_search_start).setOnClickListener(new SearchOriginClickListener(this));
        findViewById(R.id.btn_search_end).setOnClickListener(new SearchDestinationClickListener(this));
        RecyclerView list = findViewById(R.id.recycler_locations);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationSearchAdapter(new ArrayList<>());
        adapter.setContext(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Looks the chosen place up; it becomes the origin or, for start false, the destination, which
     * ends the screen with the trip as result.
     */
    public void runBackgroundSearch(String placeId, boolean start) {
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(placeId,
                Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.NAME,
                        com.google.android.libraries.places.api.model.Place.Field.ADDRESS,
                        com.google.android.libraries.places.api.model.Place.Field.LAT_LNG));
        placesClient.fetchPlace(request).addOnSuccessListener(response -> {
            com.google.android.libraries.places.api.model.Place place = response.getPlace();
            if (start) {
                startEditText.setText(place.getAddress());
                result.putExtra(EXTRA_ORIGIN_LAT, place.getLatLng().latitude);
                result.putExtra(EXTRA_ORIGIN_LNG, place.getLatLng().longitude);
                result.putExtra(EXTRA_ORIGIN_NAME, place.getName());
            } else {
                result.putExtra(EXTRA_DESTINATION_LAT, place.getLatLng().latitude);
                result.putExtra(EXTRA_DESTINATION_LNG, place.getLatLng().longitude);
                result.putExtra(EXTRA_DESTINATION_NAME, place.getName());
                setResult(RESULT_OK, result);
                finish();
            }
        }).addOnFailureListener(new PlaceFailureListener(this));
    }

    /**
     * Searches places matching params[0]; params[1] tells whether they are for the origin.
     */
    class DoInBack extends AsyncTask<String, Void, Void> {
        private final Context context;

        DoInBack(Context context) {
            this.context = context;
        }

        @Override
        protected Void doInBackground(String... params) {
            searching = true;
            boolean start = Boolean.parseBoolean(params[1]);
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder().setQuery(params[0]).build();
            placesClient.findAutocompletePredictions(request).addOnSuccessListener(response -> {
                List<Place> places = new ArrayList<>();
                for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                    Place place = new Place();
                    place.setPlaceID(prediction.getPlaceId());
                    place.setName(prediction.getPrimaryTextString());
                    place.setFormattedAddress(prediction.getPrimaryTextString());
                    places.add(place);
                }
                runOnUiThread(() -> {
                    searching = false;
                    adapter.setStart(start);
                    adapter.setLista(places);
                    adapter.notifyDataSetChanged();
                });
            }).addOnFailureListener(new PlaceLookupFailureListener(this));
            return null;
        }
    }
}
