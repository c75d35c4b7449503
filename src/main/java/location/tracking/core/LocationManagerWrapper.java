package location.tracking.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import geo.location.provider.AddressListener;

/**
 * Location updates and reverse geocoding over the platform LocationManager. Requests made through
 * any instance share one set of active updates, so stop() from a new instance ends them all.
 */
public class LocationManagerWrapper {
    private static final List<LocationListener> ACTIVE = new ArrayList<>();

    private final Context context;
    private final LocationManager locationManager;

    private LocationManagerWrapper(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerWrapper getInstance(Context context) {
        return new LocationManagerWrapper(context);
    }

    public static LocationManagerWrapper with(Context context) {
        return getInstance(context);
    }

    public static LocationManagerWrapper from(Context context) {
        return getInstance(context);
    }

    public SyncRequest location() {
        return new SyncRequest();
    }

    public SyncRequest request() {
        return location();
    }

    public SyncRequest build() {
        return location();
    }

    public SyncRequest getSyncRequest() {
        return location();
    }

    public SyncRequest getLocationClient() {
        return location();
    }

    public LocationManagerWrapper getGeocoder() {
        return this;
    }

    /** Stops every active update. */
    public LocationManagerWrapper stopUpdates() {
        synchronized (ACTIVE) {
            for (LocationListener listener : ACTIVE) {
                locationManager.removeUpdates(listener);
            }
            ACTIVE.clear();
        }
        return this;
    }

    public void disconnect() {
        stopUpdates();
    }

    /** Looks the addresses up off the main thread and hands them to the listener on it. */
    public void reverseGeocode(final Location location, final AddressListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> addresses;
            try {
                addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException | IllegalArgumentException e) {
                addresses = null;
            }
            final List<Address> result = addresses != null ? addresses : Collections.<Address>emptyList();
            handler.post(() -> listener.onAddressResolved(location, result));
        }).start();
    }

    /** One request for fixes: a single fix after single()/oneShot(), otherwise continuous. */
    public class SyncRequest {
        private boolean oneFix;
        private LocationFixListener callback;

        public SyncRequest single() {
            oneFix = true;
            return this;
        }

        public SyncRequest oneShot() {
            return single();
        }

        public SyncRequest state() {
            return this;
        }

        public SyncRequest getLocationProvider() {
            return this;
        }

        /** True when the GPS or the network provider is on. */
        public boolean isEnabled() {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        public boolean isProviderEnabled() {
            return isEnabled();
        }

        public void setCallback(LocationFixListener callback) {
            this.callback = callback;
        }

        public void requestUpdates(LocationFixListener callback) {
            setCallback(callback);
        }

        public void start(LocationFixListener callback) {
            setCallback(callback);
            start();
        }

        /** Starts updates; fixes go to the callback set at the time each one arrives. */
        public void start() {
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) {
                        locationManager.removeUpdates(this);
                        synchronized (ACTIVE) {
                            ACTIVE.remove(this);
                        }
                    }
                    if (callback != null) {
                        callback.onLocationUpdated(location);
                    }
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            synchronized (ACTIVE) {
                ACTIVE.add(listener);
            }
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
        }

        public void stop() {
            stopUpdates();
        }

        public void stopUpdates() {
            LocationManagerWrapper.this.stopUpdates();
        }
    }
}
