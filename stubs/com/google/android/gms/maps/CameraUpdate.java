// Stand-in for Play services maps (com.google.android.gms.maps.CameraUpdate): a camera move, resolved
// against the map's current camera and view size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Resolver {
        CameraPosition resolve(CameraPosition current, int width, int height, float density);
    }

    final Resolver resolver;

    CameraUpdate(Resolver resolver) {
        this.resolver = resolver;
    }
}
