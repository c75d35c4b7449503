package com.belreto.en.RallaVikToDo.maps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Passenger screen of a taxi place: the trip on a map, from the current location (launch extras
 * "latitude"/"longitude") to a destination chosen in TravelPasajeroActivity, and the button that
 * orders the taxi.
 */
public class PasajeroActivity extends AppCompatActivity {
    static final int TRIP_REQUEST = 100;
    CheckBox overlayCheckBox;
    CheckBox showCheckBox;
    View overlayView;
    ProgressDialog progressDialog;
    /**
     * Set while a taxi order waits for its answer, so a second tap sends nothing.
     */
    boolean requesting = false;
    LatLng originPoint;
    LatLng destinationPoint;
    String originName = "";
    private TextView originText;
    private TextView destinationText;
    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pasajero);
        Bundle extras = getIntent().getExtras();
        originPoint = new LatLng(Double.parseDouble(extras.getString("latitude")), Double.parseDouble(extras.getString("longitude")));
        originText = findViewById(R.id.txt_origin);
        destinationText = findViewById(R.id.txt_destination);
        overlayView = findViewById(R.id.overlay);
        overlayCheckBox = findViewById(R.id.chk_hide);
        showCheckBox = findViewById(R.id.chk_show);
        overlayCheckBox.setOnClickListener(new HideOnCheckListener(this));
        showCheckBox.setOnClickListener(new ShowOnCheckListener(this));
        findViewById(R.id.btn_trip).setOnClickListener(v -> startActivityForResult(new Intent(this, TravelPasajeroActivity.class), TRIP_REQUEST));
        findViewById(R.id.btn_request_taxi).setOnClickListener(new RequestTaxiClickListener(this));
        findViewById(R.id.btn_request_taxi).setEnabled(false);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                map = googleMap;
                showTrip();
            });
        }
    }

    /**
     * The trip screen returns the chosen origin and destination; the taxi can be ordered once a
     * destination is known.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TRIP_REQUEST && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra(TravelPasajeroActivity.EXTRA_ORIGIN_LAT)) {
                originPoint = new LatLng(data.getDoubleExtra(TravelPasajeroActivity.EXTRA_ORIGIN_LAT, 0), data.getDoubleExtra(TravelPasajeroActivity.EXTRA_ORIGIN_LNG, 0));
                originName = data.getStringExtra(TravelPasajeroActivity.EXTRA_ORIGIN_NAME);
            }
            destinationPoint = new LatLng(data.getDoubleExtra(TravelPasajeroActivity.EXTRA_DESTINATION_LAT, 0), data.getDoubleExtra(TravelPasajeroActivity.EXTRA_DESTINATION_LNG, 0));
            destinationText.setText(data.getStringExtra(TravelPasajeroActivity.EXTRA_DESTINATION_NAME));
            findViewById(R.id.btn_request_taxi).setEnabled(true);
            showTrip();
        }
    }

    private void showTrip() {
        originText.setText(originName);
        if (map == null) {
            return;
        }
        map.clear();
        map.addMarker(new MarkerOptions().position(originPoint).title(originName));
        if (destinationPoint != null) {
            map.addMarker(new MarkerOptions().position(destinationPoint).title(destinationText.getText().toString()));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(originPoint, 14f));
    }
}
