package com.belreto.en.RallaVikToDo.ui;

import android.location.Location;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

/**
 * Map location callback that moves the marker and camera, then loads the devices for the first
 * zone containing the user.
 */
class MapLocationListener implements com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener {
    final PickUpActivity pickUpActivity;

    MapLocationListener(PickUpActivity pickUpActivity) {
        this.pickUpActivity = pickUpActivity;
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (this.pickUpActivity.marker != null) {
            // Removes the previous marker so only one position marker is shown.
            this.pickUpActivity.marker.remove();
        }
        this.pickUpActivity.mapCenter = new LatLng(location.getLatitude(), location.getLongitude());
        this.pickUpActivity.moveCamera(this.pickUpActivity.mapCenter);
        // The loading dialog is dismissed on every location update, not only the first.
        this.pickUpActivity.loadingDialog.dismiss();
        this.pickUpActivity.marker = this.pickUpActivity.googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("Estoy aqui"));
        for (int i = 0; i < this.pickUpActivity.polygons.size(); i++) {
            PickUpActivity pickUpActivity = this.pickUpActivity;
            pickUpActivity.bounds = pickUpActivity.polygons.get(i).getLatLngBounds();
            // initialized is never reset here, so devices load at most once per activity.
            if (this.pickUpActivity.bounds.contains(this.pickUpActivity.mapCenter) && !this.pickUpActivity.initialized) {
                this.pickUpActivity.initialized = true;
                try {
                    // Every place of a zone's list carries the zone's anchor point, so the first one is read.
                    List<PlaceDeviceControl> allByPlaceId = DatabaseHelper.getPlaceDeviceControlTable().getAllByPlaceId(((Place) this.pickUpActivity.polygons.get(i).getPlaceList().get(0)).getAnchorPointID());
                    if (allByPlaceId != null) {
                        // The devices menu is enabled only when more than one device is linked.
                        if (allByPlaceId.size() > 1) {
                            this.pickUpActivity.anchorPoint = ((Place) this.pickUpActivity.polygons.get(i).getPlaceList().get(0)).getAnchorPointID();
                            this.pickUpActivity.favoriteAccessMenuItem.setEnabled(true);
                            this.pickUpActivity.favoriteAccessMenuItem.getIcon().setAlpha(255);
                        }
                        for (PlaceDeviceControl placeDeviceControl : allByPlaceId) {
                            // Devices are appended to the activity's list on each match, not
                            // replaced.
                            this.pickUpActivity.devices.add(DatabaseHelper.getDeviceControlTable().get(placeDeviceControl.getDeviceControlID()));
                        }
                        this.pickUpActivity.checkDevices();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
