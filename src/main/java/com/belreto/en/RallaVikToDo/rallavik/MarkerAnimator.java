/*
 * Animates a map marker in a straight line between two coordinates, reposting itself on the given
 * handler until the interpolated progress reaches 1.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerAnimator implements Runnable {
    final Marker marker;
    final UbicacionesMap ubicacionesMap;
    final LatLng toPosition;
    final long startTime;
    final Interpolator interpolator;
    final LatLng fromPosition;
    final Handler handler;

     MarkerAnimator(UbicacionesMap ubicacionesMap, long startTime, Interpolator interpolator, LatLng toPosition, LatLng fromPosition, Marker marker, Handler handler) {
        this.ubicacionesMap = ubicacionesMap;
        this.marker = marker;
        this.toPosition = toPosition;
        this.startTime = startTime;
        this.interpolator = interpolator;
        this.fromPosition = fromPosition;
        this.handler = handler;
    }

    // Moves the marker from fromPosition to toPosition over 1.5 seconds, one step per frame.
    public void run() {
        // Elapsed time since startTime divided by 1500 ms gives the raw progress; for example, 750
        // ms gives 0.5.
        float uptimeMillis = ((float) (SystemClock.uptimeMillis() - this.startTime)) / 1500.0f;
        float interpolation = this.interpolator.getInterpolation(uptimeMillis);
        double fraction = (double) interpolation;
        double remaining = 1.0f - interpolation;
        // Linear blend of the two positions: at interpolation 0.25, latitude and longitude each
        // lie a quarter of the way from fromPosition to toPosition.
        LatLng latLng = new LatLng((this.toPosition.latitude * fraction) + (remaining * this.fromPosition.latitude), (this.toPosition.longitude * fraction) + (remaining * this.fromPosition.longitude));
        this.marker.setPosition(latLng);
        // Reposts every 16 ms, about 60 frames per second; the run whose interpolation reaches 1
        // places the marker at toPosition and posts nothing further.
        if (interpolation < 1.0f) {
            this.handler.postDelayed(this, 16);
        }
    }
}
