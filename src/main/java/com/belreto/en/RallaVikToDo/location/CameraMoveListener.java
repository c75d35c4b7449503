package com.belreto.en.RallaVikToDo.location;

import android.content.Context;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * On user drags, moves the existing marker to the camera target where the drag ends. With no
 * marker yet, it requests the device location instead.
 */
class CameraMoveListener implements GoogleMap.OnCameraMoveStartedListener {

    final ShareLocationActivity activity;

  CameraMoveListener(ShareLocationActivity owner) {
    this.activity = owner;
  }
    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures count; camera moves made by code, such as moveCamera, leave the
        // marker where it is.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (activity.marker == null) {
                Context context = activity.getApplicationContext();
                // When this check fails, no location is requested and only the GPS toast is shown.
                if (io.nlopez.smartlocation.SmartLocation.with(context).location().state().locationServicesEnabled()) {
                    io.nlopez.smartlocation.SmartLocation.LocationControl builder = io.nlopez.smartlocation.SmartLocation.with(context).location();
                    builder.oneFix();
                    CurrentLocationCallback callback = new CurrentLocationCallback(CameraMoveListener.this, context);
                    builder.start(callback);
                } else { // GPS esta desactivado.
                    Toast.makeText(context, activity.getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                }
            } else {
                // The drag has only begun here; the marker goes to the camera target once the
                // camera stops.
                activity.map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        activity.map.setOnCameraIdleListener(null);
                        LatLng latlng = new LatLng(activity.map.getCameraPosition().target.latitude, activity.map.getCameraPosition().target.longitude);
                        activity.marker.setPosition(latlng);
                    }
                });
            }
        }
    }
}
