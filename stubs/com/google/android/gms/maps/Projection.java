// Stand-in for Play services maps (com.google.android.gms.maps.Projection): Web Mercator screen <-> lat/lng,
// for the map's camera and view size (256 dp tiles, as the real map).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height;
    private final double world;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.world = 256.0 * density * Math.pow(2, camera.zoom);
    }

    static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng location) {
        double px = (x(location.longitude) - x(camera.target.longitude)) * world + width / 2.0;
        double py = (y(location.latitude) - y(camera.target.latitude)) * world + height / 2.0;
        return new Point((int) Math.round(px), (int) Math.round(py));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = x(camera.target.longitude) + (point.x - width / 2.0) / world;
        double wy = y(camera.target.latitude) + (point.y - height / 2.0) / world;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, wx * 360.0 - 180.0);
    }
}
