/*
 * Collects the device location from four sources and keeps the chosen best fix in lastLocation,
 * latitude, longitude and bearing. The constructor calls initLocation, which connects a Play
 * services client whose callbacks fill fusedLocation. initLocation also registers network, GPS and
 * passive LocationManager listeners, and offers the location settings dialog once if GPS is off.
 * getLocation calls refreshLastKnownLocations, which reads each source's last known fix and then
 * lets updateBestLocation pick one. onDestroy unregisters the listeners and disconnects the
 * client.
 */
package com.belreto.en.RallaVikToDo.services;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.belreto.bsdn900wallet.R;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import common.internal.logging.Logger2;

public class LocationTracker extends Service {
    /**
     * LocationManager thresholds shared by all three providers: at least 1000 ms between updates
     * and 10 metres of movement.
     */
    private static long MIN_DISTANCE = 10;
    private static long MIN_TIME = 1000;
    /**
     * Used for system services, permission checks, the dialog and the settings activity; the
     * tracker is built directly with it.
     */
    final Context context;
    boolean isGpsEnabled = false;
    boolean isNetworkEnabled = false;
    /**
     * Coordinates and bearing of lastLocation; they stay 0 until a source yields a fix.
     */
    double latitude = 0;
    double longitude = 0;
    float bearing = 0;
    /**
     * The fix chosen by updateBestLocation; it is null until a fix has been chosen.
     */
    Location lastLocation;
    /**
     * All three managers come from the same system service, but each one holds the registration
     * for its own provider.
     */
    protected LocationManager gpsManager = null;
    protected LocationManager networkManager = null;
    protected LocationManager passiveManager = null;
    protected GoogleApiClient googleApiClient = null;
    /**
     * Last known fix per source, refreshed by refreshLastKnownLocations. fusedLocation is also
     * written by LocationChangedListener and cleared by ConnectionFailedListener.
     */
    Location gpsLocation = null;
    Location networkLocation = null;
    Location passiveLocation = null;
    Location fusedLocation = null;
    LocationListener networkListener = null;
    LocationListener gpsListener = null;
    LocationListener passiveListener = null;
    /**
     * Keeps initLocation from showing the GPS settings dialog more than once per tracker.
     */
    boolean gpsDialogShown = false;
    /**
     * Request for fused updates; it is built in initLocation before the client connects and is
     * used by ConnectedCallbacks.
     */
    LocationRequest locationRequest;
    int priority = 1;

