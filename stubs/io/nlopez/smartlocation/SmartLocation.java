// Stand-in for SmartLocation 3.2 (io.nlopez.smartlocation.SmartLocation; its providers need Play services or
// the device GPS). Fixes come from the Android LocationManager (GPS, else network, else passive provider).
// As in the library, the provider is kept per Context, so stop() on a new control stops the running request.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.location.utils.LocationState;

import java.util.Map;
import java.util.WeakHashMap;

public class SmartLocation {
    private static final Map<Context, Provider> PROVIDERS = new WeakHashMap<>();
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        Provider provider = PROVIDERS.get(context);
        if (provider == null) PROVIDERS.put(context, provider = new Provider(context));
        return new LocationControl(context, provider);
    }

    static final class Provider {
        final LocationManager manager;
        LocationListener running;

        Provider(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        void start(OnLocationUpdatedListener listener, boolean oneFix) {
            stop();
            if (manager == null) return;
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : LocationManager.PASSIVE_PROVIDER;
            running = location -> {
                if (oneFix) stop();
                listener.onLocationUpdated(location);
            };
            try {
                manager.requestLocationUpdates(provider, oneFix ? 0L : 500L, 0f, running, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                running = null; // no permission or no provider: no fix, as with the library
            }
        }

        void stop() {
            if (manager != null && running != null) manager.removeUpdates(running);
            running = null;
        }
    }

    public static class LocationControl {
        private final Context context;
        private final Provider provider;
        private boolean oneFix;

        LocationControl(Context context, Provider provider) {
            this.context = context;
            this.provider = provider;
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            provider.start(listener, oneFix);
        }

        public void stop() {
            provider.stop();
        }

        public LocationState state() {
            return new LocationState(context);
        }
    }
}
