// Stand-in for Play services maps (com.google.android.gms.maps.UiSettings): keeps the map's UI switches.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled = true, compassEnabled = true;
    private boolean rotateGesturesEnabled = true, tiltGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public boolean isMyLocationButtonEnabled() { return myLocationButtonEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
}
