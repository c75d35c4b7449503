// Stand-in for Play services maps (com.google.android.gms.maps.model.BitmapDescriptor): a marker image,
// here the hue of a default marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
