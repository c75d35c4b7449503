// Stand-in for the Places SDK (com.google.android.libraries.places.api.model.Place, 2.x/3.x API).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public abstract class Place {
    public enum Field {
        ADDRESS, ID, LAT_LNG, NAME
    }

    public abstract String getId();

    public abstract String getName();

    public abstract String getAddress();

    public abstract LatLng getLatLng();
}
