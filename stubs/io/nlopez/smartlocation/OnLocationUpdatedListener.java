// Stand-in for SmartLocation 3.2 (io.nlopez.smartlocation.OnLocationUpdatedListener).
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
