package location.tracking.core;

import android.location.Location;

/**
 * Receives the fixes of a {@link LocationManagerWrapper.SyncRequest}. Listeners override the one
 * callback name they use; each default passes the fix on to the next name, so the overridden one
 * is reached.
 */
public interface LocationFixListener {
    default void onLocationUpdated(Location location) {
        onLocation(location);
    }

    default void onLocation(Location location) {
        onLocationReceived(location);
    }

    default void onLocationReceived(Location location) {
        onLocationChanged(location);
    }

    default void onLocationChanged(Location location) {
    }
}