    /**
     * The context must be able to show an AlertDialog, because initLocation opens one when GPS is
     * off.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public LocationTracker(Context context) {
        this.context = context;
        initLocation();
    }

    /**
     * Refreshes every source first, so each call returns the current best last-known fix. If a
     * permission check stops the refresh, the previous choice is returned unchanged; if no fix has
     * ever been chosen, the result is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Location getLocation() {
        refreshLastKnownLocations();
        return this.lastLocation;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initLocation() {

        // The client is built and connected only once. connect is asynchronous, so fused updates
        // start later, in ConnectedCallbacks.
        if (googleApiClient == null) {
            locationRequest = LocationRequest.create();
            locationRequest.setPriority(100);
            // 30 * 1000 gives a 30 000 ms preferred interval; the fastest interval is 5 000 ms.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(new ConnectedCallbacks(this))
                    .addOnConnectionFailedListener(new ConnectionFailedListener(this))
                    .addApi(LocationServices.API)
                    .build();

            googleApiClient.connect();
        }

        // When all three managers exist, registration is already done, so only the cached fixes
        // are refreshed.
        if (this.gpsManager != null && this.networkManager != null && this.passiveManager != null) {
            refreshLastKnownLocations();
            return;
        }

        try {
            // Network updates are requested only if that provider is enabled at this moment. A
            // provider enabled later is not registered by a later call, because the early return
            // above applies once all managers are set.
            if(this.networkManager == null) {
                this.networkManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                this.isNetworkEnabled = this.networkManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                Logger2.debug("infoLocationManager:isNetworkEnabled=" + isNetworkEnabled);
                if (this.isNetworkEnabled) {
                    this.networkListener = new NetworkLocationListener(this);
                    this.networkManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME, MIN_DISTANCE, this.networkListener);
                }
            }

            if(this.gpsManager == null){
                this.gpsManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                this.isGpsEnabled = this.gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                Logger2.debug("infoLocationManager:isGPSEnabled="+this.isGpsEnabled);
                // When GPS is off, the settings dialog is offered instead, once per tracker
                // through gpsDialogShown.
                if(this.isGpsEnabled){
                    this.gpsListener = new GpsLocationListener(this);
                    this.gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME, MIN_DISTANCE, this.gpsListener);
                }else if(!gpsDialogShown){
                    gpsDialogShown = true;
                    showGpsSettingsDialog();
                }
            }
            // Passive updates are registered without an enabled check; this provider receives
            // fixes that other requests produce.
            if(this.passiveManager == null) {
                this.passiveManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                this.passiveListener = new PassiveLocationListener(this);
                this.passiveManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME, MIN_DISTANCE, this.passiveListener);
            }
            // Reads the last-known fixes right after registration, so a location can be available
            // before any listener fires.
            refreshLastKnownLocations();
        }catch (Exception e){
            // Covers, for example, a SecurityException from requestLocationUpdates when location
            // permission is missing; listeners that were already registered are removed before the
            // managers are cleared.
            e.printStackTrace();
            // Clear the managers so that a later call tries the registration again.
            if (this.networkManager != null && this.networkListener != null)
                this.networkManager.removeUpdates(this.networkListener);
            if (this.gpsManager != null && this.gpsListener != null)
                this.gpsManager.removeUpdates(this.gpsListener);
            if (this.passiveManager != null && this.passiveListener != null)
                this.passiveManager.removeUpdates(this.passiveListener);
            this.networkManager = null;
            this.gpsManager = null;
            this.passiveManager = null;
        }
    }

    /**
     * Priority: with both GPS and network fixes, the network fix wins while Wi-Fi is active and
     * the GPS fix otherwise; with only one of them, that one is used; with neither, the passive
     * fix is used, then the fused client's last location. Example: GPS and network both present
     * with Wi-Fi off gives the GPS fix.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void updateBestLocation() {
        if(gpsLocation != null && networkLocation != null){
            if(AppUtils2.isWifiActive(context)){
                lastLocation = networkLocation;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                bearing = lastLocation.getBearing();
            }else{
                lastLocation = gpsLocation;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                bearing = lastLocation.getBearing();
            }
            Logger2.debug("infoLocationManager:locationNetWork.getAccuracy="+networkLocation.getAccuracy());
            Logger2.debug("infoLocationManager:locationGPS.getAccuracy="+gpsLocation.getAccuracy());
        }else{
            if(networkLocation != null){
                lastLocation = networkLocation;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                bearing = lastLocation.getBearing();
                Logger2.debug("infoLocationManager:locationNetWork.getAccuracy="+networkLocation.getAccuracy());
            }else if(gpsLocation != null){
                lastLocation = gpsLocation;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                bearing = lastLocation.getBearing();
                Logger2.debug("infoLocationManager:locationGPS.getAccuracy="+gpsLocation.getAccuracy());
            }
        }

        // Reached when the first block left lastLocation untouched; the passive fix is preferred
        // to the fused client.
        if(gpsLocation == null && networkLocation == null){
            if(passiveLocation != null){
                lastLocation = passiveLocation;
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
                bearing = lastLocation.getBearing();
            }
            else if(googleApiClient != null && googleApiClient.isConnected()) {
                int permissionCheck = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                );

                int permissionCheck2 = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );

                if (permissionCheck != PackageManager.PERMISSION_GRANTED &&
                        permissionCheck2 != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }

                // This read replaces any value LocationChangedListener stored, and a null result
                // leaves lastLocation as it was.
                fusedLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (fusedLocation != null) {
                    lastLocation = fusedLocation;
                    latitude = lastLocation.getLatitude();
                    longitude = lastLocation.getLongitude();
                    bearing = lastLocation.getBearing();
                }
            }
        }
    }

    /**
     * The positive button opens the system location settings through
     * LocationSettingsClickListener; the negative button only cancels the dialog.
     */
    public void showGpsSettingsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(R.string.app_name);
        alertDialogBuilder.setMessage(com.belreto.qbitsapp.todo.cams.R.string.gps_setting_msg);
        alertDialogBuilder.setPositiveButton(com.belreto.qbitsapp.todo.cams.R.string.aceptar,
                new LocationSettingsClickListener(this));
        alertDialogBuilder.setNegativeButton(com.belreto.qbitsapp.todo.cams.R.string.cancel,
                new CancelDialogClickListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.gpsManager != null)
            if(this.gpsListener != null){
                this.gpsManager.removeUpdates(this.gpsListener);
                this.gpsManager = null;
            }
        if(this.networkManager != null)
            if(this.networkListener != null){
                this.networkManager.removeUpdates(this.networkListener);
                this.networkManager = null;
            }
        if(this.passiveManager != null)
            if(this.passiveListener != null){
                this.passiveManager.removeUpdates(this.passiveListener);
                this.passiveListener = null;
            }
        // The fused client is disconnected after the LocationManager listeners are removed.
        if (this.googleApiClient != null)
            this.googleApiClient.disconnect();
    }

    /**
     * Order matters: the fused client is handled first. A missing permission there, or at the
     * network check below, returns before any provider is read or updateBestLocation runs, which
     * keeps the previous fix.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void refreshLastKnownLocations(){
        if(googleApiClient != null){
            // An unconnected client is only asked to connect, and this call then goes on with the
            // LocationManager sources.
            if(!googleApiClient.isConnected()){
                googleApiClient.connect();
            }else {
                int permissionCheck = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                );

                int permissionCheck2 = ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                );

                if (permissionCheck != PackageManager.PERMISSION_GRANTED &&
                        permissionCheck2 != PackageManager.PERMISSION_GRANTED)
                {
                    return;
                }

                fusedLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            }
        }

        if (this.networkManager != null){
            int permissionCheck = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
            );

            int permissionCheck2 = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );

            if (permissionCheck != PackageManager.PERMISSION_GRANTED &&
                    permissionCheck2 != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }

            this.networkLocation = this.networkManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if(this.networkLocation != null){
                Logger2.debug("infoLocationManager:locationNetWork="+networkLocation.toString());
            }
        }
        if (this.gpsManager != null){
            this.gpsLocation = this.gpsManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(this.gpsLocation != null){
                Logger2.debug("infoLocationManager:locationGPS="+gpsLocation.toString());
            }
        }
        if (this.passiveManager != null){
            this.passiveLocation = this.passiveManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if(this.passiveLocation != null){
                Logger2.debug("infoLocationManager:locationPassive="+passiveLocation.toString());
            }
        }
        // The choice is made only after every available source has been read.
        updateBestLocation();
    }
}
